/*
 * Lets the user pick another store from a paged server list and switch the session to it. init
 * loads page 1. onPageFresh moves the shared page counter for pull-down refresh or pull-up load.
 * getHttpData fills listData and re-marks the checked row by comparing each item's area id with
 * areaId. Tapping an allowed row sets areaId, and the done button calls changeStore. On success,
 * successChange rewrites the stored login record, closes the activity stack and opens
 * MainActivity.
 */
package com.bridanor.scrm.ui.activity.common;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.ActivityStackUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.ChangeStoreAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.common.StoreListEntity;
import com.bridanor.scrm.entity.common.UseInfoEntity;
import com.bridanor.scrm.greenDao.GreenDaoManager;
import com.bridanor.scrm.greenDao.GreenDaoOperation;
import com.bridanor.scrm.greenDao.bean.LoginDaoBean;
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
import java.util.List;

/**
 * 描述：切换门店
 */
public class ChangeStoreActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {
    /**
     * 数据
     */
    private List<StoreListEntity.StoreItemEntity> listData = new ArrayList<>();
    /**
     * recyclerview适配器
     */
    private ChangeStoreAdapter changeStoreAdapter;
    /**
     * 分页数据对象
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 门店id
     */
    private int areaId;

    @Override
    protected void init() {
        super.init();
        // When the caller's "defaultHeader" extra is true, request headers are reset through
        // AppUtils before the first request is built in this method.
        if (getBoolean("defaultHeader")) {
            //默认请求头
            AppUtils.initRequestHeader(activity);
        }
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();

        binding.titleBar.setTitleText("切换门店");
        binding.titleBar.setRightText("完成");
        binding.titleBar.setRightTextColor(R.color.color_main);
        binding.titleBar.setBackGroundColor(R.color.app_bg);
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        // The adapter wraps the listData instance itself, so the in-place clear/addAll in
        // getHttpData followed by notifyDataSetChanged redraws it without building a new adapter.
        changeStoreAdapter = new ChangeStoreAdapter(listData);
        binding.recyclerView.setAdapter(changeStoreAdapter);

        // The first page is requested with the loading dialog shown; later loads from onPageFresh
        // pass false.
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

        // The done button switches to areaId once a store has been chosen.
        binding.titleBar.setRightOnClickListener(view -> {
            // areaId stays 0 until a row is tapped or, without "defaultHeader", until page 1 fills
            // it from UserInfoUtils; while it is 0 the tap does nothing.
            if (areaId == 0) {
                return;
            }
            changeStore();
        });

        changeStoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }

            // Stores with area status 1 and accounts with status 1 in that store are refused with
            // a toast, and areaId keeps its previous value.
            if (listData.get(position).getArea().getStatus() == 1) {
                DialogUtils.toastLong("门店停业状态，不可切换");
                return;
            }

            if (listData.get(position).getAccount_status() == 1) {
                DialogUtils.toastLong("账号在门店已被禁用，不可切换");
                return;
            }

            areaId = listData.get(position).getArea().getId();

            // The check state is recomputed over the whole list by area id, so every row with that
            // id is checked and every other row cleared; one notifyDataSetChanged then redraws
            // them all.
            for (StoreListEntity.StoreItemEntity itemEntity : listData) {
                itemEntity.setSelect(itemEntity.getArea().getId() == areaId);
            }

            changeStoreAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        // true is the pull-up load. Example: with totalCount 45 and 40 rows loaded, page goes from
        // 2 to 3 and 20 more rows are requested; with 40 of 40 loaded the toast shows and no
        // request is sent.
        if (isRefresh) {
            //上拉加载
            int totalCount = pageEntity.getTotalCount();
            if (totalCount <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                // No callback will run on this path, so the spring view has to be stopped here.
                springView.onFinishFreshAndLoad();
                return;
            }
            page++;
        } else {
            //下拉刷新
            page = 1;
        }
        // Both branches share the request; the value of page decides in onSuccess whether the list
        // is replaced or appended to.
        getHttpData(false);
    }

    /**
     * @param isLoading true网络请求框显示
     */
    private void getHttpData(boolean isLoading) {
        // Each call builds a new RxBuilder with its own OkHttp client from HttpInterceptor.
        // Default toasts are off, so the callbacks choose what to show. The request asks for 20
        // stores of the current page.
        final RxBuilder builder = RxBuilder.newBuilder(this)
                .setDialogAttribute(isLoading, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                .getStoreListData(page, 20), new HttpCallBack<HttpResponse<StoreListEntity>>(this) {
            @Override
            public void onSuccess(HttpResponse<StoreListEntity> response) {
                if (response != null && response.getData() != null) {
                    //设置数据
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        //下拉刷新，清除之前的数据
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(response.getData().getList());
                        
                        // Without "defaultHeader", the checked row is reset on the first page load
                        // to the current user's area.
                        if (!getBoolean("defaultHeader") && page == 1) {
                            areaId = UserInfoUtils.getAreaId();
                        }
                        
                        // Runs after every page so that appended rows also take their check state
                        // from areaId.
                        for (StoreListEntity.StoreItemEntity itemEntity : listData) {
                            itemEntity.setSelect(itemEntity.getArea().getId() == areaId);
                        }
                        showContentView();
                    } else {
                        //暂无门店数据
                        if (page == 1) {
                            showNoDataView();
                        }
                    }

                    //设置分页数据
                    if (response.getData().getPage() != null) {
                        // totalCount from this object drives the load-all check in onPageFresh; if
                        // the reply has no page object, the previous totals stay.
                        pageEntity = response.getData().getPage();
                    }
                } else {
                    showNoDataView();
                }
                // Reached on every success path so the refresh or load spinner stops; the adapter
                // is notified because listData may have changed.
                springView.onFinishFreshAndLoad();
                changeStoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (page == 1) {
                    showNoDataView();
                } else {
                    // A failed load-more steps page back so the next pull-up asks for the same
                    // page again. A failed first page shows the empty view instead.
                    page--;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * 切换门店
     */
    private void changeStore() {
        final RxBuilder builder = RxBuilder.newBuilder(this)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // Sends the chosen areaId with the same builder setup as getHttpData, except that the
        // dialog is always shown.
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                .changeStore(1, areaId), new HttpCallBack<HttpResponse<UseInfoEntity.DataEntity>>(this) {
            @Override
            public void onSuccess(HttpResponse<UseInfoEntity.DataEntity> response) {
                if (response != null && response.getData() != null) {
                    // Only a reply that carries data switches the store; otherwise a toast asks
                    // for a retry and the screen stays open.
                    successChange(response.getData());
                } else {
                    DialogUtils.toastLong("服务器异常，请重试");
                }
            }
        });
    }

    /**
     * 切换门店成功
     *
     * @param data 用户信息
     */
    private void successChange(final UseInfoEntity.DataEntity data) {
        // The new record keeps the username, password and token of the last stored LoginDaoBean
        // and pairs them with the new user info serialized to JSON.
        List<LoginDaoBean> mList = GreenDaoOperation.queryAll(LoginDaoBean.class);
        LoginDaoBean bean = new LoginDaoBean();
        bean.setUserInfo(SingleMethodUtils.getInstance().objectToJson(data));

        List<LoginDaoBean> mQueryList = GreenDaoOperation.queryAll(LoginDaoBean.class);
        if (mQueryList != null && mQueryList.size() > 0) {
            bean.setUsername(mList.get(mList.size() - 1).getUsername());
            bean.setPassword(mList.get(mList.size() - 1).getPassword());
            bean.setToken(mList.get(mList.size() - 1).getToken());
            // The last stored record is deleted by its id and replaced by the new bean inserted
            // below, so the last record now holds the switched store's data.
            GreenDaoManager.getInstance().getSession().getLoginDaoBeanDao().deleteByKey(mQueryList.get(mQueryList.size() - 1).getId());
        }

        GreenDaoOperation.insert(bean);
        // Every activity on the stack is closed before MainActivity starts, so no open screen
        // keeps the old store's state.
        ActivityStackUtils.finishAllActivity();
        skipActivityAndFinish(activity, MainActivity.class);
    }

    @Override
    protected boolean isUploadClientId() {
        return false;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected int setContentViewId() {
        // Gives the recycler view's id to the base class as the content view; the container id
        // follows below.
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }
}
