/*
 * Lists advisors with their test-drive count for one day or one month, and opens the backlog
 * screen when a non-zero count is tapped. current_date starts as today in initView and is replaced
 * whenever the user picks a date in the date bar. Each pick clears the list and fetches again.
 * Each response appends to listData, updates the date bar's count label and registers the date
 * callback again.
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

public class TestDriveDetailsFragment extends BaseFragment<FragmentThroughputBinding> {

    private int type;
    /**
     * True queries a single day; false queries the whole month that contains current_date.
     */
    private boolean isday;
    /**
     * Kept in "y-m-d" form because getHttpData splits it on hyphens to build the month value.
     */
    private String current_date;
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;

    public static TestDriveDetailsFragment newInstance(int type, boolean isday) {
        TestDriveDetailsFragment fragment = new TestDriveDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isday", isday);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            isday = getArguments().getBoolean("isday");
        } else {
            // With no arguments, isday keeps its default false, so the screen queries by month.
            type = 1;
        }

    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        if (!isRefresh) {
            refresh();
        }
    }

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
        int[] currentDate = DateUtils.getOneDate(0);
        current_date = currentDate[0] + "-" + currentDate[1] + "-" + currentDate[2];
        binding.tvTypeOne.setText("数量");
        // Only the first count column is used here, so the other two headers are hidden.
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ThroughputAdapter(activity, listData,1);
        binding.recyclerView.setAdapter(adapter);
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        // Keeps the date picker from going past today.
        binding.layoutDateChangeView.setMaxDateIsToday(true);
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        // All three cells are registered, but the listener below acts only on the first one.
        adapter.addChildClickViewIds(R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            int user_id = ((ThroughputEntity) adapter.getData().get(position)).getId();
            String name = ((ThroughputEntity) adapter.getData().get(position)).getName();
            int item_one_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();
            int item_two_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_two_num();
            int item_three_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_three_num();
            if (view.getId() == R.id.tv_one_number) {
                if (item_one_num == 0) return;
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    // The nested getIds list is forwarded only when the row has an ids object.
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getIds());
                }
                setValue("user_id", user_id);
                setValue("date", current_date);
                setValue("type", 4);
                setValue("status", 1);
                // The tapped advisor's name is placed inside the title. The date sent is whatever
                // current_date holds at the time of the tap.
                setValue("title", "【"+name+"】试乘试驾");
                setValue("jump_type", 10);
                skipActivity(ManagerBacklogActivity.class);
            }
        });

    }

    private void getHttpData(boolean isShowDialog) {
        // The query type is always "TestDrive". For a day it sends "day" as current_date. For a
        // month it sends "current_month" built from the first two hyphen parts, so "y-m-d" becomes
        // "y-m".
        HashMap HashMap = new HashMap<>();
        HashMap.put("type", "TestDrive");
        if (isday) {
            HashMap.put("day", current_date);
        } else {
            String[] split = current_date.split("-");
            HashMap.put("current_month", split[0] + "-" + split[1]);
        }
        final RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isShowDialog, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatReport(HashMap), new HttpCallBack<HttpResponse<StatReportEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<StatReportEntity> result) {
                // Each level is null-checked before the list, so a response without a list shows
                // the no-data view rather than throwing.
                if (result == null || result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0) {
                    showNoDataView();
                } else {
                    showContentView();
                    for (int j = 0; j < result.getData().getList().size(); j++) {
                        // Uses the single-count constructor, holding the name, advisor id, count
                        // and ids.
                        listData.add(new ThroughputEntity(result.getData().getList().get(j).getName(), result.getData().getList().get(j).getAdvisor_id(), result.getData().getList().get(j).getNum(), result.getData().getList().get(j).getIds()));
                    }
                    adapter.notifyDataSetChanged();
                }
                // The count label is refreshed whenever data is present, even if the list is
                // empty. The callback is registered again on each response.
                if (result != null && result.getData() != null) {
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "试乘试驾%d批次", result.getData().getCount()), isday, (view1, year, month, day) -> {
                        // A picked date replaces current_date, clears the rows and reloads with
                        // the dialog. The same date is then sent by the click handler.
                        current_date = year + "-" + month + "-" + day;
                        listData.clear();
                        adapter.notifyDataSetChanged();
                        getHttpData(true);
                    });
                }
                // Ends the refresh animation after both the success and the failure paths.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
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
