/*
 * Shows a paged list of appeal records with pull-to-refresh and load-more. The arguments packed by
 * newInstance are read back in onCreate, and getHttpData uses them to pick the query parameters
 * and one of two API calls. A refresh resets page to 1. Load-more increments page unless the last
 * response's total count is already reached, and a failed later page rolls page back. Page 1
 * replaces listData and later pages append to it; the adapter holds the same list. Tapping a row
 * passes its fields through setValue to CustomerDetailsActivity, and a result from that screen
 * triggers a refresh.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.ClientAppealAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.AppealApplyItemEntity;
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

public class ClientAppealFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {


    private ClientAppealAdapter adapter;
    /**
     * Shared by reference with the adapter built in initView, so it is only changed in place with
     * clear and addAll, and each change is followed by notifyDataSetChanged.
     */
    private List<AppealApplyItemEntity.DefeatedItemEntity> listData = new ArrayList<>();

    /**
     * Replaced by the page block of each successful response; loadMore compares its total count
     * with listData size to decide whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page number sent with a page size of 20; page 1 means the response replaces the
     * list instead of being appended.
     */
    private int page = 1;
    private String date;
    private String ids;
    private int type = 0;
    private int status = 0;
    private int user_id = 0;

    /**
     * The filters go into the arguments Bundle, which the framework keeps when it recreates the
     * fragment; onCreate reads them back.
     */
    public static ClientAppealFragment newInstance(String date,int type,int status,int user_id,String ids) {
        ClientAppealFragment fragment = new ClientAppealFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        bundle.putString("ids",ids);
        bundle.putInt("type",type);
        bundle.putInt("status",status);
        bundle.putInt("user_id",user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every filter gets an empty string or 0, so getHttpData falls through
        // to the plain status 0 query.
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
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }


    @Override
    protected void initView() {
        super.initView();
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // type is handed to the adapter once at construction, so changing the field later does not
        // reach the adapter.
        adapter = new ClientAppealAdapter(listData, type, getActivity());
        binding.recyclerView.setAdapter(adapter);
        // The empty state stays until a response arrives; the first load is started by lazyLoad.
        showNoDataView();


    }

    @Override
    protected void initListener() {
        super.initListener();
        // position indexes listData directly, which lines up with the adapter rows because both
        // use the same list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            setValue("customer_id", listData.get(position).getCustomer_id());
            // fromType 17 is set only for pending rows (status 0) whose handling advisor is the
            // logged-in user.
            if (listData.get(position).getStatus() == 0 && listData.get(position).getHandle_advisor_id() == UserInfoUtils.getUidInt()) {
                setValue("fromType", 17);
            }
            setValue("pageIndex", 1);
            setValue("operate_id", listData.get(position).getId());
            setValue("appeal_advisor_name", listData.get(position).getAppeal_advisor_name());
            // Whatever the result code, the SpringView refresh is triggered, so changes made on
            // the detail screen can be reloaded.
            skipActivityForResult(activity, CustomerDetailsActivity.class,
                    (resultCode, data) -> binding.springView.callFresh());
        });
    }

    @Override
    public void onPageFresh(boolean pull) {
        super.onPageFresh(pull);
        // In this base class's convention, pull true is the bottom load-more and false is the top
        // refresh.
        if (pull)
            loadMore();
        else
            refresh();
    }


    private void refresh() {
        page = 1;
        getHttpData(false);
    }

    private void loadMore() {
        // Example: a total of 45 with 40 rows loaded moves page from 2 to 3 and requests it; with
        // 45 of 45 loaded, only the toast shows and the spinner stops.
        if (pageEntity.getTotalCount() <= listData.size()) {
            //全部记录加载完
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
        // isFirstLoad decides whether the blocking dialog shows; refresh and loadMore always pass
        // false.
        getHttpData(isFirstLoad);
    }

    /**
     * 获取客户数据
     */
    private void getHttpData(boolean showDialog) {
        HashMap<String, String> data = new HashMap<>();
        data.put("page", String.valueOf(page));
        data.put("pageSize", String.valueOf(20));
        Observable observable;
        // A new builder is made per request, with the dialog set by showDialog, the default toast
        // off and the OkHttp client taken from HttpInterceptor.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();;
        // Any type other than 1 combined with status 4 asks the history API for records with
        // status 1 or 2 that the current user handled between date and the day after it.
        if(type != 1 && this.status == 4){
            data.put("status","1,2");
            //查销售的历史撞卡的api
            data.put("handle_start",date);
            data.put("handle_end", DateUtils.getSomeDay(date, 1));
            data.put("handle_advisor_id",""+ UserInfoUtils.getUidInt());
            observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getAppealApplyHistoryList(data);
        }else{
            // With a user_id, status 1 to 3 maps to a history value; any other status sends no
            // history key unless ids is non-empty.
            if(user_id > 0){
                if(status == 1){
                    data.put("history","wait-handle");
                }else if(status == 2){
                    data.put("history","approve");
                }else if(status == 3){
                    data.put("history","disagree");
                }
                data.put("history_advisor_id",""+user_id);
                data.put("history_date",""+date);

                if(!TextUtils.isEmpty(ids)){
                    data.put("history_ids",""+ids);
                    // Put after the status mapping, so a non-empty ids string replaces any value
                    // chosen above.
                    data.put("history","history-day");
                }
            }else{
                // Without a user_id, only status 0 records are requested, and date is not sent.
                data.put("status","0");
            }
            observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getAppealApplyList(data);

        }

        rxBuilder.setCallBack(observable, new HttpCallBack<HttpResponse<AppealApplyItemEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<AppealApplyItemEntity> data) {
                if (data != null && data.getData() != null) {
                    if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                        // Only page 1 clears the list; later pages append their rows.
                        if (page == 1)
                            listData.clear();
                        listData.addAll(data.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    }else{
                        // An empty later page leaves the rows already shown untouched.
                        if(page == 1){
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }
                    // The count views are refreshed whenever page data comes back, even after an
                    // empty list, so llCount can be shown again right after the hide above.
                    if(data.getData().getPage() != null){
                        pageEntity = data.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                        // The date listener is registered again on each response.
                        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "撞卡审核%d次", pageEntity.getTotalCount()),
                                true, (index, year, month, day) -> {
                                    // Month and day are joined as given, with no zero padding
                                    // added here. Loading restarts from page 1.
                                    date = year + "-" + month + "-" + day;
                                    page = 1;
                                    getHttpData(true);
                                });
                    }
                    // The date picker shows only when date is non-empty, type is not 3 and status
                    // is 4; otherwise the plain count text shows. onFail repeats the same rule.
                    if (!TextUtils.isEmpty(date) && type != 3 && status == 4) {
                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.GONE);
                    } else {
                        binding.layoutDateChangeView.setVisibility(View.GONE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                // Stops the refresh or load animation on every success path, including the empty
                // ones.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page falls back to the empty state. A failed later page lowers
                // page again, so the next load-more retries it: page 3 fails, page returns to 2,
                // and the next loadMore asks for 3.
                if (page == 1) {
                    if (!TextUtils.isEmpty(date) && type != 3 && status == 4) {
                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.GONE);
                    } else {
                        binding.layoutDateChangeView.setVisibility(View.GONE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.VISIBLE);
                    }
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                } else {
                    page--;
                }
                springView.onFinishFreshAndLoad();
            }

        });


    }

}
