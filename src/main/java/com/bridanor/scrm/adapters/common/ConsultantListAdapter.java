/*
 * Binds consultant items into the shared item_layout_store row. The nickname becomes the title and
 * the avatar loads as a round image over a head-portrait placeholder. A select or unselect icon is
 * picked from the item's select flag, and the row's second text line is always hidden for this
 * list. Selection is only read here, so whoever toggles isSelect has to refresh the adapter.
 */
package com.bridanor.scrm.adapters.common;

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

public class ConsultantListAdapter extends BaseQuickAdapter<ConsultantEntity.ConsultantItemEntity, BaseViewHolder> {

    public ConsultantListAdapter(List<ConsultantEntity.ConsultantItemEntity> list) {
        super(R.layout.item_layout_store, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConsultantEntity.ConsultantItemEntity item) {
        TextView title = holder.getView(R.id.tvName);
        TextView second = holder.getView(R.id.tvSecond);
        SelectableRoundedImageView headImage = holder.getView(R.id.ivHeadImage);
        ImageView ivSelect = holder.getView(R.id.ivSelect);

        // stringIfNull guards against a null nickname before the text is set.
        title.setText(TextUtils.stringIfNull(item.getNickname()));
        ViewsUtils.loadRoundImg(headImage, item.getAvatar(), R.drawable.img_head_portrait, 0f, false);
        second.setVisibility(View.GONE);

        // Both branches set an image, so a recycled row never keeps the previous item's icon.
        if (item.isSelect()) {
            ivSelect.setImageResource(R.drawable.img_item_select);
        } else {
            ivSelect.setImageResource(R.drawable.img_item_unselect);
        }
    }
}
