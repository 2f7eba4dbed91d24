/*
 * Binds garage car entries, showing a title of brand and model joined by "/" with the car number
 * below it. The cover image loads as a rounded image with an image placeholder. Every text field
 * passes through stringIfNull before display.
 */
package com.bridanor.scrm.adapters.common;

import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.TestCarGarageEntity;
import com.bridanor.scrm.utils.ViewsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TestCarGarageAdapter extends BaseQuickAdapter<TestCarGarageEntity, BaseViewHolder> {
    private List<TestCarGarageEntity> list;

    public TestCarGarageAdapter(List<TestCarGarageEntity> list) {
        super(R.layout.item_layout_car_garage, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, TestCarGarageEntity item) {
        ImageView carIcon = holder.getView(R.id.iv_car);
        TextView carTitle = holder.getView(R.id.tv_car);

        holder.getView(R.id.line);

        TextView tvCarNumber = holder.getView(R.id.tvCarNumber);

        holder.getLayoutPosition();


        // The slash is always inserted, so a brand and model give "brand/model", and the slash
        // stays even when one side is missing.
        carTitle.setText(TextUtils.stringIfNull(item.getBrand_name()) + "/" + TextUtils.stringIfNull(item.getModel_name()));

        tvCarNumber.setText(TextUtils.stringIfNull(item.getCar_no()));

        // Uses the four-argument loadRoundImg with a 0f radius argument and the generic image
        // placeholder.
        ViewsUtils.loadRoundImg(carIcon, item.getCover_image(), R.drawable.img_placeholder, 0f);
    }
}
