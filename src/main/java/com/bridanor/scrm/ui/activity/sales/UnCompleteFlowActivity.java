/*
 * Shows a paged list of flow records from HttpApi.getFlowList, filtered to status "0" and the
 * current user's uid, with SpringView refresh and load-more and a count banner above the list.
 * init loads page 1, and onPageFresh moves the page counter and reloads. The callbacks fill
 * listData, update pageEntity and set the banner's text and visibility. Tapping a row serializes
 * that item to JSON, returns it in the result intent under "flowData" and finishes.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.FlowListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class UnCompleteFlowActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {
    /**
     * Handed to the adapter at creation and afterwards only cleared or appended to.
     */
    private List<FlowEntity.FlowItemEntity> listData = new ArrayList<>();
    private FlowListAdapter adapter;
    /**
     * Non-null from the start so load-more can compare totals before the first response arrives.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * Counts from 1; it is raised before a load-more request and rolled back when that request
     * fails.
     */
    private int page = 1;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("待完善客流列表");
        binding.titleBar.setBackGroundColor(R.color.app_bg);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new FlowListAdapter(activity, listData, 5);
        binding.recyclerView.setAdapter(adapter);
        // The empty state shows until the first response arrives.
        showNoDataView();
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            Intent intent = new Intent();
            // position indexes listData, which holds every page loaded so far.
            intent.putExtra("flowData", SingleMethodUtils.getInstance().objectToJson(listData.get(position)));
            setResult(RESULT_CANCELED, intent);
            activityFinish();
        });
    }

    private void getHttpData(boolean isShowLoadingDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Ten rows per page: with a total of 25, three pages bring in 25 rows and the next
        // load-more stops with a toast.
        params.put("pageSize", String.valueOf(10));
        params.put("status_arr", "0");
        // Only records whose reception advisor is the logged-in user's uid are requested.
        params.put("reception_advisor_id_arr", UserInfoUtils.getUid());
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowLoadingDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getFlowList(params), new HttpCallBack<HttpResponse<FlowEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<FlowEntity> result) {
                // A missing body hides the count banner as well as showing the empty state.
                if (result == null || result.getData() == null) {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                } else {
                    // The list is null-checked before its size is read. Rows on page 1 replace the
                    // list and later rows append, and the adapter is refreshed only when rows were
                    // added.
                    if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(result.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else {
                        // An empty later page keeps the rows already shown.
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }
                    // This block runs after the list handling, so any response with page info
                    // leaves the banner visible with the server's total. That includes an empty
                    // page 1, where the banner was hidden just above.
                    if (result.getData().getPage() != null) {
                        pageEntity = result.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                    }
                }
                // Ends the refresh or load animation on every success path.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page hides the banner and shows the empty state; a failed later
                // page rolls page back so the next pull retries it.
                if (page == 1) {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                } else {
                    page--;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            // No request is made once the stored total is no larger than the number of rows held.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            } else {
                page++;
            }
        } else {
            // Refresh restarts from page 1 so the old rows are cleared on success.
            page = 1;
        }
        // Pull-driven loads skip the loading dialog.
        getHttpData(false);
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
