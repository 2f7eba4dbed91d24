/*
 * Shows a paged list of follow-up records for either one day or one whole month, fetched through
 * HttpApi.getFollowList with history set to sales-report. Loading starts in lazyLoad, and
 * pull-to-refresh or load-more from the SpringView comes back through onPageFresh into refresh or
 * loadMore. Both of those set the shared page counter before calling getHttpData. Each response
 * appends to listData, clearing it first on page 1, and pageEntity keeps the last server total,
 * which loadMore checks. Picking a date in the date bar reloads from page 1, and either RxBus
 * event asks the SpringView to refresh.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.DayOrMonthFollowAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CustomerVisitEntity;
import com.bridanor.scrm.entity.sales.FollowDetailsInfoEntity;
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

/**
 * @Feature 按天查看或按月查看数据 列表
 */
public class DayOrMonthFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    /**
     * Created in initView, so it is null until then, and initListener relies on that order.
     */
    private DayOrMonthFollowAdapter adapter;
    //    全部数据集合
    private List<FollowDetailsInfoEntity> listData = new ArrayList<>();
    /**
     * Paging info from the latest response that carried one; it starts empty, and loadMore
     * compares its total count with listData.size() to decide whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * 1-based page number sent to the server; refresh and a date pick reset it to 1, loadMore
     * increments it, and a failed later page steps it back.
     */
    private int page = 1;
    /**
     * Year-month-day text; month mode only uses the year and month parts.
     */
    private String date;
    //    是否是按天查看
    private boolean isday;
    /**
     * Read from the arguments and 0 when absent; only 0 puts the follow-up count text into the
     * date bar.
     */
    private int jump_type;

    /**
     * Only the date is stored, so onCreate reads isday as false and jump_type as 0, which gives
     * month mode with the count shown.
     */
    public static DayOrMonthFragment newInstance(String date) {
        DayOrMonthFragment fragment = new DayOrMonthFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * @param jump_type 为0时在顶部显示跟进次数
     */

    public static DayOrMonthFragment newInstance(String date, int jump_type, boolean isday) {
        DayOrMonthFragment fragment = new DayOrMonthFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("jump_type", jump_type);
        args.putBoolean("isday", isday);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments date becomes empty, and isday and jump_type keep their field defaults
        // of false and 0.
        if (getArguments() != null) {
            date = getArguments().getString("date");
            isday = getArguments().getBoolean("isday");
            jump_type = getArguments().getInt("jump_type"); //默认0
        } else {
            date = "";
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
        // The no-data placeholder is looked up by its tag in the base class's layout manager and
        // given the same background as the list.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given listData itself, so every change to that list must be followed by
        // notifyDataSetChanged.
        adapter = new DayOrMonthFollowAdapter(activity, listData, 2, 0);
        binding.recyclerView.setAdapter(adapter);

        // Starts in the no-data state until a response brings rows.
        showNoDataView();
        // Joins the three numbers from DateUtils.getOneDate(0) as year-month-day without zero
        // padding, replacing the date that onCreate read from the arguments.
        int[] arr = DateUtils.getOneDate(0);
        date = arr[0] + "-" + arr[1] + "-" +arr[2];
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Clicks rejected by AntiShakeUtils do nothing. Otherwise pageIndex is set to 1, and
        // customer_id is set only when the row has a customer object, before the customer detail
        // screen opens.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            setValue("pageIndex", 1);
            if (listData.get(position).getCustomer() != null) {
                setValue("customer_id", listData.get(position).getCustomer_id());
            }
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    @Override
    public void onPageFresh(boolean isLoad) {
        super.onPageFresh(isLoad);
        // true comes from a pull to load more; false comes from a pull to refresh.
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
        // Example: with a total of 25 and 20 rows loaded, page 2 is requested. Once 25 rows are
        // loaded, the all-loaded toast shows and the spinner stops without a request.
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
        // isFirstLoad is passed as the dialog flag, so the loading dialog appears only when it is
        // true.
        getHttpData(isFirstLoad);
    }

    /**
     * 加载跟进信息列表
     * @param isLoad 是否显示加载弹窗
     */
    private void getHttpData(boolean isLoad) {
        Map<String, String> params = new HashMap<>();
        params.put("history", "sales-report");
        params.put("page", page + "");
        // Day mode sends the same date as start and end. Month mode splits year-month-day and
        // sends DateUtils' first and last day of that month. An empty date in month mode sends no
        // range at all.
        if (isday) {
            params.put("report_start", date);
            params.put("report_end", date);
        } else {
            if (!TextUtils.isEmpty(date)) {
                String[] split = date.split("-");
                params.put("report_start", DateUtils.getFirstDayOfMonth(split[0], split[1]));
                params.put("report_end", DateUtils.getLastDayOfMonth(split[0], split[1]));
            }
        }
        // The first argument of setDialogAttribute is isLoad, which controls the loading dialog,
        // and the OkHttp client comes from an HttpInterceptor built on a second builder.
        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(isLoad, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getFollowList(params),
                new HttpCallBack<HttpResponse<CustomerVisitEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CustomerVisitEntity> entity) {
                        // Rows are appended, and the list is cleared first only on page 1. An
                        // empty later page leaves the list and the view unchanged.
                        if (entity != null && entity.getData() != null) {
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                if (page == 1) {
                                    listData.clear();
                                }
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
                            // Only a response with page info updates pageEntity, shows the date
                            // bar with setMaxDateIsToday(true), and rebinds the count texts.
                            if (entity.getData().getPage() != null) {
                                binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                                binding.layoutDateChangeView.setMaxDateIsToday(true);
                                pageEntity = entity.getData().getPage();

                                binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                                if (binding.layoutDateChangeView.getVisibility() == View.VISIBLE) {
                                    binding.llCount.setVisibility(View.VISIBLE);
                                }
                                // The date callback ignores which, rebuilds date from the picked
                                // year, month and day, resets to page 1 and reloads with the
                                // dialog shown.
                                binding.layoutDateChangeView.setCount(jump_type==0 ? String.format(Locale.getDefault(), "跟进%d次", pageEntity.getTotalCount()) : "",
                                        isday, (which, year, month, day) -> {
                                            date = year + "-" + month + "-" + day;
                                            page = 1;
                                            getHttpData(true);
                                        });

                            }
                        } else {
                            // A null response or null data hides the count row and shows the
                            // no-data view.
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                        // Runs on every success path, so the refresh or load-more spinner stops.
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed first page still shows the date bar, so another date can be
                        // picked. A failed later page undoes loadMore's increment, so the next
                        // load-more asks for the same page again.
                        if (page == 1) {
                            binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                            binding.layoutDateChangeView.setMaxDateIsToday(true);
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
    protected boolean isRxBus() {
        return true;
    }

    @Subscribe(code = RxBusCode.EVENT_UPDATE_CUSTOMER_INFO, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        // Customer updates and newly added follow-ups both ask the SpringView to refresh.
        binding.springView.callFresh();
    }
    @Subscribe(code = RxBusCode.EVENT_ADD_FOLLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent1() {
        binding.springView.callFresh();
    }

    @Override
    protected int setContainerViewId() {
        // Container and content view ids from this layout, returned to the base class.
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }


    @Override
    protected boolean setLoadDataOnce() {
        return true;
    }
}
