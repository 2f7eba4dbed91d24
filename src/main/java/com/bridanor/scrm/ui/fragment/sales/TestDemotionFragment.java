/*
 * Shows one row per manager with three downgrade counts fetched from the stat-category endpoint,
 * and opens the backlog screen when a non-zero count is tapped. The date and query type come from
 * the fragment arguments; initView builds the adapter over listData and starts the first load, and
 * initListener relies on that adapter already existing. Every successful response appends rows to
 * the shared listData, so each reload clears the list first. Both success and failure end the
 * SpringView refresh animation.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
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

public class TestDemotionFragment extends BaseFragment<FragmentThroughputBinding> {

    /**
     * Falls back to 1 when there are no arguments; only the value 2 adds the date to the request.
     */
    private int type;
    /**
     * Falls back to an empty string when there are no arguments. It is compared with today to pick
     * the first column label and is forwarded to the backlog screen.
     */
    private String date;
    /**
     * The same list instance is handed to the adapter, so adding to it and calling
     * notifyDataSetChanged is what puts rows on screen.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;

    public static TestDemotionFragment newInstance(String date, int type) {
        TestDemotionFragment fragment = new TestDemotionFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            date = getArguments().getString("date");
            type = getArguments().getInt("type");
        } else {
            date = "";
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

    /**
     * The list is cleared before the request because onSuccess appends rather than replaces;
     * without the clear, every reload would duplicate the rows.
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
        binding.tvRoleName.setText("经理姓名");
        // Today's year, month and day parts are joined with hyphens and no padding, so parts y, m
        // and d become "y-m-d". date matches only if it uses exactly that form.
        int[] currentDate = DateUtils.getOneDate(0);
        String current_Date = currentDate[0] + "-" + currentDate[1] + "-" + currentDate[2];
        if (date.equals(current_Date)) {
            binding.tvTypeOne.setText("待处理");
        } else {
            binding.tvTypeOne.setText("未处理");
        }
        binding.tvTypeTwo.setText("同意降级");
        binding.tvTypeThree.setText("干预降级");

        // getDimension returns pixels while setTextSize expects sp, so each size is converted with
        // px2sp first.
        binding.tvTypeOne.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_14)));
        binding.tvTypeTwo.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_14)));
        binding.tvTypeThree.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_14)));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        // Mode 3 is passed to the adapter together with the shared listData list.
        adapter = new ThroughputAdapter(activity, listData,3);
        binding.recyclerView.setAdapter(adapter);

        // The first load shows the progress dialog; pull-refresh reloads call getHttpData(false)
        // without it.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three count cells are registered as clickable children, so the single listener below
        // receives taps on any of them.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // The row is read back from the adapter's data at the tapped position. Its three
            // counts decide below whether a tap does anything.
            int user_id = ((ThroughputEntity) adapter.getData().get(position)).getId();
            int item_one_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();
            int item_two_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_two_num();
            int item_three_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_three_num();
            if (view.getId() == R.id.tv_one_number) {
                // A zero count does nothing, so an empty backlog list is never opened.
                if (item_one_num == 0) return;
                // The ids extra is set only when the row carries an ids object; otherwise the key
                // is left unset.
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getPending());
                }
                setValue("user_id", user_id);
                setValue("date", date);
                setValue("type", 1);
                setValue("status", 1);
                setValue("title", "待处理");
                setValue("jump_type", 19);
                skipActivity(ManagerBacklogActivity.class);

            } else if (view.getId() == R.id.tv_two_number) {
                // The second column sends type 2 and status 2, together with the approve ids.
                if (item_two_num == 0) return;
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getApprove());
                }
                setValue("user_id", user_id);
                setValue("date", date);
                setValue("type", 2);
                setValue("status", 2);
                setValue("title", "已处理");
                setValue("jump_type", 19);
                skipActivity(ManagerBacklogActivity.class);

            } else if (view.getId() == R.id.tv_three_number) {
                // The third column also sends type 2, but with status 3 and the intervene ids. The
                // title is the same as for the second column.
                if (item_three_num == 0) return;
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getIntervene());
                }
                setValue("user_id", user_id);
                setValue("date", date);
                setValue("type", 2);
                setValue("status", 3);
                setValue("title", "已处理");
                setValue("jump_type", 19);
                skipActivity(ManagerBacklogActivity.class);

            }
        });

    }

    /**
     * The request always carries type "DowngradeWarning" and adds the date only when type is 2.
     * isShowDialog controls the progress dialog, and the default error toast is turned off.
     */
    private void getHttpData(boolean isShowDialog) {
        HashMap<String, String> HashMap = new HashMap<>();
        HashMap.put("type", "DowngradeWarning");
         if (type == 2) {
            HashMap.put("date", date);
        }
        final RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isShowDialog, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatCategoryData(HashMap), new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<StatCategoryEntity>> result) {
                // A null response, null data or an empty list each switch to the no-data view, and
                // listData is left unchanged.
                if (result == null || result.getData() == null || result.getData().size() == 0) {
                    showNoDataView();
                } else {
                    showContentView();
                    for (int j = 0; j < result.getData().size(); j++) {
                        // Each result is copied into a ThroughputEntity using its name, advisor
                        // id, the pending, approve and intervene counts in that order, and its ids
                        // object. The click handler reads these back as item one, two and three.
                        listData.add(new ThroughputEntity(result.getData().get(j).getName(), result.getData().get(j).getAdvisor_id(), result.getData().get(j).getPending(), result.getData().get(j).getApprove(),result.getData().get(j).getIntervene(),result.getData().get(j).getIds()));
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs after both branches so the pull animation stops whether or not data
                // arrived.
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

    /**
     * Returns the ids of the container layout and of the recycler view that the base class uses.
     */
    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }
}
