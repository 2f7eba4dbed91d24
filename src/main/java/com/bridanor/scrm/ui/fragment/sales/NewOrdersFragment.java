/*
 * Shows a paged list of orders. A positive user_id selects the advisor endpoint, otherwise the
 * general one, and type minus one is sent as a filter. When type is 1, lazyLoad first fetches a
 * cancel setting, hands it to the adapter, then loads the list whether that call succeeded or not;
 * other types load the list at once. For type 1 the two row buttons either pack order and car data
 * into JSON for the cancel screen or check a permission and open one of two delivery screens. A
 * delivery screen that returns data reloads from page 1. page, pageEntity and listData are shared
 * by pull refresh, load more and these reloads.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.NewOrdersAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CheckPermissionEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.NewOrdersEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CancelOrderActivity;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.ui.activity.sales.DeliveryCustomOrderActivity;
import com.bridanor.scrm.ui.activity.sales.DeliveryOrderActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewOrdersFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    /**
     * Handed to the adapter in initView and only updated in place, with clear and addAll followed
     * by notifyDataSetChanged.
     */
    private List<NewOrdersEntity.NewOrdersItemEntity> listData = new ArrayList<>();
    private NewOrdersAdapter adapter;

    /**
     * Paging info from the latest response with a page object; loadMore compares its total count
     * with the rows held.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page number; the request asks for 20 rows per page.
     */
    private int page = 1;
    private int type;
    private int user_id;
    private String date;

    /**
     * Without a user id or date in the Bundle, onCreate reads user_id as 0 and date as null, so
     * getHttpData uses the general order endpoint.
     */
    public static NewOrdersFragment newInstance(int type) {
        NewOrdersFragment fragment = new NewOrdersFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static NewOrdersFragment newInstance(int type, int user_id ,String date) {
        NewOrdersFragment fragment = new NewOrdersFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("user_id", user_id);
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type falls back to 1 only when there are no arguments at all.
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        user_id = getArguments() != null ? getArguments().getInt("user_id") : 0;
        date = getArguments() != null ? getArguments().getString("date") : "";
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the shared list, a constant 1 and the user id.
        adapter = new NewOrdersAdapter(activity,listData,1,user_id);
        binding.recyclerView.setAdapter(adapter);

        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //取消订单 交车
        adapter.addChildClickViewIds(R.id.tvLeft, R.id.tvRight);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // 取消
            if (view.getId() == R.id.tvLeft) {
                // Both buttons act only when type is 1; for other types a tap does nothing.
                if (type == 1) {
                    if (listData.get(position) != null) {
                        setValue("orderId", listData.get(position).getId());
                        setValue("customer_id", listData.get(position).getCustomer_id());
                        // The car, brand, model and customer data of the row is copied into a
                        // FollowJumpEntity and stored as a JSON string under "jumpEntity", next to
                        // orderId and customer_id.
                        FollowJumpEntity entity = new FollowJumpEntity();
                        entity.setBrand_name(listData.get(position).getBrand_name());
                        entity.setBrand_id(listData.get(position).getBrand_id());
                        entity.setModel_name(listData.get(position).getModel_name());
                        entity.setModel_id(listData.get(position).getModel_id());
                        entity.setCar_name(listData.get(position).getCar_name());
                        entity.setCar_id(listData.get(position).getCar_id());
                        entity.setCustomer_id(listData.get(position).getCustomer_id());
                        entity.setOrder_id(listData.get(position).getId());
                        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(entity));
                        skipActivity(CancelOrderActivity.class);
                    }
                }
            }
            // 交车
            else if (view.getId() == R.id.tvRight) {
                if (type == 1) {
                    if (listData.get(position) != null) {
                        checkPermission(listData.get(position));
                    }
                }
            }
        });
        // customer_id is stored only for a non-null row; pageIndex is stored and the details
        // screen opened either way.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            setValue("pageIndex", 2);
            if (listData.get(position) != null){
                setValue("customer_id", listData.get(position).getCustomer_id());
            }
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    /**
     * 是否有定制车权限
     */
    private void checkPermission(NewOrdersEntity.NewOrdersItemEntity entity) {
        // This request always shows the progress dialog.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        // The permission is checked for the current user id against the fixed key passed here.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCheckPermission(UserInfoUtils.getUid(), "system:yxcrm:sales"), new HttpCallBack<HttpResponse<CheckPermissionEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CheckPermissionEntity> result) {
                if (result != null && result.getData() != null) {
                    // With the permission, the custom delivery screen gets the order id, name,
                    // phone and possibly sex; without it, the plain delivery screen gets only the
                    // order id.
                    if (result.getData().isHas_permission()) {
                        setValue("orderId", entity.getId());
                        setValue("name", entity.getName());
                        setValue("phone", entity.getPhone());
                        // Sex is stored only when the customer is present and either the sex code
                        // is nonzero or its title differs from the fixed placeholder title.
                        if (entity.getCustomer() != null && (entity.getCustomer().getSex() != 0 || !entity.getCustomer().getSex_title().equals("未知"))) {
                            setValue("sex", "" + entity.getCustomer().getSex_title());
                        }
                        // Non-null result data reloads from page 1 without a dialog, so the list
                        // is replaced rather than extended.
                        skipActivityForResult(activity, DeliveryCustomOrderActivity.class, (requestCode, data) -> {
                            if (data != null) {
                                //订单刷新及客户刷新
                                page = 1;
                                getHttpData(false);
                            }
                        });
                    } else {
                        setValue("orderId", entity.getId());
                        skipActivityForResult(activity, DeliveryOrderActivity.class, (requestCode, data) -> {
                            if (data != null) {
                                //订单刷新及客户刷新
                                page = 1;
                                getHttpData(false);
                            }
                        });
                    }
                }
            }

            // A failed permission check does no navigation beyond the base handling.
            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            loadMore();
        } else {
            // A pull refresh restarts at page 1, so the next non-empty response clears the old
            // rows.
            page = 1;
            getHttpData(false);
        }
    }

    /**
     * Clears isFirstLoad first so later calls that pass it as the dialog flag run without a
     * dialog, then starts the container's refresh.
     */
    public void refresh() {
        isFirstLoad = false;
        binding.springView.callFresh();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Example with 20 rows per page: a total of 45 and 40 rows held moves page from 2 to 3 and
        // fetches; once 45 rows are held, only the "all loaded" toast shows and the spinner stops.
        if (pageEntity.getTotalCount() <= listData.size()) {
            //已加载完全部数据
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page += 1;
        getHttpData(false);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Only type 1 waits for the cancel setting before the list is requested.
        if (type == 1) {
            //待处理
            isHideRefund();
        } else {
            //已处理
            getHttpData(isFirstLoad);
        }
    }

    /**
     * 获取订单取消配置
     */
    private void isHideRefund() {
        // The progress dialog is always shown for this setting request.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getVisitSelectData("cancel_func_hide"), new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<SalesConfigEntity> result) {
                // The setting is passed to the adapter only when the response carries data.
                if (result != null && result.getData() != null) {
                    // The config is applied only when the response carries data.
                    adapter.setRequired(result.getData().getCancel_func_hide());
                }
                // The list request starts only after this call completes, on success here or on
                // failure below.
                getHttpData(isFirstLoad);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                getHttpData(isFirstLoad);
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void getHttpData(boolean isShowDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isShowDialog, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        // The advisor endpoint also gets the fixed "wait-handle" value, the user id and the date.
        // Both endpoints get the page, 20 rows, type minus one (type 1 sends 0, type 2 sends 1)
        // and the current time in milliseconds as a string, so each request carries a fresh value.
        rxBuilder.setCallBack(user_id > 0
                ? rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getAdvisorNewOrderList("wait-handle",user_id,date,page, 20, type - 1,"" + System.currentTimeMillis())
                : rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getNewOrderList(page, 20, type - 1,"" + System.currentTimeMillis()),
                new HttpCallBack<HttpResponse<NewOrdersEntity>>(activity) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(HttpResponse<NewOrdersEntity> result) {
                if (result != null && result.getData() != null) {
                    if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                        // A non-empty first page replaces the list, while later pages are
                        // appended; an empty later page leaves the rows as they are.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(result.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else {
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }
                    // The count label is shown whenever page info arrives, even right after an
                    // empty first page hid it.
                    if (result.getData().getPage() != null) {
                        pageEntity = result.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                    }
                } else {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                // Stops the refresh and load-more animation on every success path.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page shows the empty view; a failed later page rolls page back,
                // for example from 3 to 2, so the next load-more retries page 3.
                if (page == 1) {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                } else {
                    page -= 1;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * The container and content view ids are returned to BaseFragment, which switches between its
     * views inside them.
     */
    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

}
