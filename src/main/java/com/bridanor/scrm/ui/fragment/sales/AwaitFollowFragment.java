/*
 * Shows a paged list of customers awaiting follow-up, either for one follow date or, when no date
 * is given, the overdue ones, with keyword search, a sort choice, a filter dialog, dialing and
 * advisor reassignment. Search, sort, filter and pull-to-refresh all set page, keyword or sort
 * fields and call getHttpData. That method first runs filtrateStatus to turn the filter lists into
 * query fields, then posts the query and merges the result into listData, which the adapter
 * shares. A positive user_id switches to a manager view: the host must be
 * AwaitFollowManagerActivity, the query gains history parameters, and the call icon opens a
 * consultant picker instead of dialing. After an ordinary call, onResume reads the call log and
 * reports that call's time.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.AwaitFollowAdapter;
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
import com.bridanor.scrm.entity.sales.OutCallEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.AwaitFollowActivity;
import com.bridanor.scrm.ui.activity.sales.AwaitFollowManagerActivity;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 待跟进列表
 */
public class AwaitFollowFragment extends BaseFragment<FragmentRecyclerSearchBinding> {
    /**
     * Built in initView over listData itself, so every change to listData only needs
     * notifyDataSetChanged to show.
     */
    private AwaitFollowAdapter adapter;
    /**
     * Positions from the click listeners index straight into this list. A page-1 response with
     * rows replaces its contents, and a later page appends to it.
     */
    private List<AwaitFollowEntity.AwaitFollowItemEntity> listData = new ArrayList<>();

