/*
 * Shows a paged list of message items from the server, where the int extra "type" picks the title
 * and is passed to both the adapter and the request. init builds the adapter over listData and
 * loads page 1 with a loading dialog. onPageFresh then moves page forward or back to 1 before
 * calling getHttpData again. getHttpData's callback either replaces or appends to listData and
 * stores the server's paging info, which onPageFresh uses to stop paging once every item has been
 * loaded. A bus push event also resets to page 1 and reloads.
 */
package com.bridanor.scrm.ui.activity.marketing;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.MessageListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityCommonRecyclerViewBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.common.PushMessageEntity;
import com.bridanor.scrm.entity.marketing.MessageTypeEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity<ActivityCommonRecyclerViewBinding> {
    private MessageListAdapter messageListAdapter;
    /**
     * Only changed in place (clear and addAll, then notifyDataSetChanged), never reassigned,
     * because the adapter is built from this instance.
     */
    private List<MessageTypeEntity.MessageTypeItemEntity> listData = new ArrayList<>();
    /**
     * Replaced only when a response carries page info; its total count is what ends paging in
     * onPageFresh.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * 1-based page number, sent with a fixed page size of 20.
     */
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
    protected void init() {
        super.init();
        // Values 2 to 5 each set a title; any other value leaves the title bar's text unchanged.
        if (getInt("type") == 5) {
            binding.titleBar.setTitleText("任务动态");
        } else if (getInt("type") == 2) {
            binding.titleBar.setTitleText("询价名单");
        } else if (getInt("type") == 3) {
            binding.titleBar.setTitleText("试驾名单");
        } else if (getInt("type") == 4) {
            binding.titleBar.setTitleText("活动名单");
        }
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();
        binding.titleBar.setBackGroundColor(R.color.app_bg);
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        messageListAdapter = new MessageListAdapter(listData, getInt("type"), this);
        binding.recyclerView.setAdapter(messageListAdapter);
        getHttpData(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });
    }

    private void getHttpData(boolean isLoading) {

        RxBuilder builder = RxBuilder.newBuilder(this)
                .setDialogAttribute(isLoading, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        Observable tempObservable = builder.createApi(HttpApi.class, AppUtils.getHost())
                .getMessageTypeListData(page, 20, getInt("type"));
        builder.setCallBack(tempObservable, new HttpCallBack<HttpResponse<MessageTypeEntity>>(this) {
            @Override
            public void onSuccess(HttpResponse<MessageTypeEntity> response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        // Page 1 replaces the rows and later pages append, so after page 2 returns
                        // 20 items the list shows 40 rows.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(response.getData().getList());
                        showContentView();
                    } else {
                        // An empty later page keeps the rows already shown and only shows the
                        // no-data view when page 1 comes back empty.
                        if (page == 1) {
                            showNoDataView();
                        }
                    }
                    // Without page info the previous paging state is kept, so the end-of-list
                    // check uses stale totals.
                    if (response.getData().getPage() != null) {
                        pageEntity = response.getData().getPage();
                    }
                } else {
                    showNoDataView();
                }
                // Both branches end the refresh or load animation and notify the adapter, even
                // when nothing was added.
                springView.onFinishFreshAndLoad();
                messageListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed later page steps page back so the next pull-up asks for the same page
                // again; for example, if onPageFresh moved page from 2 to 3 and the request fails,
                // page returns to 2.
                if (page == 1) {
                    showNoDataView();
                } else {
                    page--;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onPageFresh(boolean isDown) {
        super.onPageFresh(isDown);
        if (isDown) {
            // With a total count of 40 and 40 rows loaded, this shows the all-loaded toast, ends
            // the animation and sends no request.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
            page++;
        } else {
            // Pull-down only resets the counter; the old rows stay until a page-1 response clears
            // them, so they remain on screen if that request fails.
            page = 1;
        }
        getHttpData(false);
    }

    @Subscribe(code = RxBusCode.BUSINESS_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(PushMessageEntity baseBean) {
        // A push event reloads from page 1 without the loading dialog.
        page = 1;
        getHttpData(false);
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }
}
