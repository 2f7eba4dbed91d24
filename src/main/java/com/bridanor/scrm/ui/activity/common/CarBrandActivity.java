/*
 * Brand picker screen. It loads either on-sale or all car brands, sorts them by their alpha
 * letter, and lists them beside a letter sidebar used for jumping. Tapping a brand forwards its
 * name, its id and the caller's option flags to CarSeriesActivity; tapping the search box forwards
 * the flags to CarModelsActivity. Whichever child returns a non-null Intent, that Intent becomes
 * this screen's result and the screen closes. map is rebuilt on every successful load and links
 * each uppercase letter to its first index in listData, which the sidebar uses for scrolling.
 */
package com.bridanor.scrm.ui.activity.common;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.CarBrandListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCarBrandBinding;
import com.bridanor.scrm.entity.common.CarBrandEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

public class CarBrandActivity extends BaseActivity<ActivityCarBrandBinding> {

    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and then
     * notifyDataSetChanged shows the new rows.
     */
    private List<CarBrandEntity.CarBrandItemEntity> listData = new ArrayList<>();
    private CarBrandListAdapter carListAdapter;
    /**
     * Maps an uppercase alpha letter to its first index in listData. It is filled only after
     * sorting, so the indices match the adapter rows.
     */
    private HashMap<String, Integer> map = new HashMap<>();

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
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
    protected boolean hasSpringFooterView() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
        //是否自定义标题文本
        if (TextUtils.isEmpty(getString("title"))) {
            binding.titleBar.setTitleText("意向品牌");
        } else {
            binding.titleBar.setTitleText(getString("title"));
        }
        //自定义无数据界面背景
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        if (getBoolean("showSearch")) {
            binding.searchView.setVisibility(View.VISIBLE);
            // The field cannot be typed into here; its click listener opens CarModelsActivity
            // instead.
            binding.searchView.setEditTextCanEnter(false);
        } else {
            binding.searchView.setVisibility(View.GONE);
        }

        binding.sidebarView.setDialog(binding.textViewDialog);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        carListAdapter = new CarBrandListAdapter(listData);
        binding.recyclerView.setAdapter(carListAdapter);
        // The initial load shows the loading dialog, while refreshes pass false.
        getData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //点击事件
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            activityFinish();
        });
        //右侧字母选择事件
        binding.sidebarView.setOnLetterSelectedListener(string -> {
            if (string == null || carListAdapter == null) {
                return;
            }
            // A letter absent from map, meaning no brand starts with it, is ignored instead of
            // scrolling.
            if (map.get(string) == null) {
                return;
            }
            // Integer.parseInt(String.valueOf(...)) only unboxes the stored index.
            int position = Integer.parseInt(String.valueOf(map.get(string)));
            if (position >= 0 && linearLayoutManager != null) {
                // An offset of 0 puts the first brand of that letter at the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
                linearLayoutManager.setStackFromEnd(false);
            }
        });
        //点击条目事件
        carListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // position indexes listData directly, which matches the adapter because the adapter
            // was built on this same list.
            setValue("brand_name", listData.get(position).getTitle());
            setValue("brand_id", listData.get(position).getBrandId());
            setValue("choseColor", getBoolean("choseColor"));
            setValue("onlyOnSale", getBoolean("onlyOnSale"));
            setValue("onlyBrandAndSeries", getBoolean("onlyBrandAndSeries"));
            setValue("title", getString("title"));
            // Only a non-null Intent from CarSeriesActivity closes this screen, and the result
            // code is always 0 whatever the child returned; a null Intent leaves the brand list
            // open.
            skipActivityForResult(this, CarSeriesActivity.class, (resultCode, data) -> {
                if (data != null) {
                    setResult(0, data);
                    activityFinish();
                }
            });
        });
        //点击搜索框
        binding.searchView.setEditTextOnClickListener(view -> {
            // Unlike the item path, the search path passes no brand values and no
            // onlyBrandAndSeries flag.
            setValue("showSearch", getBoolean("showSearch"));
            setValue("choseColor", getBoolean("choseColor"));
            setValue("onlyOnSale", getBoolean("onlyOnSale"));
            setValue("title", getString("title"));
            skipActivityForResult(activity, CarModelsActivity.class, (resultCode, data) -> {
                if (data != null) {
                    setResult(0, data);
                    activityFinish();
                }
            });
        });
    }

    private void getData(boolean isShowDialog) {
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable observable;
        // onlyOnSale picks which endpoint loads the brands; both results go through the same
        // CarBrandEntity callback.
        if (getBoolean("onlyOnSale")) {
            observable = builder.createApi(HttpApi.class, AppUtils.getHost()).getOnSaleCarBrandList();
        } else {
            observable = builder.createApi(HttpApi.class, AppUtils.getHost()).getAllCarBrandList();
        }
        builder.setCallBack(observable, new HttpCallBack<HttpResponse<CarBrandEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CarBrandEntity> carbrandEntityHttpResponse) {
                super.onSuccess(carbrandEntityHttpResponse);
                // A null at any level or an empty list counts as no data: the empty view shows and
                // the sidebar hides.
                if (carbrandEntityHttpResponse != null && carbrandEntityHttpResponse.getData() != null && carbrandEntityHttpResponse.getData().getList() != null && carbrandEntityHttpResponse.getData().getList().size() >= 1) {
                    showContentView();
                    binding.sidebarView.setVisibility(View.VISIBLE);
                    listData.clear();
                    map.clear();
                    List<CarBrandEntity.CarBrandItemEntity> list = carbrandEntityHttpResponse.getData().getList();
                    //按英文字母排序A-Z
                    Collections.sort(list, (CarBrandEntity.CarBrandItemEntity o1, CarBrandEntity.CarBrandItemEntity o2) ->
                            Collator.getInstance(Locale.ENGLISH).compare(o1.getAlpha(), o2.getAlpha())
                    );
                    listData.addAll(list);
                    // Because the list is already sorted, the first occurrence of each uppercase
                    // letter is its lowest index. Example: alphas A, A, B give map {A=0, B=2}.
                    for (int i = 0; i < list.size(); i++) {
                        if (!map.containsKey(list.get(i).getAlpha().toUpperCase())) {
                            map.put(list.get(i).getAlpha().toUpperCase(), i);
                        }
                    }
                    carListAdapter.notifyDataSetChanged();
                } else {
                    showNoDataView();
                    binding.sidebarView.setVisibility(View.GONE);
                }
                // Ends the refresh state on every success, whether or not data came back.
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed request is shown like an empty result: the no-data view appears, the
                // sidebar hides and the refresh ends.
                showNoDataView();
                binding.sidebarView.setVisibility(View.GONE);
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onPageFresh(boolean isLoad) {
        super.onPageFresh(isLoad);
        // Pull-to-refresh reloads without the loading dialog; isLoad is not consulted.
        getData(false);
    }
}
