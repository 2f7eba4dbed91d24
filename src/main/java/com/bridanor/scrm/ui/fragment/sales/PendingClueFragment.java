/*
 * Shows a paged, searchable and filterable list of sales clues inside a SpringView pull-to-refresh
 * container, and lets the user call a clue's phone or reassign its advisor. Every reload goes
 * through getHttpData, which first runs filtrateStatus and then builds one form map from the mode
 * fields (type, user_id, jump_type, date, ids), the filter lists shared with the filter dialog,
 * the keyword and sortId, and fills listData for DealClueAdapter. The page field is shared by
 * refresh, load-more, search, sort, filter and date changes, and each of them resets or advances
 * it before the request. A direct dial from the list sets isClickTel so that onResume reads the
 * device call log and reports that call's time span. RxBus events and a returning detail screen
 * trigger a pull refresh.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.DealClueAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentRecyclerSearchBinding;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.entity.sales.CallLogModel;
import com.bridanor.scrm.entity.sales.CallMsgEntity;
import com.bridanor.scrm.entity.sales.DealClueEntity;
import com.bridanor.scrm.entity.sales.OutCallEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.DealClueHistoryActivity;
import com.bridanor.scrm.ui.activity.sales.PendingClueActivity;
import com.bridanor.scrm.ui.activity.sales.SalesClueDetailsActivity;
import com.bridanor.scrm.ui.activity.sales.ThroughputActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.CallLogUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.tendcloud.dot.DotOnclickListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The type field selects the mode. Types 3 and 4 hide the sort button and cast the host activity
 * to DealClueHistoryActivity or ThroughputActivity, and any other value casts it to
 * PendingClueActivity, so the hosting activity must match the type or showFiltrate throws a
 * ClassCastException.
 */
public class PendingClueFragment extends BaseFragment<FragmentRecyclerSearchBinding> {

    /**
     * This is the same list instance that is handed to the adapter, so it is changed in place with
     * clear and addAll and never reassigned; a new list would leave the adapter showing the old
     * rows.
     */
    private List<DealClueEntity.DealClueItemEntity> listData = new ArrayList<>();
    /**
     * Holds the paging info from the latest response; loadMore compares its total count with
     * listData's size to decide whether another page exists. Until the first response arrives it
     * is an empty PageEntity.
     */
    private PageEntity pageEntity = new PageEntity();
    private DealClueAdapter adapter;
    /**
     * A 1-based page number. Every new query sets it back to 1, loadMore raises it before
     * requesting, and onFail lowers it again after a failed later page so that the next load-more
     * asks for the same page.
     */
    private int page = 1;
    /**
     * Indexes the two sort labels and becomes sort_order: 0 sends "asc" and 1 sends "desc". Types
     * 3 and 4 force it to 1 in initView.
     */
    private int sortId = 0;
    /**
     * Derived by filtrateStatus from the first entry of startDateList and endDateIDList before
     * each request; an empty string means no bound is sent.
     */
    private String startDate = "", endDate = "";
    /**
     * 0 means no source filter; getHttpData only sends these ids when they are positive.
     */
    private int source_id = 0;
    private int source_second_id = 0;
    /**
     * These lists are passed by reference to the filter dialog, which writes the user's choices
     * into them. The date lists are read through their first entry's name, the multi-select lists
     * through each entry's isCheck flag, and the source lists through their entries' ids.
     */
    private List<IdNameEntity> startDateList = new ArrayList<>();
    private List<IdNameEntity> endDateIDList = new ArrayList<>();
    private List<IdNameEntity> sourceIDList = new ArrayList<>();
    private List<IdNameEntity> sourceSecondIDList = new ArrayList<>();
    private List<IdNameEntity> channelList = new ArrayList<>();
    private List<IdNameEntity> scoreList = new ArrayList<>();
    private List<IdNameEntity> clueTypeList = new ArrayList<>();
    private List<IdNameEntity> clueLabelList = new ArrayList<>();
    private List<IdNameEntity> dealResultList = new ArrayList<>();
    /**
     * Cached after the first non-empty consultant fetch and reused by later picker openings; it
     * stays null until then.
     */
    private List<ConsultantEntity.ConsultantItemEntity> consultantList;
    /**
     * Read from the arguments in onCreate. A user_id above 0 switches the list to advisor-history
     * queries and makes the call icon open the advisor picker; jump_type picks the history or
     * report variant of the query.
     */
    private int type, user_id, jump_type;
    private String keyWord;
    /**
     * Starts from the arguments, is replaced by today's date when the date header is shown, and
     * later by the date picked in that header; it is stored as year, month and day joined by
     * hyphens.
     */
    private String date;
    /**
     * Both flags are set through setShowDateView and read in initView, so they must be set before
     * the view is created; isday chooses a single-day range over a whole-month range.
     */
    private boolean show_date_type;
    private boolean isday;
    private String current_date;
    private String ids;
    /**
     * The clue last called through the call dialog; getCallTime needs it to know which phone
     * number and clue id to report.
     */
    private DealClueEntity.DealClueItemEntity dealClueItemEntity;

