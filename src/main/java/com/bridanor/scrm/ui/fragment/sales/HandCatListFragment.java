/*
 * Shows a paged list of delivery orders and opens a customer's details when a row is tapped.
 * lazyLoad first asks for the cancel_func_hide config to set the adapter flag, then loads the list
 * through getHttpData whether that call succeeds or fails. A request filters by an advisor's
 * history ids when user_id is above 0, or otherwise by a sales-report day or month range built
 * from date and isday. refresh, loadMore and the response callbacks share page, listData and
 * pageEntity: refresh sets page to 1, loadMore raises it, and a failed later page steps it back.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.NewOrdersAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.NewOrdersEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 交车列表
 **/
public class HandCatListFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    /**
     * The same list instance is handed to the adapter, so rows added or cleared here show after
     * notifyDataSetChanged without passing a new list.
     */
    private List<NewOrdersEntity.NewOrdersItemEntity> listData = new ArrayList<>();
    private NewOrdersAdapter adapter;
    /**
     * Replaced by each response's page block; loadMore compares its total count with listData's
     * size to decide whether more pages exist.
     */
    private PageEntity pageEntity = new PageEntity();
    private int page = 1; // 当前页码
    /**
     * Not read from the arguments but set through setIsDay; it chooses a single-day range over a
     * whole-month range in getHttpData.
     */
    private boolean isday; // 是否显示日
    /**
     * Held as year-month-day with unpadded numbers joined by "-"; getHttpData splits it on "-", so
     * it must keep that shape.
     */
    private String date;
    private int type;
    private int status;
    private int user_id;
    private String ids;

    /**
     * Packs the values that onCreate reads back, under the same five keys.
     */
    public static HandCatListFragment newInstance(String day, int type, int status, int user_id, String ids) {
        HandCatListFragment fragment = new HandCatListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", day);
        bundle.putString("ids", ids);
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        bundle.putInt("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the strings fall back to empty and the ints to 0, so such a fragment
        // takes the date-picker branch in initView.
        date = getArguments() != null ? getArguments().getString("date") : "";
        ids = getArguments() != null ? getArguments().getString("ids") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 0;
        status = getArguments() != null ? getArguments().getInt("status") : 0;
        user_id = getArguments() != null ? getArguments().getInt("user_id") : 0;
    }

    @NonNull
    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();

        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter needs user_id, so onCreate must have read the arguments before initView
        // runs.
        adapter = new NewOrdersAdapter(activity, listData, 1, user_id);
        binding.recyclerView.setAdapter(adapter);

        // The list starts on the no-data view until a response brings rows.
        showNoDataView();

        // With no advisor id the list is a sales report, so the date picker is shown, capped at
        // today, and date is reset to today, replacing any date passed in.
        if (user_id<=0){
            binding.layoutDateChangeView.setVisibility(View.VISIBLE);
            binding.layoutDateChangeView.setMaxDateIsToday(true);
            int[] timesArr = DateUtils.getOneDate(0);
            date = timesArr[0] + "-" + timesArr[1] + "-" + timesArr[2];
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The values are stored for CustomerDetailsActivity; customer_id is skipped when the
            // row is null, but the activity still opens.
            setValue("pageIndex", 2);
            if (listData.get(position) != null) setValue("customer_id", listData.get(position).getCustomer_id());
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    @Override
    public void onPageFresh(boolean refresh) {
        // A true flag loads the next page and a false flag reloads from page 1.
        super.onPageFresh(refresh);
        if (refresh) loadMore();
        else refresh();
    }

    /**
     * 下拉刷新
     **/
    private void refresh() {
        // Setting page to 1 makes the response handler clear listData before adding the new rows.
        page = 1;
        getHttpData(false);
    }

    /**
     * 上拉加载更多
     **/
    private void loadMore() {
        // Example: with a total count of 20 and 20 rows held, no request is sent; the toast shows
        // and the spinner is stopped so it does not keep spinning.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page++;
        getHttpData(false);
    }

    /**
     * The value is read on every request and handed to the date picker with every response, so it
     * should be set before the data loads.
     */
    public void setIsDay(boolean day) {
        isday = day;
    }

    /**
     * The list is fetched after the config call returns, so the adapter's flag is set before any
     * rows are bound when the config arrives.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();

        isHideRefund();
    }

    /**
     * Either callback below starts the list load, so the list is only requested after this config
     * call has finished.
     */
    private void isHideRefund() {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getVisitSelectData("cancel_func_hide"), new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<SalesConfigEntity> result) {
                // The config is applied only when the response carries data.
                if (result != null && result.getData() != null) {
                    adapter.setRequired(result.getData().getCancel_func_hide());
                }
                // isFirstLoad decides whether the list request shows a loading dialog.
                getHttpData(isFirstLoad);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                getHttpData(isFirstLoad);
            }
        });
    }

    private void getHttpData(boolean showDialog) {
        HashMap<String, String> hashMap = new HashMap<>();
        // page comes from refresh or loadMore, which set it before calling here.
        hashMap.put("page", String.valueOf(page));
        hashMap.put("status", "1");
        // For an advisor the history filter is added only when ids is non-empty; otherwise only
        // page and status are sent.
        if (user_id>0){
            if (!TextUtils.isEmpty(ids)){
                hashMap.put("history_ids", ""+ids);
                hashMap.put("history", "history-day");
            }
        }
        else {
            hashMap.put("history", "sales-report");
            if (isday) {
                hashMap.put("report_start", date);
                hashMap.put("report_end", date);
            } else {
                if (!TextUtils.isEmpty(date)) {
                    // Index 0 of the split is the year and index 1 the month, which DateUtils
                    // turns into the first and last day of that month.
                    String[] split = date.split("-");
                    hashMap.put("report_start", DateUtils.getFirstDayOfMonth(split[0], split[1]));
                    hashMap.put("report_end", DateUtils.getLastDayOfMonth(split[0], split[1]));
                }
            }
        }
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getSaleOrderIndex(hashMap), new HttpCallBack<HttpResponse<NewOrdersEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<NewOrdersEntity> result) {
                if (result != null && result.getData() != null) {
                    if (result.getData().getList().size() > 0) {
                        // Only page 1 replaces the rows; later pages append to what is already
                        // shown.
                        if (page == 1) listData.clear();
                        listData.addAll(result.getData().getList());
                        showContentView();
                    } else {
                        // An empty later page leaves the rows already shown in place.
                        if (page == 1) showNoDataView();
                    }
                    if (result.getData().getPage() != null) {
                        pageEntity = result.getData().getPage();
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));

                        // When the picker is visible it carries the count itself, so the separate
                        // count row is hidden.
                        if (binding.layoutDateChangeView.getVisibility() == View.VISIBLE)
                            binding.llCount.setVisibility(View.GONE);
                        // The picker listener is registered again on every response. A picked date
                        // reloads with a dialog from page 1.
                        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "交车订单%d", result.getData().getPage().getTotalCount()), isday, (picker, year, monthOfYear, dayOfMonth) -> {
                            // The picker's numbers are joined unpadded, in the same form the
                            // request code splits.
                            date = year + "-" + monthOfYear + "-" + dayOfMonth;
                            page = 1;
                            getHttpData(true);
                        });
                    }
                } else {
                    // A response without data shows the no-data view whatever the page.
                    showNoDataView();
                }

                springView.onFinishFreshAndLoad();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Example: a failed request for page 3 sets page back to 2, so the next loadMore
                // asks for page 3 again; page 1 has nothing to undo.
                if (page == 1) showNoDataView();
                else page--;
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }
}
