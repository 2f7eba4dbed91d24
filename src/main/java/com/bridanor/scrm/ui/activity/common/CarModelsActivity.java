/*
 * Lists car models so the user can pick one, either paged for a series or searched by keyword. The
 * chosen model goes back to the caller directly, or after a color pick in CarColorActivity. init
 * sets up the views and loads page 1 unless in search mode; initListener wires item clicks and the
 * search box. getHttpData requests 20 items using the shared page and keyword fields and merges
 * them into listData, which the adapter displays. onPageFresh moves page before calling it, and
 * results from CarColorActivity are forwarded unchanged with code 0.
 */
package com.bridanor.scrm.ui.activity.common;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.CarModelsListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCarBrandBinding;
import com.bridanor.scrm.entity.common.CarModelsEntity;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//车型列表
public class CarModelsActivity extends BaseActivity<ActivityCarBrandBinding> {

    private List<CarModelsEntity.CarModelsItemEntity> listData = new ArrayList<>();
    private CarModelsListAdapter carListAdapter;
    /**
     * Holds the paging info from the last response that carried one. onPageFresh compares its
     * total count with listData's size to decide whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * The 1-based page the next request asks for. Page 1 replaces listData, while higher pages
     * append to it.
     */
    private int page = 1;//页面
    /**
     * Sent only by the on-sale request; it stays "" until the search box submits.
     */
    private String keyword = "";

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg).init();

        String title = "意向车型";
        if (TextUtils.isEmpty(getString("title"))) {
            binding.titleBar.setTitleText(title);
        } else {
            title = getString("title");
            binding.titleBar.setTitleText(title);
        }
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // The header shows "brand-series" through the string_check_car resource, rendered as HTML.
        // It is hidden when no series name was received.
        if (TextUtils.isEmpty(getString("series_name"))) {
            binding.tvCheck.setVisibility(View.GONE);
        } else {
            binding.tvCheck.setVisibility(View.VISIBLE);
            String brandStr = activity.getString(R.string.string_check_car, getString("brand_name") + "-" + getString("series_name"));
            binding.tvCheck.setText(Html.fromHtml(brandStr));
        }

        // 设置RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        carListAdapter = new CarModelsListAdapter(listData);
        binding.recyclerView.setAdapter(carListAdapter);

        // In search mode nothing loads up front: the empty view shows until a keyword is
        // submitted. Otherwise page 1 loads at once with the progress dialog.
        if (getBoolean("showSearch")) {
            binding.searchView.setVisibility(View.VISIBLE);
            binding.searchView.setEditTextCanEnter(true);
            showNoDataView();
        } else {
            binding.searchView.setVisibility(View.GONE);
            getHttpData(true);
        }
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
            // In search mode, brand_id and series_id come from the tapped item (getBrandId and
            // getModelId). In the other mode they are the ids this screen received. Brand and
            // series names always come from the received extras.
            if (getBoolean("showSearch")) {
                if (getBoolean("choseColor")) {
                    setValue("brand_name", getString("brand_name"));
                    setValue("brand_id", listData.get(position).getBrandId());
                    setValue("series_name", getString("series_name"));
                    setValue("series_id", listData.get(position).getModelId());
                    setValue("model_name", listData.get(position).getCarName());
                    setValue("model_id", listData.get(position).getCarId());
                    // Colors go out as JSON strings under the keys CarColorActivity parses into
                    // List<CarColorEntity>: official colors as "outColor" and interior colors as
                    // "inColor".
                    setValue("outColor", SingleMethodUtils.getInstance().objectToJson(listData.get(position).getCar_official_color()));
                    setValue("inColor", SingleMethodUtils.getInstance().objectToJson(listData.get(position).getCar_interior_color()));
                    // Only non-null result data closes this screen, passing the color screen's
                    // intent straight up; otherwise this list stays open for another pick.
                    skipActivityForResult(activity, CarColorActivity.class, (resultCode, data) -> {
                        if (data != null) {
                            setResult(0, data);
                            activityFinish();
                        }
                    });
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("brand_name", getString("brand_name"));
                    intent.putExtra("brand_id", listData.get(position).getBrandId());
                    intent.putExtra("series_name", getString("series_name"));
                    intent.putExtra("series_id", listData.get(position).getModelId());
                    intent.putExtra("model_name", listData.get(position).getCarName());
                    intent.putExtra("model_id", listData.get(position).getCarId());
                    setResult(0, intent);
                    activityFinish();
                }
            } else {
                if (getBoolean("choseColor")) {
                    setValue("brand_name", getString("brand_name"));
                    setValue("brand_id", getInt("brand_id"));
                    setValue("series_name", getString("series_name"));
                    setValue("series_id", getInt("series_id"));
                    setValue("model_name", listData.get(position).getCarName());
                    setValue("model_id", listData.get(position).getCarId());
                    setValue("outColor", SingleMethodUtils.getInstance().objectToJson(listData.get(position).getCar_official_color()));
                    setValue("inColor", SingleMethodUtils.getInstance().objectToJson(listData.get(position).getCar_interior_color()));
                    skipActivityForResult(activity, CarColorActivity.class, (resultCode, data) -> {
                        if (data != null) {
                            setResult(0, data);
                            activityFinish();
                        }
                    });
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("brand_name", getString("brand_name"));
                    intent.putExtra("brand_id", getInt("brand_id"));
                    intent.putExtra("series_name", getString("series_name"));
                    intent.putExtra("series_id", getInt("series_id"));
                    intent.putExtra("model_name", listData.get(position).getCarName());
                    intent.putExtra("model_id", listData.get(position).getCarId());
                    setResult(0, intent);
                    activityFinish();
                }
            }
        });

        if (getBoolean("showSearch")) {
            // Shows the keyboard for the search field's EditText and the cancel button 300 ms
            // after the listeners are set.
            new Handler().postDelayed(() -> {
                //显示软键盘
                ViewsUtils.showSoftInput(activity, binding.searchView.getEditText());
                binding.searchView.setCancelTextViewVisibility(View.VISIBLE);
            }, 300);

            //回车事件
            binding.searchView.goSearch(editText -> {
                keyword = editText.toString();
                page = 1;
                getHttpData(true);
            });
        }
    }

    /**
     * showDialog is true for the initial and search loads and false for pulls. Both branches
     * request page size 20 for the current page. The on-sale request sends a parameter map with
     * the keyword and adds model_id, filled from series_id, only when series_id is positive. The
     * full request passes series_id positionally and sends no keyword.
     */
    private void getHttpData(boolean showDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(this).setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable<HttpResponse<CarModelsEntity>> observable;
        if (getBoolean("onlyOnSale")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(20));
            if (getInt("series_id") > 0) {
                params.put("model_id", String.valueOf(getInt("series_id")));
            }
            params.put("keyword", keyword);
            observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getOnSaleCarModelsList(params);
        } else {
            observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                    .getAllCarModelsList(page, 20, getInt("series_id"));
        }
        rxBuilder.setCallBack(observable, new HttpCallBack<HttpResponse<CarModelsEntity>>(this) {
            @Override
            public void onSuccess(HttpResponse<CarModelsEntity> response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        // An empty later page keeps the items already shown. An empty page 1
                        // clears the list and shows the no-data view.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(response.getData().getList());
                        showContentView();
                    } else {
                        if (page == 1) {
                            listData.clear();
                            showNoDataView();
                        }
                    }
                    // pageEntity is replaced only when the response has page info; otherwise the
                    // earlier total count stays in use.
                    if (response.getData().getPage() != null) {
                        pageEntity = response.getData().getPage();
                    }
                } else {
                    showNoDataView();
                }
                // The spring view's refresh/load state ends on every success path before the
                // adapter redraws.
                springView.onFinishFreshAndLoad();
                carListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed later page rolls page back by one, so the next load-more asks for the
                // same page again. For example, if page 3 fails, page becomes 2, and the next pull
                // raises it to 3.
                if (page == 1) {
                    showNoDataView();
                } else {
                    page -= 1;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        if (isRefresh) {
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
            page += 1;
        } else {
            page = 1;
        }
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
