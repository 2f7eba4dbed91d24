package com.bridanor.scrm.adapters.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.StoreListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The account's stores: store name per row, the check mark on the selected one.
 */
public class ChangeStoreAdapter extends BaseQuickAdapter<StoreListEntity.StoreItemEntity, BaseViewHolder> {

    public ChangeStoreAdapter(List<StoreListEntity.StoreItemEntity> list) {
        super(R.layout.item_layout_change_store, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreListEntity.StoreItemEntity item) {
        TextView tvName = holder.getView(R.id.tvName);
        ImageView ivSelect = holder.getView(R.id.ivSelect);
        tvName.setText(TextUtils.stringIfNull(item.getArea() != null ? item.getArea().getName() : item.getName()));
        ivSelect.setImageResource(R.drawable.img_item_select);
        ivSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }
}
