/*
 * Confirms that an invited customer arrived at the store by posting an arrival time and a
 * receiving consultant to the server. init fills the time with the current moment and, for launch
 * type 1, fills in the logged-in user as consultant. consultantId is shared state: init or the
 * consultant list result sets it, and save reads it. save checks both fields, calls
 * invitePlanArrived with the invite_plan_id extra, and on success broadcasts an event and closes.
 */
package com.bridanor.scrm.ui.activity.sales;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityConfirmArriveBinding;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.ConsultantListActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.tendcloud.dot.DotOnclickListener;

public class ConfirmArriveActivity extends BaseActivity<ActivityConfirmArriveBinding> {

    /**
     * Id sent as the receiving consultant. It stays 0 until init parses the user id or the
     * consultant list returns one.
     */
    private int consultantId;

    @Override
    protected void init() {
        super.init();
        // Elements 0 to 4 of the getOneDate result are passed to changeTime as year, month, day,
        // hour and minute, with '-' as the separator.
        int[] now = com.bridanor.scrm.utils.DateUtils.getOneDate(0, true);
        binding.tvTime.setText(com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(now[0], now[1], now[2], now[3], now[4], true, "-"));
        // With launch extra type 1 the logged-in user is prefilled by nickname, or an empty string
        // if that is null. Any other type leaves the field empty for the user to pick.
        if (getInt("type") == 1) {
            binding.tvConsultant.setText(TextUtils.stringIfNull(UserInfoUtils.getNickName(), ""));
            try {
                // A uid that does not parse as an int is only logged. consultantId then stays 0
                // while the nickname still shows.
                this.consultantId = Integer.parseInt(UserInfoUtils.getUid());
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            // Taps that AntiShakeUtils marks as repeats are dropped, here and in every listener
            // below.
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });
        binding.tvConsultant.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The lock holds only while the field has text, so a normal sales user with no
            // prefilled name can still open the list.
            if (UserInfoUtils.isNormalSalesRole() && !TextUtils.isNullString(binding.tvConsultant.getText().toString())) {//顾问无权改变
                return;
            }
            // Handed to ConsultantListActivity: the comma-separated role keys to list and the id
            // chosen so far.
            setValue("role_key", "sales_advisor,sales_dcc");
            setValue("consultantId", this.consultantId);
            skipActivityForResult(activity, ConsultantListActivity.class, (resultCode, data1) -> {
                // A null result intent keeps the previous consultant. A result without an id extra
                // sets consultantId to 0.
                if (data1 != null) {
                    binding.tvConsultant.setText(data1.getStringExtra("name"));
                    this.consultantId = data1.getIntExtra("id", 0);
                }
            });
        }));
        binding.tvTime.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The picker is bounded by getOneDate offsets -3 and 3 and starts at offset 0. The
            // chosen values are formatted with the same true flag and separator as in init.
            int[] min = com.bridanor.scrm.utils.DateUtils.getOneDate(-3);
            int[] max = com.bridanor.scrm.utils.DateUtils.getOneDate(3);
            int[] now = com.bridanor.scrm.utils.DateUtils.getOneDate(0);
            PickerUtils.getDefaultDatePickerView(activity, min, max, now, true, (year1, month1, day1, hour1, minute1, second1, v1) -> {
                String time = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year1, month1, day1, hour1, minute1, true, "-");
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
        // Checks run time first, then consultant, and stop at the first empty field with a toast.
        if (TextUtils.isNullString(binding.tvTime.getText().toString())) {
            DialogUtils.toastLong("请选择实际到店时间");
            return;
        }
        if (TextUtils.isNullString(binding.tvConsultant.getText().toString())) {
            DialogUtils.toastLong("请选择接待顾问");
            return;
        }

        // Shows a loading dialog and turns off the library's default toast. A second builder for
        // the same activity is handed to HttpInterceptor to supply the OkHttp client, and the
        // outer builder creates HttpApi against AppUtils.getHost() and runs the call.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx())
                        .getOkHttpClient())
                .bindRx();
        HttpApi httpApi = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        // The displayed time text is sent unchanged. Event RxBusCode.EVENT_INVITE_PLAN_ARRIVE goes
        // out on RxBus before the screen closes, so subscribers can refresh.
        rxBuilder.setCallBack(httpApi.invitePlanArrived(getInt("invite_plan_id"), consultantId, binding.tvTime.getText().toString()),
                new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> data) {
                RxBus.get().send(RxBusCode.EVENT_INVITE_PLAN_ARRIVE);
                ConfirmArriveActivity.this.activityFinish();
            }
        });
    }
}
