/*
 * Lists delivered-order counts per advisor, loaded from the stat-report endpoint with type
 * "OrderDeliver". isday picks between one day and the whole month of current_date. current_date is
 * set in initView, replaced by the date bar's picker, and read by both the request and the click
 * handler. Each successful response updates the bar's total and rebinds the picker callback, which
 * clears the list and reloads for the chosen date. Tapping a nonzero count opens
 * ManagerBacklogActivity with that advisor's order ids.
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

/**
 * 功能描述：按顾问统计的交车订单列表
 */

public class HandCarDetailsFragment extends BaseFragment<FragmentThroughputBinding> {
    private int type;

    private ThroughputAdapter adapter;

    private List<ThroughputEntity> listData = new ArrayList<>();

    public static HandCarDetailsFragment newInstance(int type, boolean isday) {
        HandCarDetailsFragment fragment = new HandCarDetailsFragment();
        Bundle       args     = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isday",isday);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * When true, the query sends current_date as a day; when false, it sends only the year-month
     * part.
     */
    private boolean isday;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        // Missing arguments give type 1 and month mode.
        isday = getArguments() != null ? getArguments().getBoolean("isday") : false;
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
        if (!isFirstIn) {
            refresh();
        }
    }

    /**
     * Called from onPageFresh after the first entry. Rows are appended on success, so the list is
     * cleared first.
     */
    private void refresh() {
        listData.clear();
        adapter.notifyDataSetChanged();
        getHttpData(false);
    }

    /**
     * Held as "year-month-day" with unpadded numbers. It is built in initView and overwritten by
     * the picker callback.
     */
    private String current_date;

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        binding.tvRoleName.setText("顾问姓名");
        int[] ar = DateUtils.getOneDate(0);
        // Joins the three ints from DateUtils.getOneDate(0) with "-", in the same form the picker
        // callback writes.
        current_date = ar[0]+"-" + ar[1] +"-"+ ar[2];
        binding.tvTypeOne.setText("数量");
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ThroughputAdapter(activity, listData, 1);
        binding.recyclerView.setAdapter(adapter);
        // The date bar is shown and its picker is limited so that no day after today can be
        // chosen.
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
        getHttpData(true);

    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            int id = ((ThroughputEntity)adapter1.getData().get(position)).getId();
            String name = ((ThroughputEntity) adapter1.getData().get(position)).getName();
            int item_one_num = ((ThroughputEntity)adapter1.getData().get(position)).getItem_one_num();
            ((ThroughputEntity)adapter1.getData().get(position)).getItem_two_num();
            // Only tv_one_number has a branch; taps on the other registered cells match nothing
            // and do nothing.
            if(view.getId() == R.id.tv_one_number){
                if(item_one_num == 0) return;
                // The row's id list is sent only when the row has an ids object.
                if(((ThroughputEntity)adapter1.getData().get(position)).getIds() != null)
                    setValue("ids",((ThroughputEntity)adapter1.getData().get(position)).getIds().getIds());
                // The extras are user_id, the selected current_date, type 1, status 1, jump_type 8
                // and a title holding the advisor's name.
                setValue("user_id",id);
                setValue("date",current_date);
                setValue("type",1);
                setValue("status",1);
                setValue("jump_type",8);
                setValue("title","【"+name+"】新车订单");
                skipActivity(ManagerBacklogActivity.class);

            }
        });
    }

    /**
     * In month mode the date is split on "-" and only the first two parts are kept, so
     * "year-month-day" becomes current_month "year-month". Results are appended, so callers clear
     * listData first.
     */
    private void getHttpData(boolean isShow) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "OrderDeliver");
        if(isday)
            params.put("day",current_date);
        else{
            String[] ar = current_date.split("-");
            params.put("current_month",ar[0]+"-"+ar[1]);
        }
        RxBuilder clientRxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShow, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        clientRxBuilder.setCallBack(clientRxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatReport(params),new HttpCallBack<HttpResponse<StatReportEntity>>(activity) {


            @Override
            public void onSuccess(HttpResponse<StatReportEntity> data) {
                // The report wraps the rows in getList; a null response, null data, null list or
                // empty list shows the no-data view.
                if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() != 0) {
                    showContentView();
                    for(int i = 0;i<data.getData().getList().size();i++){
                        // Each list element is cast to StatCategoryEntity. The row keeps the name,
                        // the advisor id, the count and the ids object.
                        ThroughputEntity entity = new ThroughputEntity(((StatCategoryEntity) data.getData().getList().get(i)).getName()
                                ,((StatCategoryEntity) data.getData().getList().get(i)).getAdvisor_id()
                                ,((StatCategoryEntity) data.getData().getList().get(i)).getNum(),((StatCategoryEntity) data.getData().getList().get(i)).getIds());
                        listData.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showNoDataView();
                }
                // The total is refreshed whenever data is present, even with an empty list.
                // setCount also installs the picker callback again on every success.
                if(data != null && data.getData () != null){
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(),"交车订单%d",data.getData().getCount()), isday, (sheetDialog, year, month, day) -> {
                        // Picking a date replaces current_date, clears the rows and reloads with
                        // the dialog shown, using the day or month form chosen by isday.
                        current_date = year+"-"+month+"-"+day;
                        listData.clear();
                        adapter.notifyDataSetChanged();
                        getHttpData(true);
                    });
                }

                // The refresh spinner is finished after both the list and the total have been
                // handled.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // After the base failure handling, the no-data view is shown and the spinner
                // stopped. The date bar keeps its last total.
                showNoDataView();
                springView.onFinishFreshAndLoad();
            }
        });

    }
}
