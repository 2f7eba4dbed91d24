/*
 * Binds store entries into rows of the store layout showing only the name; the select icon, head
 * image and second text are hidden on every bind. The row whose id equals the area id from
 * UserInfoUtils has its main layout hidden, so that entry stays in the data but is not visible.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.StoreListEntity;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SaleAreaAdapter extends BaseQuickAdapter<StoreListEntity.StoreItemEntity, BaseViewHolder> {


    public SaleAreaAdapter(List<StoreListEntity.StoreItemEntity> data) {
        super(R.layout.item_layout_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListEntity.StoreItemEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        LinearLayout layoutMain = helper.getView(R.id.layout_main);
        LinearLayout llContent = helper.getView(R.id.llContent);
        TextView tvSecond = helper.getView(R.id.tvSecond);
        SelectableRoundedImageView ivHeadImage = helper.getView(R.id.ivHeadImage);
        ImageView ivSelect = helper.getView(R.id.ivSelect);

        tvName.setText(TextUtils.stringIfNull(item.getName()));

        ivSelect.setVisibility(View.GONE);
        ivHeadImage.setVisibility(View.GONE);
        tvSecond.setVisibility(View.GONE);

        // The else branch restores visibility because a reused holder may have been the hidden
        // one. For example, if getAreaId returns 3, only the item with id 3 is collapsed.
        if (item.getId() == UserInfoUtils.getAreaId()){
            layoutMain.setVisibility(View.GONE);
        }else {
            layoutMain.setVisibility(View.VISIBLE);
        }
    }
}
