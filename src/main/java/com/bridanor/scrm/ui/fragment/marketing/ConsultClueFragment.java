/*
 * Shows a paged, pull-to-refresh list of consult clue records from the consult-clue index
 * endpoint, along with a count bar that shows the server's total. A SpringView gesture reaches
 * onPageFresh. That method either resets to page 1 or advances the page counter, and both paths
 * end in getCustomerList. The response handler writes into listData, which is the same list object
 * given to the adapter. On page 1 it replaces the contents, on later pages it appends, and then
 * notifyDataSetChanged updates the screen. The first fetch comes from lazyLoad, and page and
 * pageEntity are the state that the handlers and loadMore read and adjust.
 */
package com.bridanor.scrm.ui.fragment.marketing;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.ConsultClueAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentConsultClueBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.ConsultClueIndexEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConsultClueFragment extends BaseFragment<FragmentConsultClueBinding> {
    /**
     * The same list object is passed to ConsultClueAdapter in initView, and the handlers change it
     * in place.
     */
    private List<ConsultClueIndexEntity.CallIndexItemEntity> listData = new ArrayList<>();
    /**
     * Holds the latest paging info from the server; loadMore compares its total count with
     * listData.size() to decide whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    private ConsultClueAdapter adapter;
    /**
     * The 1-based page number sent as the "page" parameter; refresh resets it, loadMore increments
     * it, and a failed later page steps it back.
     */
    private int page = 1;
    private String call_type;
    private String keyWord = "";

    public static ConsultClueFragment newInstance(String call_type) {
        ConsultClueFragment fragment = new ConsultClueFragment();
        Bundle bundle = new Bundle();
        bundle.putString("call_type", call_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty string when the fragment was created without arguments.
        call_type = getArguments() != null ? getArguments().getString("call_type") : "";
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
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new ConsultClueAdapter(activity, listData);
        binding.recyclerView.setAdapter(adapter);
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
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
        // Resetting to 1 makes the success handler clear listData before adding, so the response
        // replaces the list instead of appending to it.
        page=1;
        getHttpData(false);
    }

    private void loadMore() {
        // For example, a total of 45 with 40 items loaded requests another page, while with all 45
        // loaded the "all loaded" toast shows and the spinner is stopped here, because no request
        // will stop it.
        if (pageEntity.getTotalCount() > listData.size()) {
            page++;
            getHttpData(false);
        } else {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Passes the base field isFirstLoad as the dialog flag, so the loading dialog is shown
        // only when that field is true.
        getHttpData(isFirstLoad);
    }

    /**
     * 获取数据
     */
    private void getHttpData(boolean showDialog) {
        getCustomerList(showDialog);
    }

    public void getCustomerList(boolean showDialog) {
        Map map = new HashMap();
        // Only the page number is sent, converted to a string.
        map.put("page", page + "");

        // The builder shows a dialog according to showDialog, turns default toasts off, binds to
        // rxManager and uses the OkHttp client produced by HttpInterceptor.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(showDialog, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getConsultClueIndex(map),
                new HttpCallBack<HttpResponse<ConsultClueIndexEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<ConsultClueIndexEntity> response) {
                        if (response != null && response.getData()!=null) {
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                if (page == 1) {
                                    listData.clear();
                                }
                                listData.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                                showContentView();
                            } else {
                                // An empty later page changes nothing, so the items already loaded
                                // stay on screen.
                                if (page == 1) {
                                    binding.llCount.setVisibility(View.GONE);
                                    showNoDataView();
                                }
                            }

                            // Runs after the list branch, so when page info arrives the count bar
                            // is made visible even if an empty first page just hid it, and the
                            // label shows pageEntity's total count.
                            if (response.getData().getPage() != null) {
                                pageEntity = response.getData().getPage();
                                binding.llCount.setVisibility(View.VISIBLE);
                                binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                            }

                        }else {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                        // Called on every successful response so the pull gesture's spinner stops.
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed first page shows the no-data view; a failed later page undoes
                        // loadMore's increment, for example page 3 goes back to 2 so the next
                        // pull-up asks for page 3 again.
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
}
