/*
 * Shows a per-advisor list with two counts, tasks still to follow and tasks followed, loaded with
 * type "CustomerFollow" from the stat-category endpoint. The date and type arguments are read in
 * onCreate. The date sets the first column label and is passed on when a count is tapped. initView
 * makes the first request with a dialog. refresh, called from onPageFresh after the first entry
 * and from the RxBus event, clears listData before each fetch. A tap on the first count opens
 * AwaitFollowManagerActivity, and a tap on the second opens FollowSomeDayActivity; each carries
 * that row's id list when present.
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
import com.bridanor.scrm.ui.activity.sales.FollowSomeDayActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：待跟进与已跟进的任务统计列表
 */

public class FollowThroughputFragment extends BaseFragment<FragmentThroughputBinding> {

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
        // initView makes the first load, so only later entries refresh here.
        if (!isFirstIn) {
            refresh();
        }
    }

    /**
     * Rows are appended in onSuccess, so the list is emptied first to avoid duplicates. The
     * adapter null check covers a call that comes before initView. false suppresses the dialog.
     */
    private void refresh() {
        listData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getHttpData(false);
    }

    private ThroughputAdapter adapter;

    /**
     * Shared by reference with the adapter; edit this list and then notify, rather than
     * reassigning it.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();
    private String date;
    private int type;

    public static FollowThroughputFragment newInstance(String date, int type) {
        FollowThroughputFragment fragment = new FollowThroughputFragment();
        Bundle       args     = new Bundle();
        args.putString("date", date);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, date is "" and type is 1, so no date is sent and the label shows 未跟进.
        date = getArguments() != null ? getArguments().getString("date") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 1;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // The compared string joins the three ints with "-" and no zero padding. A date argument
        // written with leading zeros therefore never matches, and the label falls to 未跟进.
        int[] ar = DateUtils.getOneDate(0);
        String today = ar[0]+"-" + ar[1] +"-"+ ar[2];
        if (date.equals(today)) {
            binding.tvTypeOne.setText("待跟进");
        } else {
            binding.tvTypeOne.setText("未跟进");
        }

        binding.tvTypeTwo.setText("已跟进");
        binding.tvTypeThree.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Mode 2 is used here, with two count columns visible and the third hidden.
        adapter = new ThroughputAdapter(activity, listData, 2);
        binding.recyclerView.setAdapter(adapter);
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both count cells are registered; each branch below checks its own count and ignores
        // zero.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            int id = ((ThroughputEntity)adapter1.getData().get(position)).getId();
            int item_one_num = ((ThroughputEntity)adapter1.getData().get(position)).getItem_one_num();
            int item_two_num = ((ThroughputEntity)adapter1.getData().get(position)).getItem_two_num();
            if(view.getId() == R.id.tv_one_number){
                if(item_one_num == 0) return;
                // The first column sends jump_type 1, the fragment's date, the row id and a title.
                // When the row has an ids object, it also sends the follow_up id list.
                setValue("jump_type",1);
                setValue("date",date);
                setValue("user_id",id);
                setValue("title","待跟进任务");
                if(((ThroughputEntity)adapter1.getData().get(position)).getIds() != null)
                    setValue("ids",((ThroughputEntity)adapter1.getData().get(position)).getIds().getFollow_up());
                skipActivity(AwaitFollowManagerActivity.class);

            }else if (view.getId() == R.id.tv_two_number){
                // The second column sends no jump_type. It passes the date, the row id, a title
                // and, when present, the followed_up id list to FollowSomeDayActivity.
                if(item_two_num == 0) return;
                setValue("date",date);
                setValue("user_id",id);
                setValue("title","已跟进任务");
                if(((ThroughputEntity)adapter1.getData().get(position)).getIds() != null)
                    setValue("ids",((ThroughputEntity)adapter1.getData().get(position)).getIds().getFollowed_up());
                skipActivity(FollowSomeDayActivity.class);
            }
        });
    }

    /**
     * Appends the results to listData, so callers must clear it first. The date is added only when
     * type is 2; type 1 sends only {type: CustomerFollow}.
     */
    private void getHttpData(boolean isShow) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type","CustomerFollow");
        if(type == 2)
            params.put("date",date);
        // The dialog follows isShow, the default error toast is off, and requests go through
        // HttpInterceptor's OkHttp client.
        RxBuilder clientRxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShow, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        clientRxBuilder.setCallBack(clientRxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatCategoryData(params),new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {


            @Override
            public void onSuccess(HttpResponse<List<StatCategoryEntity>> data) {
                // A null response, null data or an empty list all switch to the no-data view.
                if (data != null && data.getData() != null && data.getData().size() != 0) {
                    showContentView();
                    for(int i = 0;i<data.getData().size();i++){
                        // Each row carries the name, the advisor id, both counts and the ids
                        // object that the click handler reads later.
                        ThroughputEntity entity = new ThroughputEntity(data.getData().get(i).getName()
                                ,data.getData().get(i).getAdvisor_id()
                                ,data.getData().get(i).getFollow_up()
                                ,data.getData().get(i).getFollowed_up()
                                ,data.getData().get(i).getIds());
                        listData.add(entity);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    showNoDataView();
                }
                // The refresh spinner is finished on both paths so a pull gesture never stays
                // stuck.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // On failure the list shows the no-data view after the base callback runs.
                showNoDataView();
                springView.onFinishFreshAndLoad();
            }
        });

    }

    //接受通知事件
    @Subscribe(code = RxBusCode.EVENT_DISPOSE_LIST, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        // RxBus code RxBusCode.EVENT_DISPOSE_LIST reloads on the main thread. isRxBus returning
        // true is what registers this subscriber.
        refresh();
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }
}
