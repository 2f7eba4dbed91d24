/*
 * Lists follow-up records for one day in a paged pull-to-refresh RecyclerView and opens customer
 * details when a row is tapped. init sets the title, wires the adapter to listData and requests
 * page 1 with the dialog flag set; onPageFresh then advances the shared page counter or resets it
 * to 1 and requests again without the dialog. getHttpData chooses between two endpoints by whether
 * a positive user_id extra is present. Its callbacks replace or extend listData, keep pageEntity
 * for the end-of-list check, and roll page back when a later page fails.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.AwaitFollowAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FollowSomeDayActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {

    /**
     * Handed to the adapter in init; the request callbacks clear and extend this list before
     * calling notifyDataSetChanged.
     */
    private List<AwaitFollowEntity.AwaitFollowItemEntity> listData = new ArrayList<>();
    private AwaitFollowAdapter adapter;
    /**
     * Holds the last page info from the server; its total count stops load-more once listData has
     * that many items.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page number shared by onPageFresh and the callbacks; it is advanced before a
     * load-more request and undone if that request fails.
     */
    private int page = 1;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected void init() {
        super.init();
        if (!TextUtils.isNullString(getString("title"))) {
            binding.titleBar.setTitleText(getString("title"));
        } else {
            // Without a title extra, the date extra is shown with its first two hyphens replaced
            // by 年 and 月 and 日 appended, so Y-M-D reads as Y年M月D日.
            binding.titleBar.setTitleText(getString("date").replaceFirst("-", "年").replaceFirst("-", "月") + "日");
        }
        binding.titleBar.setBackGroundColor(R.color.app_bg);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // layoutManager here is the inherited member of that name, not the local
        // LinearLayoutManager, whose scope starts on the next line.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new AwaitFollowAdapter(activity, listData, 3, getInt("user_id"));
        binding.recyclerView.setAdapter(adapter);
        showNoDataView();
        getHttpData(true);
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
        adapter.setOnItemClickListener((adapter, view, i) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // These values are set before skipActivity opens the customer details screen;
            // customer_id is left unset when the row has no customer.
            setValue("pageIndex", 1);
            if (listData.get(i).getCustomer() != null) {
                setValue("customer_id", listData.get(i).getCustomer().getCustomer_id());
            }
            setValue("fromType", 86);
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            // Example with pages of 20 and a total of 45: successive loads bring the list to 20,
            // 40, then 45 items, and the next pull shows a toast and stops without a request.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
            page++;
        } else {
            page = 1;
        }
        getHttpData(false);
    }

    private void getHttpData(boolean isShow) {
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShow, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable<HttpResponse<AwaitFollowEntity>> getData;
        // A positive user_id selects the advisor history endpoint with a parameter map. Otherwise
        // the plain history list is requested for the date with page size 20 and the fixed value
        // 1.
        if (getInt("user_id") > 0) {
            Map<String, String> param = new HashMap<>();
            param.put("history_advisor_id", getInt("user_id") + "");
            param.put("history_date", getString("date") + "");
            param.put("page", page + "");
            param.put("pageSize", "20");
            param.put("date", getString("date") + "");
            param.put("history", "finish-handle");
            // When an ids extra is present, the request sends those ids and switches history from
            // finish-handle to history-day.
            if (!TextUtils.isNullString(getString("ids"))) {
                param.put("history_ids", getString("ids"));
                param.put("history", "history-day");
            }
            getData = builder.createApi(HttpApi.class, AppUtils.getHost()).getAdvisorFollowHistoryList(param);
        } else {
            getData = builder.createApi(HttpApi.class, AppUtils.getHost()).getFollowHistoryList(page, 20, 1, getString("date"));
        }
        builder.setCallBack(getData, new HttpCallBack<HttpResponse<AwaitFollowEntity>>(activity) {

            @Override
            public void onSuccess(HttpResponse<AwaitFollowEntity> entity) {
                if (entity != null && entity.getData() != null) {
                    if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                        // Page 1 replaces the list, so a refresh does not duplicate rows; later
                        // pages append.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(entity.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else {
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }
                    // Page info is stored even when the list was empty, and the count row is shown
                    // again whenever page info arrives.
                    if (entity.getData().getPage() != null) {
                        pageEntity = entity.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                    }
                } else {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page shows the no-data view. A failed later page undoes the
                // increment from onPageFresh, so the next load-more asks for the same page.
                if (page == 1) {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                } else {
                    page--;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Events RxBusCode.EVENT_UPDATE_CUSTOMER_INFO and RxBusCode.EVENT_ADD_FOLLOW both just trigger
     * the pull-to-refresh, the same as a user pull.
     */
    @Subscribe(code = RxBusCode.EVENT_UPDATE_CUSTOMER_INFO, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        binding.springView.callFresh();
    }

    @Subscribe(code = RxBusCode.EVENT_ADD_FOLLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent1() {
        binding.springView.callFresh();
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }
}
