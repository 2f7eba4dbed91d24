/*
 * Shows one paged list of return visits for a type (1 pending, 2 done, per the query comment), an
 * optional date, salesperson id and id list, all read from the fragment arguments.
 * Pull-to-refresh, load-more, the date picker and two RxBus events all end in getHttpData, which
 * rebuilds the query and fills or appends to listData behind the adapter. From an item the user
 * can open the customer, add a visit or call the customer. A plain call sets isClickTel, and the
 * next onResume reads the device call log for that call and reports its start and end times.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.ReturnVisitAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CallLogModel;
import com.bridanor.scrm.entity.sales.CallMsgEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.OutCallEntity;
import com.bridanor.scrm.entity.sales.ReturnVisitEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.AddReturnVisitActivity;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.ui.activity.sales.ReturnVisitActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.CallLogUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReturnVisitFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {

    /**
     * Selected visit date; an empty or null value means overdue visits are queried. The date
     * picker overwrites it.
     */
    private String date = "";
    /**
     * Optional id list; when non-empty and user_id is positive, the query switches to the
     * history-day mode.
     */
    private String ids = "";
    private int type;
    private int user_id;
    /**
     * Backing list shared with the adapter by reference, so it is cleared and appended in place
     * and never replaced.
     */
    private List<ReturnVisitEntity.ReturnVisitItemEntity> listData = new ArrayList<>();
    private ReturnVisitAdapter adapter;
    /**
     * Paging info from the last response that carried a page; loadMore compares its total count
     * with listData.size() to stop paging.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page number sent as "page". It is reset to 1 on refresh or a date change.
     */
    private int page = 1;


    /**
     * Packs every filter into the argument bundle so onCreate can restore them after the system
     * recreates the fragment.
     */
    public static ReturnVisitFragment newInstance(String date, int type, int user_id, String ids) {
        ReturnVisitFragment fragment = new ReturnVisitFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putString("ids", ids);
        args.putInt("type", type);
        args.putInt("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults: empty strings and zero for type and
        // user_id.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            date = getArguments().getString("date");
            ids = getArguments().getString("ids");
            type = getArguments().getInt("type");
            user_id = getArguments().getInt("user_id");
        }
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }


    @Override
    protected void initView() {
        super.initView();
        // Tints the spring view and the no-data view with the app background so the empty state
        // blends with the list.
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        // type and user_id are passed to the adapter as they stand at this point, so arguments
        // must already be read in onCreate.
        adapter = new ReturnVisitAdapter(listData, type, user_id);
        binding.recyclerView.setAdapter(adapter);
        // The empty state shows until the first response arrives.
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the registered child ids reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.tvLeft, R.id.tvRight);
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            //快速点击判断
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (view.getId() == R.id.tvLeft) {
                // The call dialog needs both the order name and the customer, so items missing
                // either do nothing. The item is kept in visitOrderEntity for the later call-log
                // lookup.
                if (listData.get(i).getOrder() != null && listData.get(i).getCustomer() != null) {
                    visitOrderEntity = listData.get(i);
                    // clue_id is always 0 from this screen; only the customer id identifies the
                    // call target.
                    showCallDialog(listData.get(i).getCustomer().getPhone(), 0, listData.get(i).getCustomer().getId(), listData.get(i).getOrder().getName());
                }
            } else if (view.getId() == R.id.tvRight) {
                FollowJumpEntity entity = new FollowJumpEntity();
                // Values are handed to the next activity through setValue. An item without a
                // customer still opens the add screen, but without customer_id and with an empty
                // jump entity.
                setValue("type", listData.get(i).getType());
                setValue("id", listData.get(i).getId());
                if (listData.get(i).getCustomer() != null) {
                    setValue("customer_id", listData.get(i).getCustomer().getId());
                    entity.setCustomer_id(listData.get(i).getCustomer().getId());
                    entity.setName(listData.get(i).getCustomer().getName());
                    entity.setPhone(listData.get(i).getCustomer().getPhone());
                }
                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(entity));
                // Reloads the list only when the add screen returns an intent, so backing out
                // without saving leaves the list unchanged.
                skipActivityForResult(activity, AddReturnVisitActivity.class, (i1, intent) -> {
                    if (intent != null) {
                        binding.springView.callFresh();
                    }
                });
            }
        });
        adapter.setOnItemClickListener((adapter, view, i) -> {
            //快速点击判断
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // Maps type to the customer-details tab index: 1 gives 2, 2 gives 1. Any other type
            // sets no index.
            if (type == 1) {
                setValue("pageIndex", 2);
            } else if (type == 2) {
                setValue("pageIndex", 1);
            }
            if (listData.get(i).getCustomer() != null) {
                setValue("customer_id", listData.get(i).getCustomer().getId());
            }
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    /**
     * Item whose call dialog was opened last. getCallTime reads its customer phone and id, and it
     * is only set for items with a customer.
     */
    private ReturnVisitEntity.ReturnVisitItemEntity visitOrderEntity;
    /**
     * Set when a plain call is placed and cleared in onResume, so the call log is read once per
     * call.
     */
    boolean isClickTel;

    /**
     * Asks the server first with QueryCall. A non-empty msg offers only "普通通话" (plain call).
     * Otherwise "智能通话" (smart call) comes first and asks OutCall for a number to dial.
     */
    private void showCallDialog(final String phone, int clue_id, int customer_id, String name) {
        // Request builder with its loading dialog enabled and its default toast off. The OkHttp
        // client comes from HttpInterceptor.
        RxBuilder builder2 = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        builder2.setCallBack(builder2.createApi(HttpApi.class, AppUtils.getHost()).QueryCall(), new HttpCallBack<HttpResponse<CallMsgEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CallMsgEntity> response) {
                if (response.getData() != null && !android.text.TextUtils.isEmpty(response.getData().getMsg())) {
                    String[] data = new String[]{"普通通话"};
                    com.bridanor.scrm.utils.DialogUtils.showBottomTipsDialog((BaseActivity) ReturnVisitFragment.this.getActivity(), Arrays.asList(data), "呼叫 " + name, (which, dialog) -> {
                        // -1 or an index past the option list means the sheet was dismissed
                        // without a valid choice.
                        if (which == -1 || which >= data.length)
                            return;
                        // In this one-option sheet, index 0 is the plain call.
                        if (which == 0) {
                            ViewsUtils.callPhoneNumber(ReturnVisitFragment.this.activity, phone, aBoolean -> {
                                if (aBoolean) {
                                    isClickTel = true;
                                }
                            });
                        }
                    });
                } else {
                    String[] data = new String[]{"智能通话", "普通通话"};
                    com.bridanor.scrm.utils.DialogUtils.showBottomTipsDialog((BaseActivity) ReturnVisitFragment.this.getActivity(), Arrays.asList(data), "呼叫 " + name, (which, dialog) -> {
                        if (which == -1 || which >= data.length)
                            return;
                        if (which == 0) {
                            // The smart call needs a phone to send, so an empty phone stops here
                            // with "无效的电话号码" (invalid phone number).
                            if (android.text.TextUtils.isEmpty(phone)) {
                                com.bridanor.scrm.utils.DialogUtils.toastLong("无效的电话号码");
                                return;
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("phone", phone);
                            map.put("clue_id", clue_id + "");
                            map.put("customer_id", customer_id + "");
                            RxBuilder builder = RxBuilder.newBuilder(ReturnVisitFragment.this.activity).setDialogAttribute(true, true, true)
                                    .setIsDefaultToast(false, ReturnVisitFragment.this.activity.getRxManager()).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(ReturnVisitFragment.this.activity).bindRx()).getOkHttpClient()).bindRx();
                            builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).OutCall(map), new HttpCallBack<HttpResponse<OutCallEntity>>(ReturnVisitFragment.this.activity) {
                                @Override
                                public void onSuccess(HttpResponse<OutCallEntity> response) {
                                    // Dials the number the server returns. This path leaves
                                    // isClickTel unchanged, so no call-log lookup follows it.
                                    if (response != null && response.getData() != null && !android.text.TextUtils.isEmpty(response.getData().getNumber())) {
                                        ViewsUtils.callPhoneNumber(ReturnVisitFragment.this.activity, response.getData().getNumber(), aBoolean -> {
                                        });
                                    } else {
                                        // A missing or empty number gives "号码数据异常" (number data
                                        // error).
                                        com.bridanor.scrm.utils.DialogUtils.toastLong("号码数据异常");
                                    }
                                }

                                @Override
                                public void onFail(Throwable errorMsg) {
                                    super.onFail(errorMsg);
                                }
                            });
                        } else {
                            // Plain call in the two-option sheet. As with the single option, the
                            // flag is set only when the dial callback reports true.
                            ViewsUtils.callPhoneNumber(ReturnVisitFragment.this.activity, phone, aBoolean -> {
                                if (aBoolean) {
                                    isClickTel = true;
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFail(Throwable errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }


    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            //加载更多
            loadMore();
        } else {
            // For pending visits without a salesperson filter, the host activity reloads its own
            // data too. This cast needs the host to be ReturnVisitActivity.
            if (type == 1 && user_id <= 0) {
                ((ReturnVisitActivity) activity).getHttpData(false);
            }
            refresh();
        }
    }

    private void refresh() {
        page = 1;
        //获取网络数据
        getHttpData(false);
    }

    private void loadMore() {
        // With pageSize 20 and a total of 45, load-more runs at 20 and 40 items and then stops at
        // 45, finishing the spring animation with "load all".
        if (pageEntity.getTotalCount() <= listData.size()) {
            com.bridanor.scrm.utils.DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        // The page number moves forward before the request and steps back if the request fails.
        page = page + 1;
        getHttpData(false);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isFirstLoad decides whether the loading dialog shows for this request.
        getHttpData(isFirstLoad);
    }


    /**
     * Builds the list query from page, the fixed page size 20, type and date. With a positive
     * user_id it adds history filters, where an id list overrides the history mode.
     */
    private void getHttpData(boolean isDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(20));
        map.put("search_type", String.valueOf(type)); // 1:待回访；2：已回访
        // An empty date asks for overdue visits; a set date asks for visits on that day.
        if (TextUtils.isNullString(date)) {
            map.put("revisit_overdue", "1");
        } else {
            map.put("revisit_date", date);
        }

        if (user_id > 0) {
            // History mode: pending type with no date means overdue, with a date means waiting,
            // and type 2 means done.
            if (type == 1) {
                if (TextUtils.isNullString(date)) {
                    map.put("history", "revisit-overdue"); // 过期回访
                } else {
                    map.put("history", "revisit-wait"); // 待回访
                }
            } else if (type == 2) {
                map.put("history", "revisit-done"); // 已完成
            }
            map.put("history_advisor_id", user_id + ""); // 哪个销售
            if (TextUtils.isNullString(date)) {
                // With no date, today's parts are joined with hyphens as plain integers, so a
                // single-digit month or day gets no zero padding.
                int[] oneDate = DateUtils.getOneDate(0);
                map.put("history_date", oneDate[0] + "-" + oneDate[1] + "-" + oneDate[2]);
            } else {
                map.put("history_date", date); // 日期
            }
            if (!TextUtils.isNullString(ids)) {
                map.put("history_ids", ids + "");
                // Overrides whichever history mode was set above when specific ids were given.
                map.put("history", "history-day");
            }
        }

        // The isDialog flag controls the loading dialog; the other two dialog flags stay true.
        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(isDialog, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getReturnVisitList(map), new HttpCallBack<HttpResponse<ReturnVisitEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<ReturnVisitEntity> response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else if (page == 1) {
                        binding.llCount.setVisibility(View.GONE);
                        showNoDataView();
                        if (type == 2) {
                            binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                            binding.layoutDateChangeView.setMaxDateIsToday(true);
                        }
                    }

                    if (response.getData().getPage() != null) {
                        // Kept for loadMore's end check. A response without page info keeps the
                        // previous pageEntity.
                        pageEntity = response.getData().getPage();
                        if (type == 1) {
                            binding.llCount.setVisibility(View.VISIBLE);
                            // "共%d条数据" means "%d items in total"; only the pending type shows this
                            // count row.
                            binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                        } else if (type == 2) {
                            binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                            binding.layoutDateChangeView.setMaxDateIsToday(true);
                        }
                        // "回访%d次" means "%d visits". The listener is registered again on each
                        // response with page info. Picking a day rebuilds the date unpadded,
                        // restarts at page 1 and reloads with the dialog, ignoring selectType.
                        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "回访%d次", pageEntity.getTotalCount()), true, (selectType, year, month, day) -> {
                            date = year + "-" + month + "-" + day;
                            page = 1;
                            getHttpData(true);
                        });
                    }
                } else {
                    // A null response or null data is treated like an empty first page, whatever
                    // the current page.
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                    if (type == 2) {
                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                    }
                }

                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable errorMsg) {
                super.onFail(errorMsg);
                // A failed first page shows the empty state. A failed later page undoes loadMore's
                // increment so the next load-more asks for the same page again.
                if (page == 1) {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                    if (type == 2) {
                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                    }
                } else {
                    page = page - 1;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected boolean isRxBus() {
        // Returning true marks this fragment for the RxBus subscriptions declared below.
        return true;
    }

    @Subscribe(code = RxBusCode.EVENT_UPDATE_CUSTOMER_INFO, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        // A customer-info update triggers the spring view's refresh, the same path as a manual
        // pull-down.
        binding.springView.callFresh();
    }

    @Subscribe(code = RxBusCode.EVENT_ADD_FOLLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent1() {
        // A newly added follow-up refreshes the list the same way.
        binding.springView.callFresh();
    }


    /**
     * Reads the call log for the selected customer's phone and uses its first entry. The start is
     * the call date in epoch seconds, and the end is date plus length converted the same way, so
     * length must share the date's unit.
     */
    private void getCallTime() {
        if (visitOrderEntity == null) {
            return;
        }
        CallLogUtils.with().getCallTimeForPhoneNumber(activity, visitOrderEntity.getCustomer().getPhone(), new CallLogUtils.OnCallLogListener() {
            @Override
            public void onSuccess(List<CallLogModel> data) {
                if (data != null && !data.isEmpty() && data.get(0) != null) {
                    String begin_date = "" + DateUtils.toEpochSeconds(data.get(0).getCallDate());
                    String end_date = "" + DateUtils.toEpochSeconds(data.get(0).getCallDate() + data.get(0).getCallLength());
                    // Reports the call for the customer through queryPhone with mode 1 and the
                    // computed start and end times.
                    SingleMethodUtils.getInstance().queryPhone(activity, 1, visitOrderEntity.getCustomer().getId(), begin_date, end_date, visitOrderEntity.getCustomer().getPhone());
                }
            }

            @Override
            public void onFailed() {
                // "获取通话失败" means the call lookup failed; it is only logged.
                LogUtils.wtf("获取通话失败");
            }

            @Override
            public void onNoPermission() {
                // Without READ_CALL_LOG the permission is requested. A grant retries getCallTime,
                // and a refusal shows "无法获取权限，请在设置中授权" (cannot get permission, grant it in
                // settings).
                rxPermissions.request(Manifest.permission.READ_CALL_LOG)
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    com.bridanor.scrm.utils.DialogUtils.toastLong("无法获取权限，请在设置中授权");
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
        // Resuming after a plain call clears the flag before the lookup, so repeated resumes do
        // not query the log again.
        if (isClickTel) {
            isClickTel = false;
            getCallTime();
        }
    }
}
