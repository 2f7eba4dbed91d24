/*
 * Shows a paged list of new orders in one of two modes and lets the user cancel an order, deliver
 * it, or open the customer. When built with a positive user_id it queries by the order ids passed
 * in. Otherwise it shows a date selector and queries the sales report for a single day or a whole
 * month, depending on setIsDay. The page field is shared by refresh, load-more, the date listener
 * and the delivery callbacks: each sets or advances it before getHttpData, and a failed request
 * rolls it back. The first request starts from lazyLoad, and cancel or delivery actions are
 * offered only when type is 1.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CancelOrderActivity;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.ui.activity.sales.DeliveryCustomOrderActivity;
import com.bridanor.scrm.ui.activity.sales.DeliveryOrderActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddOrderListFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    private NewOrdersAdapter adapter;
    private int page;
    /**
     * Holds the paging info from the latest response; loadMore compares its total count with the
     * rows already loaded.
     */
    private PageEntity pageEntity;
    private List<NewOrdersEntity.NewOrdersItemEntity> listData = new ArrayList<>();
    private String ids;                 // 跳转过来携带的 用于查询用户 当日新增订单 id
    private String date;
    private int user_id;
    private boolean isday;      // 当日，当月
    /**
     * type gates the cancel and deliver buttons, which do anything only when type is 1; status is
     * read from arguments but never used in a request.
     */
    private int status, type;

    public static AddOrderListFragment newInstance(String date, int type, int status, int user_id, String ids) {
        AddOrderListFragment fragment = new AddOrderListFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putString("ids", ids);
        args.putInt("type", type);
        args.putInt("status", status);
        args.putInt("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传递过来的数据
        date = getArguments() != null ? getArguments().getString("date") : "";
        ids = getArguments() != null ? getArguments().getString("ids") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 0;
        status = getArguments() != null ? getArguments().getInt("status") : 0;
        user_id = getArguments() != null ? getArguments().getInt("user_id") : 0;

        // Paging starts at page 1 with an empty PageEntity until the first response replaces it.
        page = 1;
        pageEntity = new PageEntity();
    }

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
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // EmptyView
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NewOrdersAdapter(activity, listData, 1, user_id);
        binding.recyclerView.setAdapter(adapter);
        // The empty view stays up until a request returns rows.
        showNoDataView();

        // Without a user_id, the date selector is shown and date is reset to today, overriding any
        // date argument. The parts are ints joined with "-" and so carry no zero padding.
        if (user_id <= 0) {
            binding.layoutDateChangeView.setVisibility(View.VISIBLE);
            binding.layoutDateChangeView.setMaxDateIsToday(true);
            // 初始化显示时间
            int[] oneDate = DateUtils.getOneDate(0);
            date = oneDate[0] + "-" + oneDate[1] + "-" + oneDate[2];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 查找子控件
        adapter.addChildClickViewIds(R.id.tvLeft);
        adapter.addChildClickViewIds(R.id.tvRight);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            if (view.getId() == R.id.tvLeft) {
                // Cancel opens CancelOrderActivity with the order and customer ids, plus the
                // vehicle and customer fields serialised to JSON as jumpEntity.
                if (type == 1 && listData.get(position) != null) {
                    setValue("orderId", listData.get(position).getId());
                    setValue("customer_id", listData.get(position).getCustomer_id());
                    FollowJumpEntity followJumpEntity = new FollowJumpEntity();
                    followJumpEntity.setBrand_name(listData.get(position).getBrand_name());
                    followJumpEntity.setBrand_id(listData.get(position).getBrand_id());
                    followJumpEntity.setModel_name(listData.get(position).getModel_name());
                    followJumpEntity.setModel_id(listData.get(position).getModel_id());
                    followJumpEntity.setCar_name(listData.get(position).getCar_name());
                    followJumpEntity.setCar_id(listData.get(position).getCar_id());
                    followJumpEntity.setCustomer_id(listData.get(position).getCustomer_id());
                    followJumpEntity.setOrder_id(listData.get(position).getId());
                    setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                    skipActivity(CancelOrderActivity.class);
                }
            } else if (view.getId() == R.id.tvRight) {
                if (type == 1 && listData.get(position) != null) {
                    // Delivery first asks the server whether the current user holds the sales
                    // permission; checkPermission then picks which delivery screen to open.
                    checkPermission(listData.get(position));
                }
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // pageIndex 2 is passed along with the customer id. CustomerDetailsActivity is opened
            // even if the row is null, in which case no customer_id is set.
            setValue("pageIndex", 2);
            if (listData.get(position) != null) {
                setValue("customer_id", listData.get(position).getCustomer_id());
            }
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    /**
     * 创建订单 检验权限
     *
     * @param entity 订单信息
     */
    private void checkPermission(NewOrdersEntity.NewOrdersItemEntity entity) {
        final RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                .getCheckPermission(UserInfoUtils.getUid(), "system:yxcrm:sales"), new HttpCallBack<HttpResponse<CheckPermissionEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CheckPermissionEntity> result) {
                // Nothing opens if the permission response or its data is null.
                if (result != null && result.getData() != null) {
                    if (result.getData().isHas_permission()) {
                        setValue("orderId", entity.getId());
                        setValue("name", entity.getName());
                        setValue("phone", entity.getPhone());
                        if (entity.getCustomer() != null) {
                            // Sex is forwarded when its code is non-zero or its title is anything
                            // other than 未知. With code 0 and title 未知 the key is left unset.
                            if (entity.getCustomer().getSex() != 0 || !entity.getCustomer().getSex_title().equals("未知")) {
                                setValue("sex", "" + entity.getCustomer().getSex_title());
                            }
                        }
                        // After the delivery screen returns with a result intent, the list reloads
                        // from page 1 without the loading dialog. A null intent leaves the list as
                        // it is.
                        skipActivityForResult(activity, DeliveryCustomOrderActivity.class, (resultCode, data) -> {
                            if (data != null) {
                                page = 1;
                                getHttpData(false);
                            }
                        });
                    } else {
                        // Without the permission, DeliveryOrderActivity is opened and given only
                        // the order id.
                        setValue("orderId", entity.getId());
                        skipActivityForResult(activity, DeliveryOrderActivity.class, (resultCode, data) -> {
                            if (data != null) {
                                page = 1;
                                getHttpData(false);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        // A load-more pull goes to loadMore; any other pull resets to page 1 through refresh.
        if (isLoadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    private void refresh() {
        // listData is not cleared here; the success handler clears it only when page 1 comes back
        // with rows.
        page = 1;
        getHttpData(false);
    }

    private void loadMore() {
        // Once the loaded row count reaches the server's total, no request is made and page stays
        // unchanged. For example, with total 20 and 20 rows loaded, the user gets the all-loaded
        // toast and the pull indicator is stopped.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        // The page is advanced before the request; onFail steps it back if the request fails.
        page++;
        getHttpData(false);
    }

    /**
     * Sets day mode rather than month mode for sales-report queries. It must be called before a
     * request for the chosen mode to take effect; the default is month.
     */
    public void setIsDay(boolean isDay) {
        this.isday = isDay;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isFirstLoad, provided by BaseFragment, is passed through as the loading dialog setting.
        getHttpData(isFirstLoad);
    }

    /**
     * 请求列表数据
     */
    private void getHttpData(boolean isall) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // In user mode, history_ids and history-day are sent only when ids is non-empty; otherwise
        // the request carries just the page number.
        if (user_id > 0) {
            if (!TextUtils.isEmpty(ids)) {
                map.put("history_ids", "" + ids);
                map.put("history", "history-day");
            }
        } else {
            map.put("history", "sales-report");
            // Day mode uses date as both start and end of the range. Month mode splits date into
            // year and month, and DateUtils turns them into the first and last day of that month.
            // An empty date sends no range at all.
            if (isday) {
                map.put("report_start", date);
                map.put("report_end", date);
            } else {
                if (!TextUtils.isEmpty(date)) {
                    String[] str_date = date.split("-");
                    map.put("report_start", DateUtils.getFirstDayOfMonth(str_date[0], str_date[1]));
                    map.put("report_end", DateUtils.getLastDayOfMonth(str_date[0], str_date[1]));
                }
            }
        }

        final RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isall, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getSaleOrderIndex(map),
                new HttpCallBack<HttpResponse<NewOrdersEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<NewOrdersEntity> result) {
                        if (result != null && result.getData() != null) {
                            if (result.getData().getList().size() > 0) {
                                // A non-empty page 1 replaces the list, while later pages append
                                // to it. An empty later page leaves the list and the visible view
                                // unchanged.
                                if (page == 1) listData.clear();
                                listData.addAll(result.getData().getList());
                                showContentView();
                            } else if (page == 1) {
                                showNoDataView();
                            }
                            if (result.getData().getPage() != null) {
                                pageEntity = result.getData().getPage();
                                binding.tvCount.setText(String.format(Locale.getDefault() ,"共%d条数据", pageEntity.getTotalCount()));
                                // When the date selector is visible, the separate count row is
                                // hidden because the selector shows its own count label.
                                if (binding.layoutDateChangeView.getVisibility() == View.VISIBLE) {
                                    binding.llCount.setVisibility(View.GONE);
                                }
                                // The date listener is reinstalled on each response that carries
                                // page info. Picking a date stores it without zero padding, resets
                                // to page 1 and reloads with the loading dialog setting on; the
                                // old rows stay until that first page returns rows.
                                binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "订单新增%d", result.getData().getPage().getTotalCount()), isday, (view, year, month, day) -> {
                                    date = year + "-" + month + "-" + day;
                                    // 切换日期后从第一页重新加载
                                    page = 1;
                                    getHttpData(true);
                                });
                            }
                        } else {
                            showNoDataView();
                        }

                        springView.onFinishFreshAndLoad();
                        // A single notify after all list changes covers both the clear and the
                        // added rows.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed first page shows the empty view. A failed later page steps page
                        // back so the next pull asks for the same page again: if page 3 fails,
                        // page returns to 2 and the next load-more requests 3 again.
                        if (page == 1) showNoDataView();
                        else page--;
                        springView.onFinishFreshAndLoad();
                    }
                });
    }
}
