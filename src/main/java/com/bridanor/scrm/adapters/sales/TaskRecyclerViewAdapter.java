/*
 * Binds to-do counters into task rows, showing a name and one or two counts. When the name
 * contains either of the two fixed substrings, the separator and second count are hidden;
 * otherwise they are shown again, since holders are reused. For example, a name containing "逾期"
 * with values 4 and 2 shows only 4.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.widget.TextView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.ToDoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TaskRecyclerViewAdapter extends BaseQuickAdapter<ToDoEntity, BaseViewHolder> {

    public TaskRecyclerViewAdapter(List<ToDoEntity> data) {
        super(R.layout.item_layout_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToDoEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvCount1 = helper.getView(R.id.tvCount1);
        TextView tvCount2 = helper.getView(R.id.tvCount2);
        TextView tvSemicolon = helper.getView(R.id.tvSemicolon);

        tvName.setText(item.getName1());
        tvCount1.setText(String.valueOf(item.getValue1()));
        tvCount2.setText(String.valueOf(item.getValue2()));
        if (item.getName1().contains("待交车") || item.getName1().contains("逾期")){
            tvSemicolon.setVisibility(View.GONE);
            tvCount2.setVisibility(View.GONE);
        }else {
            tvSemicolon.setVisibility(View.VISIBLE);
            tvCount2.setVisibility(View.VISIBLE);
        }
    }
}
