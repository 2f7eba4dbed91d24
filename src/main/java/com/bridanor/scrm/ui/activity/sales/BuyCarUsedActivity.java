/*
 * Lets the user pick one car-use option out of household, leisure, commercial and other, with a
 * free-text description for other, and returns it to the caller. init preselects an option from
 * the "position" and "description" extras. Each row's click handler updates the shared
 * selectPosition and selectStr and redraws all four rows so that only one is highlighted. save
 * reads that state and sends "position" and "description" back.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityBuyCarUsedBinding;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.tendcloud.dot.DotOnclickListener;

public class BuyCarUsedActivity extends BaseActivity<ActivityBuyCarUsedBinding> {

    /**
     * Code of the chosen option: 1 commercial, 2 household, 3 leisure, 100 other. It starts as the
     * incoming "position" extra.
     */
    private int selectPosition;

    /**
     * Text returned as the description for the three fixed options. init sets it from the matched
     * label and the three fixed-row click handlers set it, but the other handler does not.
     */
    private String selectStr;

    @Override
    protected void init() {
        super.init();

        int position = getInt("position");
        String description = getString("description");

        selectPosition = position;

        // The branches are tried in this order and the first match wins, so a position or a
        // description naming a fixed label takes priority over the other branch. Example: position
        // 0 with description "abc" falls through to the other branch, which shows "abc" in the box
        // while selectPosition stays 0.
        if (position == 2 || "家用".equals(description)) {
            binding.tvHousehold.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
            binding.ivHousehold.setVisibility(View.VISIBLE);
            selectStr = "家用";
        } else if (position == 3 || "休闲".equals(description)) {
            binding.tvLeisure.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
            binding.ivLeisure.setVisibility(View.VISIBLE);
            selectStr = "休闲";
        } else if (position == 1 || "商务".equals(description)) {
            binding.tvCommercial.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
            binding.ivCommercial.setVisibility(View.VISIBLE);
            selectStr = "商务";
        } else if (position == 100 || !TextUtils.isEmpty(description)) {
            binding.tvOther.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
            binding.ivOther.setVisibility(View.VISIBLE);

            binding.flEnter.setVisibility(View.VISIBLE);

            selectStr = getString("description");
            binding.etDescription.setText(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(getString("description"), ""));

            // Shows the prefilled text length against 30.
            binding.tvCount.setText(binding.etDescription.length() + " / 30");
        }


    }

    @Override
    protected void initListener() {
        super.initListener();

        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });

        // Each of the four row handlers follows the same pattern: its own label gets color_main
        // and its tick is shown, while the other three revert to color_2f with ticks hidden.
        // Adding a row means updating every handler.
        binding.flHousehold.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            selectStr = "家用";
            selectPosition = 2;

            binding.tvHousehold.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
            binding.ivHousehold.setVisibility(View.VISIBLE);
            binding.tvLeisure.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivLeisure.setVisibility(View.GONE);
            binding.tvCommercial.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivCommercial.setVisibility(View.GONE);
            binding.tvOther.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivOther.setVisibility(View.GONE);

            // The description box belongs to other only, so it hides here; its text is kept.
            binding.flEnter.setVisibility(View.GONE);

        }));


        binding.flLeisure.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            selectStr = "休闲";
            selectPosition = 3;

            binding.tvHousehold.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivHousehold.setVisibility(View.GONE);
            binding.tvLeisure.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
            binding.ivLeisure.setVisibility(View.VISIBLE);
            binding.tvCommercial.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivCommercial.setVisibility(View.GONE);
            binding.tvOther.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivOther.setVisibility(View.GONE);
            binding.flEnter.setVisibility(View.GONE);

        }));


        binding.flCommercial.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            selectStr = "商务";
            selectPosition = 1;

            binding.tvHousehold.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivHousehold.setVisibility(View.GONE);
            binding.tvLeisure.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivLeisure.setVisibility(View.GONE);
            binding.tvCommercial.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
            binding.ivCommercial.setVisibility(View.VISIBLE);
            binding.tvOther.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivOther.setVisibility(View.GONE);
            binding.flEnter.setVisibility(View.GONE);

        }));


        binding.flOther.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            // selectStr is left unchanged here, because save reads the description from the edit
            // box when selectPosition is 100.
            selectPosition = 100;

            binding.tvHousehold.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivHousehold.setVisibility(View.GONE);
            binding.tvLeisure.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivLeisure.setVisibility(View.GONE);
            binding.tvCommercial.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            binding.ivCommercial.setVisibility(View.GONE);
            binding.tvOther.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
            binding.ivOther.setVisibility(View.VISIBLE);
            // Shows the description box, whose text save requires for this option.
            binding.flEnter.setVisibility(View.VISIBLE);

        }));

        binding.etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the counter in step with the box; typing five characters shows "5 / 30".
                binding.tvCount.setText(s.length() + " / 30");
            }
        });

        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            save();
        });

    }

    private void save() {
        // Other without text is rejected with a toast, and the screen stays open.
        if(selectPosition == 100 && TextUtils.isEmpty(binding.etDescription.getText().toString())){
            DialogUtils.toastLong("请对其他购车关注点进行描述");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("position", selectPosition);
        // For other the typed text is returned, otherwise the label in selectStr. If nothing
        // matched in init and no row was clicked, position carries the incoming value and
        // description is null.
        if (selectPosition == 100) {
            intent.putExtra("description", binding.etDescription.getText().toString());
        } else {
            intent.putExtra("description", selectStr);
        }
        // Returns the extras through setResult and closes the screen.
        setResult(RESULT_CANCELED, intent);
        activityFinish();
    }


}
