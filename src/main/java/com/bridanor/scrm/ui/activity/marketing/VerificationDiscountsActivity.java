/*
 * Shows a coupon's redemption details and lets staff redeem it. On init it requests cancelInfo for
 * the "id" value, fills the customer and coupon views, and keeps the coupon and its weekday list
 * in fields. Num2Chinese turns that list into a label and sets day_week_type when the coupon's
 * day_week is in it. The confirm dialog on btnRight then either calls logout to post couponsCancel
 * or sends a local refusal. Every outcome is passed as "key" and "msg" values to
 * VerificationDetailsActivity through goResult.
 */
package com.bridanor.scrm.ui.activity.marketing;

import android.view.View;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityVerificationDiscountsBinding;
import com.bridanor.scrm.entity.marketing.CancelInfoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.JsonObject;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

//优惠券核销详情页
public class VerificationDiscountsActivity extends BaseActivity<ActivityVerificationDiscountsBinding> {

    /**
     * Set only when the response carries both a user and a coupon, so it stays null if loading
     * failed or has not finished yet; logout checks for that.
     */
    private CancelInfoEntity.CouponEntity coupon;
    /**
     * Empty or null means redemption is allowed on any day; otherwise it is a comma list such as
     * "1,3,7".
     */
    private String cancel_date;
    /**
     * Starts false and is only ever set to true, by Num2Chinese; when a weekday list exists but
     * does not contain the coupon's day_week, the button handler refuses redemption without
     * calling the server.
     */
    private boolean day_week_type;//true:有权限 false:没权限

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(false).statusBarColor(R.color.color_main).init();
        // Data is requested once per init; nothing here reloads it.
        getData();
    }

    private void getData() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("id", getInt("id") + "");
        // The default toast is turned off, so error reporting is left to HttpCallBack's onFail.
        RxBuilder login = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager()).setOkHttpClient(new HttpInterceptor(
                        RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        login.setCallBack(login.createApi(HttpApi.class, AppUtils.getHost()).cancelInfo(parameter), new HttpCallBack<HttpResponse<CancelInfoEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CancelInfoEntity> data) {
                // All four parts must be present; if any is null, only the toast appears and every
                // field and view keeps its initial value.
                if (null != data && null != data.getData() && null != data.getData().getUser() && null != data.getData().getCoupon()) {
                    CancelInfoEntity.UserEntity user = data.getData().getUser();
                    coupon = data.getData().getCoupon();


                    // Source types other than 1 and 2 leave the image as the layout sets it.
                    if (coupon.getSource_type() == 1) {
                        binding.imgTicketType.setImageResource(R.drawable.img_group_discount);
                    } else if (coupon.getSource_type() == 2) {
                        binding.imgTicketType.setImageResource(R.drawable.img_shop_discount);
                    }

                    //用户信息
                    binding.tvCustomerName.setText(TextUtils.stringIfNull(user.getName()));
                    binding.tvCustomerPhone.setText(TextUtils.stringIfNull(user.getPhone()));
                    // User type 1 hides the car block; any other value shows it and fills the car
                    // fields.
                    if (user.getUser_type() == 1) {
                        binding.tvCustomerType.setText("粉丝");
                        binding.layoutFlow.setVisibility(View.GONE);
                    } else {
                        binding.tvCustomerType.setText("保客");
                        binding.layoutFlow.setVisibility(View.VISIBLE);
                        binding.tvCarNumber.setText(TextUtils.stringIfNull(user.getCar_no()));
                        binding.tvVinNumber.setText(TextUtils.stringIfNull(user.getVin()));
                        binding.tvCarBrand.setText(TextUtils.stringIfNull(user.getModel_name()));
                        binding.tvMaintain.setText(TextUtils.stringIfNull(user.getLast_maintenance_date()));
                    }

                    //优惠券信息
                    binding.tvDiscountsMoney.setText(coupon.getAmount() + "");

                    // The font shrinks as the amount grows: "100" or "99.5" (up to 4 characters)
                    // gets dp_33, "12345" gets dp_30, and 6 or more characters keep the layout
                    // size. px2sp converts the pixel dimension because setTextSize takes sp.
                    if (binding.tvDiscountsMoney.getText().toString().length() <= 4) {
                        binding.tvDiscountsMoney.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.dp_33)));
                    } else {
                        if (binding.tvDiscountsMoney.getText().toString().length() == 5) {
                            binding.tvDiscountsMoney.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.dp_30)));
                        }
                    }


                    binding.tvCouponTitle.setText(TextUtils.stringIfNull(coupon.getTitle()));
                    binding.tvCouponId.setText(TextUtils.stringIfNull(coupon.getId() + ""));
                    binding.tvCouponType.setText(TextUtils.stringIfNull(coupon.getSales_type_text() + ""));
                    binding.tvCouponAmount.setText(TextUtils.stringIfNull(coupon.getAmount() + ""));

                    // Use target 1 or a store count below 1 shows "all stores"; for example,
                    // target 2 with count 3 shows "共3家门店可用".
                    if (coupon.getUse_target() == 1 || coupon.getUse_area_num() < 1) {
                        binding.tvUseArea.setText(TextUtils.stringIfNull("全部门店可用"));
                    } else {
                        binding.tvUseArea.setText(TextUtils.stringIfNull("共" + coupon.getUse_area_num() + "家门店可用"));
                    }
                    binding.tvGetTypeTitle.setText(TextUtils.stringIfNull(coupon.getGet_type_title() + ""));
                    binding.tvCreatedDate.setText(TextUtils.stringIfNull(coupon.getCreated_date() + ""));
                    // Both dates must be non-empty to build the "start 至 end" range; otherwise the
                    // field is blank.
                    binding.tvValidity.setText(TextUtils.isNullString(coupon.getStart_date()) || TextUtils.isNullString(coupon.getExpiration_date())
                            ? "" : coupon.getStart_date() + " 至 " + coupon.getExpiration_date());
                    // Kept in a field because the confirm button reads it later.
                    cancel_date = coupon.getCancel_date();
                    if (TextUtils.isNullString(cancel_date)) {
                        binding.tvCancelDate.setText("不限日期");
                    } else {
                        // day_week is turned into a string so it can be compared with the split
                        // list items.
                        binding.tvCancelDate.setText(Num2Chinese(cancel_date, coupon.getDay_week() + ""));
                    }


                } else {
                    DialogUtils.toastLong("数据异常");
                }

            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    public String Num2Chinese(String cancel_date, String getDay_week) { //周一，周二，周三，周四，周五，周六，周日
        // Example: cancel_date "1,3,7" with getDay_week "3" returns "周一、周三、周日" and sets
        // day_week_type to true. Items outside 1–7, or with spaces such as " 3", add no day name
        // and never match, but they still get a separator.
        List<String> items = Arrays.asList(cancel_date.split(","));
        String getDay_week_item = "";
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(getDay_week)) {
                day_week_type = true;
            }
            switch (items.get(i)) {
                case "1":
                    getDay_week_item += "周一";
                    break;
                case "2":
                    getDay_week_item += "周二";
                    break;
                case "3":
                    getDay_week_item += "周三";
                    break;
                case "4":
                    getDay_week_item += "周四";
                    break;
                case "5":
                    getDay_week_item += "周五";
                    break;
                case "6":
                    getDay_week_item += "周六";
                    break;
                case "7":
                    getDay_week_item += "周日";
                    break;
            }

            // Adds the separator between items only, so the label never ends with "、".
            if (i < items.size() - 1) {
                getDay_week_item += "、";
            }
        }
        return getDay_week_item;
    }

    @Override
    protected void initListener() {
        super.initListener();

        //核销按钮
        binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {

            // The left button has no handler, so cancelling only closes the dialog.
            BaseAlertDialog.with().init(activity)
                    .setTitleAndContent("请确认是否核销该优惠券？",
                            "*请确认后再操作，一经核销，无法撤销")
                    .isCanceledOnTouchOutside(true)

                    .setLeftButton("取消", R.color.color_9, null)
                    .setRightButton("确定", view1 -> {
                        //核销接口调用
                        if (TextUtils.isNullString(cancel_date)) {
                            // With no weekday list, redemption always goes to the server.
                            logout();
                        } else {
                            if (day_week_type) {
                                logout();
                            } else {
                                // A weekday list exists and the coupon's day_week is not in it.
                                // Key 0 and a message that quotes the shown weekday label go
                                // straight to the result screen, with no request.
                                setValue("key", 0);
                                setValue("msg", "该优惠券仅可在" + binding.tvCancelDate.getText().toString() + "使用");
                                goResult();
                            }
                        }

                    }).build();

        }));

        binding.titleBar.setLeftOnClickListener(v -> {
            // Repeated taps within the anti-shake window are ignored, so the screen is not
            // finished twice.
            if (AntiShakeUtils.isInvalidClick(v)) return;
            this.activityFinish();
        });
    }

    /**
     * Posts the redemption and forwards the server's code and message, or a failure, to the result
     * screen.
     */
    private void logout() {
        if (null == coupon) {
            DialogUtils.toastLong("数据异常");
            return;
        }
        Map<String, String> parameter = new HashMap<>();
        // dms_no is sent only when the remark has text after trimming; blank input omits the key.
        parameter.put("coupon_code", coupon.getCoupon_code());
        if (!TextUtils.isNullString(binding.etRemark.getText().toString().trim())) {
            parameter.put("dms_no", binding.etRemark.getText().toString().trim());
        }

        RxBuilder login = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager()).setOkHttpClient(new HttpInterceptor(
                        RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        login.setCallBack(login.createApi(HttpApi.class, AppUtils.getHost()).couponsCancel(parameter), new HttpCallBack<HttpResponse<JsonObject>>(activity) {
            @Override
            public void onSuccess(HttpResponse<JsonObject> data) {
                try {
                    // The response data is parsed with Jackson into a string map that must hold
                    // "code" and "msg". Null data, a missing key or a non-numeric code throws and
                    // is handled by the catch below.
                    Map<String, String> result = SingleMethodUtils.getInstance().getObjectMapper().
                            readValue(data.getData().toString(), new TypeReference<Map<String, String>>() {
                            });

                    int code = Integer.parseInt(Objects.requireNonNull(result.get("code")));
                    String msg = Objects.requireNonNull(result.get("msg"));

                    // The server's code is forwarded as-is; the result screen reads it under
                    // "key".
                    setValue("key", code);
                    setValue("msg", msg);
                    goResult();

                } catch (Exception e) {
                    // Any parse problem is logged and reported the same way as a network failure:
                    // key 0 with "核销失败".
                    LogUtils.wtf(e.getMessage());
                    setValue("key", 0);
                    setValue("msg", "核销失败");
                    goResult();
                }

            }

            @Override
            public void onFail(Throwable e) {
                // A transport or HTTP failure goes to the result screen with the same key 0 and
                // failure message as a parse error.
                super.onFail(e);
                setValue("key", 0);
                setValue("msg", "核销失败");
                goResult();
            }
        });
    }

    /**
     * Opens the result screen with the values set just before the call. This screen finishes only
     * when that screen returns non-null data; otherwise the user comes back here.
     */
    public void goResult() {
        skipActivityForResult(this, VerificationDetailsActivity.class, (resultCode, data) -> {
            if (null != data) {
                activityFinish();
            }
        });

    }

}
