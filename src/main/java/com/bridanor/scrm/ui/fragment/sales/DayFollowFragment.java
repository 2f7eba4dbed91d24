/*
 * Shows one day's follow-up history in a paged list, fetched by date and page, with a date bar
 * that lets the user pick another day and refetch. The date, jump_type and isday arrive as
 * fragment arguments and are read once in onCreate; after that, date changes only when a day is
 * picked. getHttpData shares the page counter and listData with the refresh and load-more paths,
 * and its callback both fills the list and rebuilds the date bar and count text. Bus events for
 * customer updates and new follow-ups call the spring view's refresh on the main thread.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.AwaitFollowAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description : [今日跟进]
 */
public class DayFollowFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    /**
     * Built in initView over listData, so the callbacks only need to change the list and notify
     * the adapter.
     */
    private AwaitFollowAdapter adapter;
    private List<AwaitFollowEntity.AwaitFollowItemEntity> listData = new ArrayList<>();
    private PageEntity pageEntity = new PageEntity();
    private int page = 1;
    /**
     * Date sent with each request; it starts from the arguments and is replaced by the date bar's
     * picker.
     */
    private String date;
    /**
     * Passed on to the date bar's setCount; only the three-argument newInstance sets it, otherwise
     * it reads as false.
     */
    private boolean isday;
    /**
     * A value of 0 puts the follow count on the date bar, and any other value passes an empty
     * string instead.
     */
    private int jump_type;

    /**
     * Stores only the date, so onCreate falls back to 0 for jump_type and false for isday.
     */
    public static DayFollowFragment newInstance(String date) {
        DayFollowFragment fragment = new DayFollowFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    public static DayFollowFragment newInstance(String date, int jump, boolean isday) {
        DayFollowFragment fragment = new DayFollowFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("jump_type", jump);
        args.putBoolean("isday", isday);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, date becomes an empty string, isday false and jump_type 0.
        date = getArguments() != null ? getArguments().getString("date") : "";
        isday = getArguments() != null ? getArguments().getBoolean("isday") : false;
        jump_type = getArguments() != null ? getArguments().getInt("jump_type") : 0;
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
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AwaitFollowAdapter(activity, listData, 2, 0);
        binding.recyclerView.setAdapter(adapter);
        // The no-data view stays up until a response brings rows.
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // pageIndex 1 and customer_id are stored before skipActivity so the details screen can
            // read them; a row without a customer stores no id.
            setValue("pageIndex", 1);

            if (listData.get(position).getCustomer() != null) {
                setValue("customer_id", listData.get(position).getCustomer().getCustomer_id());
            }
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        // True is load-more, false is pull-to-refresh.
        if (isLoadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    //刷新
    private void refresh() {
        page = 1;
        getHttpData(false);
    }

    //加载更多
    private void loadMore() {
        // Stops when the held rows already reach the server total, so 20 rows of a total of 20
        // ends the load with a toast and no request.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page++;
        getHttpData(false);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The loading dialog shows only on the first load.
        getHttpData(isFirstLoad);
    }

    private void getHttpData(boolean showDialog) {
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // Asks for the current page and date with a page size of 20.
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                                .getFollowHistoryList(page, 20, 1, date),
                        new HttpCallBack<HttpResponse<AwaitFollowEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<AwaitFollowEntity> t) {
                                if (t != null && t.getData() != null) {
                                    if (t.getData().getList() != null && t.getData().getList().size() > 0) {
                                        // Page 1 replaces the held rows and later pages append;
                                        // the spinner is stopped here and again after the
                                        // branches.
                                        if (page == 1) {
                                            listData.clear();
                                        }
                                        listData.addAll(t.getData().getList());
                                        adapter.notifyDataSetChanged();
                                        binding.springView.onFinishFreshAndLoad();
                                        showContentView();
                                    } else {
                                        // An empty first page hides the count row and shows the
                                        // no-data view, and an empty later page changes nothing.
                                        if (page == 1) {
                                            binding.llCount.setVisibility(View.GONE);
                                            showNoDataView();
                                        }
                                    }
                                    // The date bar appears only after a response with paging info,
                                    // and days after today cannot be picked.
                                    if (t.getData().getPage() != null) {
                                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                                        pageEntity = t.getData().getPage();
                                        // A total of 7 shows 共7条数据. Because the date bar was made
                                        // visible just above, the check that follows always hides
                                        // llCount on this path.
                                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                                        if (binding.layoutDateChangeView.getVisibility() == View.VISIBLE) {
                                            binding.llCount.setVisibility(View.GONE);
                                        }
                                        // With jump_type 0, a total of 7 shows 跟进7次 on the bar.
                                        // The picker listener is set again on each such response.
                                        // A pick joins year, month and day with hyphens and no
                                        // zero padding, then reloads page 1 with a dialog.
                                        binding.layoutDateChangeView.setCount(jump_type == 0 ? String.format(Locale.getDefault(), "跟进%d次", pageEntity.getTotalCount()) : "", isday, (view, year, month, dayOfMonth) -> {
                                            date = year + "-" + month + "-" + dayOfMonth;
                                            page = 1;
                                            getHttpData(true);
                                        });
                                    }
                                } else {
                                    binding.llCount.setVisibility(View.GONE);
                                    showNoDataView();
                                }
                                springView.onFinishFreshAndLoad();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                                // A failed first page still shows the date bar so another day can
                                // be picked, and hides the count; a failed later page undoes the
                                // increment so the same page is asked for again.
                                if (page == 1) {
                                    binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                                    binding.layoutDateChangeView.setMaxDateIsToday(true);
                                    binding.llCount.setVisibility(View.GONE);
                                    showNoDataView();
                                } else {
                                    page--;
                                }
                                springView.onFinishFreshAndLoad();
                            }
                        });
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }

    /**
     * Later updates come from bus codes RxBusCode.EVENT_UPDATE_CUSTOMER_INFO and
     * RxBusCode.EVENT_ADD_FOLLOW, which both call the spring view's refresh.
     */
    @Override
    protected boolean setLoadDataOnce() {
        return true;
    }

    /**
     * Runs on the main thread because it touches the spring view.
     */
    @Subscribe(code = RxBusCode.EVENT_UPDATE_CUSTOMER_INFO, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        binding.springView.callFresh();
    }

    /**
     * Same refresh as the handler above, for a newly added follow-up.
     */
    @Subscribe(code = RxBusCode.EVENT_ADD_FOLLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent1() {
        binding.springView.callFresh();
    }
}
