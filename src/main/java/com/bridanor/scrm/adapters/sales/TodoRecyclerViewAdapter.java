/*
 * Binds each to-do entry to a card with one always-shown name/value pair and a second name line.
 * It also has up to two optional name/value pairs, each hidden when its name is empty. The label
 * and background drawables come straight from resource ids carried by the entry.
 */
package com.bridanor.scrm.adapters.sales;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.ToDoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TodoRecyclerViewAdapter extends BaseQuickAdapter<ToDoEntity, BaseViewHolder> {
    public TodoRecyclerViewAdapter(List<ToDoEntity> list) {
        super(R.layout.item_layout_todo, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToDoEntity item) {
        TextView tvName1 = helper.getView(R.id.tvName1);
        TextView tvName2 = helper.getView(R.id.tvName2);
        TextView tvName3 = helper.getView(R.id.tvName3);
        TextView tvName4 = helper.getView(R.id.tvName4);
        TextView tvValue1 = helper.getView(R.id.tvValue1);
        TextView tvValue2 = helper.getView(R.id.tvValue2);
        TextView tvValue3 = helper.getView(R.id.tvValue3);
        ImageView ivLabel = helper.getView(R.id.ivLabel);
        ImageView ivBg = helper.getView(R.id.ivBg);
        tvName1.setText(item.getName1());
        tvName2.setText(item.getName2());
        // Values go through String.valueOf so they are always set as text rather than as resource
        // ids.
        tvValue1.setText(String.valueOf(item.getValue1()));
        //第二条待办
        if (TextUtils.isEmpty(item.getName3())) {
            // Name3 pairs with value2; a null or empty name3 hides both with INVISIBLE, which
            // keeps their space so the rest of the card does not shift.
            tvName3.setVisibility(View.INVISIBLE);
            tvValue2.setVisibility(View.INVISIBLE);
        } else {
            tvName3.setVisibility(View.VISIBLE);
            tvValue2.setVisibility(View.VISIBLE);
            tvName3.setText(item.getName3());
            tvValue2.setText(String.valueOf(item.getValue2()));
        }
        //第三条待办
        if (TextUtils.isEmpty(item.getName4())) {
            // Same rule for name4 and value3; the old texts of a hidden pair are not cleared, only
            // hidden.
            tvName4.setVisibility(View.INVISIBLE);
            tvValue3.setVisibility(View.INVISIBLE);
        } else {
            tvName4.setVisibility(View.VISIBLE);
            tvValue3.setVisibility(View.VISIBLE);
            tvName4.setText(item.getName4());
            tvValue3.setText(String.valueOf(item.getValue3()));
        }
        //角标、背景
        ivLabel.setBackgroundResource(item.getIvLabelId());
        ivBg.setBackgroundResource(item.getIvBgId());
    }
}
