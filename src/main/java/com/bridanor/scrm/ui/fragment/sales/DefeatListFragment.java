/*
 * Shows a paged list of defeated customers fetched through getDefeatedCustomerList. A positive
 * user_id selects history mode, which queries by the ids passed in. Otherwise the fragment shows a
 * date picker set to today and queries a day or a whole month. The first request comes from
 * lazyLoad. Pull-down then resets page to 1, and pull-up advances page until totalCount rows are
 * held. On success, page 1 replaces the rows and later pages append them; on failure the page
 * number is rolled back. Tapping a row opens customer details.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.DefeatListAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.DefeatedEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 战败客户列表
 */
public class DefeatListFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    private String date;
    private int type;
    private int status;
    /**
     * A value above zero switches the query to history mode and hides the date picker.
     */
    private int user_id;
    private String ids;

    private DefeatListAdapter adapter;
    private List<DefeatedEntity.DefeatedItemEntity> listData = new ArrayList<>();
    private PageEntity pageEntity = new PageEntity();
    /**
     * Page is 1-based. It is incremented before a load-more request and decremented when that
     * request fails, so a retry asks for the same page again.
     */
    private int page = 1;

    /**
     * Defaults to false (month range). setIsDay must be called before lazyLoad for the first
     * request to use a single day.
     */
    private boolean isday;

    public static DefeatListFragment newInstance(String date, int i, int status, int user_id, String ids) {
        DefeatListFragment fragment = new DefeatListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("ids", ids);
        bundle.putInt("type", i);
        bundle.putInt("status", status);
        bundle.putInt("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments give an empty date and ids, and zero for type, status and user_id,
        // which selects report mode.
        date = getArguments() != null ? getArguments().getString("date") : "";
        ids = getArguments() != null ? getArguments().getString("ids") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 0;
        status = getArguments() != null ? getArguments().getInt("status") : 0;
        user_id = getArguments() != null ? getArguments().getInt("user_id") : 0;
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
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new DefeatListAdapter(listData,type, getActivity());
        binding.recyclerView.setAdapter(adapter);
        // The no-data view stays in place until the first response shows content.
        showNoDataView();
        // In report mode the date argument is discarded and replaced with today, in unpadded
        // year-month-day form.
        if (user_id<=0) {
            binding.layoutDateChangeView.setVisibility(View.VISIBLE);
            binding.layoutDateChangeView.setMaxDateIsToday(true);
            int[] data = DateUtils.getOneDate(0);
            date = data[0] + "-" + data[1] + "-" + data[2];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // listData is indexed directly; it is the same list the adapter displays.
            setValue("customer_id", listData.get(i).getCustomer_id());
            setValue("fromType", 18);
            setValue("pageIndex", 1);
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    private void refresh() {
        page = 1;
        getHttpData(false);
    }

    private void loadMore() {
        // Stops once the rows already cover the server total. With 20 total and 20 rows, it shows
        // the load-all toast, ends the animation and leaves page unchanged.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page++;
        getHttpData(false);
    }

    /**
     * 列表是否是按日查询
     */
    public void setIsDay(boolean isday) {
        this.isday = isday;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isFirstLoad decides whether this request shows a loading dialog.
        getHttpData(isFirstLoad);
    }

    /**
     * 获取战败客户列表
     */
    private void getHttpData(boolean isdialog) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // In history mode with empty ids, only the page number is sent.
        if (user_id>0) {
            if (!TextUtils.isEmpty(ids)) {
                map.put("history_ids", ""+ids);
                map.put("history", "history-day");
            }
        } else {
            map.put("history", "sales-report");
            if (isday) {
                map.put("report_start", date);
                map.put("report_end", date);
            } else if (!TextUtils.isEmpty(date)) {
                // The year and month parts of date are turned into first-day and last-day bounds
                // by DateUtils, covering the whole month.
                String[] dates = date.split("-");
                map.put("report_start", DateUtils.getFirstDayOfMonth(dates[0], dates[1]));
                map.put("report_end", DateUtils.getLastDayOfMonth(dates[0], dates[1]));
            }
        }
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isdialog, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getDefeatedCustomerList(map), new HttpCallBack<HttpResponse<DefeatedEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<DefeatedEntity> bean) {
                if (bean == null || bean.getData() == null) {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                } else {
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        // Page 1 replaces the rows, which covers refresh and a date change. Later
                        // pages append.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                        showContentView();
                    } else {
                        // An empty later page leaves the rows already shown in place.
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }

                    if (bean.getData().getPage() != null) {
                        pageEntity = bean.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                        // When the date picker is visible it displays the total itself, so the
                        // separate count row is hidden again.
                        if(binding.layoutDateChangeView.getVisibility()==View.VISIBLE){
                            binding.llCount.setVisibility(View.GONE);
                        }

                        int count = bean.getData().getPage().getTotalCount();
                        // A picked date resets page to 1 and reloads with a dialog, so the next
                        // success replaces the rows.
                        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "战败客户%d", count), isday, (datePickerView, year, month, day) -> {
                            date = year + "-" + month + "-" + day;
                            page = 1;
                            getHttpData(true);
                        });
                    }

                }
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed load-more undoes the page increment. A failed first page shows the
                // no-data view.
                if (page > 1) {
                    page--;
                } else {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

}
