/*
 * Shows a paged list of customer records from the customer list endpoint, using query values
 * passed in through newInstance. onCreate copies the arguments into fields. initView builds the
 * list and, when user_id is not positive, shows the date picker and replaces date with today's
 * date. lazyLoad and the pull-refresh and load-more callbacks all end in getHttpData, where the
 * shared page counter decides whether a response replaces or extends listData, and a failed
 * load-more steps page back. Picking a date reloads from page 1, and tapping a row stores the
 * customer's id and transfer flag before opening the customer details screen.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.NewArchiveListAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CustomerEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewArchiveListFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    /**
     * Handed to the adapter in initView and changed only in place with clear and addAll followed
     * by notifyDataSetChanged, never reassigned.
     */
    private List<CustomerEntity.CustomerItemEntity> listData = new ArrayList<>();
    private NewArchiveListAdapter adapter;

    /**
     * Paging info from the latest response that carried a page object; loadMore compares its total
     * count with the rows already held.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page number sent as the "page" parameter; page 1 means the next successful
     * non-empty response replaces the list instead of appending.
     */
    private int page = 1;
    private String date;
    /**
     * Sent as history_ids only when user_id is positive and this string is non-empty.
     */
    private String ids;//id集合
    private int user_id;
    private int type;
    private int status;
    /**
     * Never put in the arguments Bundle, so it stays false, and a month range is requested, unless
     * setIsDay(true) is called before the request is built.
     */
    private boolean isday;

    /**
     * isday is not part of these arguments and must be set separately through setIsDay.
     */
    public static NewArchiveListFragment newInstance(String date, int type, int status,int user_id,String ids) {
        NewArchiveListFragment fragment = new NewArchiveListFragment();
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field falls back to an empty string or zero only when the fragment has no arguments
        // at all.
        date = getArguments() != null ? getArguments().getString("date") : "";
        ids = getArguments() != null ? getArguments().getString("ids") : "";
        type = getArguments() != null ? getArguments().getInt("type") : 0;
        status = getArguments() != null ? getArguments().getInt("status") : 0;
        user_id = getArguments() != null ? getArguments().getInt("user_id") : 0;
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
        // A local manager for the recycler view; the layoutManager used on the line above is the
        // inherited one that finds the no-data view by tag.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that the response handler fills, plus the type
        // argument.
        adapter = new NewArchiveListAdapter(listData, type, getActivity());
        binding.recyclerView.setAdapter(adapter);

        // The no-data view stays up until a response brings rows and showContentView is called.
        showNoDataView();

        // Without a positive user id, the date argument is overwritten with today's date built as
        // unpadded "year-month-day" from the three ints returned by getOneDate(0).
        if (user_id <= 0) {
            //经销商端日期选择器可见
            binding.layoutDateChangeView.setVisibility(View.VISIBLE);
            //是否只能选择到今天
            binding.layoutDateChangeView.setMaxDateIsToday(true);
            int[] today = DateUtils.getOneDate(0);
            date = today[0] + "-" + today[1] + "-" + today[2];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // All values are stored before skipActivity is called.
            setValue("pageIndex", 1);
            setValue("customer_id", listData.get(position).getId());
            setValue("fromType", 86);
            // transfer_type is true only when a transfer task exists and its status is nonzero; a
            // missing task or status 0 both give false.
            if (listData.get(position).getTransfer_task() != null) {
                if (listData.get(position).getTransfer_task().getStatus() == 0) {
                    setValue("transfer_type", false);
                } else {
                    setValue("transfer_type", true);
                }
            } else {
                setValue("transfer_type", false);
            }
            skipActivity(CustomerDetailsActivity.class);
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
     * 刷新
     */
    private void refresh() {
        // Resetting to page 1 makes the success handler clear the old rows before adding the new
        // ones.
        page = 1;
        getHttpData(false);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Example: with a total count of 45 and 45 rows loaded, no request is made, the "all
        // loaded" toast shows and the spinner stops; with 40 rows, page advances and the next page
        // is fetched.
        if (pageEntity.getTotalCount() <= listData.size()) {
            //已加载完全部数据
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page += 1;
        getHttpData(false);
    }

    /**
     * Only read when the next request is built and when the picker's count is set, so it changes
     * nothing already loaded.
     */
    public void setIsDay(boolean isDay) {
        this.isday = isDay;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isFirstLoad decides whether the progress dialog is shown.
        getHttpData(isFirstLoad);
    }

    @SuppressLint("DefaultLocale")
    private void getHttpData(boolean isShowDialog) {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));

        // With a positive user id, no date range is sent, only the page and, when ids is set, the
        // history parameters.
        if (user_id > 0 ) {
            //顾问
            if (!TextUtils.isEmpty(ids)) {
                maps.put("history_ids", "" + ids);
                maps.put("history", "history-report-day");
            }
        } else {
            //经销商
            maps.put("history", "sales-report");
            if (isday) {
                //日报
                maps.put("report_start", date);
                maps.put("report_end", date);
            } else {
                //月报
                if (!TextUtils.isEmpty(date)) {
                    // The first two pieces of the "year-month-day" string are taken as year and
                    // month, and the day piece is ignored; an empty date sends no range at all.
                    String[] dates = date.split("-");
                    maps.put("report_start", DateUtils.getFirstDayOfMonth(dates[0], dates[1]));
                    maps.put("report_end", DateUtils.getLastDayOfMonth(dates[0], dates[1]));
                }
            }
        }
        // The dialog follows isShowDialog, and the library's default toast is turned off.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isShowDialog, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCustomerList(maps), new HttpCallBack<HttpResponse<CustomerEntity>>(activity) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(HttpResponse<CustomerEntity> result) {
                if (result != null && result.getData() != null) {
                    if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                        // A non-empty first page replaces the list, while later pages are
                        // appended; an empty later page leaves the rows as they are.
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
                    // The count label is shown and then hidden again whenever the date picker is
                    // visible, since the picker shows its own count text.
                    if (result.getData().getPage() != null) {
                        pageEntity = result.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                        if (binding.layoutDateChangeView.getVisibility() == View.VISIBLE) {
                            binding.llCount.setVisibility(View.GONE);
                        }
                        // The picker's date listener is registered again on each response that
                        // carries page info.
                        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "建档客户%d", result.getData().getPage().getTotalCount()), isday, (view, year, monthOfYear, dayOfMonth) -> {
                            // A date picked in the picker is stored in the same unpadded form and
                            // reloaded from page 1 with a progress dialog.
                            date = year + "-" + monthOfYear + "-" + dayOfMonth;
                            page = 1;
                            getHttpData(true);
                        });
                    }
                } else {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                // Stops the refresh and load-more animation on every success path.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page shows the empty view; a failed later page rolls page back,
                // for example from 3 to 2, so the next load-more asks for page 3 again.
                if (page == 1) {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                } else {
                    page -= 1;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }


    /**
     * The container and content view ids are returned to BaseFragment, which switches between its
     * views inside them.
     */
    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }
}
