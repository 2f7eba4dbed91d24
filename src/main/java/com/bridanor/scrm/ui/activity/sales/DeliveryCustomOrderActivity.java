/*
 * Records delivery of an order together with the owner's details, then posts them to
 * deliveryOrder. The screen prefills name, phone and sex from launch extras and today's date, and
 * lets the user pick the date, sex and customer type. The date picker reads the shown text back
 * with the pattern yyyy-MM-dd to set its starting position. save validates fields in a fixed
 * order, builds a string map keyed by the server's field names, and on success broadcasts a
 * refresh event, sets a result and finishes.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.text.TextUtils;

import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityDeliveryCustomOrderBinding;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DeliveryCustomOrderActivity extends BaseActivity<ActivityDeliveryCustomOrderBinding> {

    @Override
    protected void init() {
        super.init();
        // Year, month and day are joined without padding, so month 3 and day 5 print as 3 and 5,
        // not 03 and 05.
        int[] now = DateUtils.getOneDate(0);
        binding.tvTime.setText(now[0] + "-" + now[1] + "-" + now[2]);
        binding.etName.setText(getString("name"));
        binding.etPhone.setText(getString("phone"));
        // Sex arrives as display text. save sends 2 only for 女 and 1 for any other text.
        binding.tvSex.setText(getString("sex"));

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
        binding.tvTime.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            int[] now = DateUtils.getOneDate(0);//最大今天
            int[] min = DateUtils.getOneDate(0);
            min[0] = min[0] - 1;//最小一年前
            // The wheel starts at today unless the shown text parses as a date.
            int[] current = DateUtils.getOneDate(0);
            if (!TextUtils.isEmpty(binding.tvTime.getText().toString())) {
                try {
                    Date mCurrentDate = DateUtils.formatDate(binding.tvTime.getText().toString(), "yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(mCurrentDate);
                    current[0] = calendar.get(Calendar.YEAR);//年
                    // Calendar months run from 0 to 11, so Calendar.MONTH 0 becomes 1 for January.
                    current[1] = calendar.get(Calendar.MONTH) + 1;//月
                    current[2] = calendar.get(Calendar.DATE);//日
                    // The time parts are zeroed because only a date is picked here.
                    current[3] = 0;//时
                    current[4] = 0;//分
                    current[5] = 0;//秒
                } catch (Exception e) {
                    // On a parse error the start position stays at today, as set above.
                    LogUtils.wtf(e.getMessage());
                }
            }
            // The picker allows dates from one year back up to today. The chosen values are
            // formatted with the false flag and a '-' separator and replace the shown text.
            PickerUtils.getDefaultDatePickerView(activity, min, now, current, false, (year1, month1, day1, hour1, minute1, second1, v1) -> {
                String time = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year1, month1, day1, hour1, minute1, false, "-");
                binding.tvTime.setText(time);
            });
        }));
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            save();
        });
        binding.llSex.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            showSex();
        }));
        binding.llType.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            showClientType();
        }));
    }


    private void showSex() {
        String[] str = {"男", "女"};
        // The keyboard opened from etName is closed before the bottom dialog appears.
        ViewsUtils.hideSoftInput(this, binding.etName);
        // The current text is passed as the selected value. The callback gets the index of the
        // option tapped.
        DialogUtils.showBottomDialog(this, Arrays.asList(str), binding.tvSex.getText().toString(), (position, dialog) -> {
            // A position of -1 or one past the array leaves the text unchanged.
            if (position == -1 || position >= str.length) {
                return;
            }
            binding.tvSex.setText(str[position]);
        });
    }

    private void showClientType() {
        String[] str = {"个人", "公司"};
        ViewsUtils.hideSoftInput(this, binding.etName);
        // Same flow as showSex, with options 个人 and 公司 written to tvType.
        DialogUtils.showBottomDialog(this, Arrays.asList(str), binding.tvType.getText().toString(), (position, dialog) -> {
            if (position == -1 || position >= str.length) {
                return;
            }
            binding.tvType.setText(str[position]);
        });
    }

    private void save() {
        // Each check shows a toast and returns at the first failure, in this order: name, phone,
        // phone length, sex, type, then VIN or plate.
        if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(binding.etName.getText().toString().trim())) {
            DialogUtils.toastLong("请输入车主姓名");
            return;
        }
        if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(binding.etPhone.getText().toString().trim())) {
            DialogUtils.toastLong("请输入车主电话");
            return;
        }
        // Only the length is checked, so any trimmed text of exactly 11 characters passes; 10 or
        // 12 characters are rejected.
        if (binding.etPhone.getText().toString().trim().length() != 11) {
            DialogUtils.toastLong("请输入正确的车主电话");
            return;
        }
        if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(binding.tvSex.getText().toString().trim())) {
            DialogUtils.toastLong("请选择性别");
            return;
        }
        if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(binding.tvType.getText().toString().trim())) {
            DialogUtils.toastLong("请选择客户类型");
            return;
        }

        // At least one of VIN and plate must be non-empty. These two fields are checked and sent
        // untrimmed, unlike name and phone.
        if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(binding.etVIN.getText().toString()) && com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(binding.etCarNumber.getText().toString())) {
            DialogUtils.toastLong("VIN码和车牌号二选一必填");
            return;
        }

        // All values are strings. order_id is the int extra orderId turned into text, so 42
        // becomes "42".
        Map<String, String> map = new HashMap<>();
        map.put("order_id", getInt("orderId") + "");
        map.put("delivery_time", binding.tvTime.getText().toString());
        map.put("vin", binding.etVIN.getText().toString());
        map.put("car_no", binding.etCarNumber.getText().toString());
        // This screen always sends is_push as 1.
        map.put("is_push", "1");
        map.put("customer_name", binding.etName.getText().toString().trim());
        map.put("customer_phone", binding.etPhone.getText().toString().trim());
        // contentEquals compares the CharSequence directly: 女 gives "2", and any other text,
        // including 男, gives "1".
        map.put("customer_gender", ("女".contentEquals(binding.tvSex.getText()) ? String.valueOf(2) : String.valueOf(1)));
        // 个人 gives "0", and any other text, such as 公司, gives "1".
        map.put("customer_type", ("个人".contentEquals(binding.tvType.getText()) ? String.valueOf(0) : String.valueOf(1)));


        // Shows a loading dialog and turns off the default toast. A second builder for the same
        // activity supplies the HttpInterceptor client, and the outer builder creates HttpApi for
        // AppUtils.getHost() and runs the request.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx())
                        .getOkHttpClient())
                .bindRx();
        HttpApi httpApi = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        rxBuilder.setCallBack(httpApi.deliveryOrder(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> data) {
                // Result code 0 equals Activity.RESULT_CANCELED, so callers cannot tell success
                // from a back press by the code alone. Event RxBusCode.EVENT_REFRESH_ORDER_LIST
                // with value 1 signals the delivery.
                RxBus.get().send(RxBusCode.EVENT_REFRESH_ORDER_LIST, 1);
                setResult(0, new Intent());
                activityFinish();
            }
        });
    }
}
