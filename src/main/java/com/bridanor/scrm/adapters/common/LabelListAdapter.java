/*
 * Binds label groups, each row showing a group name above a four-column grid of its child labels
 * handled by LabelListItemAdapter. One map keyed by label name is passed to every inner adapter,
 * so the ten-label limit there counts selections across all groups. When a child checkbox changes,
 * the callback adds or removes that name in the map. It also stores the flag on the child entity,
 * so checks survive rebinding.
 */
package com.bridanor.scrm.adapters.common;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.LabelEntity;
import com.bridanor.scrm.views.MyStaggeredGridLayoutManager;
import com.bridanor.scrm.views.RVDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class LabelListAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {
    private List<LabelEntity> labelEntities;
    /**
     * Holds each selected label name as both key and value; the inner adapters also add to it
     * while binding.
     */
    private HashMap<String, String> map = new HashMap<>();
    private BaseActivity activity;

    public LabelListAdapter(BaseActivity activity, List<LabelEntity> list) {
        super(R.layout.layout_customer_add_label, list);
        this.labelEntities = list;
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder holder, LabelEntity item) {
        TextView tvTagName = holder.getView(R.id.tv_tag_name);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);


        tvTagName.setText(TextUtils.stringIfNull(item.getTagName()));

        // A new layout manager and inner adapter are set on every bind, with scrolling turned off
        // for the grid.
        MyStaggeredGridLayoutManager linearLayoutManager = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager.setScrollEnabled(false);

        recyclerView.setLayoutManager(linearLayoutManager);
        // a recycled view already has its spacing decoration
        if (recyclerView.getItemDecorationCount() == 0) {
            // Four columns with dp_10 spacing.
            recyclerView.addItemDecoration(new RVDividerItemDecoration.GridSpacingItemDecoration(4, (int) activity.getResources().getDimension(R.dimen.dp_10), false));
        }

        final LabelListItemAdapter adapter = new LabelListItemAdapter(item.getChildren(), map, (position, isChecked) -> {
            // The row's layout position, read when the change happens, picks the group, and the
            // child index picks the label; the label's tag name serves as its id in the map.
            String labelId = labelEntities.get(holder.getLayoutPosition()).getChildren().get(position).getTagName();
            if (isChecked) {
                map.put(labelId, labelId);
            } else {
                map.remove(labelId);
            }
            labelEntities.get(holder.getLayoutPosition()).getChildren().get(position).setCheck(isChecked);
        });
        recyclerView.setAdapter(adapter);
    }
}
