/*
 * Shows the test-drive agreement and leads on to signing. On init getProtocol fetches the
 * agreement, reads its "info" text and replaces "{model}" with the show names of the cars in the
 * jumpEntity extra. The next button hands jumpEntity on to TestDriveSignActivity. When that screen
 * returns data, this one passes the code and data to its own caller and closes.
 */
package com.bridanor.scrm.ui.activity.sales;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityTestDriveProtocolBinding;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.sales.TestDriveJumpEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.JsonObject;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Map;

/**
 * 试乘试驾协议页面
 */
public class TestDriveProtocolActivity extends BaseActivity<ActivityTestDriveProtocolBinding> {
    @Override
    protected void init() {
        super.init();
        getProtocol();
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            activityFinish();
        });
        binding.btnNext.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // Passes the same jumpEntity JSON string on, so the signing screen gets the cars
            // chosen earlier.
            setValue("jumpEntity", getString("jumpEntity"));
            skipActivityForResult(activity, TestDriveSignActivity.class, (requestCode, data) -> {
                // With no returned data this page stays open, so the user can go back and sign
                // again.
                if (data == null) {
                    return;
                }
                // Passes the received code and data straight back to whoever opened this page.
                setResult(requestCode, data);
                activityFinish();
            });
        }));
    }

    private void getProtocol() {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx())
                        .getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getProtocol(),
                new HttpCallBack<HttpResponse<JsonObject>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<JsonObject> response) {
                        try {
                            // The response data is written back to a JSON string and read by
                            // Jackson into a string map, so only its "info" entry is used.
                            String json = response.getData().toString();
                            Map<String, String> result = SingleMethodUtils.getInstance().getObjectMapper().readValue(json, new TypeReference<Map<String, String>>() {
                            });
                            String info = result.get("info");
                            // jumpEntity is parsed again here, so a missing or badly formed extra
                            // ends in the catch block below.
                            TestDriveJumpEntity entity = SingleMethodUtils.getInstance().getObjectMapper().readValue(TestDriveProtocolActivity.this.getString("jumpEntity"), TestDriveJumpEntity.class);
                            StringBuilder builder = new StringBuilder();
                            // With no entity or no car list the builder stays empty, and the
                            // "{model}" placeholder is simply removed.
                            if (entity != null && entity.getCarList() != null) {
                                for (CarEntity car : entity.getCarList()) {
                                    // Each name is followed by "，", so cars A and B give "A，B，",
                                    // trailing separator included.
                                    builder.append(car.getShowName()).append("，");
                                }
                            }
                            // A null info becomes "无协议内容", which has no placeholder, so the
                            // replace changes nothing.
                            CharSequence content = TextUtils.stringIfNull(info, "无协议内容").replace("{model}", builder.toString());
                            TestDriveProtocolActivity.this.binding.tvDriveProtocol.setText(content);
                        } catch (Exception e) {
                            LogUtils.wtf(e.getMessage());
                        }
                    }
                });
    }
}
