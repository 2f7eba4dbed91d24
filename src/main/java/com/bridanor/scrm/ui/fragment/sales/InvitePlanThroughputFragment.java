/*
 * Shows per-advisor shop-invite statistics for one date, with three counts per row, and opens
 * InvitePlanActivity when a non-zero count is tapped. newInstance puts date and type into the
 * arguments and onCreate reads them back. initView sets up the header labels and the adapter, then
 * makes the first request with a dialog; onPageFresh reloads on later visits. getHttpData appends
 * server rows to listData and notifies the adapter. The click listener hands values to the next
 * screen through setValue and then calls skipActivity.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;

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
import com.bridanor.scrm.entity.sales.StatCategoryEntity;
import com.bridanor.scrm.entity.sales.ThroughputEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.InvitePlanActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邀约计划页面
 */
public class InvitePlanThroughputFragment extends BaseFragment<FragmentThroughputBinding> {

    /**
     * Rows for the adapter; getHttpData only appends to this list and refresh is the only place
     * that empties it.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;
    /**
     * Compared in initView against today's date built as unpadded year-month-day, and sent to the
     * server only when type is 2.
     */
    private String date;
    /**
     * Only the value 2 adds the date parameter to the request; with any other value no date is
     * sent.
     */
    private int type;

    public static InvitePlanThroughputFragment newInstance(String date, int type) {
        InvitePlanThroughputFragment fragment = new InvitePlanThroughputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, date is "" and type is 1; an empty date never equals today, so the
        // first column then reads 未到店.
        date = getArguments() != null ? getArguments().getString("date") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 1;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean isFirstLoad) {
        super.onPageFresh(isFirstLoad);
        // The first load is already requested at the end of initView, so only later visits reload
        // here.
        if (!isFirstLoad) {
            refresh();
        }
    }

    /**
     * The list is cleared and the adapter notified before fetching, because onSuccess appends
     * rather than replaces; without this a reload would show every row twice. This needs initView
     * to have created the adapter first.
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
        // The day parts are ints joined with "-", so the result has no zero padding, and date must
        // be written the same way for the equals check to match.
        int[] nowDate = DateUtils.getOneDate(0);
        String today = nowDate[0] + "-" + nowDate[1] + "-" + nowDate[2];
        if (date.equals(today)) {
            binding.tvTypeOne.setText("待到店");
        } else {
            binding.tvTypeOne.setText("未到店");
        }
        binding.tvTypeTwo.setText("已到店");
        binding.tvTypeThree.setText("已取消");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ThroughputAdapter(activity, listData, 3);
        binding.recyclerView.setAdapter(adapter);
        // The first load shows a loading dialog, while refresh loads without one.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three count views are registered as child click targets, and the listener below
        // tells them apart by view id.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks that isInvalidClick rejects are dropped before any row data is read.
            if (AntiShakeUtils.isInvalidClick(view))
                return;
            int user_id = ((ThroughputEntity) adapter.getData().get(position)).getId();
            int account_one = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();
            int account_two = ((ThroughputEntity) adapter.getData().get(position)).getItem_two_num();
            int account_three = ((ThroughputEntity) adapter.getData().get(position)).getItem_three_num();
            if (view.getId() == R.id.tv_one_number) {
                // A zero count has nothing to list, so the tap does nothing.
                if (account_one == 0)
                    return;
                // jump_type records which column was tapped: 0, 1 or 2 for the first, second and
                // third count.
                setValue("jump_type", 0);
                setValue("user_id", user_id);
                setValue("date", date);
                // The three id groups are set only when the row carries ids; if getIds() is null,
                // no ids keys are set by this tap.
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    setValue("ids1", ((ThroughputEntity) adapter.getData().get(position)).getIds().getTo_shop());
                    setValue("ids2", ((ThroughputEntity) adapter.getData().get(position)).getIds().getArrived());
                    setValue("ids3", ((ThroughputEntity) adapter.getData().get(position)).getIds().getCancelled());
                }
                skipActivity(InvitePlanActivity.class);
            } else if (view.getId() == R.id.tv_two_number) {
                if (account_two == 0)
                    return;
                setValue("jump_type", 1);
                setValue("user_id", user_id);
                setValue("date", date);
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    setValue("ids1", ((ThroughputEntity) adapter.getData().get(position)).getIds().getTo_shop());
                    setValue("ids2", ((ThroughputEntity) adapter.getData().get(position)).getIds().getArrived());
                    setValue("ids3", ((ThroughputEntity) adapter.getData().get(position)).getIds().getCancelled());
                }
                skipActivity(InvitePlanActivity.class);
            } else if (view.getId() == R.id.tv_three_number) {
                if (account_three == 0)
                    return;
                //邀约计划权限的展示选项-已取消-展示的是当天的,而不是选择的时间段
                int[] nowDate = DateUtils.getOneDate(0);
                String today = nowDate[0] + "-" + nowDate[1] + "-" + nowDate[2];
                setValue("jump_type", 2);
                setValue("user_id", user_id);
                setValue("date", today);
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    setValue("ids1", ((ThroughputEntity) adapter.getData().get(position)).getIds().getTo_shop());
                    setValue("ids2", ((ThroughputEntity) adapter.getData().get(position)).getIds().getArrived());
                    setValue("ids3", ((ThroughputEntity) adapter.getData().get(position)).getIds().getCancelled());
                }
                skipActivity(InvitePlanActivity.class);
            }
        });
    }

    private void getHttpData(boolean isShowDialog) {
        HashMap<String, String> params = new HashMap<>();
        // The statistics category is fixed to ShopInvite, and the date is added only for type 2.
        params.put("type", "ShopInvite");
        if (type == 2)
            params.put("date", date);
        // The dialog is shown only when isShowDialog is true, and the default toast is turned off.
        RxBuilder manager = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        manager.setCallBack(manager.createApi(HttpApi.class, AppUtils.getHost()).getStatCategoryData(params), new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<StatCategoryEntity>> response) {
                // A null response, null data or an empty list all show the no-data view, and
                // listData stays as it was.
                if (response != null && response.getData() != null && response.getData().size() != 0) {
                    showContentView();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Each server entry becomes one row: its name, its advisor id (later read
                        // back as user_id on click), then its to_shop, arrived and cancelled
                        // counts as the first, second and third columns, then its ids.
                        listData.add(new ThroughputEntity(response.getData().get(i).getName(), response.getData().get(i).getAdvisor_id(), response.getData().get(i).getTo_shop(), response.getData().get(i).getArrived(), response.getData().get(i).getCancelled(), response.getData().get(i).getIds()));
                    }
                    adapter.notifyDataSetChanged();
                } else
                    showNoDataView();
                // The pull-to-refresh view is finished on both success and failure, so it never
                // stays in the refreshing state.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed request shows the no-data view and does not touch listData.
                showNoDataView();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    /**
     * The recycler view is the content view, and it sits inside ll_container_view.
     */
    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }
}
