/*
 * Shows one customer's level-change history as a paged list under a header of customer details.
 * init reads customer_id, attaches the adapter to the shared listData and loads page 1 with a
 * loading dialog. Pull-to-refresh resets page to 1, and load-more increments it; both go through
 * getHttpData. Each response fills the header, replaces or appends to listData and stores the
 * server's total count in pageEntity. loadMore compares pageEntity with listData.size() to decide
 * when to stop. A failed load-more rolls the page number back.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.LevelChangeIndexAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityLevelChangeIndexBinding;
import com.bridanor.scrm.entity.sales.LevelChangeEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LevelChangeIndexActivity extends BaseActivity<ActivityLevelChangeIndexBinding> {
    private List<Fragment> fragments = new ArrayList<>();
    private int jump_type = R.layout.activity_level_change_index;

    /**
     * This is the 1-based page number sent to the server. It is reset by refresh, incremented by
     * loadMore and decremented again if that load fails.
     */
    private int page = 1;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<LevelChangeEntity.LevelChangeListEntity> listData = new ArrayList<>();
    private LevelChangeIndexAdapter adapter;
    private int customer_id;
    /**
     * This is the total record count from the server. It stays 0 until a response carries a
     * non-zero count, and while it is 0, loadMore treats everything as already loaded.
     */
    private int pageEntity;


    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("等级变更历史");
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();
        customer_id = getInt("customer_id");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new LevelChangeIndexAdapter(listData, this);
        binding.recyclerView.setAdapter(adapter);
        // The count row starts visible and the no-data view is shown until the first response
        // brings rows and calls showContentView.
        binding.llCount.setVisibility(View.VISIBLE);
        showNoDataView();
        // Only the first load shows the loading dialog; refresh and load-more pass false.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        page = 1;
        getHttpData(false);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Example with 20 rows per page: if the count is 45 and 40 rows are loaded, 45 > 40, so
        // page 3 is requested. Once 45 rows are loaded, 45 <= 45, so the toast is shown and the
        // indicator is finished without a request.
        if (pageEntity <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        // If this request fails, onFail decrements page again so the next attempt asks for the
        // same page.
        page++;
        getHttpData(false);
    }

    private void getHttpData(boolean showDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Page size is fixed at 20 and must match the paging arithmetic in loadMore.
        map.put("pageSize", String.valueOf(20));
        map.put("customer_id", String.valueOf(customer_id));

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getLevelChangeList(map),
                new HttpCallBack<HttpResponse<LevelChangeEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<LevelChangeEntity> t) {
                        if (t != null && t.getData() != null) {
                            if (t.getData().getCustomer() != null) {
                                // An empty avatar URL is passed when none is set, so the
                                // img_head_portrait drawable is the fallback.
                                ViewsUtils.loadRoundImg(binding.layoutHeadLevel.ivImage, t.getData().getCustomer() != null && !TextUtils.isNullString(t.getData().getCustomer().getAvatar_url()) ? t.getData().getCustomer().getAvatar_url() : "", R.drawable.img_head_portrait, 0, false);
                                // The level badge is hidden entirely when the customer has no
                                // level title.
                                if (TextUtils.isNullString(t.getData().getCustomer().getLevel_title())) {
                                    binding.layoutHeadLevel.layoutLevel.setVisibility(View.GONE);
                                } else {
                                    binding.layoutHeadLevel.layoutLevel.setVisibility(View.VISIBLE);
                                    binding.layoutHeadLevel.tvFlowLevel.setText(t.getData().getCustomer().getLevel_title());
                                }
                                binding.tvName.setText(TextUtils.stringIfNull(t.getData().getCustomer().getName()));
                                binding.tvAdvisorName.setText("归属顾问：" + TextUtils.stringIfNull(t.getData().getCustomer().getAdvisor_name()));
                                binding.tvCar.setText(TextUtils.stringIfNull(t.getData().getCustomer().getCar_name()));
                            }
                            if (t.getData().getList() != null && t.getData().getList().size() > 0) {
                                // Page 1 replaces the list, as on first load or refresh, while
                                // later pages append to it.
                                if (page == 1) {
                                    listData.clear();
                                }
                                listData.addAll(t.getData().getList());
                                adapter.notifyDataSetChanged();
                                binding.springView.onFinishFreshAndLoad();
                                showContentView();
                            } else {
                                // An empty later page keeps the rows already shown. Only an empty
                                // first page hides the count row and shows the no-data view.
                                if (page == 1) {
                                    binding.llCount.setVisibility(View.GONE);
                                    showNoDataView();
                                }
                            }
                            // A zero count leaves pageEntity and the count label unchanged. This
                            // check runs after the list branch, so it can show the count row again
                            // even when the first page was empty.
                            if (t.getData().getCount() != 0) {
                                pageEntity = t.getData().getCount();
                                binding.llCount.setVisibility(View.VISIBLE);
                                binding.tvCount.setText(String.format(Locale.getDefault(), "共%d次变更", pageEntity));
                            }

                        } else {//无数据
                            // A null response or null data is treated the same as an empty first
                            // page.
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                        // The refresh or load indicator is finished on every success path,
                        // including the empty and null ones.
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed first page shows the no-data view but keeps any rows already in
                        // listData.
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
}
