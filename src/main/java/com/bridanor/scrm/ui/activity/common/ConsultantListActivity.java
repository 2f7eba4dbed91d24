/*
 * Shows a paged list of consultants for the "role_key" extra, lets the user mark one, and returns
 * its nickname and id to the caller. getHttpData loads 20 per page and checks the row whose id
 * matches the "consultantId" extra. onPageFresh moves the shared page counter. Tapping a row
 * stores its index in selectPosition, and the confirm button returns that row through setResult
 * before finishing.
 */
package com.bridanor.scrm.ui.activity.common;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.ConsultantListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 顾问列表
 */
public class ConsultantListActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {
    /**
     * The adapter wraps this list instance, so the list is only changed in place.
     */
    private List<ConsultantEntity.ConsultantItemEntity> listData = new ArrayList<>();
    private ConsultantListAdapter consultantListAdapter;
    /**
     * 分页数据对象
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * Current page, starting at 1; pull-up load raises it, and a failed load steps it back.
     */
    private int page = 1;
    /**
     * Index in listData of the tapped row; -1 means no row has been tapped since the last page-1
     * load.
     */
    private int selectPosition = -1;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();

        binding.titleBar.setTitleText("选择顾问");
        binding.titleBar.setRightText("确定");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        consultantListAdapter = new ConsultantListAdapter(listData);
        binding.recyclerView.setAdapter(consultantListAdapter);

        // The first page is requested with the loading dialog shown.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            activityFinish();
        });

        consultantListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }

            // selectPosition records an index, while the check mark goes to every row whose id
            // equals the tapped row's id.
            selectPosition = position;
            for (ConsultantEntity.ConsultantItemEntity itemEntity : listData) {
                itemEntity.setSelect(itemEntity.getId() == listData.get(position).getId());
            }
            consultantListAdapter.notifyDataSetChanged();
        });

        binding.titleBar.setRightOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }

            // The row pre-checked from "consultantId" does not set selectPosition, so confirming
            // needs a tap first.
            if (selectPosition == -1) {
                DialogUtils.toastLong("请选择顾问");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("name", listData.get(selectPosition).getNickname());
            intent.putExtra("id", listData.get(selectPosition).getId());
            // The name and id extras are sent back with the result code RESULT_CANCELED.
            setResult(RESULT_CANCELED, intent);
            activityFinish();
        });
    }

    /**
     * @param isLoading true网络请求框显示
     */
    private void getHttpData(boolean isLoading) {
        final RxBuilder builder = RxBuilder.newBuilder(this)
                .setDialogAttribute(isLoading, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // Requests the current page, 20 rows per page, filtered by the "role_key" string extra.
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                .getSalesConsultantList(page, 20, 1, getString("role_key")), new HttpCallBack<HttpResponse<ConsultantEntity>>(this) {
            @Override
            public void onSuccess(HttpResponse<ConsultantEntity> response) {
                if (response != null && response.getData() != null) {
                    //设置数据
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        //下拉刷新，清除之前的数据
                        if (page == 1) {
                            listData.clear();
                            // Reset together with the list, because an old index would point into
                            // the new page-1 rows.
                            selectPosition = -1;
                        }
                        listData.addAll(response.getData().getList());

                        for (ConsultantEntity.ConsultantItemEntity itemEntity : listData) {
                            // Only the first row whose id equals the "consultantId" extra is
                            // checked, and the loop stops there.
                            if (itemEntity.getId() == getInt("consultantId")) {
                                itemEntity.setSelect(true);
                                break;
                            }
                        }

                        showContentView();
                    } else {
                        //暂无顾问数据
                        if (page == 1) {
                            showNoDataView();
                        }
                    }

                    //设置分页数据
                    if (response.getData().getPage() != null) {
                        // Keeps the totals for the load-all check in onPageFresh; if the reply has
                        // no page object, the previous totals stay.
                        pageEntity = response.getData().getPage();
                    }
                } else {
                    showNoDataView();
                }
                springView.onFinishFreshAndLoad();
                consultantListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (page == 1) {
                    showNoDataView();
                } else {
                    // Reverses the page++ from onPageFresh so the next pull-up retries the same
                    // page.
                    page--;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        // true is the pull-up load. Example: with totalCount 30 and 20 rows loaded, page becomes
        // 2; with 30 of 30 loaded the toast shows, the spinner stops and no request is sent.
        if (isRefresh) {
            //上拉加载
            int totalCount = pageEntity.getTotalCount();
            if (totalCount <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
            page++;
        } else {
            //下拉刷新
            page = 1;
        }
        getHttpData(false);
    }

    @Override
    protected int setContentViewId() {
        // Gives the recycler view's id to the base class as the content view.
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }
}