    /**
     * The values go into the arguments bundle rather than into fields, so a fragment recreated by
     * the system still gets them back in onCreate.
     */
    public static PendingClueFragment newInstance(int type, int user_id, String date, int jump_type, String ids) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("jump_type", jump_type);
        args.putInt("user_id", user_id);
        args.putString("date", date);
        args.putString("ids", ids);
        PendingClueFragment fragment = new PendingClueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults are type 1, user_id 0, jump_type 0 and empty date and
        // ids; with a bundle that lacks a key, getInt gives 0 and getString gives null instead.
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        user_id = getArguments() != null ? getArguments().getInt("user_id") : 0;
        jump_type = getArguments() != null ? getArguments().getInt("jump_type") : 0;
        date = getArguments() != null ? getArguments().getString("date") : "";
        ids = getArguments() != null ? getArguments().getString("ids") : "";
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
        // When the date header is shown, the date argument is discarded and replaced by today's
        // date, taken from DateUtils.getOneDate(0) as year, month and day values joined with
        // hyphens.
        if (show_date_type) {
            binding.layoutDateChangeView.setVisibility(View.VISIBLE);
            binding.layoutDateChangeView.setMaxDateIsToday(true);
            int[] ints = DateUtils.getOneDate(0);
            date = ints[0] + "-" + ints[1] + "-" + ints[2];
        } else {
            binding.layoutDateChangeView.setVisibility(View.GONE);
        }
        binding.llSearchView.setVisibility(View.VISIBLE);
        binding.searchView.setEditTextCanEnter(true);
        // The history and throughput modes hide the sort button and always sort descending.
        if (type == 3 || type == 4) {
            binding.ivSort.setVisibility(View.GONE);
            sortId = 1;
        }
        // This local manager shadows the inherited layoutManager field used above for the no-data
        // view; the two are different objects.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter receives listData itself, which is why every later update only has to call
        // notifyDataSetChanged.
        adapter = new DealClueAdapter(activity, listData, type,user_id);
        binding.recyclerView.setAdapter(adapter);
        // 默认显示没数据的空白页面
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Child clicks are only delivered for registered view ids, so without this call the phone
        // icon would never reach the listener below.
        adapter.addChildClickViewIds(R.id.ivCall);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            switch (view.getId()) {
                case R.id.ivCall:
                    // 拨打电话
                    if (user_id > 0) {
                        getSalesConsultant(listData.get(position).getId());
                    } else {
                        dealClueItemEntity = listData.get(position);
                        showCallDialog(listData.get(position).getPhone(), listData.get(position).getId(), 0, listData.get(position).getName());
                    }
                    break;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // These values are stored for the detail screen before it starts; the result callback
            // reloads the list only when that screen returned a result intent.
            setValue("type", type);
            setValue("clueType", listData.get(position).getType());
            setValue("clueId", listData.get(position).getId());
            setValue("phone", listData.get(position).getPhone());
            setValue("customerId", listData.get(position).getCustomer_id());
            setValue("access_roll_out", listData.get(position).getAccess_roll_out());
            skipActivityForResult(activity, SalesClueDetailsActivity.class, (resultCode, data) -> {
                if (data != null) {
                    binding.springView.callFresh();
                }
            });
        });
        binding.searchView.cancelOnclick(value -> {
            // A tag of 1 hides the sort and filter buttons and any other tag shows them again,
            // except that the sort button stays hidden for types 3 and 4. Tag 0 also runs a search
            // with the current text from page 1.
            int tag = (Integer) value;
            if (type != 3 && type != 4) {
                binding.ivSort.setVisibility(tag == 1 ? View.GONE : View.VISIBLE);
            }
            binding.ivFiltrate.setVisibility(tag == 1 ? View.GONE : View.VISIBLE);
            if (tag == 0) {
                keyWord = binding.searchView.getEditText().getText().toString();
                page = 1;
                getHttpData(true);  // 获取数据
            }
        });
        binding.ivSort.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            // 排序筛选
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The option index equals sortId, so strings[sortId] preselects the current order; an
            // id of -1 or one past the array is ignored.
            String[] strings = {"按创建时间由远到近", "按创建时间由近到远"};
            DialogUtils.showBottomDialog(activity, Arrays.asList(strings), strings[sortId],
                    (id, dialog) -> {
                        if (id != -1 && id < strings.length) {
                            sortId = id;
                            page = 1;
                            getHttpData(true);  // 获取数据
                        }
                    });
        }));
        binding.ivFiltrate.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            showFiltrate();
        }));
        binding.searchView.goSearch((content) -> {
            // Submitting a search always restarts from page 1 and shows the loading dialog.
            keyWord = content.toString();
            page = 1;
            getHttpData(true);  // 获取数据
        });
    }

    /**
     * Set only when a plain dial reports that a call was started; onResume clears it and runs the
     * call-log lookup, so one dial leads to at most one lookup.
     */
    boolean isClickTel;

    /**
     * 拨打电话对话框
     */
    private void showCallDialog(String mPhoneNumber, int clueId, int type,String customerName) {
        // QueryCall decides which options the call sheet offers. A response with a non-empty msg
        // shows only the plain dial; any other successful response shows the smart call at
        // position 0 and the plain dial at position 1.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).QueryCall(), new HttpCallBack<HttpResponse<CallMsgEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CallMsgEntity> response) {
                if (response.getData() != null && !TextUtils.isEmpty(response.getData().getMsg())) {
                    String[] strings = {"普通通话"};
                    DialogUtils.showBottomTipsDialog((BaseActivity) PendingClueFragment.this.getActivity(), Arrays.asList(strings), "呼叫 " + customerName,
                            (position, dialog) -> {
                                if (position != -1 && position < strings.length) {
                                    if (position == 0) {
                                        // Only a dial that callPhoneNumber reports as started
                                        // marks isClickTel, so a cancelled dial skips the call-log
                                        // lookup on return.
                                        ViewsUtils.callPhoneNumber(activity, mPhoneNumber, bCall -> {
                                            if (bCall) {
                                                isClickTel = true;
                                            }
                                        });
                                    }
                                }
                            });
                } else {
                    String[] strings = {"智能通话", "普通通话"};
                    DialogUtils.showBottomTipsDialog((BaseActivity) PendingClueFragment.this.getActivity(), Arrays.asList(strings), "呼叫 " + customerName,
                            (position, dialog) -> {
                                if (position != -1 && position < strings.length) {
                                    if (position == 0) {
                                        // 智能通话接口
                                        if (TextUtils.isEmpty(mPhoneNumber)) {
                                            DialogUtils.toastLong("无效的电话号码");
                                            return;
                                        }
                                        // Posts the clue's phone and clue id; customer_id is
                                        // filled from the type parameter, which the list click
                                        // passes as 0.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("phone", mPhoneNumber);
                                        map.put("clue_id", clueId + "");
                                        map.put("customer_id", type + "");
                                        RxBuilder builder = RxBuilder.newBuilder(activity)
                                                .setDialogAttribute(true, true, true)
                                                .setIsDefaultToast(false, activity.getRxManager())
                                                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                                                .bindRx();
                                        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).OutCall(map),
                                                new HttpCallBack<HttpResponse<OutCallEntity>>(activity) {
                                                    @Override
                                                    public void onSuccess(HttpResponse<OutCallEntity> response) {
                                                        // The smart call dials the number returned by the
                                                        // server, not the clue's phone, and it does not set
                                                        // isClickTel, so no call-log lookup follows.
                                                        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getNumber())) {
                                                            ViewsUtils.callPhoneNumber(activity, response.getData().getNumber(), bCall -> {

                                                            });
                                                        } else {
                                                            DialogUtils.toastLong("号码数据异常");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(Throwable e) {
                                                        super.onFail(e);
                                                    }
                                                });
                                    } else {
                                        // Position 1 here is the plain dial and behaves like the
                                        // single-option sheet above.
                                        ViewsUtils.callPhoneNumber(activity, mPhoneNumber, bCall -> {
                                            if (bCall) {
                                                isClickTel = true;
                                            }
                                        });
                                    }
                                }
                            });
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Must be called before initView runs, since both values are only read while the view is
     * built.
     */
    public void setShowDateView(boolean show_date_type, boolean isday) {
        this.show_date_type = show_date_type;
        this.isday = isday;
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        // SpringView reports whether the gesture was a pull-up load or a pull-down refresh.
        if (isLoadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    private void refresh() {
        // A refresh passes false because the pull indicator is already visible and no loading
        // dialog is needed.
        page = 1;
        getHttpData(false);
    }


    private void loadMore() {
        // Stops once all rows are loaded. With a total of 45 and pages of 20, a load-more with 40
        // rows moves to page 3, which brings 5 rows; the next attempt sees 45 of 45 and only shows
        // the toast.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        // The page is raised before the request; onFail lowers it again if the request fails.
        page += 1;
        getHttpData(false);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isFirstLoad comes from the base class and decides whether this lazy load shows a loading
        // dialog.
        getHttpData(isFirstLoad);
    }

    /**
     * 获取数据
     */
    private void getHttpData(boolean needDialog) {
        // Runs first so that startDate, endDate, source_id and source_second_id reflect the latest
        // dialog choices before they are read below.
        filtrateStatus();
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // The page size is fixed at 20, which is the step the loadMore count check assumes.
        map.put("pageSize", String.valueOf(20));
        // In types 3 and 4, if no handle result is checked, statuses 2 to 5 are sent as
        // status_arr; otherwise only the checked ids are sent, for example checked ids 4 and 5
        // become handle_result[0]=4 and handle_result[1]=5.
        if (type == 3 || type == 4) {
            List<String> lists = new ArrayList<>();
            for (IdNameEntity entity : dealResultList) {
                if (entity.isCheck()) {
                    lists.add(entity.getId() + "");
                }
            }
            if (lists.size() == 0) {
                map.put("status_arr[0]", "2");
                map.put("status_arr[1]", "3");
                map.put("status_arr[2]", "4");
                map.put("status_arr[3]", "5");
            } else {
                for (int i = 0; i < lists.size(); i++) {
                    map.put("handle_result[" + i + "]", lists.get(i));
                }
            }
            //多选
            List<String> lists_2 = new ArrayList<>();
            // Only these two types send the user's checked clue types; the other types send one
            // fixed type_arr value below.
            for (IdNameEntity entity : clueTypeList) {
                if (entity.isCheck()) {
                    lists_2.add(entity.getId() + "");
                }
            }
            for (int i = 0; i < lists_2.size(); i++) {
                map.put("type_arr[" + i + "]", lists_2.get(i));
            }
        } else {
            // Outside the report mode (jump_type 2), the other types send status 1 and a type_arr
            // of 1 for type 2 or 0 for any other type.
            if (jump_type != 2) {
                map.put("status_arr[0]", "1");
                map.put("type_arr[0]", type == 2 ? "1" : "0");
            }
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("created_start", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            // Only the day is stored, so the time is added to include records from the whole end
            // day.
            map.put("created_end", endDate + " 23:59:59");
        }
        List<String> lists = new ArrayList<>();
        // Each multi-select list becomes indexed keys in check order, such as create_from_arr[0]
        // and create_from_arr[1]; an unchecked list sends no key at all.
        for (IdNameEntity entity : channelList) {
            if (entity.isCheck()) {
                lists.add(entity.getId() + "");
            }
        }
        for (int i = 0; i < lists.size(); i++) {
            map.put("create_from_arr[" + i + "]", lists.get(i));
        }
        List<String> lists_1 = new ArrayList<>();
        for (IdNameEntity entity : scoreList) {
            if (entity.isCheck()) {
                lists_1.add(entity.getId() + "");
            }
        }
        for (int i = 0; i < lists_1.size(); i++) {
            map.put("grade_arr[" + i + "]", lists_1.get(i));
        }
        List<String> lists_3 = new ArrayList<>();
        for (IdNameEntity entity : clueLabelList) {
            if (entity.isCheck()) {
                lists_3.add(entity.getId() + "");
            }
        }
        for (int i = 0; i < lists_3.size(); i++) {
            map.put("repeat_tag_arr[" + i + "]", lists_3.get(i));
        }
        if (source_id > 0) {
            map.put("source_id", String.valueOf(source_id));
        }
        if (source_second_id > 0) {
            map.put("source_second_id", String.valueOf(source_second_id));
        }
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyword", keyWord);
        }
        // Type 3 sorts by handle time and all other types by creation time, in the direction taken
        // from sortId.
        if (type == 3) {
            // 处理时间字段
            map.put("sort_field", "handle_at");
        } else {
            map.put("sort_field", "created_at");
        }
        map.put("sort_order", sortId == 0 ? "asc" : "desc");
        // Advisor-history query: jump_type 0 asks for pending clues, 1 for handled ones, and any
        // other value leaves history unset unless ids are given.
        if (user_id > 0) {
            if (jump_type == 0) {
                //未跟进
                map.put("history", "wait-handle");
            } else if (jump_type == 1) {
                //已跟进
                map.put("history", "finish-handle");
            }
            map.put("history_advisor_id", "" + user_id);
            map.put("history_date", "" + date);
            // When ids are given, history becomes history-day and every status_arr key built above
            // is removed, including the 2 to 5 defaults. The iterator's own remove avoids a
            // ConcurrentModificationException, and handle_result and type_arr keys are kept.
            if (!TextUtils.isEmpty(ids)) {
                map.put("history_ids", "" + ids);
                map.put("history", "history-day");
                for (Iterator<String> iterator = map.keySet().iterator(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    if (key.contains("status_arr")) {
                        iterator.remove();
                    }
                }
            }
        } else if (jump_type == 2) {
            map.put("history", "sales-report");
            if (isday) {
                //日
                map.put("report_start", date);
                map.put("report_end", date);
            } else {
                //月
                if (!TextUtils.isEmpty(date)) {
                    String[] dates = date.split("-");
                    map.put("report_start", DateUtils.getFirstDayOfMonth(dates[0], dates[1]));
                    map.put("report_end", DateUtils.getLastDayOfMonth(dates[0], dates[1]));
                }
            }
        }
        // needDialog only controls whether a loading dialog is shown; the request itself is
        // identical either way.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(needDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getSalesClueList(map), new HttpCallBack<HttpResponse<DealClueEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<DealClueEntity> response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        // Page 1 replaces the rows because the query changed; later pages append
                        // to them.
                        if (page == 1) listData.clear();
                        listData.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else {
                        // An empty later page leaves the loaded rows and the page number as they
                        // are; only an empty first page switches to the no-data view.
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }
                    // The date-change callback is registered again on every response. Picking a
                    // date stores it as year-month-day, clears the rows, and reloads page 1 with a
                    // dialog.
                    binding.layoutDateChangeView.setCount("", isday, (tag, year, month, day) -> {
                        date = year + "-" + month + "-" + day;
                        page = 1;
                        listData.clear();
                        adapter.notifyDataSetChanged();
                        getHttpData(true);
                    });
                    if (response.getData().getPage() != null) {
                        // This paging info feeds both the loadMore check and the total-count
                        // label.
                        pageEntity = response.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        //显示统计信息
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                    }
                } else {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page shows the empty view, while a failed later page rolls the
                // page number back so the next load-more retries the same page.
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
     * 筛选
     */
    private void showFiltrate() {
        // The filter options come from the host activity's config. If that is still null, the
        // activity is asked to load it and this tap does nothing more, so the user has to tap
        // again once it has loaded.
        SalesConfigEntity configEntity;
        if (type == 3) {
            configEntity = ((DealClueHistoryActivity) activity).getConfigEntity();
        } else if (type == 4) {
            configEntity = ((ThroughputActivity) activity).getConfigEntity();
        } else {
            configEntity = ((PendingClueActivity) activity).getConfigEntity();
        }
        if (configEntity == null) {
            if (type == 3) {
                ((DealClueHistoryActivity) activity).getBaseData(true);
            } else if (type == 4) {
                ((ThroughputActivity) activity).getBaseData(true);
            } else {
                ((PendingClueActivity) activity).getBaseData(true);
            }
            return;
        }
        // Option lists are built only while empty, so checked states survive between openings.
        // Server config is used when it has entries; otherwise local string arrays are used, with
        // each entry's array index as its id.
        if (channelList.size() == 0) {
            if (configEntity.getClue_create_from() == null || configEntity.getClue_create_from().size() < 1) {
                //渠道
                String[] channelStrings = activity.getResources().getStringArray(R.array.string_clue_channel);
                for (int i = 0; i < channelStrings.length; i++) {
                    channelList.add(new IdNameEntity(i, channelStrings[i], false));
                }
            } else {
                for (AwaitFollowEntity.IdTitleEntity entity : configEntity.getClue_create_from()) {
                    // Server ids are parsed with Integer.parseInt, so a non-numeric id throws
                    // NumberFormatException.
                    channelList.add(new IdNameEntity(Integer.parseInt(entity.getId()), entity.getTitle(), false));
                }
            }
        }

        if (clueTypeList.size() == 0) {
            if (configEntity.getClue_type() == null || configEntity.getClue_type().size() < 1) {
                //线索类型
                String[] typeStrings = activity.getResources().getStringArray(R.array.string_clue_type);
                for (int i = 0; i < typeStrings.length; i++) {
                    clueTypeList.add(new IdNameEntity(i, typeStrings[i], false));
                }
            } else {
                for (AwaitFollowEntity.IdTitleEntity entity : configEntity.getClue_type()) {
                    clueTypeList.add(new IdNameEntity(Integer.parseInt(entity.getId()), entity.getTitle(), false));
                }
            }
        }

        if (clueLabelList.size() == 0) {
            if (configEntity.getClue_repeat_tag() == null || configEntity.getClue_repeat_tag().size() < 1) {
                //线索标签
                String[] clueLabelStrings = activity.getResources().getStringArray(R.array.string_clue_label);
                for (int i = 0; i < clueLabelStrings.length; i++) {
                    // Local label ids start at 1, while the local channel and clue type ids start
                    // at 0.
                    clueLabelList.add(new IdNameEntity(i + 1, clueLabelStrings[i], false));
                }
            } else {
                for (AwaitFollowEntity.IdTitleEntity entity : configEntity.getClue_repeat_tag()) {
                    clueLabelList.add(new IdNameEntity(Integer.parseInt(entity.getId()), entity.getTitle(), false));
                }
            }
        }

        if (type == 3 || type == 4) {
            //处理状态
            if (dealResultList.size() == 0) {
                if (configEntity.getClue_handle_status() == null || configEntity.getClue_handle_status().size() < 1) {
                    String[] dealResultStrings = activity.getResources().getStringArray(R.array.string_clue_result);
                    // The local fallback maps the first three array entries to result ids 4, 2 and
                    // 5 in that order, so the array needs at least three items.
                    dealResultList.add(new IdNameEntity(4, dealResultStrings[0], false));
                    dealResultList.add(new IdNameEntity(2, dealResultStrings[1], false));
                    dealResultList.add(new IdNameEntity(5, dealResultStrings[2], false));
                } else {
                    for (AwaitFollowEntity.IdTitleEntity entity : configEntity.getClue_handle_status()) {
                        dealResultList.add(new IdNameEntity(Integer.parseInt(entity.getId()), entity.getTitle(), false));
                    }
                }
            }
        }
        // The dialog edits the passed lists in place; on confirm the query restarts from page 1,
        // and the callback's result flag decides whether the loading dialog is shown.
        DialogUtils.showClueFiltrateDialog(activity,
                startDateList,
                endDateIDList,
                sourceIDList,
                sourceSecondIDList,
                channelList,
                scoreList,
                clueTypeList,
                clueLabelList,
                dealResultList,
                null,
                null,
                null,
                null,
                null,
                false,
                type == 3 || type == 4,
                true,
                type == 3 || type == 4,
                false,
                false,
                false, false,
                (sss, sss2, sss3, sss4, sss5, sss6, sss7, sss8, sss9, sss10, result) -> {
                    page = 1;
                    getHttpData(result);
                });
    }

    //筛选状态
    private void filtrateStatus() {
        // The flag turns true as soon as any date, source or checked option is present, and it
        // only decides which filter icon is shown at the end.
        boolean isChooseFlag = false;
        if (startDateList.size() > 0 && startDateList.get(0) != null && !TextUtils.isEmpty(startDateList.get(0).getName())) {
            isChooseFlag = true;
            startDate = startDateList.get(0).getName();
        } else {
            startDate = "";
        }
        if (endDateIDList.size() > 0 && endDateIDList.get(0) != null && !TextUtils.isEmpty(endDateIDList.get(0).getName())) {
            isChooseFlag = true;
            endDate = endDateIDList.get(0).getName();
        } else {
            endDate = "";
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append("---").append("\n");
        buffer.append("---------筛选数据---------").append("\n");
        buffer.append("开始日期：").append((startDateList.size() > 0 && startDateList.get(0) != null) ? startDateList.get(0).getName() : "").append("\n");
        buffer.append("结束日期：").append((endDateIDList.size() > 0 && endDateIDList.get(0) != null) ? endDateIDList.get(0).getName() : "").append("\n");
        buffer.append("导入渠道：");
        for (IdNameEntity entity : channelList) {
            if (entity.isCheck()) {
                isChooseFlag = true;
                buffer.append(entity.getName()).append("--");
            }
        }
        buffer.append("\n");
        buffer.append("客户一级来源：");
        if (sourceIDList.size() == 0) {
            source_id = 0;
        } else {
            // Each entry overwrites source_id, so the last entry wins; a trailing entry with an
            // empty name resets the filter to 0 even if an earlier one had a name.
            for (IdNameEntity entity : sourceIDList) {
                buffer.append(entity.getName()).append("--");
                if (!TextUtils.isEmpty(entity.getName())) {
                    isChooseFlag = true;
                    source_id = entity.getId();
                } else {
                    source_id = 0;
                }
            }
        }
        buffer.append("\n");
        buffer.append("客户二级来源：");
        if (sourceSecondIDList.size() == 0) {
            source_second_id = 0;
        } else {
            for (IdNameEntity entity : sourceSecondIDList) {
                buffer.append(entity.getName()).append("--");
                if (!TextUtils.isEmpty(entity.getName())) {
                    isChooseFlag = true;
                    source_second_id = entity.getId();
                } else {
                    source_second_id = 0;
                }
            }
        }
        buffer.append("\n");
        buffer.append("线索评分：");
        for (IdNameEntity entity : scoreList) {
            if (entity.isCheck()) {
                isChooseFlag = true;
                buffer.append(entity.getName()).append("--");
            }
        }
        buffer.append("\n");
        buffer.append("线索类型：");
        for (IdNameEntity entity : clueTypeList) {
            if (entity.isCheck()) {
                isChooseFlag = true;
                buffer.append(entity.getName()).append("--");
            }
        }
        buffer.append("\n");
        buffer.append("重复标签：");
        for (IdNameEntity entity : clueLabelList) {
            if (entity.isCheck()) {
                isChooseFlag = true;
                buffer.append(entity.getName()).append("--");
            }
        }
        if (type == 3 || type == 4) {
            //处理状态
            buffer.append("\n");
            buffer.append("处理结果：");
            for (IdNameEntity entity : dealResultList) {
                if (entity.isCheck()) {
                    isChooseFlag = true;
                    buffer.append(entity.getName()).append("--");
                }
            }
        }
        // The summary is only written to the log and has no effect on the request.
        LogUtils.wtf(buffer.toString());
        binding.ivFiltrate.setImageResource(isChooseFlag ? R.drawable.img_filtrate_on : R.drawable.img_filtrate_off);
    }

    /*
     * 切换线索顾问弹窗 Dialog
     * */
    public void getSalesConsultant(int clue_id) {
        // Manager roles may pick from both advisor and DCC roles, while other users only see
        // advisors.
        String mRoleKey = (UserInfoUtils.isManagerSalesRole()) ? "sales_advisor,sales_dcc" : "sales_advisor";
        // The list is fetched only when the cache is empty, as page 1 with a pageSize of 10000 and
        // limited to users under the current user.
        if (consultantList == null || consultantList.size() == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(1));
            params.put("pageSize", String.valueOf(10000));
            params.put("pagination", String.valueOf(0));
            params.put("role_key", mRoleKey);
            params.put("superior_id", String.valueOf(UserInfoUtils.getUidInt()));
            SingleMethodUtils.getInstance().getSalesConsultantList(activity, true, params, result -> {
                // A null or empty result shows a toast and leaves the cache empty, so the next tap
                // fetches again.
                if (result != null && ((List<ConsultantEntity.ConsultantItemEntity>) result).size() != 0) {
                    consultantList = (List<ConsultantEntity.ConsultantItemEntity>) result;
                    showConsultantPicker(clue_id);
                } else {
                    DialogUtils.toastLong("顾问列表数据为空");
                }
            });
        } else {
            showConsultantPicker(clue_id);
        }
    }

    private void showConsultantPicker(int clue_id) {
        List<String> strings = new ArrayList<>();
        // Names are added in consultantList order, so the picker index options1 is also the index
        // into consultantList.
        for (ConsultantEntity.ConsultantItemEntity entity : consultantList) {
            strings.add(entity.getNickname());
        }
        PickerUtils.getCommonPicker(activity, UserInfoUtils.isManagerSalesRole() ? "选择顾问" : "选择销售顾问", strings, 0
                , (options1, option2, options3, options4, options5, options6, v) -> {
                    // Only manager roles act on the choice; for other roles the picker closes
                    // without any change.
                    if (UserInfoUtils.isManagerSalesRole()) {
                        setChangeAdvisor(clue_id, consultantList.get(options1).getId());
                    }
                });
    }

    //切换线索顾问
    public void setChangeAdvisor(int id, int advisor_id) {
        Map<String, String> map = new HashMap<>();
        // A single clue is sent as the first element of clues_list.
        map.put("clues_list[0]", "" + id);
        map.put("advisor_id", "" + advisor_id);
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).setAllocateAdvisor(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                page = 1;
                getHttpData(true);
                // After a reassignment, this list reloads from page 1 and RxBus code
                // RxBusCode.EVENT_DISPOSE_LIST is sent for other listeners.
                RxBus.get().send(RxBusCode.EVENT_DISPOSE_LIST);

            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    @Override
    protected boolean isRxBus() {
        // Returning true opts this fragment into the base class's RxBus handling, which the two
        // subscriber methods below rely on.
        return true;
    }

    /***
     * RxBus返回 刷新列表
     * **/
    @Subscribe(code = RxBusCode.EVENT_DEAL_PENDING_CLUE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        // callFresh starts a pull refresh, which ends in onPageFresh(false) and therefore a page 1
        // reload without a dialog.
        binding.springView.callFresh();
    }

    /***
     * RxBus返回 刷新列表
     * **/
    @Subscribe(code = RxBusCode.EVENT_ADD_FOLLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent1() {
        binding.springView.callFresh();
    }

    @Override
    protected int setContainerViewId() {
        // Resource id handed to the base class for its container view.
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        // Resource id handed to the base class for its content view.
        return R.id.recycler_view;
    }

    @SuppressLint("CheckResult")
    private void getCallTime() {
        // Does nothing until a clue has been called from the dialog. It reads the call log for
        // that clue's phone, takes the first entry, and reports its start and its start plus its
        // length, both converted by DateUtils.toEpochSeconds, through queryPhone with 2 and the
        // clue id.
        if (dealClueItemEntity == null) return;
        CallLogUtils.with().getCallTimeForPhoneNumber(activity, dealClueItemEntity.getPhone(), new CallLogUtils.OnCallLogListener() {
            @Override
            public void onSuccess(List<CallLogModel> list) {
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    String timeStart = "" + DateUtils.toEpochSeconds(list.get(0).getCallDate());
                    String timeEnd = "" + DateUtils.toEpochSeconds(list.get(0).getCallDate() + list.get(0).getCallLength());
                    SingleMethodUtils.getInstance().queryPhone(activity, 2, dealClueItemEntity.getId(), timeStart, timeEnd, dealClueItemEntity.getPhone());
                }
            }

            @Override
            public void onFailed() {
                LogUtils.wtf("获取通话失败");
            }

            @Override
            public void onNoPermission() {
                // Without call-log access it asks for READ_CALL_LOG, runs the lookup again if
                // granted, and shows a toast if denied.
                rxPermissions.request(Manifest.permission.READ_CALL_LOG)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    DialogUtils.toastLong("无法获取权限，请在设置中授权");
                                } else {
                                    getCallTime();
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the lookup so that a later resume without a new dial does not
        // report the same call again.
        if (isClickTel) {
            isClickTel = false;
            getCallTime();
        }
    }
}
