/*
 * Shows a paged, pull-to-refresh list of messages of one type using the business message adapter.
 * Users in the administrator or net-sales role never trigger a request and always see the empty
 * view. For other users, initView loads page 1 with a loading dialog. Pulling down resets to page
 * 1, and pulling up moves to the next page until the loaded rows reach the server's total. Page 1
 * with items replaces the list, later pages are appended, and a failure on a later page steps the
 * page number back. Tapping a row stores its customer id and opens customer details.
 */
package com.bridanor.scrm.ui.fragment.marketing;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.BusinessMessageListAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.marketing.MessageTypeEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CommentNewsFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    /**
     * Sent with each request. It is read from the "type" argument in onCreate, with 1 used when
     * there are no arguments.
     */
    private int type;

    private BusinessMessageListAdapter messageListAdapter;
    private List<MessageTypeEntity.MessageTypeItemEntity> listData = new ArrayList<>();
    /**
     * Latest paging info returned by the server. Its total count is what stops loadMore.
     */
    private PageEntity pageEntity = new PageEntity();

    /**
     * Current page number, starting at 1. It moves up on load-more and back down when a later page
     * fails.
     */
    private int page = 1;

    public static CommentNewsFragment newInstance(int type) {
        CommentNewsFragment fragment = new CommentNewsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments() != null ? getArguments().getInt("type") : 1;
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
        messageListAdapter = new BusinessMessageListAdapter(listData, type, activity);

        binding.recyclerView.setAdapter(messageListAdapter);

        // The empty view is shown first. For the roles excluded in getHttpData, it is the only
        // view they ever see.
        showNoDataView();
        getHttpData(true);
        binding.llCount.setVisibility(View.GONE);
    }

    @Override
    protected boolean setLoadDataOnce() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's customer id is saved under "customer_id" before the details screen opens.
            setValue("customer_id", listData.get(position).getCustomer_id());
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    @Override
    public void onPageFresh(boolean isLoad) {
        super.onPageFresh(isLoad);
        // isLoad is true for a pull-up (next page) and false for a pull-down (reload).
        if (isLoad) loadMore();
        else refresh();
    }

    private void refresh() {
        page = 1;
        getHttpData(false);
    }

    private void loadMore() {
        // Example: total 60 with 60 rows loaded, so only a toast appears and the spring view is
        // finished. With 40 rows loaded, the page goes up by one and a request is sent.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page++;
        getHttpData(false);
    }

    private void getHttpData(boolean showDialog) {
        // For these two roles, no request is made at all. The empty view is shown and the pull
        // animation is ended so that it does not hang.
        if (UserInfoUtils.isAdminStratorRole() || UserInfoUtils.isNetSalesRole()) {
            showNoDataView();
            binding.springView.onFinishFreshAndLoad();
        } else {
            // Only the first load from initView passes true, so pull gestures run without a
            // loading dialog.
            RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                    .setDialogAttribute(showDialog, true, true)
                    .setIsDefaultToast(false, rxManager)
                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                            .bindRx()).getOkHttpClient()).bindRx();
            // Page size is fixed at 20, which matches loadMore's comparison of the running row
            // count with the total.
            rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getMessageTypeListData(page, 20, type), new HttpCallBack<HttpResponse<MessageTypeEntity>>(activity) {
                @Override
                public void onSuccess(HttpResponse<MessageTypeEntity> t) {
                    if (t != null && t.getData() != null) {
                        if (t.getData().getList() != null && t.getData().getList().size() > 0) {
                            // Only page 1 with items clears the old rows. Other pages are added
                            // after the existing ones.
                            if (page == 1) listData.clear();
                            listData.addAll(t.getData().getList());
                            showContentView();
                        } else {
                            // An empty later page keeps what is shown. An empty page 1 falls back
                            // to the empty view.
                            if (page == 1) showNoDataView();
                        }
                        // The total is updated only when paging info is present, so a response
                        // without it leaves the previous limit in place.
                        if (t.getData().getPage() != null) pageEntity = t.getData().getPage();
                    } else {
                        showNoDataView();
                    }
                    // Ends the refresh or load animation and redraws the adapter from listData
                    // after every successful response.
                    springView.onFinishFreshAndLoad();
                    messageListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    // On failure, page 1 shows the empty view. A later page steps back by one so
                    // the same page is asked for again on the next pull-up.
                    if (page == 1) showNoDataView();
                    else page--;
                    springView.onFinishFreshAndLoad();
                }
            });
        }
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
