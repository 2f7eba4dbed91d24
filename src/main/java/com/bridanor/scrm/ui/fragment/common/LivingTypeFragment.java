package com.bridanor.scrm.ui.fragment.common;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.LivingTypeAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.marketing.LivingTypeEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class LivingTypeFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    private int position;

    private List<LivingTypeEntity.LivingTypeItemEntity> listData = new ArrayList<>();
    private LivingTypeAdapter adapter;

    private PageEntity pageEntity = new PageEntity();
    private int page = 1;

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

        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new LivingTypeAdapter(activity, listData);
        binding.recyclerView.setAdapter(adapter);

        showNoDataView();

        Log.d("daleita", "这里的情况" + (Boolean) SPUtils.get(activity, "isBindingOpen", false));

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

    private void refresh() {
        page = 1;
        getHttpData();
    }

    private void loadMore() {
        // Paging stops once the list already holds totalCount items or more. The spring view is
        // still finished so its footer does not stay open.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page++;
        getHttpData();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        binding.springView.callFresh();
    }

    private void getHttpData() {

        // Maps the tab index to the liveStatus query value: 0→0, 1→102, 2→101, 3→103. Any other
        // index, including a missing argument, keeps 0.
        int liveStatus = 0;
        if (position == 0) {
            liveStatus = 0;
        } else if (position == 1) {
            liveStatus = 102;
        } else if (position == 2) {
            liveStatus = 101;
        } else if (position == 3) {
            liveStatus = 103;
        }

        // Every request asks for 20 items of page `page`, with only the listed fields.
        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        //noinspection unchecked
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getLivingTypeData(page, 20, liveStatus, "id,name,coverImg,liveStatus,startTime,roomId,localBannerImg,localShareImg"), new HttpCallBack<HttpResponse<LivingTypeEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<LivingTypeEntity> data) {

                if (data != null && data.getData() != null) {

                    if (data.getData().getList() != null && data.getData().getList().size() > 0) {

                        // Page 1 replaces the list and later pages append to it. An empty later
                        // page leaves the list and view unchanged.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(data.getData().getList());

                        showContentView();

                    } else if (page == 1) {
                        showNoDataView();
                    }

                    // The previous paging info is kept when a response carries no page object.
                    if (data.getData().getPage() != null) {
                        pageEntity = data.getData().getPage();
                    }

                } else {
                    showNoDataView();
                }

                // The spring view is finished on every success path, including null or empty data.
                binding.springView.onFinishFreshAndLoad();
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // When a later page fails, the items already loaded stay visible.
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
