/*
 * Shows one row per manager with three counts of appeal applications, loaded from the
 * stat-category endpoint with category AppealApply, and opens ManagerBacklogActivity when a
 * non-zero count is tapped. newInstance stores date and type in the arguments that onCreate reads.
 * initView sets the labels, binds ThroughputAdapter to listData and runs the first load, and
 * initListener depends on that adapter already existing. getHttpData appends server rows, which is
 * why refresh empties listData and notifies the adapter before each reload.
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
import com.bridanor.scrm.ui.activity.sales.ManagerBacklogActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestComplainFragment extends BaseFragment<FragmentThroughputBinding> {

    /**
     * This list is shared with the adapter, so rows are added and cleared in place and then
     * signalled with notifyDataSetChanged.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;
    /**
     * This date decides the first column label and is forwarded unchanged to the backlog screen.
     */
    private String date;
    /**
     * The value 2 adds the date to the query; other values, including the fallback 1, leave it
     * out.
     */
    private int type;

    /**
     * Keeps date and type in the arguments Bundle so that onCreate can restore them.
     */
    public static TestComplainFragment newInstance(String date, int type) {
        TestComplainFragment fragment = new TestComplainFragment();
        Bundle bundle = new Bundle();

        bundle.putString("date", date);
        bundle.putInt("type", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, date is empty and type is 1, so the label shows 未处理 and the request
        // carries no date.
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
    public void onPageFresh(boolean isStatusShow) {
        super.onPageFresh(isStatusShow);

        // Reloads only when isStatusShow is false.
        if (!isStatusShow) {
            refresh();
        }
    }

    private void refresh() {
        // onSuccess appends, so clearing here stops a pull refresh from duplicating every row.
        listData.clear();
        adapter.notifyDataSetChanged();
        // false hides the loading dialog for pull refreshes; only the first load in initView shows
        // it.
        getHttpData(false);
    }

    @Override
    protected void initView() {
        super.initView();

        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // The view tagged no_data gets the app background so the empty state matches the list.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        binding.tvRoleName.setText("经理姓名");
        // The first three parts are joined with hyphens and compared as text with date; only an
        // exact match counts as today.
        int dateList[] = DateUtils.getOneDate(0);   //0今天
        String nowDate = dateList[0] + "-" + dateList[1] + "-" + dateList[2];

        // Today's counts read 待处理 (pending), other days read 未处理 (unprocessed).
        if (date.equals(nowDate)) {
            binding.tvTypeOne.setText("待处理");
        } else {
            binding.tvTypeOne.setText("未处理");
        }
        
        binding.tvTypeTwo.setText("已同意");
        binding.tvTypeThree.setText("已驳回");

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        // ThroughputAdapter gets listData itself and mode 3, so filling the list and notifying is
        // enough to redraw.
        adapter = new ThroughputAdapter(activity, listData, 3);
        binding.recyclerView.setAdapter(adapter);

        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Only the three count cells are wired for child clicks.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Repeated taps filtered by AntiShakeUtils never reach navigation.
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The row id and its counts are read; a zero count in the tapped column returns
            // without opening anything.
            int user_id = ((ThroughputEntity) adapter1.getData().get(position)).getId();
            int item_one_num = ((ThroughputEntity) adapter1.getData().get(position)).getItem_one_num();
            int item_two_num = ((ThroughputEntity) adapter1.getData().get(position)).getItem_two_num();
            int item_three_num = ((ThroughputEntity) adapter1.getData().get(position)).getItem_three_num();

            // First column: with a count of 2, the extras get type 1, status 1, title 待处理 and
            // jump_type 17, then the backlog opens.
            if (view.getId() == R.id.tv_one_number) {
                //待处理
                if (item_one_num == 0) return;

                // The ids extra is added only when the row has an ids object; this column passes
                // its pending list.
                if (((ThroughputEntity) adapter1.getData().get(position)).getIds() != null) {
                    setValue("ids", ((ThroughputEntity) adapter1.getData().get(position)).getIds().getPending());
                }

                setValue("user_id", user_id);
                setValue("date", date);
                // Here the type extra follows the column, 1, 2 or 3, and always equals status.
                setValue("type", 1);
                setValue("status", 1);
                setValue("title", "待处理");
                // jump_type 17 marks every jump from this screen.
                setValue("jump_type", 17);
                skipActivity(ManagerBacklogActivity.class);
            } else if (view.getId() == R.id.tv_two_number) {
                //已处理
                if (item_two_num == 0) return;
                // The second column passes the done ids with type and status 2.
                if (((ThroughputEntity) adapter1.getData().get(position)).getIds() != null) {
                    setValue("ids", ((ThroughputEntity) adapter1.getData().get(position)).getIds().getDone());
                }

                setValue("user_id", user_id);
                setValue("date", date);
                setValue("type", 2);
                setValue("status", 2);
                setValue("title", "已处理");
                setValue("jump_type", 17);
                skipActivity(ManagerBacklogActivity.class);
            } else if (view.getId() == R.id.tv_three_number) {
                //已驳回
                if (item_three_num == 0) return;

                // The third column passes the close ids with type and status 3.
                if (((ThroughputEntity) adapter1.getData().get(position)).getIds() != null) {
                    setValue("ids", ((ThroughputEntity) adapter1.getData().get(position)).getIds().getClose());
                }

                setValue("user_id", user_id);
                setValue("date", date);
                setValue("type", 3);
                setValue("status", 3);
                setValue("title", "已驳回");
                setValue("jump_type", 17);
                skipActivity(ManagerBacklogActivity.class);
            }
        });
    }

    /**
     * Queries category AppealApply and turns each returned entry into a row.
     */
    private void getHttpData(boolean isShowDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "AppealApply");
        if (type == 2) {
            map.put("date", date);
        }

        // The OkHttp client is taken from an HttpInterceptor wrapping a separate RxBuilder for the
        // same activity.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatCategoryData(map),
                new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {

                    @Override
                    public void onSuccess(HttpResponse<List<StatCategoryEntity>> response) {
                        // A null response, null data or an empty list shows the no-data view and
                        // adds no rows.
                        if (response != null && response.getData() != null && response.getData().size() != 0) {
                            showContentView();
                            for (int i = 0; i < response.getData().size(); i ++) {
                                // Each row is built from name, advisor id, the pending, done and
                                // close counts, and ids in that order, and added at the end of
                                // listData.
                                listData.add(new ThroughputEntity(response.getData().get(i).getName(),
                                        response.getData().get(i).getAdvisor_id(),
                                        response.getData().get(i).getPending(),
                                        response.getData().get(i).getDone(),
                                        response.getData().get(i).getClose(),
                                        response.getData().get(i).getIds()));
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showNoDataView();
                        }

                        // The pull indicator is stopped in both branches of the result.
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);

                        // On failure the list stays as refresh left it, empty, behind the no-data
                        // view, and the indicator is stopped as well.
                        showNoDataView();
                        springView.onFinishFreshAndLoad();
                    }
                });
    }
}
