/*
 * Binds dynamic custom-form fields. Each field is either a free-text EditText or a TextImageView
 * that opens a picker over the field's options, and field_type "1" selects the EditText. Both
 * paths write the user's value back into the item's custom_data, so the bound list holds the
 * entered values. The EditText's watcher is stored as a view tag under R.id.etCustom so that the
 * next bind of a recycled row can detach it before setting new text. A required marker shows when
 * is_required is "1".
 */
package com.bridanor.scrm.adapters.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.sales.CustomItemEntity;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends BaseQuickAdapter<CustomItemEntity, BaseViewHolder> {
    private List<CustomItemEntity> list;
    private BaseActivity activity;

    public CustomAdapter(List<CustomItemEntity> list, BaseActivity activity) {
        super(R.layout.item_layout_custom, list);
        this.list = list;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomItemEntity item) {
        EditText editText = holder.getView(R.id.etCustom);
        TextImageView textView = holder.getView(R.id.tvCustom);

        // a recycled view still carries the watcher of the item it showed before
        Object lastWatcher = editText.getTag(R.id.etCustom);
        // Removing the old watcher before setText keeps this item's text from being written into
        // the item the row showed before.
        if (lastWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) lastWatcher);
        }

        // Both views get the stored value, or empty text, so a recycled row never shows stale
        // input.
        if (!TextUtils.isNullString(item.getCustom_data())) {
            editText.setText(item.getCustom_data());
            textView.setText(item.getCustom_data());
        } else {
            editText.setText("");
            textView.setText("");
        }


        //输入框输入监听后存值
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setCustom_data(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        // Saved so that the next bind of this row can remove it.
        editText.setTag(R.id.etCustom, watcher);

        textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            // Null or empty options show a toast and do not open the picker.
            if (item.getOptions() == null || item.getOptions().size() == 0) {
                DialogUtils.toastLong("没有选择数据");
                return;
            }
            for (int i = 0; i < item.getOptions().size(); i++) {
                list.add(item.getOptions().get(i).getTitle());
            }
            // The picker lists the option titles and starts at index 0. The chosen index options1
            // maps back to this item's options, and that option's title is both shown and stored
            // as custom_data.
            PickerUtils.getCommonPicker(activity, "选择" + item.getField_name(), list, 0, (options1, options2, options3, options4, options5, options6, view) -> {
                textView.setText(item.getOptions().get(options1).getTitle());
                item.setCustom_data(item.getOptions().get(options1).getTitle());
            });
        }));
        final TextView tvName = holder.getView(R.id.tvCustomName);
        tvName.setText(item.getField_name());
        // Names of eight or more characters are limited to 8 ems and two lines. Shorter names get
        // an 88dp minimum width with unlimited width and lines, which undoes the limits a recycled
        // long-name row may still carry.
        if (item.getField_name().length() >= 8) {
            tvName.setEms(8);
            tvName.setMaxLines(2);
        } else {
            tvName.setMinWidth(DisplayUtil.dp2px(activity, 88));
            tvName.setMaxWidth(Integer.MAX_VALUE);
            tvName.setMaxLines(Integer.MAX_VALUE);
        }

        // equals is called on the flag value itself, so is_required and field_type are expected to
        // be non-null.
        if (item.getIs_required().equals("1")) {
            holder.getView(R.id.tvRequired).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tvRequired).setVisibility(View.GONE);
        }


        // Any field_type other than "1" uses the picker view.
        if (item.getField_type().equals("1")) {
            editText.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            editText.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
