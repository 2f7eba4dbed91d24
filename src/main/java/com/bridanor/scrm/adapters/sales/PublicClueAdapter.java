/*
 * Shows one shared-lead row per ClueItemEntity: customer name, car, share time and the sharing
 * store. BaseQuickAdapter inflates item_layout_public_clue and calls convert for each visible
 * item.
 */
package com.bridanor.scrm.adapters.sales;

import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.sales.PublicClueEntity;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PublicClueAdapter extends BaseQuickAdapter<PublicClueEntity.ClueItemEntity, BaseViewHolder> {
    private List<PublicClueEntity.ClueItemEntity> list;
    private BaseActivity activity;
    public PublicClueAdapter(List<PublicClueEntity.ClueItemEntity> list, BaseActivity activity) {
        super(R.layout.item_layout_public_clue, list);

        this.list = list;
        this.activity = activity;
    }

    /**
     * Every text is rewritten on each bind, so reused holders show only this item. The share time
     * puts its caption before created_at as received, with no DateUtils formatting, and the store
     * line does the same with area_name.
     */
    @Override
    protected void convert(BaseViewHolder holder, PublicClueEntity.ClueItemEntity item) {
        //标签布局
        AutoFlowLayout flTags = holder.getView(R.id.flTags);
        //名字
        TextView tvName = holder.getView(R.id.tvName);
        //车型
        TextView tvCar = holder.getView(R.id.tvCar);
        //共享时间
        TextView tvCreateTime = holder.getView(R.id.tvCreateTime);
        //共享门店
        TextView tvClueFrom = holder.getView(R.id.tvClueFrom);

        //客户名称
        tvName.setText(TextUtils.stringIfNull(item.getName()));
        //车型
        tvCar.setText(TextUtils.stringIfNull(item.getCar_name()));
        //共享时间
        tvCreateTime.setText(item==null?"--": TextUtils.stringIfNull("共享时间："+TextUtils.stringIfNull(item.getCreated_at())));
        //共享门店
        tvClueFrom.setText("共享门店："+TextUtils.stringIfNull(item.getArea_name()));
    }
}
