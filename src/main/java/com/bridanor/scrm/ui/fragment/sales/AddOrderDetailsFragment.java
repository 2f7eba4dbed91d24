/*
 * Shows how many new orders each sales advisor created for one day or one month, and opens the
 * matching order backlog when an advisor's count is tapped. initView sets today as current_date,
 * builds the list and makes the first request. getHttpData sends that date to the stat report
 * endpoint, with type OrderCreate, as either a day or a year-month, and appends each returned row
 * to listData, which backs the adapter. Pull-to-refresh and a date picked in the date-change view
 * both clear listData before reloading, so rows are not doubled. Load-more pulls start no request.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.ThroughputAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentThroughputBinding;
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

public class AddOrderDetailsFragment extends BaseFragment<FragmentThroughputBinding> {

    private boolean isday;                  // 按天查询、按月查询
    private int type;
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;
    private String current_date;

    public static AddOrderDetailsFragment newInstance(int type, boolean isday) {
        AddOrderDetailsFragment fragment = new AddOrderDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isday", isday);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传递过来的数据
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        isday = getArguments() != null && getArguments().getBoolean("isday");
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (!isLoadMore) {
            refresh();
        }
    }

    /**
     * The list is emptied and redrawn before the request so the success handler can simply append
     * rows.
     */
    private void refresh() {
        listData.clear();
        adapter.notifyDataSetChanged();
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

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // EmptyView
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        binding.tvRoleName.setText("顾问姓名");
        // 设置默认的日期
        final int[] oneDate = DateUtils.getOneDate(0);
        // The date parts are ints joined with "-", so they carry no zero padding. getHttpData and
        // the backlog screen receive this exact string.
        current_date = oneDate[0] + "-" + oneDate[1] + "-" + oneDate[2];
        binding.tvTypeOne.setText("数量");
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ThroughputAdapter(activity, listData, 1);
        binding.recyclerView.setAdapter(adapter);

        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        // Keeps the date picker from moving past today.
        binding.layoutDateChangeView.setMaxDateIsToday(true);
        // true is passed as getHttpData's isAll, which becomes the first dialog setting for the
        // initial load; pull-to-refresh passes false.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 找到子控件
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);
        // 列表点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            int id = ((ThroughputEntity) adapter.getData().get(position)).getId();
            String name = ((ThroughputEntity) adapter.getData().get(position)).getName();
            int three_number = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();
            int two_number = ((ThroughputEntity) adapter.getData().get(position)).getItem_two_num();
            if (view.getId() == R.id.tv_one_number) {
                // Skips the jump when the row's first count is zero, since the backlog would be
                // empty.
                if (three_number == 0) {
                    return;
                }
                // The order ids are forwarded only when the row carries them; otherwise the
                // backlog screen gets user_id and date alone.
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getIds());
                }
                setValue("user_id", id);
                setValue("date", current_date);
                setValue("type", 1);
                setValue("status", 1);
                setValue("jump_type", 7);
                setValue("title", "【" + name + "】新车订单");
                skipActivity(ManagerBacklogActivity.class);
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getHttpData(boolean isAll) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "OrderCreate");
        if (isday) {
            params.put("day", current_date);
        } else {
            // current_date is always "year-month-day", so parts 0 and 1 give the year-month key
            // used in month mode.
            String[] str_date = current_date.split("-");
            params.put("current_month", str_date[0] + "-" + str_date[1]);
        }

        final RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isAll, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatReport(params), new HttpCallBack<HttpResponse<StatReportEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<StatReportEntity> result) {
                // Rows are appended only for a non-empty list; a null result, null data or empty
                // list shows the empty view instead.
                if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() != 0) {
                    showContentView();
                    for (int i = 0; i < result.getData().getList().size(); i++) {
                        // Each report row is turned into a ThroughputEntity from its name, advisor
                        // id, count and ids; advisor id becomes the id used as user_id on click.
                        listData.add(new ThroughputEntity(result.getData().getList().get(i).getName(), result.getData().getList().get(i).getAdvisor_id(), result.getData().getList().get(i).getNum(), result.getData().getList().get(i).getIds()));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showNoDataView();
                }
                // The count label and the date listener are reinstalled after every successful
                // response, including an empty list. Picking a date stores it as current_date,
                // clears the rows and reloads with the loading dialog setting on.
                if (result != null && result.getData() != null) {
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "订单新增%d", result.getData().getCount()), isday, (view, year, month, day) -> {
                        current_date = year + "-" + month + "-" + day;
                        listData.clear();
                        adapter.notifyDataSetChanged();
                        getHttpData(true);
                    });
                }
                // Both the success and failure paths stop the SpringView indicator, so a pull
                // never stays spinning.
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
