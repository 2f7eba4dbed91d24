/*
 * Lists the car series of one brand, then either returns the chosen series or opens
 * CarModelsActivity for a model pick and forwards that result. init sets up the header and list,
 * then loads once. getHttpData fetches the whole list for brand_id, either on-sale only or all, in
 * a single request with no paging, and a pull repeats it. Results from the model screen, which may
 * in turn come from CarColorActivity, are passed up with code 0.
 */
package com.bridanor.scrm.ui.activity.common;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.CarSeriesListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCarBrandBinding;
import com.bridanor.scrm.entity.common.CarSeriesEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

//车系列表
public class CarSeriesActivity extends BaseActivity<ActivityCarBrandBinding> {

    /**
     * Replaced wholesale on each successful non-empty load; this is the list the adapter renders.
     */
    private List<CarSeriesEntity.CarSeriesItemEntity> listData = new ArrayList<>();
    private CarSeriesListAdapter carListAdapter;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg).init();

        String title = "意向车系";
        if (TextUtils.isEmpty(getString("title"))) {
            binding.titleBar.setTitleText(title);
        } else {
            title = getString("title");
            binding.titleBar.setTitleText(title);
        }
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // The header shows the received brand name through string_check_car as HTML, and is hidden
        // when there is none.
        if (TextUtils.isEmpty(getString("brand_name"))) {
            binding.tvCheck.setVisibility(View.GONE);
        } else {
            binding.tvCheck.setVisibility(View.VISIBLE);
            String brandStr = activity.getString(R.string.string_check_car, getString("brand_name"));
            binding.tvCheck.setText(Html.fromHtml(brandStr));
        }

        // 设置RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        carListAdapter = new CarSeriesListAdapter(listData);
        binding.recyclerView.setAdapter(carListAdapter);

        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
        carListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // With onlyBrandAndSeries, the flow ends here. It returns the tapped item's title and
            // getModelId as series, plus the received brand. Otherwise the same values go to
            // CarModelsActivity along with choseColor, onlyOnSale and title. That screen reads
            // them to choose its request and whether to continue to colors.
            if (getBoolean("onlyBrandAndSeries")) {
                Intent intent = new Intent();
                intent.putExtra("series_name", listData.get(position).getTitle());
                intent.putExtra("series_id", listData.get(position).getModelId());
                intent.putExtra("brand_name", getString("brand_name"));
                intent.putExtra("brand_id", getInt("brand_id"));
                setResult(0, intent);
                activityFinish();
            } else {
                setValue("series_name", listData.get(position).getTitle());
                setValue("series_id", listData.get(position).getModelId());
                setValue("brand_name", getString("brand_name"));
                setValue("brand_id", getInt("brand_id"));
                setValue("choseColor", getBoolean("choseColor"));
                setValue("onlyOnSale", getBoolean("onlyOnSale"));
                setValue("title", getString("title"));
                // Null result data leaves this screen open. Any other data is forwarded unchanged
                // and this screen finishes, so the chain unwinds back to the original caller.
                skipActivityForResult(this, CarModelsActivity.class, (resultCode, data) -> {
                    if (data != null) {
                        setResult(0, data);
                        activityFinish();
                    }
                });
            }
        });
    }

    private void getHttpData(boolean showDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(this).setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable<HttpResponse<CarSeriesEntity>> observable;
        // onlyOnSale only switches the endpoint; both requests take just the brand id.
        if (getBoolean("onlyOnSale")) {
            observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getOnSaleCarSeriesList(getInt("brand_id"));
        } else {
            observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getAllCarSeriesList(getInt("brand_id"));
        }
        rxBuilder.setCallBack(observable, new HttpCallBack<HttpResponse<CarSeriesEntity>>(this) {
            @Override
            public void onSuccess(HttpResponse<CarSeriesEntity> response) {
                if (response != null && response.getData() != null) {
                    // A non-empty list replaces listData. An empty or missing list shows the
                    // no-data view without clearing listData.
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        listData.clear();
                        listData.addAll(response.getData().getList());
                        showContentView();
                    } else {
                        showNoDataView();
                    }
                } else {
                    showNoDataView();
                }
                springView.onFinishFreshAndLoad();
                carListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Any failure shows the no-data view and ends the spring view's refresh state.
                showNoDataView();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        // Both pull directions repeat the full request, since the series list has no pages.
        getHttpData(false);
    }

    @Override
    protected boolean hasSpringFooterView() {
        return false;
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
