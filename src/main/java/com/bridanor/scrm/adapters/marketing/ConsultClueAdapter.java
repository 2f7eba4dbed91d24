/*
 * Binds each consultation clue item into an item_consult_clue row. It copies the name, phone, car
 * name, bought area, source description, task title and creation description into text views. Each
 * value goes through stringIfNull, so null fields are not passed to setText. The adapter keeps no
 * list reference and has no position-dependent layout.
 */
package com.bridanor.scrm.adapters.marketing;

import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.sales.ConsultClueIndexEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ConsultClueAdapter extends BaseQuickAdapter<ConsultClueIndexEntity.CallIndexItemEntity, BaseViewHolder> {
    private BaseActivity activity;
    public ConsultClueAdapter(BaseActivity activity, List<ConsultClueIndexEntity.CallIndexItemEntity> list) {
        super(R.layout.item_consult_clue, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultClueIndexEntity.CallIndexItemEntity item) {
        TextView tvUserName = helper.getView(R.id.tvUserName);
        tvUserName.setText(TextUtils.stringIfNull(item.getName()));
        TextView tvTel = helper.getView(R.id.tvTel);
        tvTel.setText(TextUtils.stringIfNull(item.getTel()));
        TextView tvCarName = helper.getView(R.id.tvCarName);
        tvCarName.setText(TextUtils.stringIfNull(item.getCar_name()));
        TextView tvBoughtAreaName = helper.getView(R.id.tvBoughtAreaName);
        tvBoughtAreaName.setText(TextUtils.stringIfNull(item.getBought_area_name()));
        TextView tvFromTypeDesc = helper.getView(R.id.tvFromTypeDesc);
        tvFromTypeDesc.setText(TextUtils.stringIfNull(item.getFrom_type_desc()));
        TextView tvTaskTitle = helper.getView(R.id.tvTaskTitle);
        tvTaskTitle.setText(TextUtils.stringIfNull(item.getPopularize_task_title()));
        TextView tvCreatedAtDesc = helper.getView(R.id.tvCreatedAtDesc);
        // The fixed label is prepended to the creation description even when that description is
        // null, because the stringIfNull fallback is appended after it.
        tvCreatedAtDesc.setText("留资时间：" + TextUtils.stringIfNull(item.getCreated_at_desc()));
    }
}
