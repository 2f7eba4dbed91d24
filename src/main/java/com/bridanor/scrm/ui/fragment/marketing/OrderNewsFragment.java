/*
 * Shows a paged list of order messages of one message type, twenty per request, and opens order
 * details when a row is tapped. The type comes from the fragment arguments and is passed both to
 * OrderMessageListAdapter and to each getMessageTypeListData call. initView starts the first load
 * with a dialog. After that, SpringView pulls go through onPageFresh to refresh or loadMore, which
 * set page before calling getHttpData. Responses replace listData on page 1 and append to it
 * otherwise, and the adapter, which holds that same list, is notified after each successful
 * response.
 */
package com.bridanor.scrm.ui.fragment.marketing;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.OrderMessageListAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.marketing.MessageTypeEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.NewOrderDetailsActivity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class OrderNewsFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {
    private List<MessageTypeEntity.MessageTypeItemEntity> listData = new ArrayList<>();
    private PageEntity pageEntity = new PageEntity();
    private OrderMessageListAdapter messageListAdapter;
    private int page = 1;
    /**
     * Message type sent with every request and given to the adapter; it defaults to 1 when there
     * are no arguments.
     */
    private int type;

    public static OrderNewsFragment newInstance(int type) {
        OrderNewsFragment fragment = new OrderNewsFragment();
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
        messageListAdapter = new OrderMessageListAdapter(listData, type, activity);
        binding.recyclerView.setAdapter(messageListAdapter);
        showNoDataView();
        // Loads page 1 with the loading dialog as soon as the views exist, so the first request
        // does not wait for a gesture.
        getHttpData(true);
        // The count bar is hidden here, and no handler in this class shows it again.
        binding.llCount.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        messageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's order id is stored under "orderId" through setValue before
            // NewOrderDetailsActivity is started.
            setValue("orderId", listData.get(position).getOrder_id());
            skipActivity(NewOrderDetailsActivity.class);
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
        // Resetting to 1 makes the next success clear listData, so the response replaces the list
        // rather than appending to it.
        page = 1;
        getHttpData(false);
    }

    private void loadMore() {
        // With 20 rows per page, a total of 45 after two pages (40 rows) requests page 3; once all
        // 45 are held, the toast shows and the spinner is stopped here because no request is made.
        if (pageEntity.getTotalCount() > listData.size()) {
            page++;
            getHttpData(false);
        } else {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
        }
    }

    /**
     * 获取数据
     */
    private void getHttpData(boolean showDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(showDialog, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        // Arguments are the page number, a page size of 20 and the message type.
        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getMessageTypeListData(page, 20, type),
                new HttpCallBack<HttpResponse<MessageTypeEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<MessageTypeEntity> response) {
                        if (response != null && response.getData()!=null) {
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                if (page == 1) {
                                    listData.clear();
                                }
                                listData.addAll(response.getData().getList());
                                showContentView();
                            } else {
                                if (page == 1) {
                                    showNoDataView();
                                }
                            }

                            // pageEntity is replaced only when the response carries page info;
                            // otherwise the previous totals keep driving loadMore.
                            if (response.getData().getPage() != null) {
                                pageEntity = response.getData().getPage();
                            }

                        }else {
                            showNoDataView();
                        }
                        springView.onFinishFreshAndLoad();
                        // Notifies after every successful response, including empty ones, so the
                        // list as it now stands is redrawn.
                        messageListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed later page steps page back by one so the next pull-up requests
                        // the same page number again.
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
