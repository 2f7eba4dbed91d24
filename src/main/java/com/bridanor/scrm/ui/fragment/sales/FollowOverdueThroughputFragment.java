/*
 * Shows a per-advisor list of overdue follow-up counts, loaded from the stat-category endpoint
 * with type "OverDueFollow". newInstance stores date and type as arguments, and onCreate reads
 * them back. initView sets up the header and adapter and makes the first request with a loading
 * dialog. Later reloads come from onPageFresh and from the RxBus event; both go through refresh,
 * which empties the shared listData before fetching. Tapping a nonzero count opens
 * AwaitFollowManagerActivity for that row.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.ThroughputAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentThroughputBinding;
import com.bridanor.scrm.entity.sales.StatCategoryEntity;
import com.bridanor.scrm.entity.sales.ThroughputEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.AwaitFollowManagerActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：逾期跟进任务统计列表
 */

public class FollowOverdueThroughputFragment extends BaseFragment<FragmentThroughputBinding> {
    private ThroughputAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so rows are changed by editing this list
     * and then calling notifyDataSetChanged. Reassigning the field would break that link.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();
    private String date;
    private int type;

    public static FollowOverdueThroughputFragment newInstance(String date, int type) {
        FollowOverdueThroughputFragment fragment = new FollowOverdueThroughputFragment();
        Bundle       args     = new Bundle();
        args.putString("date", date);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, date falls back to "" and type to 1; the request then sends no date.
        date = getArguments() != null ? getArguments().getString("date") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 1;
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
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean isFirstIn) {
        super.onPageFresh(isFirstIn);
        // The first entry is skipped here because initView already issues the first request; only
        // later entries reload.
        if (!isFirstIn) {
            refresh();
        }
    }

    /**
     * onSuccess appends to listData rather than replacing it, so the list must be emptied first or
     * old rows would repeat. The adapter check covers a refresh that arrives before initView has
     * created it. Passing false hides the loading dialog.
     */
    private void refresh() {
        listData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getHttpData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        binding.tvTypeOne.setText("逾期任务");
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets listData itself plus mode 1, with only the first count column visible
        // in this screen.
        adapter = new ThroughputAdapter(activity, listData, 1);
        binding.recyclerView.setAdapter(adapter);
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only tv_one_number is registered, so only that cell reaches the child-click listener.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            int id = ((ThroughputEntity)adapter1.getData().get(position)).getId();
            int item_one_num = ((ThroughputEntity)adapter1.getData().get(position)).getItem_one_num();
            if(view.getId() == R.id.tv_one_number){
                // A zero count has nothing to list, so the tap is ignored.
                if(item_one_num == 0) return;
                // This branch sends jump_type 0, the row id as user_id and a title, with no date.
                setValue("jump_type",0);
                setValue("user_id",id);
                setValue("title","已逾期");
                skipActivity(AwaitFollowManagerActivity.class);
            }
        });
    }

    /**
     * Builds the query and appends the results to listData; callers clear the list first. The date
     * is sent only when type is 2, so type 1 sends just {type: OverDueFollow}.
     */
    private void getHttpData(boolean isShow) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type","OverDueFollow");
        if(type == 2)
            params.put("date",date);
        // The dialog follows isShow, the default error toast is off, and the OkHttp client comes
        // from HttpInterceptor.
        RxBuilder clientRxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShow, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        clientRxBuilder.setCallBack(clientRxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatCategoryData(params),new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {


            @Override
            public void onSuccess(HttpResponse<List<StatCategoryEntity>> data) {
                // A null response, null data or an empty list all show the no-data view.
                if (data != null && data.getData() != null && data.getData().size() != 0) {
                    showContentView();
                    for(int i = 0;i<data.getData().size();i++){
                        // Each row keeps the name, the advisor id and the overdue count as its
                        // single number.
                        ThroughputEntity entity = new ThroughputEntity(data.getData().get(i).getName()
                                ,data.getData().get(i).getAdvisor_id()
                                ,data.getData().get(i).getOverdue());
                        listData.add(entity);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    showNoDataView();
                }
                // The pull-to-refresh spinner is stopped on success and on failure alike.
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

    //接受通知事件
    @Subscribe(code = RxBusCode.EVENT_DISPOSE_LIST, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        // RxBus code EVENT_DISPOSE_LIST triggers a reload without the loading dialog on the main
        // thread.
        refresh();
    }

    @Override
    protected boolean isRxBus() {
        // Returning true registers this fragment as an RxBus subscriber, so rxBusEvent can be
        // delivered.
        return true;
    }
}
