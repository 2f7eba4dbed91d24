/*
 * Shows a paged, searchable, pull-to-refresh list of call records from the call index endpoint,
 * limited to the call_type passed through newInstance when one is given. Searches, refresh and
 * load-more reset or advance page and then call getHttpData, which forwards to getCustomerList.
 * Its callbacks share page, listData and pageEntity, replacing the list on page 1 and appending
 * afterwards. Tapping a row passes its id to CallDetailsActivity.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.CommonCallAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentCommonCallBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CallIndexEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CallDetailsActivity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonCallFragment extends BaseFragment<FragmentCommonCallBinding> {
    private CommonCallAdapter adapter;
   /**
    * Call type filter; when it is empty, no call_type parameter is sent.
    */
   private String call_type;

    private List<CallIndexEntity.CallIndexItemEntity> listData = new ArrayList<>();
    private PageEntity pageEntity = new PageEntity();
    private int page = 1;
    /**
     * Current search text, sent as keyword on every page request, including later pages.
     */
    private  String keyWord="";
    public static CommonCallFragment newInstance(String call_type) {
        CommonCallFragment fragment = new CommonCallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("call_type", call_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        call_type = getArguments() != null ? getArguments().getString("call_type") : "";
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity,R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity,R.color.app_bg));
        binding.searchView.setEditTextCanEnter(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonCallAdapter(activity, listData);
        binding.recyclerView.setAdapter(adapter);
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A submitted search restarts at page 1 so the results replace the list instead of being
        // appended.
        binding.searchView.goSearch(str->{
            keyWord=str.toString();
            page=1;
            getHttpData(true);
        });
        // When the search view reports state 0, the keyword is reread from the edit text and the
        // list reloads from page 1; other states are ignored.
        binding.searchView.cancelOnclick(state->{
            if((Integer)state==0) {
                keyWord = binding.searchView.getEditText().getText().toString();
                page=1;
                getHttpData(true);
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes listData directly, because the adapter wraps the same list.
            setValue("id", listData.get(position).getId());
            skipActivity(CallDetailsActivity.class);
        });
    }


    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    /**
     * Pull-to-refresh passes false, so no loading dialog is shown, unlike the first lazy load.
     */
    private void refresh() {
        page = 1;
        getHttpData(false);
    }

    /**
     * Stops once loaded rows reach totalCount. With totalCount 30 and 30 rows it only toasts; with
     * 20 rows it moves from page 1 to 2.
     */
    private void loadMore() {
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page++;
        getHttpData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Uses the base isFirstLoad flag to decide whether the loading dialog shows.
        getHttpData(isFirstLoad);
    }

    private void getHttpData(boolean isFirstLoad) {
            getCustomerList(isFirstLoad);
    }

    public void getCustomerList(boolean isFirstLoad) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        // Group and area ids come from the stored user info and scope the query; no page size is
        // sent.
        params.put("group_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getGroupId()));
        params.put("area_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getAreaId()));
        params.put("keyword", keyWord + "");
        if (!TextUtils.isEmpty(call_type) ) {
            params.put("call_type", call_type + "");
        }
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isFirstLoad, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCallIndex(params), new HttpCallBack<HttpResponse<CallIndexEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CallIndexEntity> result) {
                if (result != null && result.getData() != null) {
                    if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                        // Only a non-empty first page clears old rows; later pages append.
                        if (page == 1) {
                            listData.clear();
                        }

                        listData.addAll(result.getData().getList());
                        adapter.notifyDataSetChanged();
                       showContentView();
                    } else {
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }
                    // The count bar shows whenever page info arrives, so it can reappear right
                    // after an empty first page hid it.
                    if (result.getData().getPage()!= null) {
                        pageEntity = result.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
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
                // A failed first page shows the empty state. A failed later page undoes the
                // increment from loadMore, so the next attempt requests the same page.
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
