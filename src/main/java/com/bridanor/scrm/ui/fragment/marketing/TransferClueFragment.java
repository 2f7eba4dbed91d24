/*
 * Lists consultants fetched page by page, twenty at a time, and lets the user pick one for the
 * hosting TransferClueActivity. The fragment's type argument selects which advisor duty types are
 * requested. The chosen consultant's id is stored on the activity, not in this fragment. A tap
 * writes the id there, and both lazyLoad and each successful load read it back to set the items'
 * select flags. Paging follows the usual pattern: onPageFresh resets or advances page, getHttpData
 * fetches, and the response replaces listData on page 1 or appends to it on later pages.
 */
package com.bridanor.scrm.ui.fragment.marketing;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.TransferClueAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.TransferClueActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class TransferClueFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {
    private List<ConsultantEntity.ConsultantItemEntity> listData = new ArrayList<>();
    private PageEntity pageEntity = new PageEntity();
    private TransferClueAdapter adapter;
    private int page = 1;
    /**
     * Chooses the duty filter in getHttpData: 2 for sales advisors, 3 for service advisors,
     * anything else for both; it defaults to 1 when there are no arguments.
     */
    private int type;

    public static TransferClueFragment newInstance(int type) {
        TransferClueFragment fragment = new TransferClueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments() != null ? getArguments().getInt("type") : 1;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected boolean setLoadDataOnce() {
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

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        // The adapter receives listData itself, so the handlers' in-place changes appear after
        // notifyDataSetChanged.
        adapter = new TransferClueAdapter(listData);
        binding.recyclerView.setAdapter(adapter);
        showNoDataView();
        // The first page is requested with the loading dialog right after the views are set up.
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores the tap when AntiShakeUtils reports it as invalid.
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The host must be a TransferClueActivity; any other activity makes this cast throw
            // ClassCastException.
            TransferClueActivity activity = (TransferClueActivity) this.activity;
            activity.setConsultantId(listData.get(position).getId());
            // Re-flags every loaded item, so only those whose id equals the stored id are selected
            // and the previous choice is cleared.
            for (ConsultantEntity.ConsultantItemEntity i : listData) {
                i.setSelect(i.getId() == activity.getConsultantId());
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onPageFresh(boolean upOrDown) {
        super.onPageFresh(upOrDown);
        if (upOrDown) {//上拉加载
            loadMore();
        } else {
            refresh();
        }
    }

    private void refresh() {
        // Resetting to 1 makes the next success clear listData before adding the new rows.
        page = 1;
        getHttpData(false);
    }

    private void loadMore() {
        // With 20 rows per page, a total of 45 and 40 rows loaded requests page 3; at 45 rows the
        // toast shows and the spinner is stopped here because no request follows.
        if (pageEntity.getTotalCount() > listData.size()) {
            page++;
            getHttpData(false);
        } else {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // When the fragment becomes visible again, the activity's current selection is re-applied.
        // Every item is re-flagged, so only items matching the stored consultant stay selected.
        TransferClueActivity activity = (TransferClueActivity) this.activity;
        for (ConsultantEntity.ConsultantItemEntity i : listData) {
            i.setSelect(i.getId() == activity.getConsultantId());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    private void getHttpData(boolean showDialog) {
        String dutyType;
        if (type == 2) {
            dutyType = "sales_advisor";
        } else if (type == 3) {
            dutyType = "service_advisor";
        } else {
            // Any type other than 2 or 3, including the default 1, asks for both duty types as one
            // comma-separated value.
            dutyType = "sales_advisor,service_advisor";
        }

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(showDialog, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        // Arguments are the page number, a page size of 20, a fixed 1 and the duty filter.
        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getMarketingConsultantList(page, 20, 1, dutyType),
                new HttpCallBack<HttpResponse<ConsultantEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<ConsultantEntity> response) {
                        if (response != null && response.getData() != null) {
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                if (page == 1) {
                                    listData.clear();
                                }
                                listData.addAll(response.getData().getList());
                                TransferClueActivity activity = (TransferClueActivity) TransferClueFragment.this.activity;
                                // Marks only the first item that matches the activity's consultant
                                // id and leaves the other flags unchanged, so rows from earlier
                                // pages keep their state when a later page is appended.
                                for (ConsultantEntity.ConsultantItemEntity i : listData) {
                                    if (i.getId() == activity.getConsultantId()) {
                                        i.setSelect(true);
                                        break;
                                    }
                                }
                                showContentView();
                            } else {
                                if (page == 1) {
                                    showNoDataView();
                                }
                            }

                            if (response.getData().getPage() != null) {
                                pageEntity = response.getData().getPage();
                            }

                        } else {
                            showNoDataView();
                        }
                        springView.onFinishFreshAndLoad();
                        // Notifies after every successful response so both the new rows and the
                        // changed select flags are redrawn.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed first page shows the no-data view; a failed later page undoes
                        // loadMore's increment, for example page 3 goes back to 2 so the next
                        // pull-up retries page 3.
                        if (page == 1) {
                            showNoDataView();
                        } else {
                            page--;
                        }
                        springView.onFinishFreshAndLoad();
                    }
                });
    }
}
