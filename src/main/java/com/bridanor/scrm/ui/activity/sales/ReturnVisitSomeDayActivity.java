/*
 * Shows a paged list of return visits for one date, loaded from the return-visit list endpoint 20
 * items per request and drawn by ReturnVisitAdapter. init sets the title, colours and list, then
 * requests page 1. onPageFresh moves the shared page counter and calls getHttpData, whose callback
 * replaces or appends listData and updates the total-count bar. Tapping a row opens the customer
 * details screen, and two bus events call the spring view's refresh.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.ReturnVisitAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.ReturnVisitEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReturnVisitSomeDayActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {

    /**
     * Backing list handed to the adapter; it is only cleared and refilled in place, so the adapter
     * sees each change after notifyDataSetChanged.
     */
    private List<ReturnVisitEntity.ReturnVisitItemEntity> listData = new ArrayList<>();
    private ReturnVisitAdapter adapter;

    /**
     * Starts empty and is replaced by the server's paging info; its total count decides in
     * onPageFresh whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * 1-based number of the page last requested; onPageFresh raises it before loading more and
     * onFail lowers it again when a later page fails.
     */
    private int page = 1;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();
        if(!TextUtils.isNullString(getString("title"))){
            binding.titleBar.setTitleText(getString("title"));
        }else {
            // With no title passed in, the first two hyphens of the year-month-day string become
            // the year and month characters and the day character is appended.
            binding.titleBar.setTitleText(getString("date").replaceFirst("-", "年").replaceFirst("-", "月") + "日");
        }
        binding.titleBar.setBackGroundColor(R.color.app_bg);

        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();

        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // Gives the empty-state view the same background as the list so switching between them
        // does not change colour.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        LinearLayoutManager ms = new LinearLayoutManager(activity);
        ms.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(ms);

        adapter = new ReturnVisitAdapter(listData, 2,getInt("user_id"));
        binding.recyclerView.setAdapter(adapter);
        // The empty state stays up until a response brings at least one item and showContentView
        // runs.
        showNoDataView();
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            activityFinish();
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view))
                return;
            // customer_id is set only when the row has a customer, so a row without one opens
            // details without this screen setting an id.
            setValue("pageIndex", 1);
            if (listData.get(position).getCustomer() != null) {
                setValue("customer_id", listData.get(position).getCustomer().getId());
            }
            skipActivity(CustomerDetailsActivity.class);
        });
    }


    /**
     * Builds the query from the current page and the passed date, then sends it with a loading
     * dialog only when isShowDialog is true.
     */
    private void getHttpData(boolean isShowDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pageSize", 20 + "");
        map.put("search_type", "2");
        map.put("revisit_date", getString("date"));
        // a given advisor switches the query to history mode
        if(getInt("user_id")>0){
            map.put("history", "revisit-done");
            map.put("history_advisor_id", getInt("user_id") + "");
            map.put("history_date", getString("date"));
            // When ids are also passed, the put below replaces "revisit-done" with "history-day",
            // because a map key holds one value.
            if(!TextUtils.isNullString(getString("ids"))){
                map.put("history_ids", getString("ids")+ "");
                map.put("history", "history-day");
            }
        }

        RxBuilder build = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        build.setCallBack(build.createApi(HttpApi.class, AppUtils.getHost()).getReturnVisitList(map),
                new HttpCallBack<HttpResponse<ReturnVisitEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<ReturnVisitEntity> response) {

                        if (response != null && response.getData() != null) {
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                // On page 1 the old rows are dropped, so a reload replaces the
                                // list instead of appending to it.
                                if (page == 1) {
                                    listData.clear();
                                }
                                listData.addAll(response.getData().getList());

                                adapter.notifyDataSetChanged();
                                binding.springView.onFinishFreshAndLoad();
                                showContentView();
                            } else {
                                // An empty result on a later page keeps the rows already shown;
                                // only an empty first page switches to the no-data view.
                                if (page == 1) {
                                    binding.llCount.setVisibility(View.GONE);
                                    showNoDataView();
                                }
                            }
                            // This runs after the empty-list branch, so a response with page info
                            // shows the count bar again even when page 1 came back empty.
                            if (response.getData().getPage() != null) {
                                pageEntity = response.getData().getPage();
                                binding.llCount.setVisibility(View.VISIBLE);
                                binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                            }
                        } else {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                        // Stops the refresh and load-more animations on every success path,
                        // including the empty ones.
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        } else {
                            // Rolling back means the next load-more asks for the same page again
                            // instead of skipping it.
                            page--;
                        }
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        if (isRefresh) {
            // With a total of 45 and 40 rows loaded, page goes from 2 to 3 and loads more. With a
            // total of 40 and 40 rows loaded, a toast is shown and no request is sent.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
            } else {
                page++;
                getHttpData(false);
            }
        } else {
            // Resetting to 1 makes the callback clear listData before adding the fresh rows.
            page = 1;
            getHttpData(false);
        }
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }

    /**
     * Bus codes RxBusCode.EVENT_UPDATE_CUSTOMER_INFO and RxBusCode.EVENT_ADD_FOLLOW both trigger a
     * full refresh from page 1.
     */
    @Subscribe(code = RxBusCode.EVENT_UPDATE_CUSTOMER_INFO, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        binding.springView.callFresh();
    }

    @Subscribe(code = RxBusCode.EVENT_ADD_FOLLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent1() {
        binding.springView.callFresh();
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
