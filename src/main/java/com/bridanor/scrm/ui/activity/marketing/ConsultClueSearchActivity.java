/*
 * Searches consultation clues by keyword and lists them ten per page, with pull to refresh and
 * pull up to load more. A search from the search box resets to page 1 and passes isDialog true to
 * the request, while pulls go through onPageFresh with false. page, keyWord and pageEntity are
 * shared state: getHttpData reads page and keyWord, and its callback stores pageEntity, which
 * onPageFresh uses to stop loading once every result is held. Tapping a result opens its details
 * and refreshes the list if data comes back.
 */
package com.bridanor.scrm.ui.activity.marketing;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.ConsultClueAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityMarketingClueSearchBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.ConsultClueIndexEntity;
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

public class ConsultClueSearchActivity extends BaseActivity<ActivityMarketingClueSearchBinding> {

    private ConsultClueAdapter cluesListAdapter;
    private List<ConsultClueIndexEntity.CallIndexItemEntity> listData = new ArrayList<>();
    /**
     * Current page number, starting at 1. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    /**
     * Paging info from the last response; its total count decides whether load-more has anything
     * left.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * Empty until the first search; onPageFresh sends no request while it is empty.
     */
    private String keyWord = "";

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected void init() {
        super.init();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        cluesListAdapter = new ConsultClueAdapter(this, listData);
        binding.recyclerView.setAdapter(cluesListAdapter);
        binding.searchView.setEditTextCanEnter(true);
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The keyboard and cancel button are shown 300 ms after setup, not immediately.
        new Handler().postDelayed(() -> {
            ViewsUtils.showSoftInput(activity, binding.searchView.getEditText());
            binding.searchView.setCancelTextViewVisibility(View.VISIBLE);
        }, 300);

        binding.searchView.goSearch(text -> {
            // A new search always restarts at page 1.
            keyWord = text.toString();
            page = 1;
            getHttpData(true);
        });

        binding.searchView.cancelOnclick(state -> {
            // State 0 from the cancel action closes the screen; other states are ignored.
            if ((int) state == 0) {
                activityFinish();
            }
        });

        cluesListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            setValue("id", listData.get(position).getId());
            skipActivityForResult(activity, MarketingClueDetailsActivity.class,
                    (resultCode, data) -> {
                        // Any returned data triggers a refresh, which reloads page 1 through
                        // onPageFresh.
                        if (data != null) binding.springView.callFresh();
                    });
        });
    }

    @Override
    public void onPageFresh(boolean isFooter) {
        super.onPageFresh(isFooter);
        // Without a keyword, the user is prompted and the spinner is stopped so the pull does not
        // hang.
        if (TextUtils.isEmpty(keyWord)) {
            DialogUtils.toastLong("请输入手机号或姓名");
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        //加载更多
        if (isFooter) {
            // Example: with totalCount 25 and 20 items held, page 3 is loaded; with 25 held, only
            // the all-loaded toast is shown.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
            page++;
            getHttpData(false);
        } else {//刷新
            page = 1;
            getHttpData(false);
        }
    }

    private void getHttpData(boolean isDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("keyword", keyWord);
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isDialog,true,true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi httpApi = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                .getConsultClueIndex(map), new HttpCallBack<HttpResponse<ConsultClueIndexEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<ConsultClueIndexEntity> httpResponse) {
                // Null data on any page shows the no-data view but leaves listData as it was.
                if (httpResponse != null && httpResponse.getData() != null) {
                    if (httpResponse.getData().getList() != null && httpResponse.getData().getList().size() > 0) {
                        // The list is cleared whenever page 1 returns. Later pages
                        // append.
                        if (page == 1) listData.clear();
                        listData.addAll(httpResponse.getData().getList());
                        showContentView();
                    } else if(page == 1) {
                        listData.clear();
                        showNoDataView("搜索不到该客户");
                    }
                    // pageEntity is replaced only when the response includes paging info.
                    if (httpResponse.getData().getPage() != null) {
                        pageEntity = httpResponse.getData().getPage();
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
                // A failed first page shows no data. A failed later page steps page back so the
                // next load-more asks for the same page again: if page 3 fails, page returns to 2
                // and the next pull requests 3.
                if(page == 1)  {
                    showNoDataView("搜索不到该客户");
                } else {
                    page--;
                }
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }
}
