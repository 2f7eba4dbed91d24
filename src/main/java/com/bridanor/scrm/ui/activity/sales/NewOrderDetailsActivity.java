/*
 * Shows one new-car order. On start it fetches the order by the id read through getInt("orderId"),
 * and at the same time it fetches a sales config flag that shows or hides the cancel button. A
 * successful order fetch stores the result in ordersEntity, and initData then fills the views: it
 * switches sections by the order's status and adds one row per custom field through itemView. The
 * cancel button and the delivery-entry button open other activities; the delivery button first
 * runs a permission check that picks one of two screens. When any of those screens returns
 * non-null data, getData(false) reloads the order without a progress dialog.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityOrderDetailsBinding;
import com.bridanor.scrm.entity.sales.CheckPermissionEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.NewOrdersEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @function 新订单详情
 */
public class NewOrderDetailsActivity extends BaseActivity<ActivityOrderDetailsBinding> {

    /**
     * Holds the last order loaded by getData. It is only ever assigned non-null data, so once set
     * it stays non-null, which the click handlers and the checkPermission callback rely on. It is
     * null until the first successful fetch.
     */
    private NewOrdersEntity.NewOrdersItemEntity ordersEntity;

    @Override
    protected void init() {
        super.init();
        // The order fetch and the config query are independent async requests and neither waits
        // for the other, so the cancel button's visibility may be set before or after the order
        // views are filled.
        getData(true);
        // 是否显示取消订单按钮
        isHideRefund();
    }

