/*
 * Shows the shop invitation statistic per advisor for one day or one month, starting from today,
 * and opens an advisor's invitation plans when the first count is tapped. initView sets the column
 * headers, today's date and the adapter, then loads at once with a dialog. Pull-down refresh and
 * the date picker clear the rows and load again. Each response rebuilds the rows from the report
 * list and sets the picker's count and listener again.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * 邀约详情
 *
 */
public class InviteDetailsFragment extends BaseFragment<FragmentThroughputBinding> {
    private int type;
    /**
     * Fixed at creation from the arguments; true sends a day filter and false a month filter.
     */
    private boolean isday;
    /**
     * Shared with the adapter, and the response handler only appends to it, so every reload must
     * clear it first.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;
    /**
     * Starts as today in unpadded year-month-day form and changes when a date is picked; it is
     * also passed on when a row is tapped.
     */
    private String current_date;

    public static InviteDetailsFragment newInstance(int type, boolean isday) {
        InviteDetailsFragment fragment = new InviteDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isday", isday);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type falls back to 1 and isday to false, which gives a monthly report.
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        isday = getArguments() != null ? getArguments().getBoolean("isday") : false;
    }

    @NonNull
    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean refresh) {
        super.onPageFresh(refresh);
        // A true flag is ignored because the report arrives in one response with no pages.
        if (!refresh) refresh();
    }

    /**
     * 下拉刷新
     **/
    private void refresh() {
        // Clearing first keeps the appended response from doubling the rows shown.
        listData.clear();
        adapter.notifyDataSetChanged();
        getHttpData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // The shared layout's headers are relabelled, and the second and third columns are hidden
        // so that only one count shows.
        binding.tvRoleName.setText("顾问姓名");
        int[] timesArr = DateUtils.getOneDate(0);
        current_date = timesArr[0] + "-" + timesArr[1] + "-" + timesArr[2];
        binding.tvTypeOne.setText("数量");

        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ThroughputAdapter(activity, listData, 1);
        binding.recyclerView.setAdapter(adapter);

        binding.layoutDateChangeView.setVisibility(View.VISIBLE);

        binding.layoutDateChangeView.setMaxDateIsToday(true);

        // Loads here, not in lazyLoad, and shows a dialog for this first request.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Taps on any of the three count views reach the listener, which acts only on the first.
        adapter.addChildClickViewIds(R.id.tv_one_number, R.id.tv_two_number, R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            int userId = ((ThroughputEntity) adapter.getData().get(position)).getId();
            String userName = ((ThroughputEntity) adapter.getData().get(position)).getName();
            int item_one_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();
            ((ThroughputEntity) adapter.getData().get(position)).getItem_two_num();
            if (view.getId() == R.id.tv_one_number) {
                // A zero count opens nothing.
                if (item_one_num == 0) return;
                // ids are passed only when the row carries them, while the other values are always
                // set.
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null)
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getIds());
                setValue("user_id", userId);
                setValue("date", current_date);
                setValue("type", 4);
                setValue("status", 1);
                // The title puts the advisor's name in brackets ahead of the plan label.
                setValue("title", "【"+userName +"】"+"邀约计划");
                setValue("jump_type", 11);
                skipActivity(ManagerBacklogActivity.class);
            }
        });
    }

    /**
     * 获取邀约统计
     **/
    private void getHttpData(boolean showDialog) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "ShopInvite");
        // The day filter sends current_date as it is; the month filter sends only its year and
        // month parts, joined unpadded.
        if (isday) hashMap.put("day", current_date);
        else {
            String[] split = current_date.split("-");
            hashMap.put("current_month", split[0] + "-" + split[1]);
        }

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatReport(hashMap), new HttpCallBack<HttpResponse<StatReportEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<StatReportEntity> result) {
                // A null or empty list shows the no-data view. The count and picker listener are
                // set on every response, with the count falling back to 0 when data is missing.
                // The picker callback clears the list before reloading, for the same reason as
                // refresh.
                binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "客户邀约%d", result != null && result.getData() != null ? result.getData().getCount() : 0), isday, (picker, year, monthOfYear, dayOfMonth) -> {
                    current_date = year + "-" + monthOfYear + "-" + dayOfMonth;
                    listData.clear();
                    adapter.notifyDataSetChanged();
                    getHttpData(true);
                });
                if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() != 0) {
                    showContentView();

                    for (int i = 0; i < result.getData().getList().size(); i++) {
                        // Copies each report row's name, advisor id, number and ids into the
                        // entity type the adapter binds.
                        listData.add(new ThroughputEntity(result.getData().getList().get(i).getName(),
                                result.getData().getList().get(i).getAdvisor_id(), result.getData().getList().get(i).getNum(),
                                result.getData().getList().get(i).getIds()));
                    }

                    adapter.notifyDataSetChanged();

                } else {
                    showNoDataView();
                }

                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // The rows are not cleared here, because refresh and the picker already cleared
                // them before the request.
                showNoDataView();
                // The spinner is stopped on failure as well, so it does not keep spinning.
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }
}
