/*
 * Shows a paged, searchable list from getDefeatedActivateIndex and lets the user call each row's
 * customer or open that customer's details. getHttpData is the single loader. Search, refresh,
 * load-more and lazyLoad all set page and keyWord and then call it, and its callbacks fill
 * listData, which the adapter shares. A call started from showCallDialog sets isClickTel. When the
 * fragment resumes, onResume clears that flag and runs getCallTime, which reads the device call
 * log and reports the latest call for the remembered row.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.RinseAwaitAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentRinseAwaitBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CallLogModel;
import com.bridanor.scrm.entity.sales.CallMsgEntity;
import com.bridanor.scrm.entity.sales.DefeatedRinseListEntity;
import com.bridanor.scrm.entity.sales.OutCallEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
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

public class RinseAwaitFragment extends BaseFragment<FragmentRinseAwaitBinding> {

    private RinseAwaitAdapter adapter;
    /**
     * This list is handed to the adapter by reference in initView, so getHttpData changes it in
     * place and then calls notifyDataSetChanged instead of replacing it.
     */
    private List<DefeatedRinseListEntity.DefeatedItemEntity> listData = new ArrayList<>();
    /**
     * Holds the paging info from the most recent response. loadMore compares its total count with
     * listData.size() to decide whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page index sent as "page". Search and refresh reset it to 1, loadMore increments
     * it, and a failed later page decrements it again.
     */
    private int page = 1;
    /**
     * Starts empty, so the first request sends an empty keyword. It keeps the last search text for
     * every later refresh and load-more.
     */
    private String keyWord = "";

    /**
     * Stores the given date under the key "date" in the fragment's arguments. The other factory
     * leaves the arguments empty.
     */
    public static RinseAwaitFragment newInstance(String date) {
        RinseAwaitFragment fragment = new RinseAwaitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RinseAwaitFragment newInstance() {
        RinseAwaitFragment fragment = new RinseAwaitFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // "no_data" is the empty-state view that the base class's layout manager provides. It gets
        // the same background as the list so that switching between the two views does not change
        // the colour.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        int[] dates = DateUtils.getOneDate(0);
        int year = dates[0];
        int month = dates[1];
        int day = dates[2];
        //设置搜索框可以可一触发键盘中的软回车按钮
        binding.searchView.setEditTextCanEnter(true);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new RinseAwaitAdapter(activity, listData);
        binding.recyclerView.setAdapter(adapter);
        // The empty state is shown until getHttpData succeeds with rows and calls showContentView.
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();

        //取消搜索
        binding.searchView.cancelOnclick(index -> {
            // Only index 0 triggers a reload. It re-reads whatever is in the edit text, which may
            // already be cleared, and restarts at page 1 with the loading dialog.
            if ((int) index == 0) {
                keyWord = binding.searchView.getEditText().getText().toString();
                page = 1;
                getHttpData(true);
            }
        });
        //搜索
        binding.searchView.goSearch(key -> {
            keyWord = key.toString();
            page = 1;
            getHttpData(true);
        });

        // The call icon must be registered as a child click id, or the child click listener below
        // is never called for it.
        adapter.addChildClickViewIds(R.id.ivCall);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 使用防抖动工具防止快速点击
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            switch (view.getId()) {
                case R.id.ivCall:
                    // Rows without a customer have no phone or name, so the call is skipped.
                    if (listData.get(position).getCustomer() == null) {
                        break;
                    }
                    // The row is remembered so that getCallTime, which runs later from onResume,
                    // knows which phone number and id to report.
                    awaitFollowItemEntity = listData.get(position);
                    // Passes 0 as the clue id and the row's own id, not the customer's id, as
                    // customerId. Both values go into the OutCall request.
                    showCallDialog(listData.get(position).getCustomer().getPhone(), 0, listData.get(position).getId(), listData.get(position).getCustomer().getName());
                    break;
                default:
                    break;
            }

        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 使用防抖动工具防止快速点击
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (listData.get(position).getCustomer() == null) {
                return;
            }
            // These values are set before skipActivity so they are already in place when the
            // details activity starts.
            setValue("pageIndex", 1);
            setValue("customer_id", listData.get(position).getCustomer().getId());
            setValue("fromType", 35);
            skipActivity(CustomerDetailsActivity.class);
        });
    }
    /**
     * Set when a call icon is tapped and read after the app comes back to the foreground. It stays
     * set until another row is tapped.
     */
    private DefeatedRinseListEntity.DefeatedItemEntity awaitFollowItemEntity;
    /**
     * Set only when an ordinary phone call starts successfully. The smart-call path never sets it,
     * so only ordinary calls lead to a call-log lookup in onResume.
     */
    boolean isClickTel;
    /**
     * QueryCall decides which options are offered. A non-empty msg in the response limits the
     * bottom sheet to the ordinary-call option. Otherwise index 0 is the smart call and any other
     * index is an ordinary call.
     */
    private void showCallDialog(String phone, int clueId, int customerId,String userName) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).QueryCall(),
                new HttpCallBack<HttpResponse<CallMsgEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CallMsgEntity> response) {
                        if (response.getData()!=null && !TextUtils.isEmpty(response.getData().getMsg())){
                            //无法使用智能外呼，只能普通手机拨打
                            String[] arrays = new String[]{"普通通话"};
                            DialogUtils.showBottomTipsDialog((BaseActivity) getActivity(), Arrays.asList(arrays), "呼叫 " + userName, (which, view) -> {
                                // -1 or an index past the option array means nothing usable was
                                // picked, so nothing happens.
                                if (which != -1 && which < arrays.length) {
                                    switch (which) {
                                        case 0:
                                            ViewsUtils.callPhoneNumber(activity, phone, isSuccess -> {
                                                if (isSuccess) {
                                                    isClickTel = true;
                                                }
                                            });
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        }else {
                            //可以使用智能外呼
                            String[] arrays = new String[]{"智能通话", "普通通话"};
                            DialogUtils.showBottomTipsDialog((BaseActivity) getActivity(), Arrays.asList(arrays), "呼叫 " + userName, (which, view) -> {
                                if (which != -1 && which < arrays.length) {
                                    switch (which) {
                                        case 0:
                                            // Only the smart-call path checks the number here,
                                            // before the server request. The ordinary-call
                                            // branches pass phone to ViewsUtils.callPhoneNumber
                                            // unchecked.
                                            if (TextUtils.isEmpty(phone)) {
                                                DialogUtils.toastLong("无效的电话号码");
                                                return;
                                            }
                                            Map<String, String> params = new HashMap<>();
                                            params.put("phone", phone);
                                            params.put("clue_id",  clueId+"");
                                            params.put("customer_id",  customerId+"");
                                            // This builder uses the activity's RxManager, while
                                            // the outer request and getHttpData use the fragment's
                                            // rxManager.
                                            RxBuilder rxBuilder1 = RxBuilder.newBuilder(activity)
                                                    .setDialogAttribute(true, true, true)
                                                    .setIsDefaultToast(false, activity.getRxManager())
                                                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                                                    .bindRx();
                                            rxBuilder1.setCallBack(rxBuilder1.createApi(HttpApi.class, AppUtils.getHost()).OutCall(params),
                                                    new HttpCallBack<HttpResponse<OutCallEntity>>(activity) {
                                                        @Override
                                                        public void onSuccess(HttpResponse<OutCallEntity> response) {
                                                            if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getNumber())) {
                                                                // The dialer gets the number returned by OutCall,
                                                                // not the customer's own number. Its result callback
                                                                // is empty, so isClickTel stays false.
                                                                ViewsUtils.callPhoneNumber(activity, response.getData().getNumber(), isSuccess -> {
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
                                            break;
                                        default:
                                            ViewsUtils.callPhoneNumber(activity, phone, isSuccess -> {
                                                if (isSuccess) {
                                                    isClickTel = true;
                                                }
                                            });
                                            break;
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

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        // The base class reports whether the gesture was a pull-up (load more) or a pull-down
        // (refresh).
        if (isLoadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    private void refresh() {
        page = 1;
        // Refreshes without the blocking dialog because the spring view already shows its own
        // progress indicator.
        getHttpData(false);
    }

    private void loadMore() {
        // With a page size of 20 and a total count of 45, the check after pages 1–2 compares 45
        // with 40 and asks for page 3. Once all 45 rows are loaded it shows the toast and just
        // ends the spinner.
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
        } else {
            page++;
            getHttpData(false);
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The base class's isFirstLoad flag decides whether the loading dialog is shown.
        getHttpData(isFirstLoad);
    }

    private void getHttpData(boolean showDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The page size is fixed at 20 and has to match how loadMore reads the total count.
        params.put("pageSize", String.valueOf(20));//该字段表示接口页的数据条数
        params.put("keyword", String.valueOf(keyWord));
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getDefeatedActivateIndex(params),
                new HttpCallBack<HttpResponse<DefeatedRinseListEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<DefeatedRinseListEntity> response) {
                        if (response != null && response.getData() != null) {
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                // Only page 1 replaces the list; later pages are appended. If page
                                // 1 comes back empty, the old rows stay in listData and only the
                                // empty-state view is shown.
                                if (page == 1) {
                                    listData.clear();
                                }
                                listData.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                                binding.springView.onFinishFreshAndLoad();
                                showContentView();
                            } else {
                                if (page == 1) {
                                    binding.llCount.setVisibility(View.GONE);
                                    showNoDataView();
                                }
                            }
                            // This runs after the empty-list branch, so a response that carries
                            // page info shows the count row again even when page 1 was empty.
                            if (response.getData().getPage() != null) {
                                pageEntity = response.getData().getPage();
                                binding.llCount.setVisibility(View.VISIBLE);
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
                        // A failed first page shows the empty state. A failed later page undoes
                        // loadMore's increment so that the next pull-up asks for the same page
                        // again.
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        } else {
                            page--;
                        }
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Subscribe(code = RxBusCode.EVENT_UPDATE_CUSTOMER_INFO, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        // Both events ask the spring view to start a refresh so that changes made to a customer
        // elsewhere appear in the list.
        binding.springView.callFresh();
    }

    @Subscribe(code = RxBusCode.EVENT_ADD_FOLLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent1(){
        binding.springView.callFresh();
    }
    private void getCallTime() {
        // Without a tapped row there is no number to look up, for example when the fragment
        // resumes without a call icon having been tapped.
        if (awaitFollowItemEntity == null) {
            return;
        }
        CallLogUtils.with().getCallTimeForPhoneNumber(activity, awaitFollowItemEntity.getCustomer().getPhone(), new CallLogUtils.OnCallLogListener() {
            @Override
            public void onSuccess(List<CallLogModel> beanList) {
                // Only the first record the call log returns for that number is used, and both the
                // row id and the phone number are sent with type 1.
                if (beanList != null && !beanList.isEmpty() && beanList.get(0) != null) {
                    // start is the first record's call date and end is that date plus its call
                    // length. Both are converted by DateUtils.toEpochSeconds before being sent.
                    String start = "" + DateUtils.toEpochSeconds(beanList.get(0).getCallDate());
                    String end = "" + DateUtils.toEpochSeconds(beanList.get(0).getCallDate() + beanList.get(0).getCallLength());
                    SingleMethodUtils.getInstance().queryPhone(activity, 1, awaitFollowItemEntity.getId(), start, end, awaitFollowItemEntity.getCustomer().getPhone());
                }
            }

            @Override
            public void onFailed() {
                LogUtils.wtf("获取通话失败");
            }

            @Override
            public void onNoPermission() {
                // When permission is granted, getCallTime runs again from the start with the same
                // remembered row. When it is denied, the user gets a toast and nothing is
                // reported.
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
        // The flag is cleared before the lookup so that later resumes do not report the same call
        // a second time.
        if (isClickTel) {
            isClickTel = false;
            getCallTime();
        }
    }

    @Override
    protected boolean isRxBus() {
        // Returns true so the base class treats this fragment as an RxBus subscriber. The two
        // @Subscribe methods above depend on this.
        return true;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }
}
