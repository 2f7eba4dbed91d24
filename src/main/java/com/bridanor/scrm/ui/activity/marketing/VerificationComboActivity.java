/*
 * Shows one sold package card, lets the user choose how much of each work item and spare part to
 * redeem, and submits that choice. init sets up the list and calls getData, which loads the card
 * by the "id" value and fills datalist with one row per work and per part. The adapter's updata
 * callback recomputes the ticked-row count and total quantity into yx_sum and hj_sum, and hj_sum
 * gates the submit button. On confirmation cancelCard sends the card id, verify code, optional
 * order number and ticked rows, and goResult opens the result screen with the server's code and
 * message.
 */
package com.bridanor.scrm.ui.activity.marketing;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.VerificationComboAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityVerificationComboBinding;
import com.bridanor.scrm.entity.marketing.CancelCardEntity;
import com.bridanor.scrm.entity.marketing.HaveDetailEntity;
import com.bridanor.scrm.entity.marketing.SelectCardEntity;
import com.bridanor.scrm.entity.marketing.VerificationComboItemEntity;
import com.bridanor.scrm.entity.sales.MarketingClueLabelEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerificationComboActivity extends BaseActivity<ActivityVerificationComboBinding> {
    int _talking_data_codeless_plugin_modified;

    /**
     * Built on datalist, so rows appended there appear once notifyDataSetChanged is called.
     */
    private VerificationComboAdapter adapter;
    private List<VerificationComboItemEntity> datalist = new ArrayList<>();
    private List<MarketingClueLabelEntity> entities;

    /**
     * Number of ticked rows, recomputed in updata.
     */
    private int yx_sum;
    /**
     * Sum of the chosen quantities of ticked rows; while it is 0 the submit button only shows a
     * hint.
     */
    private double hj_sum;
    /**
     * Card details from getData; null until a load succeeds, and cancelCard reads its id and
     * verify code.
     */
    private HaveDetailEntity bean;


    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(false).statusBarColor(R.color.color_main).init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new VerificationComboAdapter(activity, datalist);
        adapter.setOnClickCallBack(new VerificationComboAdapter.OnClickCallBack() {
            @Override
            public void updata() {

                // Both totals are rebuilt from scratch on each callback, so they match the rows as
                // they are at that moment; ticked rows with 1 and 0.5 give 2 items and "1.50".
                List<VerificationComboItemEntity> data = adapter.getData();
                yx_sum = 0;
                hj_sum = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isTouch()) {
                        yx_sum++;
                        hj_sum += data.get(i).getSelect();
                    }
                }
                binding.tvSumItem.setText("" + yx_sum);
                binding.tvSelectItem.setText(formatDouble(hj_sum));
            }
        });
        binding.recyclerView.setAdapter(adapter);

        getData(true);
    }

    private void getData(boolean type) {
        Map<String, String> params = new HashMap<>();
        // Uses the same "id" key the scanner sets before opening this screen.
        params.put("id", getInt("id") + "");

        RxBuilder builder = RxBuilder.newBuilder(activity)

                .setDialogAttribute(type, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();

        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getHaveDetail(params), new HttpCallBack<HttpResponse<HaveDetailEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<HaveDetailEntity> t) {
                if (t != null && t.getData() != null) {
                    bean = t.getData();
                    binding.tvComboName.setText(TextUtils.stringIfNull(t.getData().getPackages_name()));
                    binding.tvComboId.setText(TextUtils.stringIfNull(t.getData().getPackages_card_no()));
                    binding.tvUserName.setText(TextUtils.stringIfNull(t.getData().getCustomer_name()));
                    binding.tvCardType.setText(TextUtils.stringIfNull(t.getData().getPackages_type_title()) + "套餐卡");

                    // An area range of 0 means every store; any other value is shown as a store
                    // count, so 3 gives "共3家门店可用".
                    if (t.getData().getArea_use_range() == 0) {
                        binding.tvUsable.setText(TextUtils.stringIfNull("全部门店可用"));
                    } else {
                        binding.tvUsable.setText(TextUtils.stringIfNull("共" + t.getData().getArea_use_range() + "家门店可用"));
                    }
                    binding.tvValidity.setText(TextUtils.stringIfNull(t.getData().getPackages_expire_at()));

                    for (int i = 0; i < t.getData().getWorks().size(); i++) {
                        // Works are listed before parts, and each row starts unticked with its
                        // selection preset by getSelectNum. The labels "工项" and "备件" are matched
                        // again in cancelCard, so they must stay identical.
                        datalist.add(new VerificationComboItemEntity(false, t.getData().getWorks().get(i).getPurchase_num(), t.getData().getWorks().get(i).getAvailable_num(), getSelectNum(t.getData().getWorks().get(i).getAvailable_num()), "工项", t.getData().getWorks().get(i).getWork_name(), t.getData().getWorks().get(i).getId() + ""));
                    }
                    for (int i = 0; i < t.getData().getParts().size(); i++) {
                        datalist.add(new VerificationComboItemEntity(false, t.getData().getParts().get(i).getPurchase_num(), t.getData().getParts().get(i).getAvailable_num(), getSelectNum(t.getData().getParts().get(i).getAvailable_num()), "备件", t.getData().getParts().get(i).getParts_name(), t.getData().getParts().get(i).getId() + ""));
                    }
                    // Called once after both loops so the list redraws with works first, then
                    // parts.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {


            //重新获取焦点 取消Edittext焦点
            binding.btnRight.setFocusable(true);
            binding.btnRight.setFocusableInTouchMode(true);
            binding.btnRight.requestFocus();

            // hj_sum stays 0 until rows have loaded and one is ticked with a positive quantity.
            // This also keeps cancelCard from running before bean is set.
            if (hj_sum == 0) {
                DialogUtils.toastLong("请先选择要核销的项目");
                return;
            }
            // The dialog shows the total to two decimals, and only its confirm action submits.
            DialogUtils.showCancelDialog(activity, formatDouble(hj_sum), o -> {
                cancelCard();
            });
        }));
    }


    public void cancelCard() {
        Map<String, String> params = new HashMap<>();
        params.put("packages_sold_id", bean.getId() + "");
        params.put("verify_code", bean.getVerify_code());

        // The trimmed remark is sent as dms_order_no only when it is not empty.
        if (!TextUtils.isNullString(binding.etRemark.getText().toString().trim())) {
           params.put("dms_order_no", binding.etRemark.getText().toString().trim());
        }

        List<SelectCardEntity> list_work = new ArrayList<>();
        List<SelectCardEntity> list_parts = new ArrayList<>();
        List<VerificationComboItemEntity> data = adapter.getData();
        // Only ticked rows are sent, split by their type label; a row with any other label is
        // dropped.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isTouch()) {
                SelectCardEntity bean = new SelectCardEntity();
                bean.setId(data.get(i).getId());
                bean.setNum(data.get(i).getSelect());
                if ("工项".equals(data.get(i).getType())) {
                    list_work.add(bean);
                } else if ("备件".equals(data.get(i).getType())) {
                    list_parts.add(bean);
                }
            }
        }
        // Each list becomes indexed form fields in list order, so ticked works with ids 7 and 9
        // give works[0][id]=7, works[0][num], works[1][id]=9 and works[1][num].
        for (int i = 0; i < list_work.size(); i++) {
            params.put("works[" + i + "][id]", list_work.get(i).getId());
            params.put("works[" + i + "][num]", "" + list_work.get(i).getNum());

        }
        for (int i = 0; i < list_parts.size(); i++) {
            params.put("parts[" + i + "][id]", list_parts.get(i).getId());
            params.put("parts[" + i + "][num]", "" + list_parts.get(i).getNum());
        }

        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();

        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).cancelCard(params), new HttpCallBack<HttpResponse<CancelCardEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CancelCardEntity> t) {
                // With a null body nothing happens and the user stays on this screen.
                if (t != null && t.getData() != null) {
                    VerificationComboActivity.this.setValue("key", t.getData().getCode());
                    VerificationComboActivity.this.setValue("msg", t.getData().getMsg());
                    goResult();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed request shows the result screen with key 0 and a fixed failure message.
                VerificationComboActivity.this.setValue("key", 0);
                VerificationComboActivity.this.setValue("msg", "核销失败");
                goResult();
            }
        });
    }


    /**
     * new BigDecimal(double) keeps the exact binary value before rounding half up to two places,
     * so 1.5 gives "1.50", 0.125 gives "0.13", and 2.675, stored just below that value, gives
     * "2.67".
     */
    public static String formatDouble(double d) {
        BigDecimal bg = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP);
        bg.doubleValue();
        return "" + bg.toString();

    }

    public void goResult() {

        // This screen closes too only when the result screen hands back non-null data.
        skipActivityForResult(this, VerificationDetailsActivity.class, (i, data) -> {
            if (data != null) {
                activityFinish();
            }
        });
    }


    /**
     * Clamps the preset quantity of a new row to between 0 and 1: 3 available gives 1, 0.5 gives
     * 0.5, and 0 or less gives 0.
     */
    public double getSelectNum(double num) {

        if (num <= 0) {
            return 0;
        } else {
            if (num >= 1) {
                return 1;
            } else {
                return num;
            }

        }

    }
}
