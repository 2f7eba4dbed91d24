/*
 * Shows a paged list of customer downgrade predictions and lets the user approve a downgrade or
 * override it with another level. The arguments stored by newInstance are read back in onCreate.
 * initView builds the adapter over listData, and initListener wires the row and button clicks. The
 * first lazy load, pull-to-refresh and load-more all reach getHttpData, which picks one of two
 * list endpoints from type and status. page and pageEntity are shared between calls: refresh
 * resets page to 1, loadMore advances it, and the response handler replaces or extends listData
 * depending on page. Approve and intervene both call refresh on success, so the list reloads from
 * the first page.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.DemotionPredictionAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.DownGradeEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.ui.activity.sales.LevelChangeIndexActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 降级预测
 */
public class DemotionPredictionFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {
    /**
     * Passed to the adapter; in getHttpData, type 1 always uses the index endpoint, and type 3
     * keeps the date-change view hidden.
     */
    private int type;
    /**
     * Chooses the history filter when user_id is set; status 4 with a type other than 1 switches
     * to the history endpoint.
     */
    private int status;
    /**
     * When above 0, the request carries the history_* filters; otherwise it sends status=1
     * instead.
     */
    private int user_id;
    /**
     * Starts from the arguments and is replaced by the date picker callback with year, month and
     * day joined by hyphens.
     */
    private String date;
    /**
     * When non-empty, it is sent as history_ids and forces history to "history-day".
     */
    private String ids;
    private DemotionPredictionAdapter adapter;
    /**
     * Rows shown by the adapter; click positions index into this list, so it must stay in step
     * with what is displayed.
     */
    private List<DownGradeEntity.DownGradeItemEntity> listData = new ArrayList<>();
    /**
     * Paging info from the last response that carried a page; loadMore compares its total count to
     * listData's size.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * 1-based page sent to the server; refresh and date changes reset it, loadMore increments it,
     * and a failed later page decrements it again.
     */
    private int page  = 1;

