/*
 * Fills one row of a level-change history list per record: the previous and new level titles
 * joined by an arrow, the change time formatted through DateUtils.getDateFormat1, and the advisor
 * who handled the change. BaseQuickAdapter inflates the row layout and calls convert for each
 * visible item.
 */
package com.bridanor.scrm.adapters.sales;

import android.app.Activity;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.LevelChangeEntity;
import com.bridanor.scrm.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LevelChangeIndexAdapter extends BaseQuickAdapter<LevelChangeEntity.LevelChangeListEntity, BaseViewHolder> {
    private Activity activity;

    public LevelChangeIndexAdapter(List<LevelChangeEntity.LevelChangeListEntity> list,Activity activity) {
        super(R.layout.item_layout_level_change_index, list);
        this.activity = activity;
    }

    /**
     * Rewrites all three texts on every call, so a recycled holder never keeps the values of the
     * record it showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, LevelChangeEntity.LevelChangeListEntity entity) {
        TextView tvLevelChange = holder.getView(R.id.tvLevelChange);
        TextView tvChangeTime = holder.getView(R.id.tvChangeTime);
        TextView tvAdvisorName = holder.getView(R.id.tvAdvisorName);
        //等级变动：xxx → xxx
        tvLevelChange.setText("等级变动："+TextUtils.stringIfNull(entity.getLevel_pre_title())+" → "+TextUtils.stringIfNull(entity.getLevel_title()));
        //变更时间：xxx
        tvChangeTime.setText("变更时间："+ TextUtils.stringIfNull(DateUtils.getDateFormat1(entity.getCreated_at())));
        //经手顾问：xxx
        tvAdvisorName.setText("经手顾问："+TextUtils.stringIfNull(entity.getAdvisor_name()));
    }
}
