/*
 * Records delivery of an order with a delivery date, VIN and plate number and posts them to
 * deliveryOrder. init shows today's date. The date picker allows dates from one year back up to
 * today and starts from the shown date when that text parses. save sends the fields without any
 * validation, then broadcasts a refresh event, sets a result and closes.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.text.TextUtils;

import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityDeliveryOrderBinding;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DeliveryOrderActivity extends BaseActivity<ActivityDeliveryOrderBinding> {

    @Override
    protected void init() {
        super.init();
        int[] now = DateUtils.getOneDate(0);
        // The date parts are joined without padding, so month 3 prints as 3, not 03.
        binding.tvTime.setText(now[0] + "-" + now[1] + "-" + now[2]);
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
            // The wheel starts at today unless the shown text parses with yyyy-MM-dd.
            int[] current = DateUtils.getOneDate(0);
            if (!TextUtils.isEmpty(binding.tvTime.getText().toString())) {
                try {
                    Date mCurrentDate = DateUtils.formatDate(binding.tvTime.getText().toString(), "yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(mCurrentDate);
                    current[0] = calendar.get(Calendar.YEAR);//年
                    // Calendar months run from 0 to 11, so adding 1 turns January's 0 into 1.
                    current[1] = calendar.get(Calendar.MONTH) + 1;//月
                    current[2] = calendar.get(Calendar.DATE);//日
                    current[3] = 0;//时
                    current[4] = 0;//分
                    current[5] = 0;//秒
                } catch (Exception e) {
                    // A parse error is only logged, and the start position stays at today.
                    LogUtils.wtf(e.getMessage());
                }
            }
            // The false flag and '-' separator are used again when formatting the chosen values,
            // which replace the shown text.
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
    }

    private void save() {
        // All values are strings. order_id is the int extra orderId turned into text, so 42
        // becomes "42".
        Map<String, String> map = new HashMap<>();
        map.put("order_id", getInt("orderId") + "");
        map.put("delivery_time", binding.tvTime.getText().toString());
        // VIN and plate are sent untrimmed and may both be empty strings, since nothing here
        // checks them.
        map.put("vin", binding.etVIN.getText().toString());
        map.put("car_no", binding.etCarNumber.getText().toString());
        // Shows a loading dialog and turns off the default toast. A second builder for the same
        // activity supplies the HttpInterceptor client, and the outer builder creates HttpApi
        // against AppUtils.getHost() and runs the request.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx())
                        .getOkHttpClient())
                .bindRx();
        HttpApi httpApi = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        rxBuilder.setCallBack(httpApi.deliveryOrder(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> data) {
                // Result code 0 equals Activity.RESULT_CANCELED, so callers cannot tell success by
                // the code alone. Event RxBusCode.EVENT_REFRESH_ORDER_LIST with value 1 signals the
                // delivery.
                RxBus.get().send(RxBusCode.EVENT_REFRESH_ORDER_LIST, 1);
                setResult(0, new Intent());
                activityFinish();
            }
        });
    }
}
