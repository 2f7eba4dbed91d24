/*
 * Shows a paged list of DefeatedEntity items, 20 per page, and picks the endpoint by the type
 * argument. With type 1 it calls getDefeatedList, filtered either by advisor, status, date and an
 * optional id list or, without a user id, by status 0. Any other type calls getDefeatedHistoryList
 * for status 1 or 2 items handled by the current user, starting at date. lazyLoad starts the first
 * load, onPageFresh routes to refresh or loadMore, and each response fills the shared listData and
 * pageEntity. Returning from a row's detail screen, or picking a date in the date bar, reloads
 * from page 1.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.DefeatCheckAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.DefeatedEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DefeatCheckFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    private DefeatCheckAdapter adapter;
    /**
     * The adapter is built over this same list, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<DefeatedEntity.DefeatedItemEntity> listData = new ArrayList<>();
    /**
     * Holds the total from the latest response that had page info; loadMore stops once listData
     * reaches it.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * 1-based page number; it is reset by refresh and date picks, raised by loadMore and stepped
     * back when a later page fails.
     */
    private int page = 1;
    private String date;
    /**
     * These stay 0 when there are no arguments, which sends requests down the branch that is not
     * type 1.
     */
    private int type, status, user_id;
    /**
     * When non-empty, a type 1 request with a user id queries by these ids and switches history to
     * history-day.
     */
    private String ids; //战败审核ids
    /**
     * Each value is stored under the key that onCreate reads back, and type also sets the adapter
     * mode in initView.
     */
    public static DefeatCheckFragment newInstance(String date, int type, int status, int user_id, String ids) {
        DefeatCheckFragment fragment = new DefeatCheckFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putString("ids", ids);
        args.putInt("type", type);
        args.putInt("status", status);
        args.putInt("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments date and ids become empty strings, so the later isEmpty checks skip
        // the date bar and the id filter.
        if (getArguments() != null) {
            date = getArguments().getString("date");
            ids = getArguments().getString("ids");
            type = getArguments().getInt("type");
            status = getArguments().getInt("status");
            user_id = getArguments().getInt("user_id");
        } else {
            date = "";
            ids = "";
        }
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
        // type is passed to the adapter, so onCreate must have read the arguments before this
        // runs.
        adapter = new DefeatCheckAdapter(listData, type, getActivity());
        binding.recyclerView.setAdapter(adapter);
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // fromType 16 is set only when the row has status 0 and its handle_advisor_id equals the
        // current user's id. customer_id, pageIndex and operate_id are set on every click.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            setValue("customer_id", listData.get(position).getCustomer_id());
            //判断是否为待本人处理
            if (listData.get(position).getStatus() == 0 && listData.get(position).getHandle_advisor_id() == UserInfoUtils.getUidInt())
                setValue("fromType", 16);
            setValue("pageIndex", 1);
            setValue("operate_id", listData.get(position).getId());
            // Whatever the detail screen returns, the list is refreshed through the SpringView.
            skipActivityForResult(activity, CustomerDetailsActivity.class, (reslutcode, data) -> {
                binding.springView.callFresh();
            });
        });
    }

    @Override
    public void onPageFresh(boolean isLoad) {
        super.onPageFresh(isLoad);
        if (isLoad) {
            loadMore();
        } else {
            refresh();
        }
    }

    private void refresh() {
        page = 1;
        getHttpData(false);
    }

    private void loadMore() {
        // Example: with pageSize 20 and a total of 45, page 3 brings the list to 45. After that, a
        // further load-more only shows the all-loaded toast.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page++;
        getHttpData(false);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        getHttpData(isFirstLoad);
    }

    private void getHttpData(boolean isLoad) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(isLoad, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable<HttpResponse<DefeatedEntity>> observable;
        if (type == 1) {
            // Status 1, 2 and 3 map to history values wait-handle, approve and disagree. Any other
            // status sends no history, but the advisor id and date are still sent. A user_id of 0
            // or less sends only status 0.
            if (user_id > 0) {
                if (status == 1) {//待处理
                    params.put("history", "wait-handle");
                } else if (status == 2) {
                    params.put("history", "approve");//已处理
                } else if (status == 3)
                    params.put("history", "disagree");
                params.put("history_advisor_id", user_id + "");
                params.put("history_date", date + "");
                // A non-empty ids adds the id filter and overrides history with history-day,
                // whatever status chose.
                if (!TextUtils.isEmpty(ids)) {
                    params.put("history_ids", ids + "");//根据ids 查询
                    params.put("history", "history-day");
                }
            } else
                params.put("status", "0");
            observable = builder.createApi(HttpApi.class, AppUtils.getHost()).getDefeatedList(params);
        } else {
            // Other types ask for statuses 1 and 2 handled by the current user, from date up to
            // the value DateUtils.getSomeDay returns for an offset of 1.
            params.put("status", "1,2");
            params.put("handle_start", date);
            params.put("handle_end", DateUtils.getSomeDay(date, 1));
            params.put("handle_advisor", UserInfoUtils.getUidInt() + "");
            observable = builder.createApi(HttpApi.class, AppUtils.getHost()).getDefeatedHistoryList(params);
        }
        builder.setCallBack(observable, new HttpCallBack<HttpResponse<DefeatedEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<DefeatedEntity> entity) {
                // Rows are appended, with a clear first only on page 1. An empty later page leaves
                // the list and the no-data view untouched.
                if (entity != null && entity.getData() != null) {
                    if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                        if (page == 1)
                            listData.clear();
                        listData.addAll(entity.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else {
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }
                    // With page info the count row is shown, and the date bar label is set with
                    // true as its second argument. Picking a date resets to page 1 and reloads
                    // with the dialog shown.
                    if (entity.getData().getPage() != null) {
                        pageEntity = entity.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "战败审核%d次", pageEntity.getTotalCount()), true, (which, year, month, day) -> {
                            DefeatCheckFragment.this.date = year + "-" + month + "-" + day;
                            page = 1;
                            getHttpData(true);
                        });
                    }
                    // The date bar is shown and tvCount hidden only when date is non-empty, type
                    // is not 3 and the user is not in the admin role. onFail repeats this check,
                    // so the bar stays reachable after a failed first page.
                    if (!TextUtils.isEmpty(date) && type != 3 && !UserInfoUtils.isAdminStratorRole()) {
                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.GONE);

                    }
                } else {
                    // A null response or null data hides the count row and shows the no-data view.
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page shows the no-data view. A failed later page is stepped back,
                // so the next load-more retries it.
                if (page == 1) {
                    if (!TextUtils.isEmpty(date) && type != 3 && !UserInfoUtils.isAdminStratorRole()) {
                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.GONE);
                    }
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                if (page > 1)
                    page--;
                // Stops the spinner whether or not the page failed.
                springView.onFinishFreshAndLoad();
            }
        });
    }
}
