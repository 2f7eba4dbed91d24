/*
 * Shows a pageable customer list from getCustomerList and returns the customer the user picks.
 * init sets up the list and loads page 1. SpringView gestures arrive in onPageFresh, which moves
 * page and reloads, and onSuccess replaces or extends listData and updates the count bar. Tapping
 * a row marks it as the only selection and remembers its position. The right title button then
 * puts that customer's fields into the result intent and closes.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.FastSelectCustomerListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CustomerEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 概述:快速选择客户
 */
public class FastSelectCustomerActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {

    private FastSelectCustomerListAdapter adapter;
    /**
     * The adapter is given this same list, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<CustomerEntity.CustomerItemEntity> listData = new ArrayList<>();
    /**
     * Holds the latest page info from the server; onPageFresh compares its total count with
     * listData's size to decide whether more can be loaded.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page number. onPageFresh moves it before a request, and onFail moves it back when
     * a later page fails.
     */
    private int page = 1;
    /**
     * Index into listData of the chosen customer, or -1 when none is chosen. It is reset on a
     * non-empty page-1 reload because old positions no longer apply.
     */
    private int selectPosition = -1;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("快速选择客户");
        binding.titleBar.setRightText("确定");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        adapter = new FastSelectCustomerListAdapter(listData);
        binding.recyclerView.setAdapter(adapter);

        // The first load shows the loading dialog; reloads from onPageFresh pass false.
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

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            selectPosition = position;
            // Marks every row whose id equals the tapped row's id and clears the rest, so one
            // choice is shown across all loaded pages.
            for (CustomerEntity.CustomerItemEntity entity : listData) {
                entity.setSelect(entity.getId() == listData.get(position).getId() ? true : false);
            }
            adapter.notifyDataSetChanged();
        });

        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Confirming with no choice only shows a toast and keeps the screen open.
            if (selectPosition == -1) {
                DialogUtils.toastLong("请选择客户");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", listData.get(selectPosition).getName());
            intent.putExtra("id", listData.get(selectPosition).getId());
            intent.putExtra("phone", listData.get(selectPosition).getPhone());
            intent.putExtra("level", listData.get(selectPosition).getLevel());
            intent.putExtra("level_title", listData.get(selectPosition).getLevel_title());

            // The customer is carried in the name, id, phone, level and level_title extras under
            // result code 0.
            setResult(0, intent);
            activityFinish();
        });
    }

    private void getHttpData(boolean isShowLoading) {
        Map param = new HashMap<>();
        param.put("keyword", "");
        param.put("page", page + "");
        param.put("different_date", System.currentTimeMillis() + "");
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isShowLoading, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCustomerList(param), new HttpCallBack<HttpResponse<CustomerEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CustomerEntity> response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        // A non-empty page 1 replaces the list and clears the selection; a
                        // non-empty later page is appended.
                        if (page == 1) {
                            listData.clear();
                            selectPosition = -1;
                        }
                        listData.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();

                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else if (page == 1) {
                        binding.llCount.setVisibility(View.GONE);
                        showNoDataView();
                    }

                    // When page info is present, the count bar is shown even if an empty first
                    // page just hid it; for example, a total of 37 reads 共37条数据.
                    if (response.getData().getPage() != null) {
                        pageEntity = response.getData().getPage();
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
                // On page 1 the empty view is shown. On a later page, the increment made by
                // onPageFresh is undone so the next load-more asks for the same page again; for
                // example, a failed page 3 leaves page at 2.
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

    @Override
    public void onPageFresh(boolean isPullDown) {
        super.onPageFresh(isPullDown);
        // A true isPullDown loads the next page and false reloads from page 1. If the total is
        // already covered, for example 20 of 20 loaded, it toasts that all are loaded and stops.
        // With 20 of 37 loaded, page goes from 1 to 2.
        if (isPullDown) {
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            } else {
                page++;
            }
        } else {
            page = 1;
        }
        getHttpData(false);
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }
}
