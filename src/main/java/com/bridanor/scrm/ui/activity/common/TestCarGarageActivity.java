/*
 * Lists test-drive cars fetched from the server and returns the one tapped to the calling screen
 * as Intent extras. init sets up the adapter over listData and starts the first request with a
 * loading dialog. Pull-to-refresh calls onPageFresh, which repeats the same request without the
 * dialog. The whole list arrives in one response with no page number, and a non-empty response
 * replaces listData before the adapter is notified. listData is shared by the adapter and the
 * click handler, which reads the tapped entry by position.
 */
package com.bridanor.scrm.ui.activity.common;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.TestCarGarageAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCarBrandBinding;
import com.bridanor.scrm.entity.common.TestCarGarageEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class TestCarGarageActivity extends BaseActivity<ActivityCarBrandBinding> {

    /**
     * The adapter receives this same list object, so it is changed in place with clear and addAll;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<TestCarGarageEntity> listData = new ArrayList<>();
    private TestCarGarageAdapter carListAdapter;

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected boolean hasSpringFooterView() {
        // The request carries no page number, so there is nothing for a load-more footer to fetch.
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();
        binding.titleBar.setTitleText("试乘试驾车型");
        // The empty-state view tagged no_data gets the page background colour so it blends with
        // the title area.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        carListAdapter = new TestCarGarageAdapter(listData);
        binding.recyclerView.setAdapter(carListAdapter);
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });
        carListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            Intent intent = new Intent();
            // The series_* keys carry the entry's model fields and the model_* keys carry its car
            // fields, next to the brand, garage id and car number.
            intent.putExtra("series_name", listData.get(position).getModel_name());
            intent.putExtra("series_id", listData.get(position).getModel_id());
            intent.putExtra("brand_name", listData.get(position).getBrand_name());
            intent.putExtra("brand_id", listData.get(position).getBrand_id());
            intent.putExtra("model_name", listData.get(position).getCar_name());
            intent.putExtra("model_id", listData.get(position).getCar_id());
            intent.putExtra("test_drive_garage_id", listData.get(position).getId());
            intent.putExtra("car_no", listData.get(position).getCar_no());
            // The extras travel back under result code 0, and the screen closes straight after.
            setResult(0, intent);
            activityFinish();
        });
    }

    private void getHttpData(boolean isShow) {
        // Only the loading dialog depends on isShow; the initial load passes true and refreshes
        // pass false. Default toasts are turned off for this request.
        RxBuilder rxBuilder = RxBuilder.newBuilder(this).setDialogAttribute(isShow, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCarGarageList(),
                new HttpCallBack<HttpResponse<List<TestCarGarageEntity>>>(this) {
                    @Override
                    public void onSuccess(HttpResponse<List<TestCarGarageEntity>> response) {
                        // A null response, null data or an empty list all end in the empty view.
                        if (response != null && response.getData() != null) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                // Clearing first makes a refresh replace rather than append: 5
                                // cars followed by a refresh returning 4 leaves 4 rows.
                                listData.clear();
                                listData.addAll(response.getData());
                                showContentView();
                            } else {
                                showNoDataView();
                            }
                        } else {
                            showNoDataView();
                        }
                        // The refresh spinner stops on every success path, and the adapter is
                        // notified after listData may have changed.
                        springView.onFinishFreshAndLoad();
                        carListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // On failure the empty view replaces the list, and the spinner stops so
                        // the user can pull again.
                        showNoDataView();
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    public void onPageFresh(boolean isLoad) {
        super.onPageFresh(isLoad);
        // isLoad is not used here: every refresh reloads the full list, without the dialog.
        getHttpData(false);
    }
}
