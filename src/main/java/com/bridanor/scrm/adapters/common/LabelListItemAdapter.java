/*
 * Binds the checkboxes of one label group and enforces a limit of ten selected labels. The map
 * comes from the caller, and LabelListAdapter passes the same map to every group. Binding a
 * checked item adds its name, and the listener reports each change with the cell's layout
 * position.
 */
package com.bridanor.scrm.adapters.common;

import android.view.MotionEvent;
import android.widget.CheckBox;

import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.LabelEntity;
import com.bridanor.scrm.interfaces.OnCheckBoxClickListener;
import com.bridanor.scrm.utils.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tendcloud.dot.DotOnCheckedChangeListener;

import java.util.HashMap;
import java.util.List;

public class LabelListItemAdapter extends BaseQuickAdapter<LabelEntity, BaseViewHolder> {

    private HashMap<String, String> map;

    private OnCheckBoxClickListener listener;

    public LabelListItemAdapter(List<LabelEntity> list, HashMap<String, String> map, OnCheckBoxClickListener listener) {
        super(R.layout.layout_customer_add_label_item, list);
        this.listener = listener;
        this.map = map;
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelEntity item) {
        CheckBox checkBox = holder.getView(R.id.tv_son_tag_name);
        checkBox.setText(item.getTagName());
        checkBox.setChecked(item.isCheck());
        // Re-adds checked names on bind, so the map includes items that were checked before this
        // adapter was created.
        if (item.isCheck()) {
            map.put(item.getTagName(), item.getTagName());
        }

        // Once the map holds ten names, the ACTION_DOWN that would check an unchecked box is
        // consumed by returning true, so the click never happens. Checked boxes fall through to
        // false, so with ten names a tap still unchecks a label.
        checkBox.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!checkBox.isChecked()) {
                    if (map.size() >= 10) {
                        DialogUtils.toastLong("最多只能选择10个标签");
                        return true;
                    }
                }
            }

            return false;
        });
        // Only reports the new state and the position; the map and the entity are updated by the
        // listener.
        checkBox.setOnCheckedChangeListener(DotOnCheckedChangeListener.getOnCheckChangeListener((buttonView, isChecked) -> {
            listener.onCallBack(holder.getLayoutPosition(), isChecked);
        }));
    }
}
