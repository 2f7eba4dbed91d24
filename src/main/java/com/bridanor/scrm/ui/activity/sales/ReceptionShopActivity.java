/*
 * Lists the stores of the city whose id is stored under "city_id", with search and paging, and
 * hands the tapped store's id and name back to the caller. init builds the list and loads page 1.
 * Search submit, cancel and onPageFresh change keyWord or page and call getHttpData, whose
 * callback stores the page info and clears or appends listData. When the caller's "defaultHeader"
 * flag is true, request headers are set up before the first request. A row tap puts
 * "target_area_id" and "shop_name" into the result intent and finishes.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.SaleAreaAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityReceptionShopBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.common.StoreListEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接收城市，选择门店Activity
 */
public class ReceptionShopActivity extends BaseActivity<ActivityReceptionShopBinding> {
    /**
     * Adapter built over listData, so row positions in the click listener index listData directly.
     */
    private SaleAreaAdapter changeStoreAdapter;
    private List<StoreListEntity.StoreItemEntity> listData = new ArrayList<>();
    /**
     * Empty until the first response, so onPageFresh can read a total before any data arrives.
     */
    private PageEntity pageEntity = new PageEntity();
    private int areaId;//当前展示的门店
    private int page = 1;
    private String keyWord = "";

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
        return R.id.recycler_view;
    }

    @Override
    protected void init() {
        super.init();
        // Headers must be set up here, before the getHttpData call below sends the first request.
        if (getBoolean("defaultHeader")) {
            AppUtils.initRequestHeader(activity);
        }
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
        binding.titleBar.setTitleText("接收门店");
        binding.titleBar.setBackGroundColor(R.color.app_bg);
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        changeStoreAdapter = new SaleAreaAdapter(listData);
        binding.recyclerView.setAdapter(changeStoreAdapter);
        // Page 1 is loaded with the loading dialog as soon as the list is attached.
        getHttpData(true);
        binding.searchView.setEditTextCanEnter(true);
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
        binding.searchView.goSearch(editContent -> {
            keyWord = editContent.toString();
            page = 1;
            getHttpData(true);
        });
        binding.searchView.cancelOnclick(type -> {
            if ((int) type == 0) {
                // Keeps whatever text is still in the box as the keyword and reloads from page 1.
                keyWord = binding.searchView.getEditText().getText().toString();
                page = 1;
                getHttpData(true);
            }
        });
        changeStoreAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            Intent intent =new Intent();
            // Both values become strings through concatenation, and the caller reads them as
            // string extras.
            intent.putExtra("target_area_id",listData.get(position).getId()+"");
            intent.putExtra("shop_name",listData.get(position).getName()+"");
            // Result code 0; RestShiftActivity reads only the intent's extras and checks only that
            // data is non-null.
            setResult(0,intent);
            activityFinish();
        });
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        if (isRefresh) {
            // Same load-more rule as the clue list: with a total of 12 and 10 rows held, page goes
            // to 2; with 12 rows held, a toast replaces the request.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                springView.onFinishFreshAndLoad();
                return;
            }
            page++;
        } else {
            page = 1;
        }
        getHttpData(false);
    }

    /**
     * 获取城市下对应所属城市的门店
     */
    private void getHttpData(boolean isShowLoadingDialog) {
        // The city comes from the value stored under "city_id", and status is always sent as "0".
        Map<String, String> map = new HashMap<>();
        map.put("city_id",getString("city_id"));
        map.put("keyword", keyWord);
        // The page number goes under "page", as on the other list endpoints; no page size is sent.
        map.put("page", page + "");
        map.put("status", "0");
        RxBuilder builder = RxBuilder.newBuilder(this)
                .setDialogAttribute(isShowLoadingDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                        .getSaleArea(map), new HttpCallBack<HttpResponse<StoreListEntity>>(this) {
                    @Override
                    public void onSuccess(HttpResponse<StoreListEntity> response) {
                        if (response != null && response.getData() != null) {
                            // The page object is stored before the row check, so even an empty
                            // result updates the total used by onPageFresh.
                            if (response.getData().getPage() != null) {
                                pageEntity = response.getData().getPage();
                            }
                            // A non-empty result clears the old rows on page 1 and appends on
                            // later pages; an empty later page leaves the list as it is.
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                if (page == 1) {
                                    listData.clear();
                                }
                                listData.addAll(response.getData().getList());

                                // areaId is refreshed from the user info only when the screen was
                                // not opened with "defaultHeader".
                                if (!getBoolean("defaultHeader")) {
                                    areaId = UserInfoUtils.getAreaId();
                                }
                                showContentView();
                            } else {
                                if (page == 1) {
                                    showNoDataView();
                                }
                            }
                        } else {
                            showNoDataView();
                        }
                        springView.onFinishFreshAndLoad();
                        changeStoreAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // On failure only page 1 switches to the empty view, and page keeps its
                        // current value.
                        if (page == 1) {
                            showNoDataView();
                        }
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    protected boolean isUploadClientId() {
        return false;
    }
}
