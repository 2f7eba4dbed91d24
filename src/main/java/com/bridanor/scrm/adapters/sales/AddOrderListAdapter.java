/*
 * Binds new-order entries to rows built from layout_adopt_index, the same row layout
 * AdoptIndexListAdapter uses. BaseQuickAdapter inflates one row per list item and calls convert
 * each time a row is bound. Here convert looks up the row's views and changes only one of them,
 * hiding the real-time row.
 */
package com.bridanor.scrm.adapters.sales;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.NewOrdersEntity;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Row adapter over NewOrdersEntity.NewOrdersItemEntity. The base class owns the item list and
 * recycles the view holders.
 */
public class AddOrderListAdapter extends BaseQuickAdapter<NewOrdersEntity.NewOrdersItemEntity, BaseViewHolder> {
    private int type;
    private Activity activity;

    /**
     * The given list becomes the adapter's data, and type and activity are kept on the instance
     * beside it.
     */
    public AddOrderListAdapter(List<NewOrdersEntity.NewOrdersItemEntity> planList, int type, Activity activity) {
        super(R.layout.layout_adopt_index, planList);
        this.type = type;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewOrdersEntity.NewOrdersItemEntity item) {
        FrameLayout layoutLevel = helper.getView(R.id.layoutLevel);
        SelectableRoundedImageView ivImage = helper.getView(R.id.ivImage);

        TextView tvFlowLevel = helper.getView(R.id.tvFlowLevel);
        TextView tvName = helper.getView(R.id.tvName);
        AutoFlowLayout flTags = helper.getView(R.id.flTags);
        TextView tvCar = helper.getView(R.id.tvCar);
        TextView tvCounselorTips = helper.getView(R.id.tvCounselorTips);
        TextView tvCounselor = helper.getView(R.id.tvCounselor);
        TextView tvPlanTimeTips = helper.getView(R.id.tvPlanTimeTips);
        TextView tvPlanTime = helper.getView(R.id.tvPlanTime);
        TextView tvRealTimeTips = helper.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = helper.getView(R.id.tvRealTime);
        LinearLayout llRealTime = helper.getView(R.id.llRealTime);

        // This is set on every bind because a recycled holder keeps the visibility of whatever row
        // it showed before.
        llRealTime.setVisibility(View.GONE);
    }
}
