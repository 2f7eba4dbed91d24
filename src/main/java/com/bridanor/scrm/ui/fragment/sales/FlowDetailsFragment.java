/*
 * Shows a per-advisor count of showroom passenger flow for one day or one month. initView sets
 * current_date to today, sets up the table headers and adapter, and fetches straight away.
 * getHttpData asks getStatReport with type PassengerFlow and either the full date or only its
 * year-month part, then adds one ThroughputEntity to listData for each row in the response. The
 * date-change view's callback updates current_date, clears the list and fetches again; a pull-down
 * refresh clears and refetches too, while a pull-up does nothing. Tapping a non-zero count opens
 * ManagerBacklogActivity filtered to that advisor and date.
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

/**
 * 顾问展厅客流统计
 */
public class FlowDetailsFragment extends BaseFragment<FragmentThroughputBinding> {
    private int type;
    private ThroughputAdapter adapter;
    /**
     * True queries a single day; false queries the month of current_date. It is also passed to
     * setCount.
     */
    private boolean isday;
    /**
     * Year, month and day joined by hyphens, from today's date at first and later from the picker;
     * month mode uses only the first two parts.
     */
    private String current_date;

    /**
     * Only ever appended to in onSuccess, so every caller clears it before a fetch.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();

    public static FlowDetailsFragment newInstance(int type, boolean isday) {
        FlowDetailsFragment fragment = new FlowDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isday", isday);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments it falls back to type 1 and month mode.
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        isday = getArguments() != null ? getArguments().getBoolean("isday") : false;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        // A pull-up is ignored, so no paging state exists here.
        if (!isLoadMore)
            refresh();
    }

    private void refresh() {
        // Cleared first because onSuccess appends rather than replaces.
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
        // The three array elements are used as year, month and day.
        int[] date = DateUtils.getOneDate(0);
        current_date = date[0] + "-" + date[1] + "-" + date[2];
        binding.tvTypeOne.setText("数量");
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new ThroughputAdapter(activity, listData, 1);
        binding.recyclerView.setAdapter(adapter);
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
        // The first fetch runs here, with a dialog, as soon as the views exist.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Three number cells are registered, but only tv_one_number triggers any action below.
        adapter.addChildClickViewIds(R.id.tv_one_number, R.id.tv_two_number, R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            int id = ((ThroughputEntity) adapter.getData().get(position)).getId();
            String name = ((ThroughputEntity) adapter.getData().get(position)).getName();
            int num1 = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();
            int num2 = ((ThroughputEntity) adapter.getData().get(position)).getItem_two_num();
            int num3 = ((ThroughputEntity) adapter.getData().get(position)).getItem_three_num();
            if (view.getId() == R.id.tv_one_number) {
                // A zero count opens nothing.
                if(num1 == 0) return;
                // ids is stored only when the row carries an ids object.
                if(((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getIds());
                }
                // The advisor id, the current date and fixed filter values are stored with
                // setValue for the backlog screen.
                setValue("user_id", id);
                setValue("date", current_date);
                setValue("type", 6);
                setValue("status", 1);
                setValue("title", "【"+name+ "】展厅客流");
                setValue("jump_type", 12);
                skipActivity(ManagerBacklogActivity.class);
            }
        });
    }

    private void getHttpData(boolean isShowDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "PassengerFlow");
        // For a current_date of Y-M-D, day mode sends day=Y-M-D and month mode sends
        // current_month=Y-M.
        if(isday) {
            map.put("day", current_date);
        } else {
            String[] temp = current_date.split("-");
            map.put("current_month", temp[0] + "-" + temp[1]);
        }

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatReport(map), new HttpCallBack<HttpResponse<StatReportEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<StatReportEntity> response) {
                // Rows are appended after the list was emptied by the initial state, refresh or
                // the date callback.
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                    showContentView();
                    for (int i = 0; i < response.getData().getList().size(); i++) {
                        listData.add(new ThroughputEntity(
                                response.getData().getList().get(i).getName(),
                                response.getData().getList().get(i).getAdvisor_id(),
                                response.getData().getList().get(i).getNum(),
                                response.getData().getList().get(i).getIds()));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showNoDataView();
                }

                // Shows the batch total and registers the date callback, even when the list came
                // back empty.
                if (response != null && response.getData() != null ) {
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(),"客流%d批次", response.getData().getCount()),isday, (year1, year, month, day) -> {
                        current_date = year + "-" + month + "-" + day;
                        listData.clear();
                        adapter.notifyDataSetChanged();
                        getHttpData(true);
                    });
                }
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Shows the empty state but leaves listData unchanged.
                showNoDataView();
                springView.onFinishFreshAndLoad();
            }
        });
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
