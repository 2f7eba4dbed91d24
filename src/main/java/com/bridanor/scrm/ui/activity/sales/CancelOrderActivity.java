/*
 * Collects a cancellation reason and date, then hands off to the follow-up screen. init fills in
 * today's date. The reason field opens a picker over a string-array resource, and the date field
 * opens a date picker limited to the range from one year back up to today. save checks both fields
 * and rewrites the incoming jumpEntity JSON with the reason, the date and level O. It then opens
 * AddFollowActivity for a result. A non-null result intent triggers an order-list refresh event,
 * returns RESULT_CANCELED to this screen's caller and closes the screen.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityCancelOrderBinding;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 退订
 */
public class CancelOrderActivity extends BaseActivity<ActivityCancelOrderBinding> {

    @Override
    protected void init() {
        super.init();
        // Only the first three entries, year, month and day, are used here. They are joined with
        // "-" without zero padding, so a month of 5 shows as "5".
        int[] orderDate = DateUtils.getOneDate(0);
        binding.tvCancelTime.setText(orderDate[0] + "-" + orderDate[1] + "-" + orderDate[2]);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // 左键标题栏
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });

        // 退订原因
        binding.tvCancelReason.setOnClickListener(DotOnclickListener.getDotOnclickListener((View view) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            String[] stringArray = getResources().getStringArray(R.array.string_cancel_order_reason);
            ArrayList list = new ArrayList<>(Arrays.asList(stringArray));
            // indexOf returns -1 when the field holds no listed reason, for example when it is
            // still empty, and that value is passed to the picker as the preselected option.
            int option1 = list.indexOf(binding.tvCancelReason.getText().toString());
            PickerUtils.getCommonPicker(activity, "退订原因",
                    list, option1,
                    (option, option2, option3, option4, option5, option6, view1) -> {
                        // The picked index maps back into the same array the list was built from.
                        binding.tvCancelReason.setText(stringArray[option]);
                    });
        }));

        // 退订时间
        binding.tvCancelTime.setOnClickListener(DotOnclickListener.getDotOnclickListener((View view) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The picker range runs from the same day one year ago (start year decremented) to
            // today.
            int[] startDate = DateUtils.getOneDate(0);
            int[] endDate = DateUtils.getOneDate(0);
            startDate[0]--;
            int[] chooseDate = DateUtils.getOneDate(0);
            // chooseDate defaults to today and is replaced by the date already in the field when
            // that text parses as yyyy-MM-dd. If parsing fails, the error is logged and the picker
            // opens at today.
            if (!TextUtils.isEmpty(binding.tvCancelTime.getText().toString())) {
                try {
                    Date d = DateUtils.formatDate(binding.tvCancelTime.getText().toString(), "yyyy-MM-dd");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    chooseDate[0] = cal.get(Calendar.YEAR);
                    chooseDate[1] = cal.get(Calendar.MONTH) + 1;
                    chooseDate[2] = cal.get(Calendar.DAY_OF_MONTH);
                    // Hour, minute and second are cleared because only a date is chosen.
                    chooseDate[3] = 0;
                    chooseDate[4] = 0;
                    chooseDate[5] = 0;
                } catch (Exception e) {
                    LogUtils.wtf(e.getMessage());
                }
            }
            PickerUtils.getDefaultDatePickerView(activity, startDate, endDate, chooseDate, false, (i1, i2, i3, i4, i5, i6, v) -> {
                // The picked parts are joined with "-", and the resulting text is what the next
                // tap on this field parses back with formatDate.
                String changeTime = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(i1, i2, i3, i4, i5, false, "-");
                binding.tvCancelTime.setText(changeTime);
            });
        }));

        // 右键标题栏
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            save();
        });
    }
    
    private void save() {
        // Each failed check shows a toast and returns before the entity is touched.
        if (TextUtils.isEmpty(binding.tvCancelReason.getText())) {
            DialogUtils.toastLong("请选择退订原因");
            return;
        }
        if (TextUtils.isEmpty(binding.tvCancelTime.getText())) {
            DialogUtils.toastLong("请选择退订时间");
            return;
        }
        try {
            // jumpEntity is the JSON string read under that key. If reading or writing fails, the
            // error is logged and the follow-up screen still opens with the stored value
            // unchanged.
            FollowJumpEntity followJumpEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("jumpEntity"), FollowJumpEntity.class);
            followJumpEntity.setCancel_reason(binding.tvCancelReason.getText().toString());
            followJumpEntity.setCancel_time(binding.tvCancelTime.getText().toString());
            // A cancellation always sets the level to O with the title "O级".
            followJumpEntity.setLevel(Constants.LEVEL_O);
            followJumpEntity.setLevel_title("O级");

            // The updated JSON is stored back under the same key before the follow-up screen is
            // opened.
            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }
        skipActivityForResult(activity, AddFollowActivity.class, (i, intent) -> {
            // A null result intent leaves this screen open with its fields as they were.
            if (intent != null) {
                // 退订成功
                RxBus.get().send(RxBusCode.EVENT_REFRESH_ORDER_LIST, 2);
                // The caller receives RESULT_CANCELED with an empty intent, and then this screen
                // closes.
                setResult(Activity.RESULT_CANCELED, new Intent());
                activityFinish();
            }
        });
    }

}
