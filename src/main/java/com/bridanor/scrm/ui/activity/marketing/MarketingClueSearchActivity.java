/*
 * Searches marketing clues by keyword and shows the matches in a paged list, which stays empty
 * until the user submits a search. A submitted search resets to page 1 and fetches with a loading
 * dialog. Pull actions from the SpringView arrive through onPageFresh, which reuses the stored
 * keyword and moves the shared page counter before getHttpData fetches. getHttpData replaces
 * listData on page 1, appends on later pages, and keeps pageEntity's total for the next load
 * decision. Row taps open the detail page, the chat page or the dialer, and result data returned
 * from detail or chat triggers a fresh reload.
 */
package com.bridanor.scrm.ui.activity.marketing;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.MarketingClueListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityMarketingClueSearchBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.marketing.MarketingClueEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 营销线索搜索
 */
public class MarketingClueSearchActivity extends BaseActivity<ActivityMarketingClueSearchBinding> {
    /**
     * 列表数据集合
     */
    private List<MarketingClueEntity.ClueTypeItemEntity> listData = new ArrayList<>();
    /**
     * 线索列表适配器
     */
    private MarketingClueListAdapter cluesListAdapter;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 分页数据
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * 搜索关键字
     */
    private String keyWord = "";

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void init() {
        super.init();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        cluesListAdapter = new MarketingClueListAdapter(listData, this);
        binding.recyclerView.setAdapter(cluesListAdapter);

        binding.searchView.setEditTextCanEnter(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Posted to the current thread's looper, so the keyboard and cancel button appear 300 ms
        // after the listeners are set rather than during setup.
        new Handler().postDelayed(() -> {
            ViewsUtils.showSoftInput(activity,binding.searchView.getEditText());
            binding.searchView.setCancelTextViewVisibility(View.VISIBLE);
        }, 300);

        // A submitted search stores the keyword for later page loads and restarts at page 1 with a
        // loading dialog, so getHttpData clears the old results on success.
        binding.searchView.goSearch(action -> {
            keyWord = action.toString();
            page = 1;
            getHttpData(true);
        });
        binding.searchView.cancelOnclick(action -> {
            // Only an action value of 0 closes the page; other values are ignored.
            if (((int)action) == 0) {
                activityFinish();
            }
        });
        cluesListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The clue id is handed over through setValue before the detail page starts; any
            // non-null result data on return reloads the list via callFresh.
            setValue("id", listData.get(position).getId());
            skipActivityForResult(activity, MarketingClueDetailsActivity.class, (resultCode, data) -> {
                if (data != null) {
                    binding.springView.callFresh();
                }
            });
        });
        // Each of the three buttons must be registered here for the child click listener below to
        // receive its clicks.
        cluesListAdapter.addChildClickViewIds(R.id.tvSetLabel);
        cluesListAdapter.addChildClickViewIds(R.id.tvCall);
        cluesListAdapter.addChildClickViewIds(R.id.tvWeChat);
        cluesListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            if (view.getId() == R.id.tvSetLabel) {
                // Setting labels only shows a toast here; no request is made.
                DialogUtils.toastLong("设置标签");
            } else if (view.getId() == R.id.tvWeChat) {
                // The chat page receives the clue's id, phone, nickname as title, IM user id and
                // avatar as separate values.
                setValue("clue_id", listData.get(position).getId());
                setValue("clue_phone", listData.get(position).getTel());
                setValue("title", listData.get(position).getNickname());
                setValue("open_id", listData.get(position).getIm_user_id());
                setValue("avatar", listData.get(position).getAvatar());
                skipActivityForResult(activity, ChatRoomActivity.class, (resultCode, data) -> {
                    if (data != null) {
                        binding.springView.callFresh();
                    }
                });
            } else if (view.getId() == R.id.tvCall) {
                ViewsUtils.callPhoneNumber(activity, listData.get(position).getTel());
            }
        });
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        // Without a keyword nothing is fetched, and the spring animation is ended so the gesture
        // completes.
        if (TextUtils.isEmpty(keyWord)) {
            DialogUtils.toastLong("请输入手机号或姓名");
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        // When isRefresh is true, the next page is requested only while the server total exceeds
        // what is loaded: total 25 with 20 rows moves page from 2 to 3, while total 20 with 20
        // rows shows the load-all toast and stops. When it is false, the counter goes back to 1.
        if (isRefresh) {
            if (pageEntity.getTotalCount() > listData.size()) {
                page = page + 1;
            } else {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
        } else {
            page = 1;
        }
        // Pull-driven loads run without the blocking dialog.
        getHttpData(false);
    }

    /**
     * 按关键字分页搜索线索
     */
    private void getHttpData(boolean isShowDialog) {
        // Each request asks for 10 rows of the page held in the page field, so callers must set
        // page before calling.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("keyword", keyWord);
        map.put("sort", "");
        map.put("from", "");
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder
                        .newBuilder(activity)
                        .bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi mApi = builder.createApi(HttpApi.class, AppUtils.getHost());
        builder.setCallBack(mApi.getClueListData(map), new HttpCallBack<HttpResponse<MarketingClueEntity>>(this) {
            @Override
            public void onSuccess(HttpResponse<MarketingClueEntity> data) {
                if (data != null && data.getData() != null) {
                    if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(data.getData().getList());
                        showContentView();
                    } else {
                        // An empty later page leaves the loaded rows in place; only an empty first
                        // page shows the no-data view.
                        if (page == 1) {
                            listData.clear();
                            showNoDataView("搜索不到该客户");
                        }
                    }
                    // pageEntity keeps its previous value when the response carries no page info,
                    // so onPageFresh compares against the last known total.
                    if (data.getData().getPage() != null) {
                        pageEntity = data.getData().getPage();
                    }
                } else {
                    showNoDataView("搜索不到该客户");
                }
                binding.springView.onFinishFreshAndLoad();
                cluesListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed later page rolls the counter back, so the next load asks for the same
                // page again: page 3 fails, becomes 2, and the next load moves it to 3 once more.
                if (page == 1) {
                    showNoDataView("搜索不到该客户");
                } else {
                    page = page - 1;
                }
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }
}
