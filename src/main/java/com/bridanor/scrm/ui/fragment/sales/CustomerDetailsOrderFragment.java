/*
 * Lists a customer's orders in a paged, pull-to-refresh list. getHttpData fetches pages of 20 for
 * the id under "customer_id" into listData, which NewOrdersAdapter displays. The page counter and
 * the PageEntity from the latest response decide whether another page is requested; page 1
 * replaces the list and later pages append to it. Tapping a row opens NewOrderDetailsActivity for
 * that order. An RxBus order-list event or refresh() triggers the spring view's refresh.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.NewOrdersAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentSomeDetailsListBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.NewOrdersEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.NewOrderDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailsOrderFragment extends BaseFragment<FragmentSomeDetailsListBinding> {


    /**
     * Rows given to NewOrdersAdapter when it is built. The success callback changes this list and
     * then notifies the adapter, and item clicks index into it by position.
     */
    private List<NewOrdersEntity.NewOrdersItemEntity> listData = new ArrayList<>();
    private NewOrdersAdapter listAdapter;
    /**
     * Paging info from the latest response. It starts as an empty PageEntity, is replaced only
     * when a response carries one, and its total count stops further page loads.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * Page number of the most recent request, counted from 1.
     */
    private int page = 1;

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }

    /**
     * An RxBus event with code RxBusCode.EVENT_REFRESH_ORDER_LIST triggers a pull refresh on the
     * main thread. The payload does not affect the refresh.
     */
    @Subscribe(code = RxBusCode.EVENT_REFRESH_ORDER_LIST, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(Integer position) {
        binding.springView.callFresh();
    }

    @Override
    protected void initView() {
        super.initView();
        //设置TOP背景
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(0, 0, getResources().getDimension(R.dimen.dp_12), getResources().getDimension(R.dimen.dp_12))
                .setSolidColor(ContextCompat.getColor(activity, R.color.app_bg))
                .build();
        binding.vTop.setBackground(drawable);
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        listAdapter = new NewOrdersAdapter(activity, listData, 2);
        binding.recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The position indexes listData. The order id is stored under "orderId" before the
            // details activity opens.
            setValue("orderId", listData.get(position).getId());
            skipActivity(NewOrderDetailsActivity.class);
        });
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        // True means load the next page, and nothing is requested once the loaded count reaches
        // the server's total. With a total of 45 and 40 rows loaded, page moves to 3; with 45 rows
        // loaded, a toast says everything is loaded and the indicator stops.
        if (isRefresh) {
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
            page++;
        } else {
            // Any other refresh starts again from page 1, which getHttpData treats as a replace.
            page = 1;
        }
        getHttpData(false);
    }

    @Override
    protected void lazyLoad() {
        LogUtils.wtf("订单列表刷新");
        // The first load shows a progress dialog; page refreshes do not.
        getHttpData(true);
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Does nothing until initView has created the adapter.
        if (listAdapter != null) {
            binding.springView.callFresh();
        }
    }

    /**
     * 获取订单列表
     */
    private void getHttpData(boolean isShowDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        // Requests the current page with 20 rows for the customer id stored under "customer_id".
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCustomerOrderList(page, 20, getInt("customer_id")), new HttpCallBack<HttpResponse<NewOrdersEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<NewOrdersEntity> response) {
                if (response != null) {
                    if (response.getData() != null) {
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                listData.clear();
                            }
                            listData.addAll(response.getData().getList());
                            listAdapter.notifyDataSetChanged();
                            binding.springView.onFinishFreshAndLoad();
                            showContentView();
                        } else {
                            // An empty later page keeps the rows already shown; only an empty
                            // first page switches to the no-data view.
                            if (page == 1) {
                                showNoDataView();
                            }
                        }
                        // Updated whenever data is non-null, even for an empty page, so the next
                        // load-more check uses the newest total.
                        if (response.getData().getPage() != null) {
                            pageEntity = response.getData().getPage();
                        }
                    } else {
                        showNoDataView();
                    }
                } else {
                    showNoDataView();
                }
                // Stops the indicator on every success path; the non-empty branch has already
                // stopped it once.
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page shows the no-data view. A failed later page rolls the
                // counter back so the next attempt asks for the same page: if page 3 fails, page
                // returns to 2.
                if (page == 1) {
                    showNoDataView();
                } else {
                    page--;
                }
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }
}
