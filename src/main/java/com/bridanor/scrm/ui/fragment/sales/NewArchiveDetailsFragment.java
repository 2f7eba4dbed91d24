/*
 * Lists per-advisor counts of newly created customer records for one day or one month, with a date
 * strip whose picker reloads the list for the chosen date. isday comes from the arguments, and
 * current_date starts as today in initView and is replaced by the picker callback. getHttpData
 * sends either a day or a year-month, depending on isday. It then appends rows, writes the total
 * into the date strip and registers the picker callback again. Tapping a non-zero count opens
 * ManagerBacklogActivity with values passed through setValue.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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

/**
 * 新增建档详情页面
 */
public class NewArchiveDetailsFragment extends BaseFragment<FragmentThroughputBinding> {
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;
    private int type;
    private boolean isday;//是否是日
    /**
     * Unpadded year-month-day string; it is the source of the request parameter and of the date
     * passed on click, and it changes only in initView and the picker callback.
     */
    private String current_date;

    public static NewArchiveDetailsFragment newInstance(int type, boolean isday) {
        NewArchiveDetailsFragment fragment = new NewArchiveDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isday", isday);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        // With no arguments isday is false, so requests ask for a whole month.
        isday = getArguments() != null ? getArguments().getBoolean("isday") : false;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean isFirstLoad) {
        super.onPageFresh(isFirstLoad);
        // initView makes the first request, so only later visits reload here.
        if (!isFirstLoad)
            refresh();
    }

    /**
     * onSuccess appends rows, so clearing first keeps a reload from duplicating them.
     */
    private void refresh() {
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
        int[] nowDate = DateUtils.getOneDate(0);
        // This must run before the getHttpData call at the end of initView, because the request
        // reads and splits current_date.
        current_date = nowDate[0] + "-" + nowDate[1] + "-" + nowDate[2];
        binding.tvTypeOne.setText("数量");
        // Only the first count column is used here, so the other two headers are hidden.
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ThroughputAdapter(activity, listData, 1);
        binding.recyclerView.setAdapter(adapter);
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Three ids are registered, but the listener acts only on tv_one_number; taps on the other
        // two do nothing.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view))
                return;
            int user_id = ((ThroughputEntity) adapter.getData().get(position)).getId();
            String user_name = ((ThroughputEntity) adapter.getData().get(position)).getName();
            int account_one = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();
            int account_two = ((ThroughputEntity) adapter.getData().get(position)).getItem_two_num();
            if (view.getId() == R.id.tv_one_number) {
                if (account_one == 0)
                    return;
                // The ids key is set only when the row has ids.
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null)
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getIds());
                setValue("user_id", user_id);
                // The date passed on is the last date chosen in the strip, which is the same for
                // every row.
                setValue("date", current_date);
                setValue("type", 1);
                setValue("status", 1);
                setValue("title", "【" + user_name + "】建档客户");
                setValue("jump_type", 5);
                skipActivity(ManagerBacklogActivity.class);
            }
        });
    }

    private void getHttpData(boolean isShowDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Customer");
        // In day mode the full date is sent as day; otherwise the date is split on "-" and only
        // year and month are kept. For example, year-month-day becomes year-month.
        if (isday)
            params.put("day", current_date);
        else {
            String[] date = current_date.split("-");
            params.put("current_month", date[0] + "-" + date[1]);
        }
        RxBuilder manager = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        manager.setCallBack(manager.createApi(HttpApi.class, AppUtils.getHost()).getStatReport(params), new HttpCallBack<HttpResponse<StatReportEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<StatReportEntity> response) {
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                    showContentView();
                    for (int i = 0; i < response.getData().getList().size(); i++) {
                        // This uses the four-argument row: name, advisor id, the single num count
                        // as the only column, and ids.
                        listData.add(new ThroughputEntity(response.getData().getList().get(i).getName(),
                                response.getData().getList().get(i).getAdvisor_id(),
                                response.getData().getList().get(i).getNum(),
                                response.getData().getList().get(i).getIds()));
                    }
                    adapter.notifyDataSetChanged();
                } else
                    showNoDataView();
                // The total is written whenever data is present, even if the list is empty, and
                // each successful response registers the picker callback again.
                if (response != null && response.getData() != null)
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "建档客户%d",  response.getData().getCount()), isday, (view, year, month, dayOfMonth) -> {
                        // The picked date is rebuilt in the same unpadded format, then the list is
                        // cleared and reloaded with the dialog shown, so the day or month mode
                        // still follows isday.
                        current_date = year + "-" + month + "-" + dayOfMonth;
                        listData.clear();
                        adapter.notifyDataSetChanged();
                        getHttpData(true);
                    });
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failure shows the no-data view and keeps whatever rows listData already had.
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
        // The recycler view is the content view, and it sits inside ll_container_view.
        return R.id.recycler_view;
    }
}
