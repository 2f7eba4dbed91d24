/*
 * Shows a paged, pull-to-refresh list of flow records from the getFlowList endpoint, with the
 * at_store parameter fixed by the type given to newInstance. SpringView refresh and load-more
 * arrive in onPageFresh, which resets or advances the shared page counter before getHttpData sends
 * the request. addScreenData replaces the filter map and restarts at page 1, and the map is kept
 * in a field so those filters stay in place for later pages. Row buttons open an invite plan
 * dialog, report a customer loss, or open AddFlowActivity with the row passed as JSON.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.FlowListAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.entity.sales.InvitePlanEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.AddFlowActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list of flow records, filtered by at_store type.
 */
public class FlowIsLeaveFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    /**
     * Read from the arguments in onCreate, falling back to 1 only when there is no arguments
     * bundle; it is sent as at_store and also given to the adapter.
     */
    private int type;
    private FlowListAdapter adapter;
    /**
     * Backing list handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<FlowEntity.FlowItemEntity> listData = new ArrayList<>();
    /**
     * Paging info from the last response that carried a page object; loadMore uses its total count
     * to decide whether every row is already loaded.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * 1-based page number: reset to 1 by a pull refresh or addScreenData, raised by loadMore, and
     * stepped back when a later page fails.
     */
    private int page = 1;

    /**
     * New instance flow is leave fragment.
     *
     * @param type the type
     * @return the flow is leave fragment
     */
    public static FlowIsLeaveFragment newInstance(int type) {
        FlowIsLeaveFragment fragment = new FlowIsLeaveFragment();
        Bundle bundle = new Bundle();
        // onCreate reads this same key back, so the two must stay in step.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    protected void initView() {
        super.initView();

        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // The empty-state view from the base layout manager gets the same background as the list,
        // so switching between them does not flash a different color.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new FlowListAdapter(activity, listData, type);
        binding.recyclerView.setAdapter(adapter);

        // The fragment starts on the empty view; showContentView runs only once a response brings
        // rows.
        showNoDataView();
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Child clicks reach the listener below only for view ids registered here.
        adapter.addChildClickViewIds(R.id.btnLeft);
        adapter.addChildClickViewIds(R.id.btnRight);
        adapter.addChildClickViewIds(R.id.btnCenter);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // Taps that AntiShakeUtils judges too close together are dropped, so one tap sends one
            // request or opens one screen.
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (view.getId() == R.id.btnLeft) {//邀约计划详情
                getInvitePlanDetails(listData.get(position).getInvite_id());
            } else if (view.getId() == R.id.btnRight) {//客户流失
                flowLeave(listData.get(position).getId());
            } else if (view.getId() == R.id.btnCenter) {
                // AddFlowActivity gets its input through setValue, with the tapped row converted
                // to a JSON string.
                setValue("key", 1);
                setValue("flowData", SingleMethodUtils.getInstance().objectToJson(listData.get(position)));
                skipActivity(AddFlowActivity.class);
            }
        });
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            loadMore();
        } else {
            // A pull refresh starts again at page 1 but keeps the current filter map; onSuccess
            // replaces the rows because page is 1.
            page = 1;
            getHttpData(false);
        }
    }

    public void refresh() {
        // Clearing isFirstLoad means a later lazyLoad passes false as showDialog; callFresh then
        // comes back through onPageFresh(false).
        isFirstLoad = false;
        binding.springView.callFresh();
    }

    private void loadMore() {
        // Stops once the server's total is not above the rows held, for example a total of 23 with
        // 23 rows loaded; with 20 rows loaded, page goes from 2 to 3 and the next 10 are
        // requested.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            // No request is sent on this path, so the spinner has to be finished here.
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page++;
        getHttpData(false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getHttpData(isFirstLoad);
    }

    /**
     * Request parameters shared by every list request; addScreenData replaces the map, while
     * getHttpData writes its paging keys into it.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Add screen data.
     *
     * @param status    the status
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    public void addScreenData(int status, String startDate, String endDate, boolean showDialog) {
        // A new map drops filters from the previous call, so a status set earlier is gone when
        // status is now negative.
        map = new HashMap<>();
        listData.clear();
        // adapter is still null if this runs before initView.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        if (!TextUtils.isNullString(startDate)) {
            // Start of day and end of day are appended so a date-only string covers the whole day,
            // and each timestamp is sent as a string.
            map.put("created_at_start", "" + DateUtils.timeToStamp(startDate + " 00:00"));
        }
        if (!TextUtils.isNullString(endDate)) {
            map.put("created_at_end", "" + DateUtils.timeToStamp(endDate + " 23:59"));
        }
        // A negative status means no status filter is sent.
        if (status >= 0) {
            map.put("status_arr", "" + status);
        }
        getHttpData(showDialog);
    }

    private void getHttpData(boolean showDialog) {
        // Rewritten on every call so the shared map carries the current page; the page size is
        // fixed at 10 rows.
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        map.put("at_store", String.valueOf(type));
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getFlowList(map), new HttpCallBack<HttpResponse<FlowEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<FlowEntity> flowEntityHttpResponse) {
                if (flowEntityHttpResponse != null && flowEntityHttpResponse.getData() != null) {
                    if (flowEntityHttpResponse.getData().getList() != null && flowEntityHttpResponse.getData().getList().size() > 0) {
                        // Rows are appended, and page 1 clears the list first so a refresh
                        // replaces it instead of adding duplicates.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(flowEntityHttpResponse.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else {
                        // An empty later page keeps the rows already shown; only an empty first
                        // page switches to the empty view.
                        if (page == 1) {
                            showNoDataView();
                        }
                    }
                    // pageEntity keeps the last page object received when a response has none.
                    if (flowEntityHttpResponse.getData().getPage() != null) {
                        pageEntity = flowEntityHttpResponse.getData().getPage();
                    }
                } else {
                    showNoDataView();
                }
                // Reached on every success path, so the refresh or load spinner is closed whatever
                // the data held.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed later page leaves the loaded rows in place and steps the page back.
                if (page == 1) {
                    showNoDataView();
                } else {
                    page--;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    private void flowLeave(int id) {

        // This request comes from a button tap, so the loading dialog is shown.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).flowLeave(id), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> listHttpResponse) {
                // Only event RxBusCode.EVENT_FLOW_LEAVE is sent. This fragment does not reload its
                // own list here.
                RxBus.get().send(RxBusCode.EVENT_FLOW_LEAVE);

            }
        });
    }


    private void getInvitePlanDetails(int inviteId) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getInvitePlanDetails(inviteId), new HttpCallBack<HttpResponse<InvitePlanEntity.InvitePlanItemEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<InvitePlanEntity.InvitePlanItemEntity> httpResponse) {
                // A missing body or missing data shows a toast instead of the dialog.
                if (httpResponse != null && httpResponse.getData() != null) {
                    DialogUtils.showInvitePlanDialog(FlowIsLeaveFragment.this.activity, httpResponse.getData());
                } else {
                    DialogUtils.toastLong("数据为空");
                }
            }
        });
    }

}
