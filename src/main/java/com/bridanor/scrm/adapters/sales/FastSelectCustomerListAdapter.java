/*
 * Binds each customer entry of a quick-select list into the store row layout. It shows the name,
 * with stringIfNull covering a null name, and hands the avatar URL and the head-portrait drawable
 * to ViewsUtils.loadRoundImg. A tick image follows the item's isSelect flag.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.CustomerEntity;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FastSelectCustomerListAdapter extends BaseQuickAdapter<CustomerEntity.CustomerItemEntity, BaseViewHolder> {

    private List<CustomerEntity.CustomerItemEntity> list;

    public FastSelectCustomerListAdapter(List<CustomerEntity.CustomerItemEntity> list) {
        super(R.layout.item_layout_store, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerEntity.CustomerItemEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvSecond = helper.getView(R.id.tvSecond);
        SelectableRoundedImageView ivHeadImage = helper.getView(R.id.ivHeadImage);
        ImageView ivSelect = helper.getView(R.id.ivSelect);

        tvName.setText(TextUtils.stringIfNull(item.getName()));
        ViewsUtils.loadRoundImg(ivHeadImage, item.getAvatar_url(), R.drawable.img_head_portrait, 0, false);
        // The layout's second text line is hidden on every bind. Both tick branches set an image,
        // so a recycled row never keeps the previous item's tick.
        tvSecond.setVisibility(View.GONE);
        if (item.isSelect()) {
            ivSelect.setImageResource(R.drawable.img_item_select);
        } else {
            ivSelect.setImageResource(R.drawable.img_item_unselect);
        }
    }
}
