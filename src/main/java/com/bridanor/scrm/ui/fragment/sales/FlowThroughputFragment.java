/*
 * Shows per-member passenger flow counts in three columns, fetched from getStatCategoryData with
 * type PassengerFlow. initView sets the column labels and makes the first request; later pull
 * refreshes clear the list and request again through onPageFresh. Each response row becomes a
 * ThroughputEntity holding a name, advisor id, three counts and an ids object. Tapping a nonzero
 * count stores the member id, a date, a jump_type of 0, 1 or 2 and the three id lists, then opens
 * FlowActivity.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;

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
import com.bridanor.scrm.ui.activity.sales.FlowActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客流-成员客流
 */
public class FlowThroughputFragment extends BaseFragment<FragmentThroughputBinding> {
    /**
     * Compared with today's date in initView and passed on to FlowActivity; it is sent to the
     * server only when type is 2.
     */
    private String date;
    /**
     * Falls back to 1 only when there is no arguments bundle.
     */
    private int type;
    private ThroughputAdapter adapter;
    private List<ThroughputEntity> listData = new ArrayList<>();

    /**
     * New instance.
     *
     * @param date the date
     * @param type the type
     * @return the flow throughput fragment
     */
    public static FlowThroughputFragment newInstance(String date, int type) {
        FlowThroughputFragment fragment = new FlowThroughputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        // Load-more is ignored because the result comes back as a single unpaged list.
        if (!isLoadMore) {
            refresh();
        }
    }

    private void refresh() {
        // Needed because onSuccess appends without clearing; without it each refresh would add a
        // second copy of every row.
        listData.clear();
        adapter.notifyDataSetChanged();
        getHttpData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        // today is the year, month and day values from DateUtils.getOneDate(0) joined with
        // hyphens, and the check below is a plain string match, so date must be written in that
        // same form to count as today.
        int[] oneDate = DateUtils.getOneDate(0);
        String today = oneDate[0] + "-" + oneDate[1] + "-" + oneDate[2];
        // The first column's label text depends on whether the fragment's date is today.
        if (date.equals(today)) {
            binding.tvTypeOne.setText("待完善");
        } else {
            binding.tvTypeOne.setText("未完善");
        }

        binding.tvTypeTwo.setText("已完善");
        binding.tvTypeThree.setText("已建档");

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new ThroughputAdapter(activity, listData, 3);
        binding.recyclerView.setAdapter(adapter);

        // The first load shows the loading dialog, while refreshes pass false.
        getHttpData(true);
    }


    @Override
    protected void initListener() {
        super.initListener();
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // All three counts are read up front, but each branch checks only the count of the
            // column that was tapped.
            int id = adapter.getData().get(position).getId();
            int item_one_num = adapter.getData().get(position).getItem_one_num();
            int item_two_num = adapter.getData().get(position).getItem_two_num();
            int item_three_num = adapter.getData().get(position).getItem_three_num();

            if (view.getId() == R.id.tv_one_number) {
                // A zero count opens nothing.
                if (item_one_num == 0) {
                    return;
                }
                setValue("jump_type", 0);
                setValue("user_id", id);
                setValue("date", date);
                // The three id lists are stored only when the row has an ids object.
                if (adapter.getData().get(position).getIds() != null) {
                    setValue("ids1", adapter.getData().get(position).getIds().getTo_be_perfected());
                    setValue("ids2", adapter.getData().get(position).getIds().getCompleted());
                    setValue("ids3", adapter.getData().get(position).getIds().getArchived());
                }
                skipActivity(FlowActivity.class);
            } else if (view.getId() == R.id.tv_two_number) {
                if (item_two_num == 0) {
                    return;
                }
                setValue("jump_type", 1);
                setValue("user_id", id);
                setValue("date", date);
                if (adapter.getData().get(position).getIds() != null) {
                    setValue("ids1", adapter.getData().get(position).getIds().getTo_be_perfected());
                    setValue("ids2", adapter.getData().get(position).getIds().getCompleted());
                    setValue("ids3", adapter.getData().get(position).getIds().getArchived());
                }
                skipActivity(FlowActivity.class);
            } else if (view.getId() == R.id.tv_three_number) {
                if (item_three_num == 0) {
                    return;
                }
                // The third column passes today's date, not the fragment's date as the other two
                // columns do.
                int[] oneDate = DateUtils.getOneDate(0);
                String today = oneDate[0] + "-" + oneDate[1] + "-" + oneDate[2];
                setValue("jump_type", 2);
                setValue("user_id", id);
                setValue("date", today);
                if (adapter.getData().get(position).getIds() != null) {
                    setValue("ids1", adapter.getData().get(position).getIds().getTo_be_perfected());
                    setValue("ids2", adapter.getData().get(position).getIds().getCompleted());
                    setValue("ids3", adapter.getData().get(position).getIds().getArchived());
                }
                skipActivity(FlowActivity.class);
            }
        });
    }

    private void getHttpData(boolean showDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "PassengerFlow");
        // The date goes into the request only for type 2; other types send just the type key.
        if (type == 2) {
            map.put("date", date);
        }
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatCategoryData(map), new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<StatCategoryEntity>> listHttpResponse) {
                // Rows are appended without clearing; refresh clears the list before calling, and
                // the first call from initView relies on listData starting empty.
                if (listHttpResponse != null && listHttpResponse.getData() != null && listHttpResponse.getData().size() != 0) {
                    showContentView();
                    for (int i = 0; i < listHttpResponse.getData().size(); i++) {
                        listData.add(new ThroughputEntity(
                                listHttpResponse.getData().get(i).getName(),
                                listHttpResponse.getData().get(i).getAdvisor_id(),
                                listHttpResponse.getData().get(i).getTo_be_perfected(),//待完善
                                listHttpResponse.getData().get(i).getCompleted(),//已完善
                                listHttpResponse.getData().get(i).getArchived(),//已建档
                                listHttpResponse.getData().get(i).getIds()
                        ));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty result shows the empty view and leaves listData as it was.
                    showNoDataView();
                }
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed request switches to the empty view and closes the spinner.
                showNoDataView();
                springView.onFinishFreshAndLoad();
            }
        });
    }


}
