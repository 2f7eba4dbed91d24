/*
 * Shows one count per advisor row, loaded from the getFollowWaitReview endpoint with the request
 * type "FollowComment". The date and type from newInstance are read in onCreate. initView sets up
 * a single visible count column, binds a ThroughputAdapter to listData and makes the first
 * request; a pull refresh and every onResume request again. Unlike its sibling lists, onSuccess
 * clears listData before filling it, so repeated loads replace the rows. Tapping a nonzero count
 * stores the row's values and opens ManagerBacklogActivity.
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
import com.bridanor.scrm.ui.activity.sales.ManagerBacklogActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 顾问待点评跟进统计
 */
public class TestWaitReviewFragment extends BaseFragment<FragmentThroughputBinding> {

    /**
     * Filled only by onSuccess, which clears it first, so the list holds just the latest nonempty
     * response.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;
    /**
     * Sent as a request parameter when type is 2, and compared with today to choose the column
     * label.
     */
    private String date;
    /**
     * Any value other than 2, including the default 1, keeps the date out of the request.
     */
    private int type;



    /**
     * Keeps date and type in the arguments bundle so onCreate can read them, including after the
     * fragment is recreated.
     */
    public static TestWaitReviewFragment newInstance(String date, int type) {
        TestWaitReviewFragment fragment = new TestWaitReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, date is "" and never equals today's string, and type 1 omits the date
        // from the request.
        date = getArguments() != null ? getArguments().getString("date") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 1;
    }


    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        // Only pull-to-refresh reloads; there is no paging, so a load-more does nothing more.
        super.onPageFresh(isLoadMore);
        if (!isLoadMore){
            refresh();
        }
    }

    /**
     * Clears and redraws before the dialog-less request.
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
        // The name column header reads differently from the manager review list.
        binding.tvRoleName.setText("顾问姓名");
        // Joins the first three ints with "-" without padding (7 stays "7"), so the date argument
        // must use the same form to count as today.
        int[] nowTime = DateUtils.getOneDate(0);
        String nowData = nowTime[0] +"-"+nowTime[1]+"-"+nowTime[2];
        if (date.equals(nowData)){
            binding.tvTypeOne.setText("待点评");
        }else {
            binding.tvTypeOne.setText("未点评");
        }
        // Only the first count column stays visible in this list.
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // Passes 1 as the third adapter argument, where the two-column lists pass 2. The adapter
        // must exist before refresh, onResume or the click listener use it.
        adapter = new ThroughputAdapter(activity,listData,1);
        binding.recyclerView.setAdapter(adapter);

        // The first load shows the dialog; later loads from refresh and onResume do not.
        getHttpData(true);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Three child views are registered, but only tv_one_number is handled, so taps on the
        // other two do nothing.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Invalid taps from AntiShakeUtils are dropped before the row is read.
            if(AntiShakeUtils.isInvalidClick(view))
                return;
            int id = ((ThroughputEntity)adapter.getData().get(position)).getId();
            int oneNum = ((ThroughputEntity)adapter.getData().get(position)).getItem_one_num();
            int viewId = view.getId();
            if (viewId == R.id.tv_one_number){

                // A zero count opens nothing.
                if (oneNum == 0)
                    return;
                // Passes the pending id list only when the row carries an ids object.
                if (((ThroughputEntity)adapter.getData().get(position)).getIds() != null)
                    setValue("ids",((ThroughputEntity)adapter.getData().get(position)).getIds().getPending());
                setValue("user_id",id);
                setValue("date",date);
                // type and status are both 1 and jump_type is 18, the same values the manager list
                // uses for its first column, but with a different title.
                setValue("type",1);
                setValue("status",1);
                setValue("title","待点评跟进");
                setValue("jump_type",18);
                skipActivity(ManagerBacklogActivity.class);
            }
        });
    }

    /**
     * Reloads each time the fragment resumes. The result cannot pile up because onSuccess clears
     * listData first.
     */
    @Override
    public void onResume() {
        super.onResume();
        getHttpData(false);
    }

    /**
     * withDialog only controls the dialog. The rows replace listData on a nonempty response.
     */
    private void getHttpData(boolean withDialog){

        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("type","FollowComment");
        // The date is sent only when type is 2.
        if (type == 2)
            hashMap.put("date",date);

        // The OkHttp client is built from an HttpInterceptor wrapped around a second, separately
        // bound RxBuilder.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(withDialog,true,true)
                .setIsDefaultToast(false,rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getFollowWaitReview(hashMap),
                new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<List<StatCategoryEntity>> response) {
                        // A null response, null data or an empty list shows the empty view without
                        // clearing listData, so the earlier rows stay in it.
                        if (response != null && response.getData() != null && response.getData().size() != 0){
                            showContentView();
                            // Clearing here is what keeps the onResume and initView loads from
                            // duplicating rows.
                            listData.clear();

                            for (int i = 0; i < response.getData().size(); i++){
                                    // Uses the three-argument constructor with advisor name,
                                    // advisor id and a single count.
                                    listData.add(new ThroughputEntity(response.getData().get(i).getAdvisor_name(),
                                            response.getData().get(i).getAdvisor_id(),
                                            response.getData().get(i).getNum()));
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            showNoDataView();
                        }
                        // Runs in both branches so the pull state finishes whatever the result.
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failure shows the empty view and leaves listData untouched.
                        showNoDataView();
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

}
