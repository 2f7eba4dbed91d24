/*
 * Shows a paged list of customer transfer records and lets the user set a record's transfer status
 * from its row. Pull-to-refresh and load-more reach onPageFresh, which sets the shared page
 * counter and calls getHttpData. That request replaces listData on page 1 and appends to it on
 * later pages, then updates pageEntity and the total-count bar. A row's two buttons call
 * setCustomerTransferHandle, whose success reloads from page 1, and tapping the row opens the
 * customer's details. listData is the same list the adapter renders, so each change to it is
 * followed by notifyDataSetChanged.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.AdoptClientAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CustomerEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 已采纳
 */
public class AdoptClientFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {
    /**
     * Backing list handed to the adapter in initView; it is only cleared and appended in place,
     * never reassigned, so the adapter keeps rendering this same object.
     */
    private List<CustomerEntity.CustomerItemEntity> listData = new ArrayList<>();
    /**
     * Paging info from the latest response that carried one; loadMore compares its total count
     * with listData.size() to decide whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    private AdoptClientAdapter adapter;

    private String date;
    /**
     * page is the 1-based page that getHttpData asks for; refresh, loadMore, a successful status
     * change and a failed later-page request each move it.
     */
    private int type, page = 1;

    public static AdoptClientFragment newInstance(String date, int type) {

        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("type", type);
        AdoptClientFragment fragment = new AdoptClientFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment falls back to an empty date and type 0; type is passed on
        // to the adapter in initView.
        date = getArguments() != null ? getArguments().getString("date") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 0;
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
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        // The adapter is created here and initListener registers its listeners on it, so initView
        // has to run before initListener.
        adapter = new AdoptClientAdapter(listData, type, getActivity());
        binding.recyclerView.setAdapter(adapter);
        binding.llCount.setVisibility(View.VISIBLE);
        // The no-data view stays up until a request returns rows.
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.addChildClickViewIds(R.id.tvLeft, R.id.tvCenter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Rows without a transfer task ignore both buttons, because the status request needs
            // that task's id.
            if (listData.get(position).getTransfer_task() == null) return;
            switch (view.getId()) {
                case R.id.tvLeft:
                    // tvLeft sends status 2 and tvCenter sends status 1, both for the same task
                    // id.
                    setCustomerTransferHandle(listData.get(position).getTransfer_task().getId(), 2);
                    break;
                case R.id.tvCenter:
                    setCustomerTransferHandle(listData.get(position).getTransfer_task().getId(), 1);
                    break;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // Both values are set before skipActivity opens the details screen; pageIndex is fixed
            // at 1 and customer_id is the tapped row's id.
            setValue("pageIndex", 1);
            setValue("customer_id", listData.get(position).getId());
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    //客户转交处理状态
    public void setCustomerTransferHandle(int id, final int status) {
        // Both values travel as strings, e.g. id 42 with status 2 becomes id "42" and status "2".
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("status", status + "");
        // The first dialog flag is fixed to true here, whereas getHttpData passes its own
        // showDialog value.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).setCustomerTransferHandle(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> data) {
                // On success, event RxBusCode.EVENT_ADD_FOLLOW is sent on RxBus and the list is
                // reloaded from page 1 with a dialog, so the handled row is replaced by fresh
                // server data.
                RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                page = 1;
                getHttpData(true);
            }

            @Override
            public void onFail(Throwable throwable) {
                // Failure only runs the base callback; the list and page are left as they were.
                super.onFail(throwable);
            }
        });
    }

    @Override
    public void onPageFresh(boolean loadMore) {
        super.onPageFresh(loadMore);
        // A pull-down restarts at page 1; a pull-up asks for the next page.
        if (loadMore) loadMore();
        else refresh();
    }

    private void refresh() {
        page = 1;
        getHttpData(false);
    }

    private void loadMore() {
        // Stops when the server's total is already reached. With a total of 25 and 25 rows shown,
        // it toasts and ends the spinner without a request. With 20 rows shown, it moves page up
        // by one, e.g. from 1 to 2, and fetches.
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
        // The loading dialog is shown only when the base class's isFirstLoad flag is true.
        getHttpData(isFirstLoad);
    }

    private void getHttpData(boolean showDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // different_date carries the current time in milliseconds, so each request's parameters
        // differ from the previous one.
        map.put("different_date", System.currentTimeMillis() + "");
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setDelaysProcessLimitTime(500)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCustomerTransferList(map)
                , new HttpCallBack<HttpResponse<CustomerEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CustomerEntity> data) {
                        if (data != null && data.getData() != null) {
                            if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                                // Page 1 replaces the rows; later pages append to them.
                                if (page == 1)
                                    listData.clear();
                                listData.addAll(data.getData().getList());
                                adapter.notifyDataSetChanged();
                                showContentView();
                            } else {
                                // An empty later page leaves the loaded rows as they are; only an
                                // empty first page clears the list, hides the count and shows the
                                // no-data view.
                                if (page == 1) {
                                    listData.clear();
                                    adapter.notifyDataSetChanged();
                                    binding.llCount.setVisibility(View.GONE);
                                    showNoDataView();
                                }
                            }
                            // pageEntity and the count label change only when the response carries
                            // paging info, and this makes the count bar visible again even after
                            // an empty first page hid it.
                            if (data.getData().getPage() != null) {
                                pageEntity = data.getData().getPage();
                                binding.llCount.setVisibility(View.VISIBLE);
                                binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                            }
                        } else {
                            // A response without data hides the count and shows the no-data view,
                            // whatever the page.
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                        // Ends the refresh or load-more animation on every success path.
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        // A failed first page shows the no-data view. A failed later page steps
                        // page back, so the next load-more asks for the same page again; e.g. a
                        // failed page 3 leaves page at 2.
                        if (page == 1) {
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
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }
}
