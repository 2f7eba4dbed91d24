/*
 * Shows a paged list of invite plans and lets the user call the customer or open follow-up screens
 * from each row. The int type picked in newInstance drives most choices: the request filters,
 * whether paging and a date picker are used, how rows are ordered and which screen each button
 * opens. getHttpData builds the request map and fills the shared listData that the adapter
 * renders. When an ordinary call is placed from showCallDialog, isClickTel is set. The next
 * onResume then reads the device call log through getCallTime and reports that call's start and
 * end times.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.InvitePlanAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CallLogModel;
import com.bridanor.scrm.entity.sales.CallMsgEntity;
import com.bridanor.scrm.entity.sales.InvitePlanEntity;
import com.bridanor.scrm.entity.sales.OutCallEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.ConfirmArriveActivity;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.CallLogUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The list state is shared by the request callbacks, the adapter and the click handlers. listData,
 * page and pageEntity are updated together by getHttpData, loadMore and onFail.
 */
public class InvitePlanFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    private InvitePlanAdapter adapter;
    /**
     * Chooses the request filters, paging, row ordering and button actions. For types 1 to 3 the
     * request status is type - 1. Types 4 and 5 get a separate request built from scratch.
     */
    private int type;
    private List<InvitePlanEntity.InvitePlanItemEntity> listData = new ArrayList<>();
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page number that is sent as the page parameter. It resets to 1 on pull-down
     * refresh and on date change. It moves back by one when a later page fails to load.
     */
    private int page = 1;
    /**
     * A value above zero switches the request to history filters keyed by this advisor id. A value
     * of zero or less makes types 4 and 5 show the date picker and use the sales report range
     * instead.
     */
    private int user_id;
    /**
     * Kept as year-month-day joined with hyphens. getHttpData splits it on "-" to get the year and
     * month for the monthly range, so other formats would break that path.
     */
    private String date;
    private String ids;
    /**
     * Set from outside through setIsDay. When true, the sales report range is the single day in
     * date. When false, it covers the whole month of date.
     */
    private boolean isday;

    /**
     * The bundle keys used here must match the ones read back in onCreate.
     */
    public static InvitePlanFragment newInstance(int type, int user_id, String date, String ids) {
        InvitePlanFragment fragment = new InvitePlanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("user_id",user_id);
        bundle.putString("date",date);
        bundle.putString("ids",ids);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type falls back to 1 and the ids fall back to 0 or an empty string.
        // If arguments exist but a key is missing, Bundle's own defaults apply: 0 for getInt and
        // null for getString.
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        user_id = getArguments() != null ? getArguments().getInt("user_id") : 0;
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
        // The spring view and the no-data placeholder from the base layout both get the app
        // background colour, so switching between them looks seamless.
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        //设置整体的布局
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new InvitePlanAdapter(activity, listData, type,user_id);
        binding.recyclerView.setAdapter(adapter);
        // The placeholder shows until the first successful response calls showContentView.
        showNoDataView();
        // Only types 4 and 5 without an advisor id show the date picker. The picker is capped at
        // today, and date is seeded from the three parts returned by DateUtils.getOneDate(0).
        if (type == 4 || type == 5) {
            if(user_id <= 0){
                binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                binding.layoutDateChangeView.setMaxDateIsToday(true);
                int[] dates = DateUtils.getOneDate(0);
                date = dates[0] + "-" + dates[1] + "-" + dates[2];
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter only reports child clicks for ids registered here, so both row buttons must
        // be added before the listener fires for them.
        adapter.addChildClickViewIds(R.id.tvLeft);
        adapter.addChildClickViewIds(R.id.tvRight);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated taps on the same view within the anti-shake window are dropped. This
            // prevents duplicate dialogs or duplicate screen launches.
            if (AntiShakeUtils.isInvalidClick(view))
                return;
            if (view.getId() == R.id.tvLeft) {
                if (type == 1|| type == 4) {
                    if ((listData.get(position) != null)){
                        // The row is remembered so that getCallTime, run after returning from the
                        // dialer, knows which customer and phone to look up. The clue id is always
                        // passed as 0 from this list.
                        invitePlanItemEntity = listData.get(position);
                        showCallDialog(listData.get(position).getCustomer_phone(),0,listData.get(position).getCustomer_id(),listData.get(position).getCustomer_name());
                    }
                }
            } else if (view.getId() == R.id.tvRight) {
                // Each branch passes its values through setValue before skipActivity opens the
                // target screen. Type 1 and type 4 rows with status 0 go to the arrival
                // confirmation screen with the plan id and plan type. All other cases open the
                // customer details screen with the customer id.
                if (type == 1) {//未到店：确认到店
                    if (listData.get(position) != null) {
                        setValue("invite_plan_id", listData.get(position).getId());
                        setValue("type", listData.get(position).getType());
                    }
                    skipActivity(ConfirmArriveActivity.class);
                } else if (type == 4) {
                    if (listData.get(position).getStatus() == 0) {
                        if (listData.get(position) != null) {
                            setValue("invite_plan_id", listData.get(position).getId());
                            setValue("type", listData.get(position).getType());
                        }
                        skipActivity(ConfirmArriveActivity.class);
                    } else {
                        if (listData.get(position) != null) {
                            setValue("customer_id", listData.get(position).getCustomer_id());
                        }
                        skipActivity(CustomerDetailsActivity.class);
                    }
                } else if (type == 5) {
                    //邀约到店
                    if (listData.get(position) != null) {
                        setValue("customer_id", listData.get(position).getCustomer_id());
                    }
                    skipActivity(CustomerDetailsActivity.class);
                } else {
                    if (listData.get(position) != null) {
                        setValue("customer_id", listData.get(position).getCustomer_id());
                    }
                    skipActivity(CustomerDetailsActivity.class);
                }
            }
        });

    }
    /**
     * Set only when an ordinary call is placed successfully. onResume reads it and clears it, so
     * each placed call triggers at most one call log lookup.
     */
    boolean isClickTel;
    /**
     * The QueryCall request runs first and decides which options the bottom dialog offers. The
     * dialog only opens when that request succeeds.
     */
    private void showCallDialog(String mobile,int clue_id,int customer_id,String customer_name){
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).QueryCall(), new HttpCallBack<HttpResponse<CallMsgEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CallMsgEntity> response) {
                // When the response has no data or an empty message, two options are offered:
                // index 0 is the smart call and index 1 is the ordinary call. Any non-empty
                // message limits the dialog to the ordinary call alone.
                if (response.getData() == null || TextUtils.isEmpty(response.getData().getMsg())){
                    String[] options = new String[]{"智能通话", "普通通话"};
                    DialogUtils.showBottomTipsDialog((BaseActivity)getActivity(), Arrays.asList(options), "呼叫 "+customer_name, (which, dialog) -> {
                        // which is used as an index into options. A value of -1, or one past the
                        // end, is ignored so no call is started.
                        if (which != -1 && which < options.length ) {
                            if (which == 0) {
                                //智能通话
                                if (TextUtils.isEmpty(mobile)){
                                    DialogUtils.toastLong("无效的电话号码");
                                    return;
                                }
                                // The smart call request sends the phone number and both ids as
                                // decimal strings. For example, customer_id 57 becomes "57", and
                                // clue_id is "0" from this list.
                                Map<String, String> map = new HashMap<>();
                                map.put("phone",mobile);
                                map.put("clue_id",""+clue_id);
                                map.put("customer_id",""+customer_id);
                                RxBuilder outBuilder = RxBuilder.newBuilder(activity)
                                        .setDialogAttribute(true, true, true)
                                        .setIsDefaultToast(false, activity.getRxManager())
                                        .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                                        .bindRx();
                                outBuilder.setCallBack(outBuilder.createApi(HttpApi.class, AppUtils.getHost()).OutCall(map), new HttpCallBack<HttpResponse<OutCallEntity>>(activity) {

                                    @Override
                                    public void onSuccess(HttpResponse<OutCallEntity> outCallEntityHttpResponse) {
                                        // The number returned by OutCall is dialled instead of the
                                        // customer's own number. This path does not set
                                        // isClickTel, so no call log lookup follows a smart call.
                                        if (outCallEntityHttpResponse == null || outCallEntityHttpResponse.getData() == null || TextUtils.isEmpty(outCallEntityHttpResponse.getData().getNumber())){
                                            DialogUtils.toastLong("号码数据异常");
                                        }else
                                            ViewsUtils.callPhoneNumber(activity, outCallEntityHttpResponse.getData().getNumber(),  isSuccess->{});
                                    }
                                });
                            } else {
                                //普通通话
                                ViewsUtils.callPhoneNumber(activity, mobile, isSuccess->{
                                    if (isSuccess)
                                        isClickTel = true;
                                });
                            }
                        }
                    });
                }else {
                    // In the single-option dialog only index 0 is accepted, and it places an
                    // ordinary call to the customer's number.
                    String[] options = new String[]{"普通通话"};
                    DialogUtils.showBottomTipsDialog((BaseActivity) getActivity(), Arrays.asList(options), "呼叫 " + customer_name, (which, dialog) -> {
                        if (which != -1 && which < options.length && which == 0) {
                            ViewsUtils.callPhoneNumber(activity, mobile, isSuccess->{
                                if (isSuccess)
                                    isClickTel = true;
                            });
                        }
                    });
                }
            }

        });
    }

    /**
     * Takes effect on the next getHttpData call; it does not reload on its own.
     */
    public void setIsDay(boolean isDay){
        isday = isDay;
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        // A pull-down refresh always restarts from page 1 without a loading dialog. Loading more
        // goes through loadMore, which may stop before sending a request.
        if (isLoadMore) {
            loadMore();
        } else {
            page = 1;
            getHttpData(false);
        }
    }

    /**
     * isFirstLoad is cleared before the spring view's refresh is triggered from code.
     */
    public void refresh() {
        isFirstLoad = false;
        binding.springView.callFresh();
    }

    private void loadMore() {
        // This is the total item count from the last page info, not a page count. It is compared
        // with the number of rows already loaded. For example, with a total of 45 and 40 rows held
        // after two pages of 20, page becomes 3. With 45 rows held, a toast shows instead and the
        // spinner stops.
        int totalPage = pageEntity.getTotalCount();
        if (totalPage <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page += 1;
        getHttpData(false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getHttpData( isFirstLoad);
    }

    @Override
    protected boolean hasSpringFooterView() {
        // Type 1 is requested with no_page, so the whole list arrives at once and load-more has
        // nothing to fetch.
        if(type == 1) return false;
        return true;
    }

    private void getHttpData(boolean isShowDialog) {
        Map<String, String> map = new HashMap<>();
        // Type 1 asks for the full unpaged list. Every other type asks for pages of 20.
        if (type == 1) {
            map.put("no_page", "0");
        } else {
            map.put("page", String.valueOf(page));
            map.put("pageSize", String.valueOf(20));
        }
        // For example, type 2 sends status 1.
        map.put("status", String.valueOf(type - 1));
        map.put("search_kwd", "");
        //从人员id 则需要加入下列判断
        if(user_id > 0){
            if((type - 1) == 0){
                map.put("history", "not-arrived");
            }else if((type - 1) == 1){
                map.put("history", "arrive-store");
            }else if((type - 1) == 2){
                map.put("history", "cancel-invite");
            }
            map.put("history_advisor_id", ""+user_id);
            map.put("history_date",""+date);
            if(!TextUtils.isEmpty(ids)) {
                map.put("history_ids", "" + ids);
                map.put("history", "history-day");
            }

        }
        // For types 4 and 5 everything above is discarded and the map is rebuilt. Only page is
        // sent, with no pageSize, and only type 5 adds status 1. With an advisor id but empty ids,
        // nothing else is added.
        if (type == 4 || type == 5) {
            map.clear();
            map.put("page", String.valueOf(page));
            if(type == 5){
                map.put("status", "1");
            }
            if(user_id > 0){
                if(!TextUtils.isEmpty(ids)) {
                    map.put("history_ids", "" + ids);
                    map.put("history", "history-day");
                }
            }else{
                map.put("history", "sales-report");
                if (isday) {
                    map.put("report_start", date);
                    map.put("report_end", date);
                } else {
                    if (!TextUtils.isEmpty(date)) {
                        // Only the year and month parts of date are used here, so the range runs
                        // from the first to the last day of that month.
                        String[] temp = date.split("-");
                        map.put("report_start", DateUtils.getFirstDayOfMonth(temp[0], temp[1]));
                        map.put("report_end", DateUtils.getLastDayOfMonth(temp[0], temp[1]));
                    }
                }
            }
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getInvitePlanList(map), new HttpCallBack<HttpResponse<InvitePlanEntity>>(activity) {

            @Override
            public void onSuccess(HttpResponse<InvitePlanEntity> response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        // Old rows are cleared only when page 1 brings a non-empty list. An empty
                        // page 1 shows the placeholder but leaves the previous rows in listData.
                        if (page == 1) {
                            listData.clear();
                        }
                        if (type == 1) {
                            // 按计划时间分组排序
                            List<InvitePlanEntity.InvitePlanItemEntity> list = response.getData().getList();
                            List<InvitePlanEntity.InvitePlanItemEntity> listBefore = new ArrayList<>();
                            List<InvitePlanEntity.InvitePlanItemEntity> listBetween = new ArrayList<>();
                            List<InvitePlanEntity.InvitePlanItemEntity> listAfter = new ArrayList<>();
                            for (InvitePlanEntity.InvitePlanItemEntity itemEntity :
                                    list) {
                                // Rows are split by the result of DateUtils.getDateFormat4 on the
                                // plan time into three groups: result 0, result 1, and everything
                                // else. They are appended in that group order, and each group
                                // keeps the server's order.
                                if (DateUtils.getDateFormat4(itemEntity.getPlan_time()) == 0)
                                    listBefore.add(itemEntity);
                                else if (DateUtils.getDateFormat4(itemEntity.getPlan_time()) == 1)
                                    listBetween.add(itemEntity);
                                else
                                    listAfter.add(itemEntity);
                            }
                            listData.addAll(listBefore);
                            listData.addAll(listBetween);
                            listData.addAll(listAfter);
                        } else {
                            listData.addAll(response.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else {
                        // An empty later page changes nothing on screen, so the rows already
                        // loaded stay visible.
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }
                    // The count bar is shown, but it is hidden again whenever the date picker is
                    // visible, because the picker displays the same total itself.
                    if (response.getData().getPage() != null) {
                        pageEntity = response.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                        if (binding.layoutDateChangeView.getVisibility() == View.VISIBLE)
                            binding.llCount.setVisibility(View.GONE);
                        // Picking a new day rebuilds date from the picked parts and reloads from
                        // page 1 with a loading dialog. The listener is registered again on every
                        // response that carries page info.
                        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "邀约到店%d", response.getData().getPage().getTotalCount()), isday, (jsonObject, mYear, mMonth, mDay) -> {
                            date = mYear + "-" + mMonth + "-" + mDay;
                            page = 1;
                            getHttpData(true);
                        });
                    }
                } else {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                // The refresh and load spinners are stopped on every success path, including empty
                // or missing data.
                springView.onFinishFreshAndLoad();

            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page shows the placeholder. A failed later page rolls page back
                // so the next load-more asks for the same page again. For example, a failed page 3
                // leaves page at 2.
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
     * Holds the row whose left button was tapped last. It stays null until then, and getCallTime
     * does nothing while it is null.
     */
    private InvitePlanEntity.InvitePlanItemEntity invitePlanItemEntity;

    private void getCallTime(){
        if(invitePlanItemEntity == null)return;
        // Only the first call log entry for the customer's phone is used. Its start is the call
        // date converted with DateUtils.toEpochSeconds. Its end converts the call date plus the
        // call length. Both are sent as strings to queryPhone along with the customer id and
        // phone.
        CallLogUtils.with().getCallTimeForPhoneNumber(activity, invitePlanItemEntity.getCustomer_phone(), new CallLogUtils.OnCallLogListener() {
            @Override
            public void onSuccess(List<CallLogModel> callList) {
                if (callList != null && !callList.isEmpty() && callList.get(0) != null) {
                    String start_time = DateUtils.toEpochSeconds(callList.get(0).getCallDate()) + "";
                    String end_time = DateUtils.toEpochSeconds(callList.get(0).getCallDate() + callList.get(0).getCallLength()) + "";
                    SingleMethodUtils.getInstance().queryPhone(activity,1, invitePlanItemEntity.getCustomer_id(),start_time,end_time,invitePlanItemEntity.getCustomer_phone());
                }

            }

            @Override
            public void onFailed() {
                LogUtils.wtf("获取通话失败");
            }

            @Override
            public void onNoPermission() {
                // If the call log permission is granted, getCallTime runs again from the start. If
                // it is denied, only a toast is shown and the lookup is dropped.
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
        // The flag is cleared before the lookup, so returning to this screen again does not repeat
        // it for the same call.
        if (isClickTel) {
            isClickTel = false;
            getCallTime();
        }
    }

    /**
     * These two ids tell the base fragment which container and content views in this layout to
     * use.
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
