/*
 * Lists consultants for a transfer choice, each with avatar, nickname, joined role names and a
 * selected or unselected mark read from the item's isSelect flag. Selection is held on the items
 * themselves, so a row's mark only changes when that row is bound again.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TransferClueAdapter extends BaseQuickAdapter<ConsultantEntity.ConsultantItemEntity,BaseViewHolder> {

    public TransferClueAdapter(List<ConsultantEntity.ConsultantItemEntity> list) {
        super(R.layout.item_layout_store,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultantEntity.ConsultantItemEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvSecond = helper.getView(R.id.tvSecond);
        SelectableRoundedImageView ivHeadImage = helper.getView(R.id.ivHeadImage);
        ImageView ivSelect = helper.getView(R.id.ivSelect);

        tvName.setText(TextUtils.stringIfNull(item.getNickname()));
        ViewsUtils.loadRoundImg(ivHeadImage, item.getAvatar(), R.drawable.img_head_portrait, 0F, false);
        if (item.getRoles() != null && item.getRoles().size() >0) {
            tvSecond.setVisibility(View.VISIBLE);
            // Each role name is followed by a full-width comma, and the last comma is cut off:
            // roles A and B become "A，B，" and then "A，B". The text is set inside the endsWith
            // check, which always holds for a non-empty role list.
            StringBuilder str = new StringBuilder();
            for (ConsultantEntity.RolesEntity entity : item.getRoles()) {
                str.append(entity.getName());
                str.append("，");
            }
            if (str.toString().endsWith("，")) {
                str = new StringBuilder(str.toString().substring(0, str.length() - 1));
                tvSecond.setText(str.toString());
            }
        }else {
            tvSecond.setVisibility(View.GONE);
        }
        // Both branches set an image on every bind, so a reused row never keeps the mark of the
        // item it showed before.
        if (item.isSelect()) {
            ivSelect.setImageResource(R.drawable.img_item_select);
        } else {
            ivSelect.setImageResource(R.drawable.img_item_unselect);
        }
    }
}
