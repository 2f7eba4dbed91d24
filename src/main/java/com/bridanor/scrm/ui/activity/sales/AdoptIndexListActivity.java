/*
 * Shows transfer history records from getTransferHistory page by page in a pull-to-refresh
 * RecyclerView, with a total-count bar. init binds the adapter to listData and loads page 1.
 * onPageFresh sets the page field, to the next page on load-more or to 1 on refresh, and then
 * calls getHttpData, whose callback clears or appends listData and stores pageEntity. A push event
 * on the bus also reloads page 1, and tapping a row opens CustomerDetailsActivity for that row's
 * customer.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.AdoptIndexListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.common.PushMessageEntity;
import com.bridanor.scrm.entity.sales.TransferHistoryEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdoptIndexListActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {

    /**
     * The adapter shares this list by reference. It is only changed in place, by the success
     * callback, which then calls notifyDataSetChanged.
     */
    private List<TransferHistoryEntity.CustomerItemEntity> listData = new ArrayList<>();

    private AdoptIndexListAdapter messageListAdapter;
    /**
     * Holds the paging info from the latest reply that carried one. onPageFresh compares its total
     * count with listData.size() to decide whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * Page number sent with each request. Refresh and push events set it to 1, and load-more
     * increments it.
     */
    private int page = 1;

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
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("转卡历史数据");
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg).init();
        binding.titleBar.setBackGroundColor(R.color.app_bg);
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        messageListAdapter = new AdoptIndexListAdapter(listData, getInt("type"), this);
        binding.recyclerView.setAdapter(messageListAdapter);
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

        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Both values are stored before skipActivity so they are in place when the detail
            // screen starts. pageIndex is always 1 from this list.
            setValue("pageIndex", 1);
            setValue("customer_id", listData.get(position).getCustomer_id());
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    private void getHttpData(boolean dialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(this)
                .setDialogAttribute(dialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // The request sends only the page field, so every caller sets page first. The OkHttp
        // client is built from an HttpInterceptor over a second, separately bound RxBuilder.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getTransferHistory(page), new HttpCallBack<HttpResponse<TransferHistoryEntity>>(this) {
            @Override
            public void onSuccess(HttpResponse<TransferHistoryEntity> response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        // Page 1 replaces the list, so a refresh does not duplicate rows, and
                        // later pages append. Example: with 20 rows shown and page 2 returning 5,
                        // listData holds 25.
                        if (page == 1)
                            listData.clear();
                        listData.addAll(response.getData().getList());
                        showContentView();
                    } else {
                        // An empty page after the first leaves the existing rows in place. Only an
                        // empty first page hides the count bar and switches to the no-data view.
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }
                    // The count bar is shown whenever the reply has paging info, even if an empty
                    // first page hid it just above.
                    if (response.getData().getPage() != null) {
                        pageEntity = response.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                    }
                } else {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                springView.onFinishFreshAndLoad();
                messageListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed load-more keeps the rows already shown. Only a failed first page falls
                // back to the no-data view.
                if (page == 1) {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onPageFresh(boolean isLoad) {
        super.onPageFresh(isLoad);
        if (isLoad) {
            // Load-more stops without a request once every record is loaded. Example: totalCount
            // 25 with 25 rows shows the toast and ends the animation, while totalCount 25 with 20
            // rows moves page to 2 and sends a request.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
            page++;
        } else {
            page = 1;
        }
        getHttpData(false);
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }

    /**
     * Reloads from page 1, so the reply replaces the list.
     */
    @Subscribe(code = RxBusCode.BUSINESS_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(PushMessageEntity entity) {
        //接收推送
        page = 1;
        getHttpData(false);
    }
}
