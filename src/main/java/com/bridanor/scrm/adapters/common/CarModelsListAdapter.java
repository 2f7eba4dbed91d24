package com.bridanor.scrm.adapters.common;

import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.CarModelsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * One row per car model: its name.
 */
public class CarModelsListAdapter extends BaseQuickAdapter<CarModelsEntity.CarModelsItemEntity, BaseViewHolder> {

    public CarModelsListAdapter(List<CarModelsEntity.CarModelsItemEntity> list) {
        super(R.layout.item_layout_car_models, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarModelsEntity.CarModelsItemEntity item) {
        TextView tvName = holder.getView(R.id.tv_car);
        tvName.setText(TextUtils.stringIfNull(item.getCarName()));
    }
}
