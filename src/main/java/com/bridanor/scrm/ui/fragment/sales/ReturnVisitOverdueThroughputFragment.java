/*
 * Shows a vertical list of per-advisor overdue return-visit counts fetched from the statistics
 * endpoint with category OverDueRevisit. newInstance puts the date and type into the arguments,
 * which onCreate reads back. initView builds the adapter over listData and makes the first request
 * with a loading dialog. A silent pull refresh clears listData and requests again. Each response
 * row is appended to the shared listData as a ThroughputEntity. Tapping a nonzero count on a row
 * stores the row id, date and a title, then opens ReturnVisitManagerActivity.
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
import com.bridanor.scrm.entity.sales.ThroughputEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.ReturnVisitManagerActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description : 回访吞吐量（只显示逾期回访）
 */
public class ReturnVisitOverdueThroughputFragment extends BaseFragment<FragmentThroughputBinding> {

    /**
     * Date string forwarded on click, and sent with the request only when type is 2.
     */
    private String date;
    private int type;
    private ThroughputAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();

    public static ReturnVisitOverdueThroughputFragment newInstance(String date, int type) {
        ReturnVisitOverdueThroughputFragment fragment = new ReturnVisitOverdueThroughputFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, date falls back to an empty string and type to 1, so the request then
        // carries no date.
        date = getArguments() != null ? getArguments().getString("date") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 1;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean isShowLoad) {
        super.onPageFresh(isShowLoad);
        // Only a silent refresh reloads here; the request with a loading dialog runs once, from
        // initView.
        if (!isShowLoad) refresh();
    }

    private void refresh() {
        // Clearing first matters because onSuccess appends rows; without it every refresh would
        // repeat each advisor. The adapter must already exist, so this relies on initView having
        // run.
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
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        binding.tvTypeOne.setText("逾期回访");
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created here and used later by initListener and refresh, so both depend
        // on initView running before them.
        adapter = new ThroughputAdapter(activity, listData, 1);
        binding.recyclerView.setAdapter(adapter);

        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated taps on the same view are dropped before any navigation.
            if (AntiShakeUtils.isInvalidClick(view))
                return;

            int id = ((ThroughputEntity) adapter.getData().get(position)).getId();
            int item_one_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();

            if (view.getId() == R.id.tv_one_number) {
                // A zero overdue count has nothing to list, so the tap is ignored.
                if (item_one_num == 0)
                    return;

                // jump_type 0 marks this entry into ReturnVisitManagerActivity, while the delivery
                // fragment below opens the same activity with 1.
                setValue("jump_type", 0);
                setValue("user_id", id);
                setValue("date", date);
                setValue("title", "逾期交车回访");
                skipActivity(ReturnVisitManagerActivity.class);
            }
        });
    }

    private void getHttpData(boolean isShowLoad) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "OverDueRevisit");
        // With type 2 the request is limited to date; any other type sends only the category.
        if (type == 2)
            map.put("date", date);

        // The dialog flag follows isShowLoad, so the first load shows a dialog and pull refreshes
        // do not.
        RxBuilder btoHttp = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowLoad, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        btoHttp.setCallBack(btoHttp.createApi(HttpApi.class, AppUtils.getHost())
                .getStatCategoryData(map), new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<StatCategoryEntity>> response) {
                // A null response, null data or an empty list all show the empty view instead of
                // the list.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    showNoDataView();
                } else {
                    showContentView();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Only the name, advisor id and overdue count of each row are kept.
                        listData.add(new ThroughputEntity(response.getData().get(i).getName(),
                                response.getData().get(i).getAdvisor_id(),
                                response.getData().get(i).getOverdue()));
                    }
                    adapter.notifyDataSetChanged();
                }
                // Called on both success and failure so the pull-to-refresh indicator stops either
                // way.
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
