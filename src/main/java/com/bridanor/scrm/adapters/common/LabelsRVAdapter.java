/*
 * Binds simple labels into CornerTextView cells, each with its text plus an optional fill and text
 * color given as color resource ids on the entity. An id of zero or less is skipped, leaving the
 * layout's own style in place. The corner size defaults to 2 when none is given and is applied
 * only together with a fill color.
 */
package com.bridanor.scrm.adapters.common;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.views.CornerTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LabelsRVAdapter extends BaseQuickAdapter<LabelsEntity, BaseViewHolder> {
    private Activity activity;
    private float cornerSize;

    public LabelsRVAdapter(Activity activity, List<LabelsEntity> list, float cornerSize) {
        super(R.layout.layout_label, list);
        this.activity = activity;
        this.cornerSize = cornerSize;
    }

    public LabelsRVAdapter(Activity activity, List<LabelsEntity> list) {
        super(R.layout.layout_label, list);
        this.activity = activity;
        this.cornerSize = 2f;
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelsEntity item) {
        CornerTextView textView = holder.getView(R.id.tv_label);
        textView.setText(item.getLabelName());
        // Resource ids are positive, so 0 works as "no color set".
        if (item.getBgColor() > 0) {
            // The corner size is chained onto the fill call, so it is only set when a fill color
            // is present.
            textView.setFilColor(ContextCompat.getColor(activity, item.getBgColor())).setCornerSize(cornerSize);
        }
        if (item.getTextColor() > 0) {
            textView.setTextColor(ContextCompat.getColor(activity, item.getTextColor()));
        }
    }
}
