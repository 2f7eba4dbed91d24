/*
 * Shows a vertical list of per-advisor delivery return-visit counts fetched from the statistics
 * endpoint with category DeliverCarRevisit, in two count columns. The first column heading depends
 * on whether the date argument equals today's date. initView builds the adapter over listData and
 * makes the first request with a dialog. A silent pull refresh clears listData and requests again.
 * Each response row, including its ids object, is appended to listData. A tap on a nonzero count
 * opens ReturnVisitManagerActivity from the first column or ReturnVisitSomeDayActivity from the
 * second, storing the row id, the date and, if present, the matching ids first.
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
import com.bridanor.scrm.ui.activity.sales.ReturnVisitSomeDayActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description : 交车回访吞吐量（当天第一列为待回访，其他日期为未回访）
 */
public class ReturnVisitThroughputFragment extends BaseFragment<FragmentThroughputBinding> {

    /**
     * Compared with today's date to pick the first heading, forwarded on click, and sent with the
     * request only when type is 2.
     */
    private String date;
    private int type;
    private ThroughputAdapter adapter;
    /**
     * Shared with the adapter by reference; it is mutated in place and then notifyDataSetChanged
     * is called.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();

    public static ReturnVisitThroughputFragment newInstance(String date, int type) {
        ReturnVisitThroughputFragment fragment = new ReturnVisitThroughputFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments give an empty date, which never equals today, and type 1, which leaves
        // the date out of the request.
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
        // Only silent refreshes reload here; the request with a dialog comes from initView.
        if (!isShowLoad) refresh();
    }

    private void refresh() {
        // Cleared before refetching because onSuccess appends; it also needs the adapter from
        // initView.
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
        int[] todayDate = DateUtils.getOneDate(0);
        // The three ints are joined with hyphens and get no zero padding, so date must be in the
        // same unpadded form to match.
        String today = todayDate[0] + "-" + todayDate[1] + "-" + todayDate[2];
        // An exact string match picks the today heading for column one; any other date, including
        // an empty one, gets the other heading.
        if (date.equals(today)) {
            binding.tvTypeOne.setText("待回访");
        } else {
            binding.tvTypeOne.setText("未回访");
        }
        binding.tvTypeTwo.setText("已回访");
        binding.tvTypeThree.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created here and later used by initListener and refresh, which therefore
        // depend on initView running first.
        adapter = new ThroughputAdapter(activity, listData, 2);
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
            int item_two_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_two_num();
            ((ThroughputEntity) adapter.getData().get(position)).getItem_three_num();
            if (view.getId() == R.id.tv_one_number) {
                // A zero count in the first column has nothing to open, so the tap is ignored.
                if (item_one_num == 0)
                    return;

                // jump_type 1 marks this entry into ReturnVisitManagerActivity, while the overdue
                // fragment above uses 0.
                setValue("jump_type", 1);
                setValue("user_id", id);
                setValue("date", date);
                // ids can be null, so the to_be_revisited ids are stored only when the row has an
                // ids object.
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null)
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getTo_be_revisited());
                skipActivity(ReturnVisitManagerActivity.class);
            } else if (view.getId() == R.id.tv_two_number) {
                // The second column ignores zero counts in the same way.
                if (item_two_num == 0)
                    return;

                setValue("date", date);
                setValue("user_id", id);
                setValue("title", "已回访");
                // Uses the has_revisited ids of the same ids object, again only when it is not
                // null.
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null)
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getHas_revisited());
                skipActivity(ReturnVisitSomeDayActivity.class);
            }
        });
    }

    private void getHttpData(boolean isShowLoad) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "DeliverCarRevisit");
        // With type 2 the request is limited to date; otherwise only the category is sent.
        if (type == 2)
            map.put("date", date);

        RxBuilder btoHttp = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowLoad, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        btoHttp.setCallBack(btoHttp.createApi(HttpApi.class, AppUtils.getHost())
                .getStatCategoryData(map), new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<StatCategoryEntity>> response) {
                // A null response, null data or an empty list all show the empty view.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    showNoDataView();
                } else {
                    showContentView();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Each row carries both counts and its ids object, which the click handler
                        // later reads.
                        listData.add(new ThroughputEntity(response.getData().get(i).getName(),
                                response.getData().get(i).getAdvisor_id(),
                                response.getData().get(i).getTo_be_revisited(),
                                response.getData().get(i).getHas_revisited(),
                                response.getData().get(i).getIds()));
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs on success and on failure so the pull-to-refresh indicator stops either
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
