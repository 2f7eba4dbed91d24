/*
 * Shows one row per advisor with two clue counts, the first labelled 待处理 for today's date or 未处理
 * otherwise, and the second 已处理. Data comes from getStatCategoryData with type "Clue", plus the
 * date when type is 2. onCreate reads date and type from the arguments that newInstance sets.
 * initView builds the adapter and makes the first request with a dialog. Later reloads come from
 * pull-to-refresh (onPageFresh when not first) or the RxBus event; both go through refresh, which
 * empties listData before fetching again. Tapping a nonzero count stores jump_type, date, user_id
 * and, when present, ids, then opens PendingClueActivity or DealClueHistoryActivity.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.ThroughputAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentThroughputBinding;
import com.bridanor.scrm.entity.sales.StatCategoryEntity;
import com.bridanor.scrm.entity.sales.ThroughputEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.DealClueHistoryActivity;
import com.bridanor.scrm.ui.activity.sales.PendingClueActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:线索吞吐量
 */
public class ClueThroughputFragment extends BaseFragment<FragmentThroughputBinding> {
    /**
     * Rows shown by the adapter: refresh empties it and onSuccess appends one entry per response
     * item, calling notifyDataSetChanged after each change.
     */
    private List<ThroughputEntity> listData = new ArrayList<>();
    private ThroughputAdapter adapter;
    /**
     * Compared with today's date in initView, sent in the request when type is 2, and passed on to
     * both detail screens.
     */
    private String date;
    /**
     * Only the value 2 changes behaviour: it adds the date to the request map.
     */
    private int type;

    public static ClueThroughputFragment newInstance(String date, int type) {
        ClueThroughputFragment fragment = new ClueThroughputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, date becomes "" and type becomes 1, so the first label reads 未处理 and
        // the request carries no date.
        date = getArguments() != null ? getArguments().getString("date") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 1;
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
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    public void onPageFresh(boolean isFirst) {
        super.onPageFresh(isFirst);
        // The first fresh is skipped because initView already issues the first request with a
        // dialog; later pulls reload without one.
        if (!isFirst) refresh();
    }

    /**
     * Clearing and notifying before the request keeps the list empty while loading; without the
     * clear, onSuccess would append a second copy of every row.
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
        // The three ints are concatenated as-is with "-" and no zero padding, so the 待处理 label
        // appears only when date was built in the same form.
        int[] current = DateUtils.getOneDate(0);
        String currentDate = current[0] + "-" + current[1] + "-" + current[2];
        if (date.equals(currentDate)) {
            binding.tvTypeOne.setText("待处理");
        } else {
            binding.tvTypeOne.setText("未处理");
        }
        binding.tvTypeTwo.setText("已处理");
        // Only two count columns are used, so the third label is hidden.
        binding.tvTypeThree.setVisibility(View.GONE);

        LinearLayoutManager linearManager = new LinearLayoutManager(activity);
        linearManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearManager);
        adapter = new ThroughputAdapter(activity, listData, 2);
        binding.recyclerView.setAdapter(adapter);

        // First load shows a dialog; later reloads through refresh do not.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only these two count views raise child clicks; taps elsewhere in a row are ignored.
        adapter.addChildClickViewIds(R.id.tv_one_number);
        adapter.addChildClickViewIds(R.id.tv_two_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Rapid repeated taps on the same view are dropped, so at most one detail screen opens
            // per tap burst.
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The row is read from the adapter's data; the lambda's adapter parameter shadows the
            // field of the same name.
            int user_id = ((ThroughputEntity) adapter.getData().get(position)).getId();
            int itemOne_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_one_num();
            int itemTwo_num = ((ThroughputEntity) adapter.getData().get(position)).getItem_two_num();
            if (view.getId() == R.id.tv_one_number) {// 待处理
                // A zero count opens nothing, e.g. a row with pending 0 ignores taps on the first
                // number.
                if (itemOne_num == 0) return;
                setValue("jump_type", 0);
                setValue("date", date);
                setValue("user_id", user_id);
                // The pending id list is passed only when the row carries an ids object.
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getPending());
                }
                skipActivity(PendingClueActivity.class);
            } else if (view.getId() == R.id.tv_two_number) {// 已处理
                if (itemTwo_num == 0) return;
                // Same rule as the first column, using the processed ids.
                if (((ThroughputEntity) adapter.getData().get(position)).getIds() != null) {
                    setValue("ids", ((ThroughputEntity) adapter.getData().get(position)).getIds().getProcessed());
                }
                // jump_type 1 with the same date and user_id marks the processed view, against 0
                // for the pending one.
                setValue("jump_type", 1);
                setValue("date", date);
                setValue("user_id", user_id);
                skipActivity(DealClueHistoryActivity.class);
            }
        });
    }

    /**
     * Builds the query map and sends it. The builder takes the dialog flag, turns off default
     * toasts, and uses the OkHttp client from HttpInterceptor.
     */
    private void getHttpData(boolean showDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Clue");
        if (type == 2) {
            map.put("date", date);
        }
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getStatCategoryData(map),
                new HttpCallBack<HttpResponse<List<StatCategoryEntity>>>(activity) {

                    @Override
                    public void onSuccess(HttpResponse<List<StatCategoryEntity>> response) {
                        // A null response, null data or an empty list all show the no-data view;
                        // listData is left as it is.
                        if (response == null || response.getData() == null || response.getData().size() == 0) {
                            ClueThroughputFragment.this.showNoDataView();
                        } else {
                            ClueThroughputFragment.this.showContentView();
                            for (int i = 0; i < response.getData().size(); i++) {
                                // Each StatCategoryEntity becomes one row of name, advisor id
                                // (later read back through getId as user_id), pending count,
                                // processed count and ids.
                                ClueThroughputFragment.this.listData.add(new ThroughputEntity(response.getData().get(i).getName(), response.getData().get(i).getAdvisor_id(),
                                        response.getData().get(i).getPending(), response.getData().get(i).getProcessed(), response.getData().get(i).getIds()));
                            }
                            ClueThroughputFragment.this.adapter.notifyDataSetChanged();
                        }
                        // Called in both branches so the refresh indicator stops whether or not
                        // rows arrived.
                        ClueThroughputFragment.this.springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // On failure the no-data view replaces whatever was listed, and the spring
                        // view is released the same way as on success.
                        ClueThroughputFragment.this.showNoDataView();
                        ClueThroughputFragment.this.springView.onFinishFreshAndLoad();
                    }
                });
    }

    /**
     * Bus event RxBusCode.EVENT_DISPOSE_LIST reloads the list on the main thread. It arrives only
     * while isRxBus returns true.
     */
    @Subscribe(code = RxBusCode.EVENT_DISPOSE_LIST, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        refresh();
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }
}
