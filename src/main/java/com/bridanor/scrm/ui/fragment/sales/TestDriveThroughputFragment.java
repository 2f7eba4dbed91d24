/*
 * Shows a list of test-drive counts per row, loaded from the getStatCategoryData endpoint with the
 * request type "TestDrive". The date and type given to newInstance are read back in onCreate.
 * initView then sets the header labels, binds a ThroughputAdapter to the shared listData and makes
 * the first request; a pull refresh clears the list and asks again. Each response row becomes a
 * ThroughputEntity appended to listData. Tapping a nonzero first or second count stores that row's
 * values with setValue and opens TestDriveListActivity.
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
import com.bridanor.scrm.ui.activity.sales.TestDriveListActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 试驾吞吐量
 */
public class TestDriveThroughputFragment extends BaseFragment<FragmentThroughputBinding> {

    /**
     * Shared by the adapter and the request callback. onSuccess only appends to it, so any reload
     * must clear it first, as refresh does.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;
    /**
     * Used both as the optional request parameter and to choose the first column label; it is ""
     * when the fragment has no arguments.
     */
    private String date;
    /**
     * Only the value 2 adds the date to the request; any other value, including the default 1,
     * leaves it out.
     */
    private int type;



    /**
     * Puts date and type into the arguments bundle, which Android keeps when it recreates the
     * fragment, so onCreate can always read them back.
     */
    public static TestDriveThroughputFragment newInstance(String date, int type) {
        TestDriveThroughputFragment fragment = new TestDriveThroughputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, date becomes "" and type becomes 1. The request then carries no date,
        // and "" never equals the today string built in initView.
        date = getArguments() != null ? getArguments().getString("date") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 1;
    }


    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    /**
     * Only a pull-to-refresh (isLoadMore false) reloads. There is no paging here, so a load-more
     * does nothing beyond the base call.
     */
    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (!isLoadMore){
            refresh();
        }
    }

    /**
     * Clears and redraws before requesting, because onSuccess appends and would otherwise
     * duplicate the previous rows. This reload passes false, so no dialog is shown.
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
        // Gives the empty-state view found by the "no_data" tag the same background as the list.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        // Builds today's string by joining the first three ints with "-". A value of 7 becomes
        // "7", not "07", so the date argument must use the same unpadded form to count as today.
        int[] nowTime = DateUtils.getOneDate(0);
        String nowData = nowTime[0] +"-"+nowTime[1]+"-"+nowTime[2];
        // Today gets one first-column label and any other date gets another. The second label is
        // fixed and the third column is hidden.
        if (date.equals(nowData)){
            binding.tvTypeOne.setText("待完善");
        }else {
            binding.tvTypeOne.setText("未完善");
        }
        binding.tvTypeTwo.setText("已完善");
        binding.tvTypeThree.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // Created here because refresh and the click listener both dereference adapter and would
        // fail if it were still null.
        adapter = new ThroughputAdapter(activity,listData,2);
        binding.recyclerView.setAdapter(adapter);

        // The first load passes true so the request shows its dialog.
        getHttpData(true);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Three child views are registered, but the listener acts only on the first two. A tap on
        // tv_three_number matches neither branch and does nothing.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops taps that AntiShakeUtils reports as invalid, before any row data is read.
            if(AntiShakeUtils.isInvalidClick(view))
                return;
            int id = ((ThroughputEntity)adapter.getData().get(position)).getId();
            int oneNum = ((ThroughputEntity)adapter.getData().get(position)).getItem_one_num();
            int twoNum = ((ThroughputEntity)adapter.getData().get(position)).getItem_two_num();
            if (view.getId() == R.id.tv_one_number){
                // A zero count opens nothing, so the list screen is only reached when there is
                // something to show.
                if (oneNum == 0)
                    return;
                // jump_type is 0 for the first column and 1 for the second; date and user_id are
                // the same in both cases.
                setValue("jump_type",0);
                setValue("date",date);
                setValue("user_id",id);
                // Both id lists are passed whichever column was tapped, but only when the row
                // carries an ids object.
                if (((ThroughputEntity)adapter.getData().get(position)).getIds() != null){
                    setValue("ids1",((ThroughputEntity)adapter.getData().get(position)).getIds().getTo_be_perfected());
                    setValue("ids2",((ThroughputEntity)adapter.getData().get(position)).getIds().getCompleted());
                }
                skipActivity(TestDriveListActivity.class);
            }else if (view.getId() == R.id.tv_two_number){
                if (twoNum == 0)
                    return;
                setValue("jump_type",1);
                setValue("date",date);
                setValue("user_id",id);
                if (((ThroughputEntity)adapter.getData().get(position)).getIds() != null) {
                    setValue("ids1", ((ThroughputEntity)adapter.getData().get(position)).getIds().getTo_be_perfected());
                    setValue("ids2", ((ThroughputEntity)adapter.getData().get(position)).getIds().getCompleted());
                }
                skipActivity(TestDriveListActivity.class);
            }
        });
    }


    /**
     * withDialog only controls the request's dialog. The result is appended to listData, so
     * callers that reload must clear the list first.
     */
    private void getHttpData(boolean withDialog){

        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("type","TestDrive");
        // With type 2 the server receives the fragment's date; otherwise only the "type" key is
        // sent.
        if (type == 2)
            hashMap.put("date",date);

        // The OkHttp client comes from an HttpInterceptor built on a second, separately bound
        // RxBuilder.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(withDialog,true,true)
                .setIsDefaultToast(false,rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getStatCategoryData(hashMap),
                new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<List<StatCategoryEntity>> response) {
                        // A null response, null data or an empty list all show the empty view and
                        // leave listData unchanged.
                        if (response != null && response.getData() != null && response.getData().size() != 0){
                            showContentView();

                            for (int i = 0; i < response.getData().size(); i++){
                                    // Constructor order is name, advisor id, to-be-perfected
                                    // count, completed count, then the ids object.
                                    listData.add(new ThroughputEntity(response.getData().get(i).getName(),
                                            response.getData().get(i).getAdvisor_id(),
                                            response.getData().get(i).getTo_be_perfected(),
                                            response.getData().get(i).getCompleted(), response.getData().get(i).getIds()));
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            showNoDataView();
                        }
                        // Called in both the success and failure paths so the pull state ends
                        // whatever the result.
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failure shows the empty view but does not touch listData.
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
