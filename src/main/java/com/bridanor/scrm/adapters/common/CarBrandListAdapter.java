package com.bridanor.scrm.adapters.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.CarBrandEntity;
import com.bridanor.scrm.utils.ViewsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Brands grouped by their alpha letter: logo and name per row, the letter above the first brand
 * of each group. The list must already be sorted by alpha.
 */
public class CarBrandListAdapter extends BaseQuickAdapter<CarBrandEntity.CarBrandItemEntity, BaseViewHolder> {
    private List<CarBrandEntity.CarBrandItemEntity> list;

    public CarBrandListAdapter(List<CarBrandEntity.CarBrandItemEntity> list) {
        super(R.layout.item_layout_car_brand, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarBrandEntity.CarBrandItemEntity item) {
        TextView tvLetter = holder.getView(R.id.tv_letter);
        ImageView ivLogo = holder.getView(R.id.iv_car);
        TextView tvName = holder.getView(R.id.tv_car);
        View line = holder.getView(R.id.line);
        int position = holder.getLayoutPosition();

        tvName.setText(TextUtils.stringIfNull(item.getTitle()));
        ViewsUtils.loadRoundImg(ivLogo, item.getLogo(), R.drawable.img_placeholder, 0f);
        tvLetter.setText(TextUtils.stringIfNull(item.getAlpha(), "#").toUpperCase());

        // The letter shows on the first row of a group, the divider between rows of one group.
        tvLetter.setVisibility(position == 0 || !sameGroup(position, position - 1) ? View.VISIBLE : View.GONE);
        line.setVisibility(position < list.size() - 1 && sameGroup(position, position + 1) ? View.VISIBLE : View.GONE);
    }

    private boolean sameGroup(int position, int other) {
        if (position < 0 || other < 0 || position >= list.size() || other >= list.size()) {
            return false;
        }
        String alpha = list.get(position).getAlpha();
        return alpha != null && alpha.equalsIgnoreCase(list.get(other).getAlpha());
    }
}
