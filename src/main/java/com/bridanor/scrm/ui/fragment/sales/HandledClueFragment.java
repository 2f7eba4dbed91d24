/*
 * Shows per-advisor counts of handled clues, for one day or for the month of the chosen date as
 * set by the isday argument, in a list without paging. initView sets current_date from DateUtils,
 * builds the adapter over listData and sends the first request. The top refresh and a date change
 * both clear the list and request again. Tapping the number on a row with a non-zero count opens
 * DealClueHistoryActivity with that advisor's id, name, ids and the current date.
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
import com.bridanor.scrm.ui.activity.sales.DealClueHistoryActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 已处理线索统计
 */
public class HandledClueFragment extends BaseFragment<FragmentThroughputBinding> {

    private int type;
    private ThroughputAdapter adapter;
    /**
     * Built by joining integer parts with hyphens as year-month-day, so nothing adds a leading
     * zero here; month mode uses only the first two parts.
     */
    private String current_date;   //当前日期
    private List<ThroughputEntity> listData = new ArrayList<>();
    /**
     * True queries the single day current_date; false queries its month. It is also passed to
     * setCount for the date view.
     */
    private boolean isday;

    public static HandledClueFragment newInstance(int type, boolean isday) {
        HandledClueFragment fragment = new HandledClueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putBoolean("isday",isday);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type defaults to 1 and isday to false.
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        isday = getArguments() != null ? getArguments().getBoolean("isday") : false;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    public void onPageFresh(boolean pull) {
        // Only the top refresh reloads here; a pull from the bottom does nothing beyond the base
        // class.
        super.onPageFresh(pull);
        if (!pull)
            refresh();

    }

    private void refresh() {
        // onSuccess only appends, so the list must be cleared first or every row would appear
        // twice.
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
        // The starting date comes from DateUtils.getOneDate(0) as an int array of year, month and
        // day.
        int[] dates = DateUtils.getOneDate(0);
        current_date = dates[0] + "-" + dates[1] + "-" + dates[2];

        binding.tvTypeOne.setText("数量");
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps listData itself, so adding rows and calling notifyDataSetChanged is
        // enough to update it.
        adapter = new ThroughputAdapter(activity, listData, 1);
        binding.recyclerView.setAdapter(adapter);
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
        // The first load is started here with the dialog shown, not from lazyLoad.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three number views are registered for child clicks, but the listener below acts only
        // on tv_one_number.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // AntiShakeUtils drops repeated taps that come too quickly on the same view.
            if (AntiShakeUtils.isInvalidClick(view)) return;
            int advisor_id = ((ThroughputEntity) adapter.getData().get(position)).getId();
            String name = ((ThroughputEntity) adapter.getData().get(position)).getName();
            int item_one_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();
            ((ThroughputEntity) adapter.getData().get(position)).getItem_two_num();
            switch (view.getId()) {
                case R.id.tv_one_number: //查看详情
                    // A row with a zero count opens nothing.
                    if (item_one_num == 0) return;
                    // ids is passed only when the row carries an ids object; otherwise no ids
                    // value is set here.
                    if(((ThroughputEntity) adapter.getData().get(position)).getIds() != null){
                        setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getIds());
                    }
                    setValue("jump_type", 2);
                    setValue("date", current_date);
                    setValue("user_id", advisor_id);
                    setValue("user_name", name);
                    skipActivity(DealClueHistoryActivity.class);
                    break;
            }
        });

    }

    /**
     * 获取已处理线索统计
     */
    private void getHttpData(boolean dialog) {
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "Clue");
        if(isday){
            data.put("day", current_date);
        }else{
            // Keeps the first two hyphen-separated parts, year and month, for the month query and
            // drops the day.
            String[] split = current_date.split("-");
            data.put("current_month", split[0]+"-"+split[1]);
        }
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(dialog, true, true)
                .setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();;

        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatReport(data), new HttpCallBack<HttpResponse<StatReportEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<StatReportEntity> data) {
                // Each row of the report becomes a ThroughputEntity built from name, advisor id,
                // num and ids, and is appended to listData.
                if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() != 0) {
                    showContentView();
                    for(int i = 0 ;i < data.getData().getList().size() ;i++){
                        listData.add(new ThroughputEntity(data.getData().getList().get(i).getName(), data.getData().getList().get(i).getAdvisor_id(), data.getData().getList().get(i).getNum(), data.getData().getList().get(i).getIds()));
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    showNoDataView();
                }
                if(data != null && data.getData() != null){

                    // The count label and date listener are set on every response that has data;
                    // picking a date stores it, clears the list and reloads with the dialog.
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "已处理线索%d", data.getData().getCount()), isday, (index, year, month, day) -> {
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
                // The empty state shows on failure; the list is left as it is here.
                showNoDataView();
                springView.onFinishFreshAndLoad();
            }
        });


    }

}
