/*
 * Shows how many customers each advisor marked as defeated, for one day or for one month, using
 * the stat report request with type "DefeatedApplyCreate". Arguments from newInstance are read in
 * onCreate. initView then builds the list, sets current_date to today and makes the first request.
 * Each successful response appends rows to listData, which the adapter shares, and re-registers
 * the date picker so that a picked date replaces current_date and reloads. Tapping a non-zero
 * count opens the backlog screen for that advisor, with the date and any ids the row holds.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.ThroughputAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentThroughputBinding;
import com.bridanor.scrm.entity.sales.StatCategoryEntity;
import com.bridanor.scrm.entity.sales.StatReportEntity;
import com.bridanor.scrm.entity.sales.ThroughputEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.ManagerBacklogActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 战败客户统计
 */
public class DefeatDetailsFragment extends BaseFragment<FragmentThroughputBinding> {

    /**
     * This is the same list instance that is handed to the adapter, so it is cleared and filled in
     * place and never reassigned; otherwise notifyDataSetChanged would refresh a stale list.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;

    private int type;
    private boolean isday;
    /**
     * Held as year-month-day built by joining ints, so parts are not zero padded. A ninth day
     * gives "9", not "09".
     */
    private String current_date;

    public static DefeatDetailsFragment newInstance(int i,boolean isDay) {
        DefeatDetailsFragment fragment = new DefeatDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        bundle.putBoolean("isday", isDay);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, type falls back to 1 and isday to false, so the report is
        // monthly.
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        isday = getArguments() != null ? getArguments().getBoolean("isday") : false;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        // The report has no paging, so pull-up does nothing here and only pull-down reloads.
        if (!isLoadMore) refresh();
    }

    private void refresh() {
        // The list is cleared before requesting because onSuccess only appends; skipping this
        // would duplicate every row.
        listData.clear();
        adapter.notifyDataSetChanged();
        getHttpData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        binding.tvRoleName.setText("顾问姓名");
        // Today's date seeds the first query. Later it is replaced only by the date picker
        // callback.
        int[] date = DateUtils.getOneDate(0);
        current_date = date[0] + "-" + date[1] + "-" + date[2];
        binding.tvTypeOne.setText("数量");
        // Only the first count column is used, so the other two headers are hidden.
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new ThroughputAdapter(activity, listData, 1);
        binding.recyclerView.setAdapter(adapter);

        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);

        // The first load passes true to show a loading dialog. Pull-to-refresh passes false
        // because the spring view already shows progress.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Three child views are registered, but the handler below acts only on tv_one_number. Taps
        // on the other two do nothing.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            // Repeated taps on the same view are filtered out before any data is read.
            if (AntiShakeUtils.isInvalidClick(view)) return;

            int id = adapter.getData().get(i).getId();
            String name = adapter.getData().get(i).getName();

            int itemOne = adapter.getData().get(i).getItem_one_num();
            int itemTwo = adapter.getData().get(i).getItem_two_num();

            if (view.getId() == R.id.tv_one_number) {//战败
                // A zero count has no customers to list, so no screen is opened.
                if (itemOne == 0) return;
                // Ids are sent only when the row carries them; the list screen then queries by
                // those ids.
                if (adapter.getData().get(i).getIds()!=null) {
                    setValue("ids", adapter.getData().get(i).getIds().getIds());
                }
                setValue("user_id", id);
                setValue("date", current_date);
                // Type and status are always 1 here, whatever this fragment's own type argument
                // is.
                setValue("type", 1);
                setValue("status", 1);
                setValue("title", "【" + name + "】"+"战败客户");
                setValue("jump_type", 6);
                skipActivity(ManagerBacklogActivity.class);
            }
        });
    }


    /**
     * 获取列表数据
     */
    private void getHttpData(boolean isdialog) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "DefeatedApplyCreate");
        if (isday) {
            map.put("day", current_date);
        } else {
            // In month mode only the year and month parts are kept, so "Y-3-9" becomes
            // current_month "Y-3".
            String[] date = current_date.split("-");
            map.put("current_month", date[0] + "-" + date[1]);
        }
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isdialog, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatReport(map), new HttpCallBack<HttpResponse<StatReportEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<StatReportEntity> bean) {
                // An empty or missing list shows the no-data view. The list itself is not cleared
                // here because every caller clears it before requesting.
                if (bean == null || bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() == 0) {
                    showNoDataView();
                } else {
                    showContentView();
                    for (int i = 0; i < bean.getData().getList().size(); i++) {
                        StatCategoryEntity item = bean.getData().getList().get(i);
                        // Each report entry becomes one row holding the name, advisor id, count
                        // and its ids object.
                        listData.add(new ThroughputEntity(item.getName(), item.getAdvisor_id(), item.getNum(), item.getIds()));
                    }
                    adapter.notifyDataSetChanged();
                }

                if (bean != null && bean.getData() != null) {
                    // The total and the listener are set again after every success. Picking a date
                    // rebuilds current_date, clears the rows and reloads with a dialog.
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "战败客户%d", bean.getData().getCount()), isday, (datePickerView, year, month, day) -> {
                        current_date = year + "-" + month + "-" + day;
                        listData.clear();
                        adapter.notifyDataSetChanged();
                        getHttpData(true);
                    });
                }
                // The refresh animation is stopped on both success and failure, so the spring view
                // never stays stuck.
                springView.onFinishFreshAndLoad();
            }
            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                showNoDataView();
                springView.onFinishFreshAndLoad();
            }
        });
    }
}