    /**
     * Builds the own-list variant. No user_id is stored, so onCreate reads 0 and the fragment runs
     * in non-manager mode.
     */
    public static AwaitFollowFragment newInstance(String date) {
        AwaitFollowFragment fragment = new AwaitFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Builds the manager variant. A positive user_id selects manager mode, and a non-empty ids
     * makes getHttpData send history "history-day" with those ids.
     */
    public static AwaitFollowFragment newInstance(String date, int user_id,String ids) {
        AwaitFollowFragment fragment = new AwaitFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        bundle.putString("date", date);
        bundle.putInt("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Paging info from the last response. loadMore compares its total count with listData.size()
     * to decide whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page of the next request. Every new query resets it to 1, and a failed later page
     * steps it back.
     */
    private int page = 1;
    private String keyWord = "";//搜索关键字
    /**
     * Follow date sent as follow_date. When empty, the query asks for overdue items instead.
     */
    private String date;
    private int user_id;
    private String ids;

    //筛选项目
    private String startDate = "";//注册开始时间
    /**
     * filtrateStatus rewrites startDate, endDate, source_id, source_second_id, level and
     * createFrom from the filter lists before every request, so values set on these fields
     * directly are overwritten. The end date gets " 23:59:59" appended in the query so the whole
     * last day counts.
     */
    private String endDate = "";//注册结束时间
    /**
     * Sent as the sort parameter on every request while non-empty. The sort dialog replaces it
     * with an id from its option list.
     */
    private String sortId = "level-asc";//排列
    /**
     * Empty until the sort dialog first opens. The dialog shows this text as the current choice.
     */
    private String sortName = "";//排列显示
    private int source_id = 0;//客户一级来源
    private int source_second_id = 0;//客户二级来源
    /**
     * Checked level ids joined by commas, so checking ids 2 and 3 gives "2,3".
     */
    private String level = "";//组合意向等级,分隔
    private String createFrom = "";//创建来源

    //筛选数据
    private List<IdNameEntity> startDateList = new ArrayList<>();
    /**
     * Lists handed to the filter dialog and read back by filtrateStatus. The start and end lists
     * are read only from element 0's name, and the source lists from their entries' ids.
     */
    private List<IdNameEntity> endDateIDList = new ArrayList<>();
    private List<IdNameEntity> sourceIDList = new ArrayList<>();
    private List<IdNameEntity> sourceSecondIDList = new ArrayList<>();
    /**
     * channelList and levelList are filled once, on the first filter open, with entries
     * pre-checked from createFrom and level.
     */
    private List<IdNameEntity> channelList = new ArrayList<>();
    private List<IdNameEntity> levelList = new ArrayList<>();

    /**
     * Layout id handed to the base class together with the content id and spring view below.
     */
    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }

    /**
     * Without arguments the fields default to "" and 0. A bundle made by the one-argument
     * newInstance has no "ids" key, so ids becomes null, which TextUtils.isEmpty treats as empty.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ids = getArguments() != null ? getArguments().getString("ids") : "";
        date = getArguments() != null ? getArguments().getString("date") : "";
        user_id = getArguments() != null ? getArguments().getInt("user_id") : 0;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // Today's date is built from the year, month and day parts joined with "-". The search bar
        // is hidden only in manager view for a non-empty date other than today.
        int[] strings = DateUtils.getOneDate(0);
        String date1 =  strings[0]+"-"+strings[1]+"-"+strings[2];
        if(user_id>0 && !date.equals(date1) && !TextUtils.isEmpty(date)){
            //没有搜索框
            binding.llSearchView.setVisibility(View.GONE);
        }else {
            //有搜索框
            binding.llSearchView.setVisibility(View.VISIBLE);
        }

        binding.searchView.setEditTextCanEnter(true);
        //设置列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is handed listData itself and user_id, so it sees the manager mode and every
        // list change.
        adapter = new AwaitFollowAdapter(activity, listData,1,user_id);
        binding.recyclerView.setAdapter(adapter);
        // The empty view shows until the first response arrives.
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.searchView.cancelOnclick(o -> {
            // Flag 1 hides the sort and filter icons. Flag 0 shows them again and reruns the query
            // from the first page with the text still in the box.
            int flag = (int) o;
            binding.ivSort.setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
            binding.ivFiltrate.setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
            if (flag == 0) {
                keyWord = binding.searchView.getEditText().getText().toString();
                page = 1;
                getHttpData(true);
            }
        });
        // Submitting a search restarts from page 1 with the loading dialog shown.
        binding.searchView.goSearch(o -> {
            keyWord = o.toString();
            page = 1;
            getHttpData(true);
        });
        //点击排序按钮
        binding.ivSort.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // Repeated taps rejected by AntiShakeUtils are ignored.
            if (AntiShakeUtils.isInvalidClick(v)) return;
            //获取筛选配置信息
            AwaitFollowEntity.ConfigEntity configEntity;
            if (user_id > 0) {
                configEntity = ((AwaitFollowManagerActivity) activity).getConfigEntity();
            }else {
                configEntity = ((AwaitFollowActivity) activity).getConfigEntity();
            }
            // Without config the host is asked to load it with a loading dialog and the tap ends
            // there, so the user has to tap again after it loads.
            if (configEntity == null) {
                if (user_id > 0) {
                    ((AwaitFollowManagerActivity) activity).getConfigData(true);
                }else {
                    ((AwaitFollowActivity) activity).getConfigData(true);
                }

                return;
            }
            List<String> name = new ArrayList<>();
            List<String> id = new ArrayList<>();

            // A missing or empty sort config falls back to three built-in options, whose ids line
            // up index by index with the names.
            if (configEntity.getSort() == null || configEntity.getSort().size() < 1) {
                name.add("按按意向等级由高到低");
                name.add("最近建档优先");
                name.add("最早建档优先");
                id.add("level-asc");
                id.add("created_at-desc");
                id.add("created_at-asc");
            }else {
                for (AwaitFollowEntity.IdTitleEntity entity : configEntity.getSort()) {
                    name.add(entity.getTitle());
                    id.add(entity.getId());
                }
            }

            // On the first open the option matching the current sort becomes the shown selection,
            // or the first option if none matches.
            if(TextUtils.isEmpty(sortName)){
                // For example, with sortId "created_at-desc" the second option is preselected. An
                // unknown id gives indexOf -1, which max turns into 0.
                int current = Math.max(id.indexOf(sortId), 0);
                sortName = name.get(current);
                sortId = id.get(current);
            }
            // A valid pick updates both id and label and reloads from page 1. An index of -1 or
            // one past the list is ignored.
            DialogUtils.showBottomDialog(activity, name, sortName,(index,dialog)->{
                if (index != -1 && index < name.size()) {
                    sortId = id.get(index);
                    sortName = name.get(index);
                    page = 1;
                    getHttpData(true);
                }
            });
        }));

        //点击筛选按钮
        binding.ivFiltrate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            showFiltrate();
        }));

        // Only taps on the ivCall child reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.ivCall);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            switch (view.getId()) {
                case R.id.ivCall://电话
                    // Manager branch. The consultant list is fetched once, unpaginated with page
                    // size 10000, and cached in consultantList. For the manager sales role it also
                    // includes sales_dcc and is limited to superior_id equal to the current user's
                    // id.
                    if(user_id>0){
                        //查询归属顾问列表
                        String str = UserInfoUtils.isManagerSalesRole() ? "sales_advisor,sales_dcc" : "sales_advisor";
                        Map<String, String> params = new HashMap<>();
                        params.put("page", String.valueOf(1));
                        params.put("pageSize", String.valueOf(10000));
                        params.put("pagination", String.valueOf(0));
                        params.put("role_key", str);
                        if (UserInfoUtils.isManagerSalesRole()) {
                            params.put("superior_id", String.valueOf(UserInfoUtils.getUidInt()));
                        }
                        // A cached non-empty list skips the request. An empty or null result shows
                        // a toast and leaves the cache unset, so the next tap fetches again.
                        if (consultantList == null || consultantList.size() == 0) {
                            SingleMethodUtils.getInstance().getSalesConsultantList(activity, true, params, result -> {
                                if (result != null) {
                                    List<ConsultantEntity.ConsultantItemEntity> list = (List<ConsultantEntity.ConsultantItemEntity>) result;
                                    if (list.size() != 0) {
                                        consultantList = list;
                                        showConsultantPicker(position);
                                        return;
                                    }
                                }
                                DialogUtils.toastLong("顾问列表数据为空");
                            });
                        }else {
                            showConsultantPicker(position);
                        }
                    }else {
                        // The tapped item is remembered so the call-log lookup in onResume knows
                        // which phone and customer to report. The clue id passed is 0.
                        awaitFollowItemEntity = listData.get(position);
                        showCallDialog(listData.get(position).getPhone(),0,listData.get(position).getId(),listData.get(position).getName());
                    }
                    break;
            }
        });

        // Opening details passes the customer id, page index 1 and fromType 86 through setValue
        // before the activity starts.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            setValue("pageIndex", 1);
            setValue("customer_id", listData.get(position).getId());
            setValue("fromType", 86);
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    /**
     * Set only when an ordinary call is dialed and the dial callback reports true. onResume clears
     * it and then runs getCallTime.
     */
    boolean isClickTel;
    private AwaitFollowEntity.AwaitFollowItemEntity awaitFollowItemEntity;

    /**
     * Asks the server through QueryCall which call modes apply. An empty or missing msg offers
     * both smart and ordinary calls, otherwise only the ordinary one. A smart call requests a
     * number through OutCall with the phone, clue and customer ids and dials it without setting
     * isClickTel, so only ordinary calls lead to a call-log lookup.
     */
    private void showCallDialog(String phone, int clueID, int customerId,String userName) {
        RxBuilder rxAction = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi httpApi = rxAction.createApi(HttpApi.class, AppUtils.getHost());
        HttpCallBack<HttpResponse<CallMsgEntity>> baseHttpCallBack = new HttpCallBack<HttpResponse<CallMsgEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CallMsgEntity> entity) {
                if (entity.getData() == null || TextUtils.isEmpty(entity.getData().getMsg())) {
                    String[] strings = {"智能通话", "普通通话"};
                    DialogUtils.showBottomTipsDialog((BaseActivity) getActivity(), Arrays.asList(strings), "呼叫 " + userName, (index, dialog) -> {
                        if (index != -1 && index < strings.length) {
                            if (index == 0) {
                                // A smart call is refused for an empty phone before any request is
                                // made.
                                if (TextUtils.isEmpty(phone)) {
                                    DialogUtils.toastLong("无效的电话号码");
                                    return;
                                }
                                Map<String, String> params = new HashMap<>();
                                params.put("phone", phone);
                                params.put("clue_id", ""+clueID);
                                params.put("customer_id", ""+customerId);
                                //获取智能通话号码
                                RxBuilder rxAction = RxBuilder.newBuilder(activity)
                                        .setDialogAttribute(true, true, true)
                                        .setIsDefaultToast(false, activity.getRxManager())
                                        .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                                        .bindRx();
                                HttpApi httpApi = rxAction.createApi(HttpApi.class, AppUtils.getHost());
                                HttpCallBack<HttpResponse<OutCallEntity>> baseHttpCallBack = new HttpCallBack<HttpResponse<OutCallEntity>>(activity) {
                                    @Override
                                    public void onSuccess(HttpResponse<OutCallEntity> entity) {
                                        // Only a non-empty returned number is dialed. Any other
                                        // response shows a data error toast.
                                        if (entity != null && entity.getData() != null && !TextUtils.isEmpty(entity.getData().getNumber())) {
                                            ViewsUtils.callPhoneNumber(activity, entity.getData().getNumber(),b->{
                                            });
                                        } else {
                                            DialogUtils.toastLong("号码数据异常");
                                        }
                                    }

                                    @Override
                                    public void onFail(Throwable e) {
                                        super.onFail(e);
                                    }
                                };
                                rxAction.setCallBack(httpApi.OutCall(params), baseHttpCallBack);
                            }else {
                                // Dials the customer's own number. A true callback marks the call
                                // for the call-log lookup on resume.
                                ViewsUtils.callPhoneNumber(activity, phone,b->{
                                    if (b) {
                                        isClickTel = true;
                                    }
                                });
                            }
                        }
                    });
                }else {
                    String[] strings = {"普通通话"};
                    DialogUtils.showBottomTipsDialog((BaseActivity) getActivity(), Arrays.asList(strings), "呼叫 " + userName, (index, dialog) -> {
                        if (index != -1 && index < strings.length) {
                            if (index == 0) {
                                ViewsUtils.callPhoneNumber(activity, phone,b->{
                                    if (b) {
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
        };
        rxAction.setCallBack(httpApi.QueryCall(), baseHttpCallBack);
    }

    /**
     * Cache for the manager consultant picker. It stays null until a non-empty list is fetched.
     */
    private List<ConsultantEntity.ConsultantItemEntity> consultantList;

    /**
     * 选择归属顾问
     */
    private void showConsultantPicker(int index) {
        List<String> name = new ArrayList<>();
        for (ConsultantEntity.ConsultantItemEntity entity : consultantList) {
            name.add(entity.getNickname());
        }
        int position = name.indexOf(listData.get(index).getAdvisor_name());
        PickerUtils.getCommonPicker(activity, UserInfoUtils.isManagerSalesRole() ? "选择顾问" : "选择销售顾问", name, position, (options1, option2, options3, v1, v2, v3, v) -> {
            //修改负责人
            if (UserInfoUtils.isManagerSalesRole()) {
                // options1 indexes consultantList directly, because the names were built in the
                // same order.
                setChangeAdvisor(listData.get(index).getId(), consultantList.get(options1).getId());
            }
        });
    }

    /**
     * 修改负责人
     */
    public void setChangeAdvisor(int customer_id, int advisor_id) {
        Map<String, String> changeMap = new HashMap<>();
        changeMap.put("ids", "" + customer_id);
        changeMap.put("advisor_id", "" + advisor_id);
        RxBuilder rxAction = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi httpApi = rxAction.createApi(HttpApi.class, AppUtils.getHost());
        HttpCallBack<HttpResponse<Object>> baseEntityEntityHttpCallBack = new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> entity) {
                // After a reassignment the first page is reloaded, and event
                // RxBusCode.EVENT_DISPOSE_LIST is broadcast so other subscribers can refresh.
                page = 1;
                getHttpData(true);
                RxBus.get().send(RxBusCode.EVENT_DISPOSE_LIST);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        };
        rxAction.setCallBack(httpApi.setChangeAdvisor(changeMap), baseEntityEntityHttpCallBack);
    }

    @Override
    public void onPageFresh(boolean b) {
        super.onPageFresh(b);
        if (b) {
            loadMore();
        }else {
            if (user_id <= 0) {
                ((AwaitFollowActivity) activity).getHttpData(false);
            }
            refresh();
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Refresh restarts at page 1 without the loading dialog.
        page = 1;
        getHttpData(false);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Paging stops once the loaded count reaches the server total. For example, with a total
        // of 45 and 40 rows loaded, page goes from 2 to 3 and requests the last 5 rows.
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

    private void getHttpData(boolean loading) {
        // Must run first so the filter fields match the current filter lists before they are
        // copied into params.
        filtrateStatus();
        Map<String, String> params = new HashMap<>();

        // Twenty rows per page. Optional filters are sent only when set; empty strings and zero
        // ids are left out.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        if(!TextUtils.isEmpty(date)){
            params.put("follow_date", date);
        }else {
            params.put("follow_overdue", "1");
        }

        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyword", keyWord);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("created_start", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("created_end", endDate + " 23:59:59");
        }
        if (!TextUtils.isEmpty(sortId)) {
            params.put("sort", sortId);
        }
        if (!TextUtils.isEmpty(createFrom)) {
            params.put("create_from", createFrom);
        }
        if (!TextUtils.isEmpty(level)) {
            params.put("level", level);
        }
        if (source_id > 0) {
            params.put("source_id", String.valueOf(source_id));
        }
        if (source_second_id > 0) {
            params.put("source_second_id", String.valueOf(source_second_id));
        }


        // Manager view adds history parameters. For example, with user_id 7 and an empty date it
        // sends history "overdue-handle", history_advisor_id "7" and an empty history_date.
        if(user_id>0){
            if(!TextUtils.isEmpty(date)){
                params.put("history", "wait-handle");
            }else {
                params.put("history", "overdue-handle");
            }

            params.put("history_advisor_id",""+ user_id);

            DateUtils.getOneDate(0);
            params.put("history_date",date);

            // A non-empty ids replaces history with "history-day", since put on the same key
            // overwrites the earlier value.
            if(!TextUtils.isEmpty(ids)){
                params.put("history_ids",""+ ids);
                params.put("history", "history-day");
            }
        }


        RxBuilder rxAction = RxBuilder.newBuilder(activity)
                .setDialogAttribute(loading, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi httpApi = rxAction.createApi(HttpApi.class, AppUtils.getHost());
        HttpCallBack<HttpResponse<AwaitFollowEntity>> baseHttpCallBack = new HttpCallBack<HttpResponse<AwaitFollowEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<AwaitFollowEntity> entity) {
                // A response without data hides the count bar and shows the empty view.
                if (entity == null || entity.getData() == null) {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }else {
                    if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                        // Page 1 clears the old rows before adding the new ones, so a refresh
                        // replaces the list while later pages append.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(entity.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    }else {
                        //没有更多了
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }

                    // The count bar shows the server total, e.g. a total of 45 reads "共45条数据".
                    if (entity.getData().getPage() != null) {
                        pageEntity = entity.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                    }
                }
                // Ends the refresh or load animation on every success path.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed later page steps page back, so the next load-more asks for the same
                // page again. For example, if page 3 fails, page returns to 2.
                if (page == 1) {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                } else {
                    page--;
                }
                springView.onFinishFreshAndLoad();
            }
        };
        rxAction.setCallBack(httpApi.getAwaitFollowList(params), baseHttpCallBack);
    }

    /**
     * 筛选
     */
    private void showFiltrate() {
        // Opens the filter dialog. It needs the host's config just as sorting does, and without it
        // requests the config and returns.
        AwaitFollowEntity.ConfigEntity configEntity;
        if (user_id > 0) {
            configEntity = ((AwaitFollowManagerActivity) activity).getConfigEntity();
        }else {
            configEntity = ((AwaitFollowActivity) activity).getConfigEntity();
        }

        if (configEntity == null) {
            if (user_id > 0) {
                ((AwaitFollowManagerActivity) activity).getConfigData(true);
            }else {
                ((AwaitFollowActivity) activity).getConfigData(true);
            }

            return;
        }

        //线索来源
        if (channelList.size() == 0) {
            // With no config, channel ids come from position in the string array, so the third
            // name gets id 3. An entry is pre-checked when createFrom contains that id's digits.
            if (configEntity.getCreate_from() == null || configEntity.getCreate_from().size() < 1) {
                String[] names = activity.getResources().getStringArray(R.array.string_clue_channel);
                for (int a = 0; a < names.length; a++) {
                    int id = a + 1;
                    channelList.add(new IdNameEntity(id, names[a], createFrom.contains("" + id)));
                }
            } else {
                for (AwaitFollowEntity.IdTitleEntity entity : configEntity.getCreate_from()) {
                    // Config ids are parsed as integers, so a non-numeric id throws
                    // NumberFormatException.
                    channelList.add(new IdNameEntity(Integer.parseInt(entity.getId()), entity.getTitle(), createFrom.contains(entity.getId())));
                }
            }
        }

        //级别
        if (levelList.size() == 0) {
            if (configEntity.getLevel() == null || configEntity.getLevel().size() < 1) {
                String[] names = activity.getResources().getStringArray(R.array.string_Level1);
                for (String name : names) {
                    // Fallback level ids come from AppUtils.getLevelIdByName for each name.
                    levelList.add(new IdNameEntity(AppUtils.getLevelIdByName(name), name, level.contains("" + AppUtils.getLevelIdByName(name))));
                }
            } else {
                for (AwaitFollowEntity.IdTitleEntity entity : configEntity.getLevel()) {
                    levelList.add(new IdNameEntity(Integer.parseInt(entity.getId()), entity.getTitle(), level.contains(entity.getId())));
                }
            }
        }

        //显示筛选弹窗
        DialogUtils.showClueFiltrateDialog(activity
                , startDateList, endDateIDList, sourceIDList, sourceSecondIDList, channelList
                , null, null, null, null, levelList, null
                , null, null, null
                , false, false, false, false
                , true, false, false, false
                , (startDate, endDate, source, sourceSecond, channel, attribution, trackingCustomer, trackingSecondCustomer, deal, level, refresh) -> {
                    // The callback's arguments are not read. It only restarts at page 1 and
                    // reloads, and getHttpData picks up the choices through filtrateStatus reading
                    // the shared lists. refresh decides whether the loading dialog shows.
                    page = 1;
                    getHttpData(refresh);
                });
    }

    /**
     * 筛选状态
     */
    private void filtrateStatus() {
        // Derives the query fields from the filter lists, logs a summary and switches the filter
        // icon on when any filter is set. For example, checked channels with ids 2 and 5 give
        // createFrom "2,5".
        boolean isFiltrate = false;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("---\n");
        stringBuilder.append("---------筛选数据---------\n");

        if (startDateList.size() > 0 && startDateList.get(0) != null && !TextUtils.isEmpty(startDateList.get(0).getName())) {
            isFiltrate = true;
            startDate = startDateList.get(0).getName();
        } else {
            startDate = "";
        }

        if (endDateIDList.size() > 0 && endDateIDList.get(0) != null && !TextUtils.isEmpty(endDateIDList.get(0).getName())) {
            isFiltrate = true;
            endDate = endDateIDList.get(0).getName();
        } else {
            endDate = "";
        }

        stringBuilder.append("开始日期：").append(startDateList.size() > 0 && startDateList.get(0) != null ? startDateList.get(0).getName() : "").append("\n");
        stringBuilder.append("结束日期：").append(endDateIDList.size() > 0 && endDateIDList.get(0) != null ? endDateIDList.get(0).getName() : "").append("\n");

        //导入渠道
        stringBuilder.append("导入渠道：");
        StringBuilder channel = new StringBuilder();
        for (IdNameEntity entity : channelList) {
            if (entity.isCheck()) {
                isFiltrate = true;
                stringBuilder.append(entity.getName()).append("--");
                channel.append(entity.getId()).append(",");
            }
        }
        // Strips the trailing comma. With nothing checked, createFrom becomes empty and the
        // create_from parameter is left out.
        if (channel.toString().endsWith(",")) {
            createFrom = channel.substring(0, channel.length() - 1);
        } else {
            createFrom = "";
        }

        //客户一级来源
        stringBuilder.append("\n");
        stringBuilder.append("客户一级来源：");

        if (sourceIDList.size() == 0) {
            source_id = 0;
        }else {
            // Each entry overwrites source_id, so the last entry decides. An empty name resets it
            // to 0.
            for (IdNameEntity entity : sourceIDList) {
                stringBuilder.append(entity.getName()).append("--");
                if (!TextUtils.isEmpty(entity.getName())) {
                    isFiltrate = true;
                    source_id = entity.getId();
                } else {
                    source_id = 0;
                }
            }
        }

        stringBuilder.append("\n");
        stringBuilder.append("客户二级来源：");
        if (sourceSecondIDList.size() == 0) {
            source_second_id = 0;
        }else {
            // Same rule as the first-level source, applied to source_second_id.
            for (IdNameEntity entity : sourceSecondIDList) {
                stringBuilder.append(entity.getName()).append("--");
                if (!TextUtils.isEmpty(entity.getName())) {
                    isFiltrate = true;
                    source_second_id = entity.getId();
                } else {
                    source_second_id = 0;
                }
            }
        }
        //意向等级
        stringBuilder.append("\n");
        stringBuilder.append("意向等级：");
        StringBuilder levelBuilder = new StringBuilder();
        for (IdNameEntity entity : levelList) {
            if (entity.isCheck()) {
                isFiltrate = true;
                stringBuilder.append(entity.getName()).append("--");
                levelBuilder.append(entity.getId()).append(",");
            }
        }
        // Trailing comma removed in the same way, so no checked level leaves level empty.
        if (levelBuilder.toString().endsWith(",")) {
            level = levelBuilder.substring(0, levelBuilder.length() - 1);
        } else {
            level = "";
        }

        LogUtils.wtf(stringBuilder.toString());
        // The icon reflects whether any date, channel, source or level filter is active.
        binding.ivFiltrate.setImageResource(isFiltrate ? R.drawable.img_filtrate_on : R.drawable.img_filtrate_off);
    }

    /**
     * 订阅事件-刷新列表
     */
    @Subscribe(code = RxBusCode.EVENT_UPDATE_CUSTOMER_INFO, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        // Runs on the main thread when customer info changes and starts the spring view's refresh.
        binding.springView.callFresh();
    }
    /**
     * A newly added follow-up refreshes the list in the same way.
     */
    @Subscribe(code = RxBusCode.EVENT_ADD_FOLLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent1() {
        binding.springView.callFresh();
    }

    /**
     * Reads the phone's call log for the remembered customer's number. It takes the first entry's
     * call date, and that date plus the call length, converts both to epoch seconds and reports
     * them with queryPhone. With no remembered customer it returns at once.
     */
    private void getCallTime(){
        if (awaitFollowItemEntity == null) {
            return;
        }
        CallLogUtils.with().getCallTimeForPhoneNumber(activity, awaitFollowItemEntity.getPhone(), new CallLogUtils.OnCallLogListener() {
            @Override
            public void onSuccess(List<CallLogModel> callLogList) {
                if(callLogList != null && callLogList.get(0) != null) {
                    String starttime =  DateUtils.toEpochSeconds(callLogList.get(0).getCallDate())+"";
                    String endtime =  DateUtils.toEpochSeconds(callLogList.get(0).getCallDate()+callLogList.get(0).getCallLength())+"";
                    SingleMethodUtils.getInstance().queryPhone(activity,1,awaitFollowItemEntity.getId(),starttime,endtime,awaitFollowItemEntity.getPhone());

                }
            }

            @Override
            public void onFailed() {
                LogUtils.wtf("获取通话失败");
            }

            @Override
            public void onNoPermission() {
                //未授权
                rxPermissions.request(Manifest.permission.READ_CALL_LOG).subscribe(new Consumer<Boolean>() {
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
        // The flag is cleared before the lookup, so each ordinary call is reported only once,
        // after the user returns from the dialer.
        if (isClickTel) {
            isClickTel = false;
            getCallTime();
        }

    }
}
