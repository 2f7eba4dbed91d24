/*
 * Shows a paged list of flow records fetched with getFlowList, configured by the type, user_id,
 * date, jump_type and ids given to newInstance and read back in onCreate. getHttpData builds the
 * query from those values plus page and isday; its success path replaces listData when page is 1
 * and appends otherwise. Pull-down, loadMore, upData and the date-change bar all lead to
 * getHttpData, and a failed later page steps page back. Row buttons open an invite plan dialog,
 * the edit screen, AddFlowActivity or customer details depending on type and row status.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.FlowListAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.entity.sales.InvitePlanEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.AddFlowActivity;
import com.bridanor.scrm.ui.activity.sales.CompleteFlowActivity;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FlowIsCompleteFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    /**
     * List mode: status_arr is 0 only for type 3 and 1 for any other type, type 6 switches
     * getHttpData to the report query, and the adapter also receives it.
     */
    private int type;
    private FlowListAdapter adapter;
    private List<FlowEntity.FlowItemEntity> listData = new ArrayList<>();
    /**
     * Paging info from the last successful response; loadMore compares its total count with
     * listData.size().
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page number: reset to 1 by pull-down, upData and date changes, raised by loadMore,
     * and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Chooses between a single-day range and a whole-month range in the type 6 report query.
     */
    private boolean isday;//是否是日日历
    private String current_date;
    private int user_id;
    /**
     * Query date as year-month-day joined by dashes; the month branch of getHttpData splits it on
     * dashes to get year and month.
     */
    private String date;
    /**
     * Picks the history value sent when user_id is positive: 0, 1 and 2 map to three different
     * values, and any other value sends none.
     */
    private int jump_type;
    /**
     * When not empty, sent as history_ids and forces history to history-day.
     */
    private String ids;

    public FlowIsCompleteFragment() {

    }

    /**
     * Packs the values into arguments; onCreate reads them back.
     */
    public static FlowIsCompleteFragment newInstance(int type, int user_id, String date, int jump_type, String ids) {
        FlowIsCompleteFragment fragment = new FlowIsCompleteFragment();
        Bundle args = new Bundle();
        args.putInt("user_id", user_id);
        args.putInt("jump_type", jump_type);
        args.putString("date", date);
        args.putString("ids", ids);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fallbacks apply only when no bundle exists; with a bundle, a missing key yields 0
        // for ints and null for strings through Bundle's getters.
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        user_id = getArguments() != null ? getArguments().getInt("user_id") : 0;
        date = getArguments() != null ? getArguments().getString("date") : "";
        ids = getArguments() != null ? getArguments().getString("ids") : "";
        jump_type = getArguments() != null ? getArguments().getInt("jump_type") : 0;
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
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new FlowListAdapter(activity, listData, type, user_id);
        binding.recyclerView.setAdapter(adapter);
        showNoDataView();

        // Type 6 without a user shows the date-change bar capped at today and seeds date from the
        // first three values of DateUtils.getOneDate(0) joined with dashes, the form getHttpData
        // later splits.
        if (type == 6 && user_id <= 0) {
            binding.layoutDateChangeView.setVisibility(View.VISIBLE);
            binding.layoutDateChangeView.setMaxDateIsToday(true);
            // 获取当前月和日期
            int[] oneDate = DateUtils.getOneDate(0);
            date = oneDate[0] + "-" + oneDate[1] + "-" + oneDate[2];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.addChildClickViewIds(R.id.btnLeft);
        adapter.addChildClickViewIds(R.id.btnRight);
        adapter.addChildClickViewIds(R.id.btnCenter);
        // Child clicks are dispatched by view id, and position indexes listData directly.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            if (view.getId() == R.id.btnLeft) {
                getInvitePlanDetails(listData.get(position).getInvite_id());
            } else if (view.getId() == R.id.btnRight) {//编辑
                if (listData.get(position) != null)
                    setValue("data", SingleMethodUtils.getInstance().objectToJson(listData.get(position)));
                skipActivity(CompleteFlowActivity.class);
            } else if (view.getId() == R.id.btnCenter) {//完善资料
                // Pending rows (type 3, or type 6 with status 0) open AddFlowActivity for a result
                // with key 1 and the row as JSON; users without the reception role also get enable
                // 2. Any non-null result data triggers a refresh.
                if (type == 3 || (type == 6 && listData.get(position).getStatus() == 0)) {//待完善
                    setValue("key", 1);
                    if (!UserInfoUtils.isReceptionRole()) setValue("enable", 2);
                    setValue("flowData", SingleMethodUtils.getInstance().objectToJson(listData.get(position)));
                    skipActivityForResult(activity, AddFlowActivity.class, (resultCode, data) -> {
                        if (data != null) {
                            binding.springView.callFresh();
                        }
                    });
                } else if (type == 4 || (type == 6 && listData.get(position).getStatus() == 1)) {//已完善
                    if (listData.get(position) != null)
                        setValue("customer_id", listData.get(position).getCustomer_id());
                    skipActivity(CustomerDetailsActivity.class);
                }
            }
        });
    }

    /**
     * Pull-down restarts at page 1 without a loading dialog; pull-up goes through loadMore.
     */
    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            loadMore();
        } else {
            page = 1;
            getHttpData(false);
        }
    }

    /**
     * Clears isFirstLoad and asks the SpringView to start a refresh.
     */
    public void refresh() {
        isFirstLoad = false;
        binding.springView.callFresh();
    }

    /**
     * Stops once the loaded rows reach the reported total. With 10 rows per page, a total of 23
     * and 20 rows loaded, page goes from 2 to 3; after that 23 rows are loaded and the next pull
     * only shows the all-loaded toast.
     */
    private void loadMore() {
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page = page + 1;
        getHttpData(false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // isFirstLoad doubles as the show-dialog flag.
        getHttpData(isFirstLoad);
    }

    /**
     * Only stores the flag; the next getHttpData reads it.
     */
    public void setIsDay(boolean isDay) {
        isday = isDay;
    }

    /**
     * Replaces the query date and reloads from page 1 with a loading dialog; current_date receives
     * the same value.
     */
    public void upData(String date) {
        current_date = date;
        this.date = date;
        page = 1;
        getHttpData(true);
    }

    /**
     * Builds the request map, sends it and merges the response into listData. The non-report
     * branch sends a page size of 10, which is what loadMore's total comparison assumes.
     */
    private void getHttpData(boolean isShowDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        //status_arr 是否完成
        map.put("status_arr", type == 3 ? "0" : "1");//待完善就是0 已完善是1
        // A positive user_id adds the history filters for that user and date.
        if (user_id > 0) {
            if (jump_type == 0) {
                map.put("history", "wait-perfect");
            } else if (jump_type == 1) {
                map.put("history", "perfect");
            } else if (jump_type == 2) {
                map.put("history", "archived");
            }
            map.put("history_advisor_id", "" + user_id);
            map.put("history_date", date + "");
            if (!TextUtils.isEmpty(ids)) {
                map.put("history_ids", ids + "");
                // Overrides whichever history value jump_type put above.
                map.put("history", "history-day");
            }
        }
        //接待展厅销售报表
        if (type == 6) {
            // Type 6 discards everything built so far, including pageSize, status_arr and the
            // advisor and date keys, and rebuilds the map from page only.
            map.clear();
            map.put("page", String.valueOf(page));
            // With a user but no ids, only page is sent.
            if (user_id > 0) {
                if (!TextUtils.isEmpty(ids)) {
                    map.put("history_ids", ids + "");
                    map.put("history", "history-day");
                }
            } else {
                map.put("history", "sales-report");
                // Day mode sends date as both ends of the range; month mode splits year and month
                // from date and sends that month's first and last day, and sends no range when
                // date is empty.
                if (isday) {
                    map.put("report_start", date);
                    map.put("report_end", date);
                } else {
                    if (!TextUtils.isEmpty(date)) {
                        String[] split = date.split("-");
                        String firstDayOfMonth = DateUtils.getFirstDayOfMonth(split[0], split[1]);
                        String lastDayOfMonth = DateUtils.getLastDayOfMonth(split[0], split[1]);
                        map.put("report_start", firstDayOfMonth);
                        map.put("report_end", lastDayOfMonth);
                    }
                }
            }
        }
        // The loading dialog appears only when isShowDialog is true, and default toasts are turned
        // off.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getFlowList(map),
                new HttpCallBack<HttpResponse<FlowEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<FlowEntity> httpResponse) {
                        if (httpResponse != null && httpResponse.getData() != null) {
                            if (httpResponse.getData().getList() != null && httpResponse.getData().getList().size() > 0) {
                                // Page 1 replaces the rows and later pages append, which lets
                                // refresh and load more share this path.
                                if (page == 1) listData.clear();
                                listData.addAll(httpResponse.getData().getList());
                                adapter.notifyDataSetChanged();
                                binding.springView.onFinishFreshAndLoad();
                                showContentView();
                            } else {
                                // An empty later page keeps the rows already shown.
                                if (page == 1)
                                    showNoDataView();
                            }
                            if (httpResponse.getData().getPage() != null) {
                                pageEntity = httpResponse.getData().getPage();
                                binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                                // When the date-change bar is visible, the count shows there
                                // instead of in llCount.
                                if (binding.layoutDateChangeView.getVisibility() == View.VISIBLE) {
                                    binding.llCount.setVisibility(View.GONE);
                                }
                                // The date-change bar gets the batch count and a callback that
                                // rebuilds date from the chosen year, month and day and reloads
                                // page 1 with a dialog.
                                binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "接待客户%d批次", httpResponse.getData().getPage().getTotalCount()), isday, (isDay, year, month, day) -> {
                                    date = year + "-" + month + "-" + day;
                                    page = 1;
                                    getHttpData(true);
                                });
                            }
                        } else {
                            showNoDataView();
                        }
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed first page shows the empty view; a failed later page rolls page
                        // back, so after a failed request for page 3 the next pull asks for page 3
                        // again.
                        if (page == 1)
                            showNoDataView();
                        else
                            page = page - 1;
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    /**
     * 邀约详情
     */
    private void getInvitePlanDetails(int id) {
        // Fetches one invite plan by id with a loading dialog and shows it in a dialog, or toasts
        // when the response or its data is null.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getInvitePlanDetails(id),
                new HttpCallBack<HttpResponse<InvitePlanEntity.InvitePlanItemEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<InvitePlanEntity.InvitePlanItemEntity> httpResponse) {
                        if (httpResponse != null && httpResponse.getData() != null)
                            DialogUtils.showInvitePlanDialog(activity, httpResponse.getData());
                        else
                            DialogUtils.toastLong("数据为空");
                    }
                });
    }
}
