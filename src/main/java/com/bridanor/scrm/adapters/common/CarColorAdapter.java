package com.bridanor.scrm.adapters.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.CarColorEntity;
import com.bridanor.scrm.utils.ViewsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Colours of a model, exterior (colorType 1) before interior (colorType 2), each group under its
 * heading. A row shows the colour's swatch (one stripe per colour value), its name and whether it
 * is selected.
 */
public class CarColorAdapter extends BaseQuickAdapter<CarColorEntity, BaseViewHolder> {
    private List<CarColorEntity> list;
    private BaseActivity activity;

    public CarColorAdapter(List<CarColorEntity> list, BaseActivity activity) {
        super(R.layout.item_layout_car_color, list);
        this.list = list;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarColorEntity item) {
        TextView tvGroup = holder.getView(R.id.tv_letter);
        LinearLayout llColor = holder.getView(R.id.llCarColor);
        TextView tvName = holder.getView(R.id.tv_car);
        ImageView ivSelect = holder.getView(R.id.ivSelect);
        int position = holder.getLayoutPosition();

        tvGroup.setText(item.getColorType() == 1 ? "外观颜色" : "内饰颜色");
        boolean firstOfGroup = position <= 0 || position > list.size() - 1
                || list.get(position - 1).getColorType() != item.getColorType();
        tvGroup.setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);

        llColor.removeAllViews();
        if (item.getValue() != null) {
            for (String color : item.getValue()) {
                llColor.addView(ViewsUtils.setViewColor(activity, color));
            }
        }
        tvName.setText(TextUtils.stringIfNull(item.getTitle()));
        ivSelect.setImageResource(item.isSelect() ? R.drawable.img_item_select : R.drawable.img_item_unselect);
    }
}
