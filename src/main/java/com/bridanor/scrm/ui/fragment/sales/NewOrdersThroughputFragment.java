/*
 * Shows a vertical list with one row per advisor, each holding a count of orders awaiting
 * delivery, fetched from the stat-category endpoint with type "Deliver". initView builds the list
 * around listData and sends the first request at once. onSuccess rebuilds that same list from the
 * response and notifies the adapter, so the adapter and the request share one list object. Tapping
 * a row's first count stores the row id and a date built from DateUtils.getOneDate(0), then opens
 * NewOrdersManagerActivity.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.bridanor.scrm.ui.activity.sales.NewOrdersManagerActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @描述：新订单待交车吞吐量列表Fragment
 */
public class NewOrdersThroughputFragment extends BaseFragment<FragmentThroughputBinding> {

    //适配器data
    private List<ThroughputEntity> listData = new ArrayList<>();
    //适配器
    private ThroughputAdapter adapter;

    //入口
    public static NewOrdersThroughputFragment newInstance() {
        // The Bundle stays empty, so this fragment carries no arguments and reads none back.
        NewOrdersThroughputFragment fragment = new NewOrdersThroughputFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();

        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // The "no_data" view from layoutManager gets the same background as the SpringView, so the
        // empty state and the list look alike.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        // Only the first column header is shown, since each entity built in onSuccess is given
        // just one count, getTo_be_delivered.
        binding.tvTypeOne.setText("待交车");
        binding.tvTypeTwo.setVisibility(View.GONE);
        binding.tvTypeThree.setVisibility(View.GONE);

        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        //设置RecyclerView 布局
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        //初始化适配器
        adapter = new ThroughputAdapter(activity, listData, 1);
        // The adapter is built on listData, and onSuccess clears and refills that same object, so
        // listData must never be reassigned or the adapter would stop seeing updates.
        binding.recyclerView.setAdapter(adapter);

        //请求数据
        getHttpData(true);
    }

    //设置监听事件
    @Override
    protected void initListener() {
        super.initListener();

        // All three count views are registered as child-click targets, but the listener below acts
        // only on tv_one_number, so taps on the other two fall through with no effect.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.addChildClickViewIds(R.id.tv_three_number);

        //设置列表item点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated quick taps on the same view are dropped here before anything is read.
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }

            int user_id = ((ThroughputEntity) adapter.getData().get(position)).getId();
            int one_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();

            //点击待交车的数量
            if (view.getId() == R.id.tv_one_number) {
                // A zero count opens nothing, so the manager screen is only reached for rows with
                // something to show.
                if (one_num == 0) return;
                int[] currentDate = DateUtils.getOneDate(0);
                // The parts are joined without zero padding, so parts {Y, 3, 5} give "Y-3-5", not
                // "Y-03-05".
                String current = currentDate[0] + "-" + currentDate[1] + "-" + currentDate[2];
                // Both values are stored before skipActivity is called, under the keys user_id and
                // date.
                setValue("user_id", user_id);
                setValue("date", current);
                skipActivity(NewOrdersManagerActivity.class);
            }

        });

    }

    /**
     * 获取接口数据
     */
    private void getHttpData(boolean isShowDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Deliver");

        // isShowDialog controls the loading dialog; a second RxBuilder is made only so
        // HttpInterceptor can supply the OkHttpClient for this request.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getStatCategoryData(params),
                new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<StatCategoryEntity>> data) {
                // A null response, null list or empty list all show the no-data view and return,
                // leaving listData and the adapter as they were.
                if (null == data || null == data.getData() || data.getData().size() == 0) {
                    showNoDataView();
                    return;
                }

                showContentView();

                // Clearing first makes a repeat load replace the rows instead of appending to
                // them.
                listData.clear();
                for (int i = 0; i < data.getData().size(); i++) {
                    // Each StatCategoryEntity becomes one row built from its name, advisor id and
                    // to-be-delivered count, in response order.
                    ThroughputEntity entity = new ThroughputEntity(data.getData().get(i).getName(),
                            data.getData().get(i).getAdvisor_id(),
                            data.getData().get(i).getTo_be_delivered());
                    listData.add(entity);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);

                // On failure the SpringView refresh/load state is ended here; the success path
                // does not call this.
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