    /**
     * Requests the order details. showProgress is true for the first load and false for reloads
     * after returning from another screen. A null response or null data leaves ordersEntity and
     * the views unchanged.
     */
    private void getData(boolean showProgress) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + getInt("orderId"));
        // Each request sends the current time in milliseconds under different_date, next to the
        // id.
        map.put("different_date", "" + System.currentTimeMillis());
        // The request builder takes its OkHttp client from an HttpInterceptor wrapped around a
        // second, separately bound RxBuilder. isHideRefund and checkPermission build their
        // requests the same way.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showProgress, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                        .getOrderDetails(map),
                new HttpCallBack<HttpResponse<NewOrdersEntity.NewOrdersItemEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<NewOrdersEntity.NewOrdersItemEntity> response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                ordersEntity = response.getData();
                                initData();
                            }
                        }
                    }
                });
    }

    //查询配置 销售中心-新订单-取消订单-是否隐藏
    private void isHideRefund() {
        // The first setDialogAttribute argument is fixed to true here, whereas getData passes its
        // showProgress flag in that position.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(
                        RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(
                builder.createApi(HttpApi.class, AppUtils.getHost())
                        .getVisitSelectData("cancel_func_hide"),
                new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<SalesConfigEntity> response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                // A cancel_func_hide value of 0 shows btnLeft and any other value
                                // hides it; for example, 1 gives GONE. With a null response or
                                // null data, the button keeps its current visibility.
                                if (response.getData().getCancel_func_hide() == 0) {
                                    binding.btnLeft.setVisibility(View.VISIBLE);
                                } else {
                                    binding.btnLeft.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Runs after every successful fetch, including reloads, so it can run many times. Custom-field
     * rows are cleared before they are rebuilt so they don't pile up. Most texts pass through
     * stringIfNull, but tvStatus is set from getStatus_title() directly.
     */
    private void initData() {
        if (ordersEntity != null) {
            binding.tvName.setText(TextUtils.stringIfNull(ordersEntity.getBrand_name()));
            binding.tvCar.setText(TextUtils.stringIfNull(ordersEntity.getCar_name()));
            binding.tvOutSideColor.setText(TextUtils.stringIfNull(ordersEntity.getBody_color()));
            binding.tvInSideColor.setText(TextUtils.stringIfNull(ordersEntity.getInterior_color()));
            binding.tvStatus.setText(ordersEntity.getStatus_title());
            binding.tvOrderNumber.setText(TextUtils.stringIfNull(ordersEntity.getOrder_no()));
            binding.tvCreateTime.setText(TextUtils.stringIfNull(
                    DateUtils.getDateFormat1(ordersEntity.getCreated_at())));
            binding.tvCustomerName.setText(TextUtils.stringIfNull(ordersEntity.getName()));
            binding.tvPhone.setText(TextUtils.stringIfNull(ordersEntity.getPhone()));
            // The unit "元" is appended after stringIfNull, so it is shown even when the price is
            // missing.
            binding.tvPrice.setText(TextUtils.stringIfNull(ordersEntity.getPrice()) + "元");
            // Only the exact value "否" gives "全款"; any other value, null included, shows "贷款".
            binding.tvBuyType.setText("否".equals(ordersEntity.getIs_loan()) ? "全款" : "贷款");
            binding.tvInsurance.setText(TextUtils.stringIfNull(ordersEntity.getIs_insurance()));
            // Status 0 shows the order's own VIN and hides the delivery, sales-area and cancel
            // sections. The action buttons show only when advisor_id equals
            // UserInfoUtils.getUidInt(); for example, advisor 12 viewed by user 7 hides llButtons.
            if (ordersEntity.getStatus() == 0) {
                binding.llAlreadyTakeCar.setVisibility(View.GONE);
                binding.layoutVin.setVisibility(View.VISIBLE);
                binding.tvNewVIN.setText(TextUtils.stringIfNull(ordersEntity.getVin()));
                binding.layoutSellShop.setVisibility(View.GONE);
                binding.layoutIfStair.setVisibility(View.GONE);
                binding.llCancelCar.setVisibility(View.GONE);
                binding.llButtons.setVisibility(View.VISIBLE);
                if (ordersEntity.getAdvisor_id() != UserInfoUtils.getUidInt()) {
                    binding.llButtons.setVisibility(View.GONE);
                }
            } else if (ordersEntity.getStatus() == 1) {
                // Status 1 shows the delivery and sales-area sections and hides the VIN, cancel
                // and button sections. The delivery fields are filled only when
                // getOrder_delivery() is non-null; otherwise those text views keep what they had.
                binding.llAlreadyTakeCar.setVisibility(View.VISIBLE);
                binding.layoutVin.setVisibility(View.GONE);
                binding.llCancelCar.setVisibility(View.GONE);
                binding.llButtons.setVisibility(View.GONE);
                binding.layoutSellShop.setVisibility(View.VISIBLE);
                binding.layoutIfStair.setVisibility(View.VISIBLE);
                binding.tvSellShop.setText(TextUtils.stringIfNull(ordersEntity.getDms_sale_area_name()));
                binding.tvIfStair.setText(TextUtils.stringIfNull(ordersEntity.getDms_sale_area_first_level()));
                if (ordersEntity.getOrder_delivery() != null) {
                    binding.tvTakeCarTime.setText(TextUtils.stringIfNull(
                            DateUtils.getDateFormat1(ordersEntity.getOrder_delivery().getDelivery_time())));
                    binding.tvHandleTakeCarTime.setText(TextUtils.stringIfNull(
                            DateUtils.getDateFormat1(ordersEntity.getOrder_delivery().getCreated_at())));
                    binding.tvConsultantName.setText(TextUtils.stringIfNull(ordersEntity.getOrder_delivery().getDelivery_advisor()));
                    binding.tvVIN.setText(TextUtils.stringIfNull(ordersEntity.getOrder_delivery().getVin()));
                    binding.tvLicense.setText(TextUtils.stringIfNull(ordersEntity.getOrder_delivery().getCar_no()));
                }
            } else if (ordersEntity.getStatus() == 2) {
                // Status 2 shows the same VIN as status 0, but it shows the cancel section instead
                // of the buttons and fills it from getOrder_cancel() when that is present. Any
                // status other than 0, 1 or 2 changes no section visibility.
                binding.llAlreadyTakeCar.setVisibility(View.GONE);
                binding.layoutVin.setVisibility(View.VISIBLE);
                binding.tvNewVIN.setText(TextUtils.stringIfNull(ordersEntity.getVin()));
                binding.layoutSellShop.setVisibility(View.GONE);
                binding.layoutIfStair.setVisibility(View.GONE);
                binding.llCancelCar.setVisibility(View.VISIBLE);
                binding.llButtons.setVisibility(View.GONE);
                if (ordersEntity.getOrder_cancel() != null) {
                    binding.tvCancelTime.setText(TextUtils.stringIfNull(
                            DateUtils.getDateFormat1(ordersEntity.getOrder_cancel().getCreated_at())));
                    binding.tvActualCancelTime.setText(TextUtils.stringIfNull(
                            DateUtils.getDateFormat1(ordersEntity.getOrder_cancel().getCancel_time())));
                    binding.tvCancelConsultantName.setText(TextUtils
                            .stringIfNull(ordersEntity.getOrder_cancel().getCancel_advisor()));
                    binding.tvCancelReason.setText(TextUtils.stringIfNull(
                            ordersEntity.getOrder_cancel().getReason()));
                }
            }
            // These fields are set whatever the status is.
            binding.tvAdvisor.setText(TextUtils.stringIfNull(ordersEntity.getAdvisor_name()));
            binding.tvIdType.setText(TextUtils.stringIfNull(ordersEntity.getId_type_title()));
            binding.tvAddress.setText(TextUtils.stringIfNull(ordersEntity.getFull_address()));
            binding.tvIdNumber.setText(TextUtils.stringIfNull(ordersEntity.getId_number()));
            // Each custom field becomes a key/value row in llItems, and a null or empty list hides
            // the container. For example, three fields give three rows in list order.
            if (ordersEntity.getCustom_fields() != null &&
                    ordersEntity.getCustom_fields().size() != 0) {
                binding.llItems.setVisibility(View.VISIBLE);
                binding.llItems.removeAllViews();
                for (int i = 0; i < ordersEntity.getCustom_fields().size(); i++) {
                    binding.llItems.addView(itemView(ordersEntity.getCustom_fields().get(i).getField_name(),
                            TextUtils.stringIfNull(ordersEntity.getCustom_fields().get(i).getValue())));
                }
            } else {
                binding.llItems.setVisibility(View.GONE);
            }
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
        //取消订单
        binding.btnLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // A click that AntiShakeUtils.isInvalidClick rejects is ignored.
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (ordersEntity != null) {
                // Before CancelOrderActivity starts, two values are stored with setValue: the
                // order id, and a FollowJumpEntity serialized to JSON by SingleMethodUtils. That
                // entity holds the order's brand, model and car names and ids, plus the customer
                // and order ids.
                setValue("orderId", ordersEntity.getId());
                FollowJumpEntity jumpEntity = new FollowJumpEntity();
                jumpEntity.setBrand_name(ordersEntity.getBrand_name());
                jumpEntity.setBrand_id(ordersEntity.getBrand_id());
                jumpEntity.setModel_name(ordersEntity.getModel_name());
                jumpEntity.setModel_id(ordersEntity.getModel_id());
                jumpEntity.setCar_name(ordersEntity.getCar_name());
                jumpEntity.setCar_id(ordersEntity.getCar_id());
                jumpEntity.setCustomer_id(ordersEntity.getCustomer_id());
                jumpEntity.setOrder_id(ordersEntity.getId());
                setValue("jumpEntity", SingleMethodUtils.getInstance()
                        .objectToJson(jumpEntity));
                // The result callback reloads the order without a dialog, and only when the
                // returned data is non-null.
                skipActivityForResult(activity, CancelOrderActivity.class, (requestCode, data) -> {
                    if (data != null) {
                        getData(false);
                    }
                });
            }
        }));
        //交车录入
        binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Before the first successful order load, both buttons do nothing.
            if (ordersEntity != null) {
                //查询销售权限，决定交车录入页面
                checkPermission();
            }
        }));
    }

    /**
     * Asks the server whether the current uid holds the permission code "system:yxcrm:sales" and
     * routes the delivery entry by the answer. With the permission, DeliveryCustomOrderActivity
     * gets orderId, name, phone and, in some cases, sex; without it, DeliveryOrderActivity gets
     * only orderId. A null response or null data opens nothing.
     */
    private void checkPermission() {

        RxBuilder builder = RxBuilder.newBuilder(NewOrderDetailsActivity.this)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(
                        RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCheckPermission(UserInfoUtils.getUid(), "system:yxcrm:sales"),
                new HttpCallBack<HttpResponse<CheckPermissionEntity>>(NewOrderDetailsActivity.this) {
                    @Override
                    public void onSuccess(HttpResponse<CheckPermissionEntity> response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                //有权限，走交车填报-新订单
                                if (response.getData().isHas_permission()) {
                                    // Sex is passed only when the order has a customer whose sex
                                    // is non-zero or whose sex title is not "未知"; otherwise no
                                    // "sex" value is set here.
                                    setValue("orderId", ordersEntity.getId());
                                    //名称
                                    setValue("name", ordersEntity.getName());
                                    //手机号
                                    setValue("phone", ordersEntity.getPhone());
                                    //性别
                                    if (ordersEntity.getCustomer() != null && (ordersEntity
                                            .getCustomer().getSex() != 0 ||
                                            !ordersEntity.getCustomer().getSex_title().equals("未知"))) {
                                        setValue("sex", "" + ordersEntity
                                                .getCustomer().getSex_title());
                                    }
                                    // Both delivery screens call getData(false) when they return
                                    // non-null data, so the status and the delivery section update
                                    // after an entry.
                                    skipActivityForResult(activity, DeliveryCustomOrderActivity.class,
                                            (requestCode, data) -> {
                                                if (data != null) {
                                                    getData(false);
                                                }
                                            });
                                } else {//无权限，走交车填报-旧页面
                                    setValue("orderId", ordersEntity.getId());
                                    skipActivityForResult(activity, DeliveryOrderActivity.class,
                                            (requestCode, data) -> {
                                                if (data != null) {
                                                    getData(false);
                                                }
                                            });
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * Builds one custom-field row: a horizontal LinearLayout (the default orientation) with top
     * and bottom margins of dp_6. The key is drawn in color_9 and the value in color_2f.
     */
    private LinearLayout itemView(String keyStr, String valueStr) {
        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_6);
        linearParams.bottomMargin = (int) activity.getResources().getDimension(R.dimen.dp_6);
        layout.setLayoutParams(linearParams);

        TextView key = new TextView(activity);
        key.setText(TextUtils.stringIfNull(keyStr));
        // setTextSize(float) takes sp, but getDimension returns pixels, so the sp_15 dimension is
        // converted back with px2sp.
        key.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_15)));
        key.setTextColor(ContextCompat.getColor(activity, R.color.color_9));
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both widths are 0 with weights 1 and 2, so the key takes a third of the row and the
        // value two thirds; for example, a 300 px row gives 100 px and 200 px.
        keyParams.weight = 1;
        layout.addView(key, keyParams);

        TextView value = new TextView(activity);
        value.setText(TextUtils.stringIfNull(valueStr));
        value.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_15)));
        value.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueParams.weight = 2;
        layout.addView(value, valueParams);
        return layout;
    }
}
