/*
 * Binds one editable custom customer field per row. The user either types a value or picks one of
 * the field's option titles, and the result is written straight back into the bound item's custom
 * field, so the caller can read edited values from the same list. Each row shows either an
 * EditText or a tappable text view, depending on the field type, plus the field name and a
 * required marker. Because rows are recycled, convert detaches the previous row's text watcher
 * before loading the new value and attaching a fresh one.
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
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class UpdateCustomerInfoAdapter extends BaseQuickAdapter<CustomerDetailsInfoEntity.CustomFieldsEntity, BaseViewHolder> {
    private List<CustomerDetailsInfoEntity.CustomFieldsEntity> list;
    private BaseActivity activity;

    public UpdateCustomerInfoAdapter(List<CustomerDetailsInfoEntity.CustomFieldsEntity> list, BaseActivity activity) {
        super(R.layout.item_layout_custom, list);
        this.list = list;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerDetailsInfoEntity.CustomFieldsEntity item) {

        EditText etCustom = helper.getView(R.id.etCustom);
        TextImageView tvCustom = helper.getView(R.id.tvCustom);

        // The watcher from the last bind is kept in the EditText's tag under R.id.etCustom.
        // Removing it first stops the setText below from writing this row's value into the item
        // the view showed before.
        Object oldWatcher = etCustom.getTag(R.id.etCustom);
        if (oldWatcher instanceof TextWatcher) {
            etCustom.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        // Both views are filled so that whichever one the field type makes visible shows the
        // current value. A null or empty value clears them rather than leaving a recycled row's
        // text.
        if (!TextUtils.isNullString(item.getCustom_field().getCustom_data())) {
            etCustom.setText(item.getCustom_field().getCustom_data());
            tvCustom.setText(item.getCustom_field().getCustom_data());
        } else {
            etCustom.setText("");
            tvCustom.setText("");
        }

        // The watcher is added only after setText, so loading the value does not echo back into
        // the item. From then on each edit stores the full text in custom_data.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.getCustom_field().setCustom_data(s.toString());
            }
        };
        etCustom.addTextChangedListener(watcher);
        etCustom.setTag(R.id.etCustom, watcher);

        // The option titles are collected at tap time, and options1 is the chosen index into that
        // same list. For example, with options A, B, C, a pick at index 1 shows and stores B. With
        // a null or empty option list only a toast appears.
        tvCustom.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            List<String> date = new ArrayList<>();
            if (item.getCustom_field().getOptions() != null && item.getCustom_field().getOptions().size() != 0) {
                for (int i = 0; i < item.getCustom_field().getOptions().size(); i++) {
                    date.add(item.getCustom_field().getOptions().get(i).getTitle());
                }
                PickerUtils.getCommonPicker(activity, "选择" + item.getField_name(), date, 0, (options1, option2, options3, v1, option22, option23, pickerView) -> {
                    tvCustom.setText(item.getCustom_field().getOptions().get(options1).getTitle());
                    item.getCustom_field().setCustom_data(item.getCustom_field().getOptions().get(options1).getTitle());
                });
            } else {
                DialogUtils.toastLong("没有选择数据");
            }

        }));

        TextView tvCustomName = helper.getView(R.id.tvCustomName);
        tvCustomName.setText(item.getField_name());

        // Names of eight characters or more are held to 8 ems over at most two lines. setEms fixes
        // both minimum and maximum width, so the shorter branch restores an unbounded max width
        // and line count for a view recycled from a long name, with an 88dp minimum.
        if (item.getField_name().length() >= 8) {
            tvCustomName.setEms(8);
            tvCustomName.setMaxLines(2);
        } else {
            tvCustomName.setMinWidth(DisplayUtil.dp2px(activity, 88));
            tvCustomName.setMaxWidth(Integer.MAX_VALUE);
            tvCustomName.setMaxLines(Integer.MAX_VALUE);
        }
        // Both flags are compared with "1" by calling equals on the getter result, so they must
        // not be null. Any other value hides the marker or, for the field type, shows the picker
        // text view instead of the EditText.
        if (item.getCustom_field().getIs_required().equals("1")) {
            helper.getView(R.id.tvRequired).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvRequired).setVisibility(View.GONE);
        }

        if (item.getCustom_field().getField_type().equals("1")) {
            etCustom.setVisibility(View.VISIBLE);
            tvCustom.setVisibility(View.GONE);
        } else {
            etCustom.setVisibility(View.GONE);
            tvCustom.setVisibility(View.VISIBLE);

        }

    }
}
