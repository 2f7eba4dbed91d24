/*
 * Shows a paged, searchable list of public clues from getClueShareIndex and lets the user take one
 * through the row's tvRobClue button. init wires the RecyclerView to listData and loads page 1.
 * Later, a search submit, a search cancel of type 0, onPageFresh, a finished take request and a
 * BUSINESS_MESSAGE_CODE RxBus event each set page (and sometimes keyWord) and call getHttpData.
 * Its callback clears listData on page 1, then appends rows and stores the returned PageEntity.
 * The next onPageFresh checks that stored total before loading another page.
 */
package com.bridanor.scrm.ui.activity.sales;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.PublicClueAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityPublicClueBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.common.PushMessageEntity;
import com.bridanor.scrm.entity.sales.PublicClueEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线索列表Activity
 */
public class PublicClueActivity extends BaseActivity<ActivityPublicClueBinding> {
    /**
     * The same list instance is handed to the adapter in init, so it is only cleared and appended
     * in place; notifyDataSetChanged then redraws from it.
     */
    private List<PublicClueEntity.ClueItemEntity> listData = new ArrayList<>();
    /**
     * Starts empty so onPageFresh can call getTotalCount before any response, and is replaced only
     * when a response carries a page object.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * 1-based page sent with each request: 1 means rebuild the list, larger values append to it.
     */
    private int page = 1;
    /**
     * Empty until a search is submitted, and set back to empty by a cancel of type 0.
     */
    private String keyWord = "";
    private PublicClueAdapter publicClueAdapter;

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
        binding.titleBar.setTitleText("厂家公共池");
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
        binding.titleBar.setBackGroundColor(R.color.app_bg);
        binding.searchView.setEditTextCanEnter(true);
        // Gives the empty-state view registered under the "no_data" tag the same background as the
        // screen.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        publicClueAdapter = new PublicClueAdapter(listData, this);
        binding.recyclerView.setAdapter(publicClueAdapter);

        // The first load shows the loading dialog; pull and event reloads pass false.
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
        // The tvRobClue id must be registered here, or taps on it never reach the child click
        // listener below.
        publicClueAdapter.addChildClickViewIds(R.id.tvRobClue);
        publicClueAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (v.getId() == R.id.tvRobClue) {
                // position indexes the adapter's data, which is listData, and the numeric id is
                // turned into a string for the request.
                clueShareTake(publicClueAdapter.getData().get(position).getId() + "");
            }
        });
        binding.searchView.goSearch(editContent -> {
            keyWord = editContent.toString();
            page = 1;
            getHttpData(true);
        });
        binding.searchView.cancelOnclick(type -> {
            // Only type 0 clears the keyword and reloads; any other type is ignored.
            if ((int) type == 0) {
                keyWord = "";
                page = 1;
                getHttpData(true);
            }
        });
    }

    /**
     * 获取线索列表
     */
    private void getHttpData(boolean isShowLoadingDialog) {
        // Sends the current page, a fixed page size of 10, the keyword and the current time in
        // milliseconds, so each request carries a distinct different_date.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("keyword", keyWord);
        map.put("different_date", System.currentTimeMillis() + "");
        RxBuilder builder = RxBuilder.newBuilder(this)
                 .setDialogAttribute(isShowLoadingDialog, true, true)
                 .setIsDefaultToast(false, rxManager)
                 .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                 .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getClueShareIndex(map), new HttpCallBack<HttpResponse<PublicClueEntity>>(this) {
                     @Override
                     public void onSuccess(HttpResponse<PublicClueEntity> response) {
                         if (response != null && response.getData() != null) {
                             // With rows returned, page 1 first drops the old rows, so a new
                             // search or pull replaces the list. Later pages append: page 1 with
                             // 10 rows gives 10, and page 2 with 10 more gives 20. An empty result
                             // on a later page leaves the list and view unchanged.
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
                             // When the page object is missing, the previous total stays in force
                             // for the next load-more check.
                             if (response.getData().getPage() != null) {
                                 pageEntity = response.getData().getPage();
                             }
                         } else {
                             showNoDataView();
                         }
                         // Every success branch ends the pull or load animation and refreshes the
                         // adapter.
                         springView.onFinishFreshAndLoad();
                         publicClueAdapter.notifyDataSetChanged();
                     }

                     @Override
                     public void onFail(Throwable e) {
                         super.onFail(e);
                         // A failed later page is rolled back, so the next load-more asks for the
                         // same page again. For example, a load-more moves page from 2 to 3, the
                         // request fails, and page returns to 2.
                         if (page == 1) {
                             showNoDataView();
                         } else {
                             page--;
                         }
                         springView.onFinishFreshAndLoad();
                     }
                 });
    }


    /**
     * Asks the server to take the clue with the given id, showing the loading dialog. After
     * success or failure it reloads from page 1 without a dialog, so the taken row reflects the
     * server's current list.
     */
    public void clueShareTake(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, activity.getRxManager()).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).clueShareTake(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // Notifies RxBus subscribers of code RxBusCode.EVENT_ADD_FOLLOW before the list is
                // reloaded.
                RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                DialogUtils.toastLong("抢夺成功");
                page = 1;
                getHttpData(false);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // The list is requested again after a failed take too, with no loading dialog and
                // from page 1.
                page = 1;
                getHttpData(false);
            }
        });
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        if (isRefresh) {
            // isRefresh true moves to the next page and false restarts at page 1. With a total of
            // 25 and 20 rows loaded, page goes from 2 to 3. Once 30 rows are held (30 ≥ 25), it
            // shows the all-loaded toast and stops the animation without a request.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
            page++;
        } else {
            page = 1;
        }
        getHttpData(false);
    }

    /**
     * Runs on the main thread; each code RxBusCode.BUSINESS_MESSAGE_CODE event reloads from page 1
     * with the current keyword.
     */
    @Subscribe(code = RxBusCode.BUSINESS_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(PushMessageEntity entity) {
        page = 1;
        getHttpData(false);
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }
}
