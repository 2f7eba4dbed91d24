/*
 * Binds each throughput entry to a row with a name and up to three counts. show_type, fixed at
 * construction, picks how many leading count columns are visible. Each count is coloured by
 * whether it is zero, using the activity as the context for colour lookup.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.sales.ThroughputEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ThroughputAdapter extends BaseQuickAdapter<ThroughputEntity, BaseViewHolder> {
    /**
     * Same list that is handed to the base adapter; convert reads only the item it is given.
     */
    private List<ThroughputEntity> list;
    private BaseActivity activity;
    /**
     * 1, 2 or 3 shows that many leading count columns; any other value sets no visibility, leaving
     * the columns as the layout or an earlier bind set them.
     */
    private int show_type;

    public ThroughputAdapter(BaseActivity activity, List<ThroughputEntity> list , int show_type) {
        super(R.layout.item_layout_throughput, list);
        this.list = list;
        this.activity = activity;
        this.show_type = show_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThroughputEntity item) {
        //显示哪些item
        switch (show_type) {
            case 1:
                helper.getView(R.id.tv_one_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_two_number).setVisibility(View.GONE);
                helper.getView(R.id.tv_three_number).setVisibility(View.GONE);
                break;
            case 2:
                helper.getView(R.id.tv_one_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_two_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_three_number).setVisibility(View.GONE);
                break;
            case 3:
                helper.getView(R.id.tv_one_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_two_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_three_number).setVisibility(View.VISIBLE);
                break;
        }
        helper.setText(R.id.tv_name, item.getName());


        // Non-zero counts take color_main and zero counts take color_9, checked for each column
        // even when it is hidden; e.g. counts 5, 0, 2 colour the first and third with color_main
        // and the second with color_9.
        if (item.getItem_one_num() != 0) {
            helper.setTextColor(R.id.tv_one_number, ContextCompat.getColor(activity, R.color.color_main));
        }else {
            helper.setTextColor(R.id.tv_one_number, ContextCompat.getColor(activity, R.color.color_9));
        }
        if (item.getItem_two_num() != 0) {
            helper.setTextColor(R.id.tv_two_number, ContextCompat.getColor(activity, R.color.color_main));
        }else {
            helper.setTextColor(R.id.tv_two_number, ContextCompat.getColor(activity, R.color.color_9));
        }
        if (item.getItem_three_num() != 0) {
            helper.setTextColor(R.id.tv_three_number, ContextCompat.getColor(activity, R.color.color_main));
        }else {
            helper.setTextColor(R.id.tv_three_number, ContextCompat.getColor(activity, R.color.color_9));
        }


        // Appending an empty string turns each count into text, so 0 is shown as "0" instead of
        // the int being passed to the setText overload that takes a string resource id.
        helper.setText(R.id.tv_one_number, item.getItem_one_num() + "");
        helper.setText(R.id.tv_two_number, item.getItem_two_num() + "");
        helper.setText(R.id.tv_three_number, item.getItem_three_num() + "");
    }
}
