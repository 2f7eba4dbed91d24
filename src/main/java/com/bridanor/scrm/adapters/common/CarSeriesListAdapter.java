package com.bridanor.scrm.adapters.common;

import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.CarSeriesEntity;
import com.bridanor.scrm.utils.ViewsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * One row per car series: cover image and name.
 */
public class CarSeriesListAdapter extends BaseQuickAdapter<CarSeriesEntity.CarSeriesItemEntity, BaseViewHolder> {

    public CarSeriesListAdapter(List<CarSeriesEntity.CarSeriesItemEntity> list) {
        super(R.layout.item_layout_car_series, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSeriesEntity.CarSeriesItemEntity item) {
        ImageView ivCover = holder.getView(R.id.iv_car);
        TextView tvName = holder.getView(R.id.tv_car);
        tvName.setText(TextUtils.stringIfNull(item.getTitle()));
        ViewsUtils.loadRoundImg(ivCover, item.getCoverImage(), R.drawable.img_placeholder, 0f);
    }
}