    /**
     * @param status 1 待审核、2已同意、3已干预、4降级预测历史记录列表
     */
    public static DemotionPredictionFragment newInstance(String date, int type, int status, int user_id,String ids) {
        DemotionPredictionFragment fragment = new DemotionPredictionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("ids", ids);
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        bundle.putInt("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Bundle the strings fall back to "" and the ints to 0; with a Bundle, date and
        // ids are whatever the caller passed, including null.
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
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        // The adapter receives listData and type; later code changes listData and calls
        // notifyDataSetChanged to redraw.
        adapter = new DemotionPredictionAdapter(listData, type, getActivity());
        binding.recyclerView.setAdapter(adapter);
        // Stays in the empty state until a non-empty response calls showContentView.
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the ids registered here reach the child click listener below.
        adapter.addChildClickViewIds(R.id.tvAlterHistory, R.id.tvConsentDemotion, R.id.tvInterveneDemotion);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (view.getId() == R.id.tvAlterHistory) {
                //变更历史
                setValue("customer_id", listData.get(position).getCustomer_id());
                skipActivity(LevelChangeIndexActivity.class);
            }else if(view.getId() == R.id.tvConsentDemotion) {
                //同意降级
                consentDownGrade(listData.get(position).getId());
            }else if(view.getId() == R.id.tvInterveneDemotion) {
                //干预降级
                SingleMethodUtils.getInstance().getSaleConfigEntity(activity, "customer_follow_frequency", 1, true, res -> {
                    if (res == null) {
                        DialogUtils.toastLong("等级获取失败");
                        return;
                    }
                    SalesConfigEntity configEntity = (SalesConfigEntity) res;
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < configEntity.getCustomer_follow_frequency().size(); i++) {
                        list.add(configEntity.getCustomer_follow_frequency().get(i).getValue_desc());
                    }
                    //获取列表数据 并选中匹配项
                    int checkIndex = list.indexOf(listData.get(position).getLevel_title());
                    //弹窗选中 用于提交
                    PickerUtils.getCommonPicker(activity, "意向等级", list, checkIndex, (option1, option2, option3, option4, option5, option6, v) -> {
                        // With labels A, B, C and the user picking index 2, the value of the third
                        // config entry is sent with the row id.
                        interveneDownGrade(listData.get(position).getId(), configEntity.getCustomer_follow_frequency().get(option1).getValue());
                    });
                });
            }
        });
        // Only rows with status 0 also store fromType 17 before the details screen opens.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            setValue("customer_id", listData.get(position).getCustomer_id());
            if(listData.get(position).getStatus() == 0)
                setValue("fromType", 17);
            setValue("pageIndex", 1);
            skipActivity(CustomerDetailsActivity.class);
        });
    }

    /**
     * 干预
     */
    private void interveneDownGrade(int id, String level_intervene) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("level_intervene", level_intervene);

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).downgradeintervene(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                refresh();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    /**
     * 同意
     */
    private void consentDownGrade(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).downgradeApprove(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                refresh();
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
        if (isLoadMore)
            loadMore();
        else
            refresh();
    }

    private void refresh() {
        page = 1;
        getHttpData(false);
    }

    /**
     * Stops once every row is loaded. With a total of 45 and 40 rows held, page goes to 3 and
     * fetches the last 5; the next pull-up hits this check.
     */
    private void loadMore() {
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            // Ends the pull animation here because no request will do it.
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page ++;
        getHttpData(false);
    }

    @Override
    public void lazyLoad() {
        // Shows the progress dialog only on the fragment's first load.
        super.lazyLoad();
        getHttpData(isFirstLoad);
    }

    private void getHttpData(boolean isShowDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        //默认每页条数设置20条
        map.put("pageSize", String.valueOf(20));

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable<HttpResponse<DownGradeEntity>> observable;

        // Uses the index endpoint unless type is not 1 and status is 4. For example, type 2 with
        // status 4 goes to the history list with date, while type 1 with status 4 stays on the
        // index list and sets no history value, since 4 matches none of the branches below.
        if(type == 1 || status != 4) {
            //降级分析 进入越级查看
            if(user_id > 0) {
                if(status == 1) {
                    //待处理
                    map.put("history", "wait-handle");

                }else if(status == 2) {
                    //同意降级
                    map.put("history", "approve");
                }else if(status == 3) {
                    //干预降级
                    map.put("history", "intervene");
                }
                map.put("history_advisor_id", ""+user_id);
                map.put("history_date", ""+date);
                // A non-empty ids replaces the status-based history value set above.
                if(!TextUtils.isEmpty(ids)) {
                    map.put("history_ids", ""+ids);
                    map.put("history", "history-day");
                }
            }else {
                //未传状态 为意向界面跳进历史记录
                map.put("status", "1");
            }
            observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getDownGradeIndexList(map);
        }else {
            //降级分析 进入历史记录列表
            map.put("date", date);
            observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getDownGradeHistoryList(map);
        }

        rxBuilder.setCallBack(observable, new HttpCallBack<HttpResponse<DownGradeEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<DownGradeEntity> response) {
                if (response != null && response.getData() != null) {
                    // A non-empty page 1 replaces the rows; any later page is appended.
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else {
                        // An empty later page leaves the shown rows as they are; only an empty
                        // first page switches to the empty view.
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }

                    // Updates pageEntity for loadMore, shows the total, and registers the date
                    // callback again. Picking a date rebuilds date without padding, returns to
                    // page 1 and reloads with a dialog.
                    if (response.getData().getPage() != null) {
                        pageEntity = response.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "降级预警%d次", pageEntity.getTotalCount()), true, (year1, year, month, day) -> {
                            date = year + "-" + month + "-" + day;
                            page = 1;
                            getHttpData(true);
                        });
                    }
                    // The date-change view appears only when a date is known, type is not 3 and
                    // the user is not in the administrator role; the plain count label is hidden
                    // then.
                    if (!TextUtils.isEmpty(date) && type != 3 && !UserInfoUtils.isAdminStratorRole()){
                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.GONE);
                    }
                }else {
                    binding.llCount.setVisibility(View.GONE);
                    showNoDataView();
                }
                // Reached on every success path, so the pull animation always ends.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page shows the empty state; a failed later page undoes loadMore's
                // increment so the next pull-up asks for the same page.
                if (page == 1) {
                    if (!TextUtils.isEmpty(date) && type != 3 && !UserInfoUtils.isAdminStratorRole()){
                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.GONE);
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

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }
}
