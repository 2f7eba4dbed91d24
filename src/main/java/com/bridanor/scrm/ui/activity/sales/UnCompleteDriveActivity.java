/*
 * Shows a paged list of test drives fetched from HttpApi.getTestDriveList with status "0" and the
 * value stored under "phone", with SpringView pull-to-refresh and load-more. init requests page 1,
 * and onPageFresh moves the page counter and requests again. The callbacks fill listData and keep
 * the latest PageEntity for the end-of-list check. Tapping a row turns that item into JSON, puts
 * it in the result intent under "driveData" and finishes.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.TestDriveAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.TestDriveEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnCompleteDriveActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {
    /**
     * The adapter is built with this list; the callbacks only clear it and append to it, then call
     * notifyDataSetChanged.
     */
    private List<TestDriveEntity.DriveItemEntity> listData = new ArrayList<>();
    private TestDriveAdapter adapter;
    /**
     * Starts as an empty PageEntity so load-more can be checked before any response arrives, and
     * is replaced only when a response carries page info.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * Counts from 1; it is raised before a load-more request and lowered again if that request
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
        binding.titleBar.setTitleText("待完善试乘试驾列表");
        binding.titleBar.setBackGroundColor(R.color.app_bg);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // The empty-state view is tinted to match the list background.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new TestDriveAdapter(listData, 3);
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
            // position indexes listData directly, so it must match what the adapter displays.
            intent.putExtra("driveData", SingleMethodUtils.getInstance().objectToJson(listData.get(position)));
            setResult(RESULT_CANCELED, intent);
            activityFinish();
        });
    }

    private void getHttpData(boolean isShowLoadingDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Twenty rows per page: with a total of 45, pages 1 and 2 give 40 rows and load-more asks
        // for page 3; once 45 rows are held it stops.
        params.put("pageSize", String.valueOf(20));
        params.put("status", "0");
        params.put("phone", getString("phone"));
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowLoadingDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getTestDriveList(params), new HttpCallBack<HttpResponse<TestDriveEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<TestDriveEntity> result) {
                // A missing body shows the empty state whichever page was requested.
                if (result == null || result.getData() == null) {
                    showNoDataView();
                } else {
                    if (result.getData().getList().size() > 0) {
                        // Page 1 replaces the list and later pages append; an empty later page
                        // leaves the rows already loaded in place.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(result.getData().getList());
                        showContentView();
                    } else {
                        if (page == 1) {
                            showNoDataView();
                        }
                    }
                    if (result.getData().getPage() != null) {
                        pageEntity = result.getData().getPage();
                    }
                }
                // Runs on every success path, so the refresh or load animation always ends before
                // the list redraws.
                springView.onFinishFreshAndLoad();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page shows the empty state. A failed later page rolls the counter
                // back: if page 3 fails, page returns to 2 and the next pull asks for 3 again.
                if (page == 1) {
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
            // When the stored total is no larger than the number of rows held, it toasts, ends the
            // animation and sends nothing.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            } else {
                page++;
            }
        } else {
            // Refresh resets to page 1 so the callback clears the old rows before adding new ones.
            page = 1;
        }
        // Pull-driven requests skip the loading dialog that init shows.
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
