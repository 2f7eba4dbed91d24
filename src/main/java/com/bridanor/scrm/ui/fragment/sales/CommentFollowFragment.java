/*
 * Shows a paged, pull-to-refresh list of follow-up records that can be reviewed. It picks among
 * history, index and per-advisor endpoints using the date, type, status, user id and ids passed
 * through newInstance and read back in onCreate. lazyLoad, refresh, load-more and the date picker
 * all go through getHttpData, which shares page, listData and pageEntity with its success and
 * failure callbacks: page 1 replaces the list and later pages append. Tapping a row's comment
 * button opens a dialog whose text is posted by addCommentData, which then reloads from page 1;
 * tapping the row itself opens customer details.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.CommentFollowAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.FollowCommentEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommentFollowFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {
    private CommentFollowAdapter adapter;
    /**
     * Backing list shared by reference with the adapter, so adapter positions index straight into
     * it and any change needs notifyDataSetChanged.
     */
    private List<FollowCommentEntity.FollowCommentItemEntity> listData = new ArrayList<>();
    /**
     * Paging info from the most recent response; it starts empty, and its totalCount decides in
     * loadMore whether more pages remain.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based number of the page being requested; it is advanced before a load-more and stepped
     * back if that request fails.
     */
    private int page = 1;
    /**
     * Sent as review_date or history_date depending on the branch in getHttpData; the date picker
     * overwrites it.
     */
    private String date;
    private String ids;
    private int type;
    private int status;
    private int user_id;

    /**
     * Packs the filter values into the argument bundle so they survive fragment recreation;
     * onCreate unpacks them with the same keys.
     */
    public static CommentFollowFragment newInstance(String date,int type,int status,int user_id,String ids) {
        CommentFollowFragment fragment = new CommentFollowFragment();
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
        // Without arguments, strings fall back to empty and numbers to 0; with user_id 0 the
        // history filters in getHttpData are skipped.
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
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity,R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity,R.color.app_bg));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentFollowAdapter(listData,type,getActivity());
        binding.recyclerView.setAdapter(adapter);
        // Starts in the empty state until the first response fills the list.
        showNoDataView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.addChildClickViewIds(R.id.tvComment);
        // A child click is ignored when AntiShakeUtils.isInvalidClick reports it invalid, so a
        // rapid repeat tap does not open a second dialog.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!AntiShakeUtils.isInvalidClick(view)) {
                if (view.getId()==R.id.tvComment){
                    DialogUtils.showCommentDialog((BaseActivity<?>) getActivity(),"点评","请输入点评内容","",content->{
                        // Sends the tapped row's id together with the text entered in the dialog.
                        addCommentData(listData.get(position).getId(),content+"");
                    });
                }
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Hands the row's customer id, a fixed fromType of 18 and pageIndex 1 to
            // CustomerDetailsActivity through setValue before starting it.
            setValue("customer_id", listData.get(position).getCustomer_id());
            setValue("fromType", 18);
            setValue("pageIndex", 1);
            skipActivity(CustomerDetailsActivity.class);
        });


    }

    /**
     * Posts the review text for record id. On success refresh reloads from page 1 so the reviewed
     * row is fetched again; on failure only the base callback handling runs.
     */
    public void addCommentData(int id,String review){
        Map<String, String> params = new HashMap<>();
        params.put("id", id+"");
        params.put("review", review+"");

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).setFollowCommentReview(params), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> result) {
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
        if (isLoadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    private void refresh() {
        page = 1;
        getHttpData(true);
    }

    /**
     * Stops once the list holds totalCount rows. With totalCount 40 and 40 rows loaded it only
     * toasts and ends the spinner; with totalCount 45 and 40 rows it moves from page 2 to 3.
     */
    private void loadMore() {
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page++;
        getHttpData(true);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Passes the base isFirstLoad flag so the loading dialog shows only on the first visible
        // load.
        getHttpData(isFirstLoad);
    }

    private void getHttpData(boolean isFirstLoad) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        // different_date carries the current millisecond time, so each request's parameters
        // differ.
        params.put("different_date", System.currentTimeMillis()+"");

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isFirstLoad, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable<HttpResponse<FollowCommentEntity>> observable;
        // Any type other than 1 combined with status 4 reads the history list filtered by
        // review_date. For example, type 2 with status 4 goes here, while type 1 with status 4
        // falls to the else branch.
        if (type != 1&&status==4) {
            observable  = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getFollowCommentHistoryList(params);
            params.put("review_date",date);
        }else {
            // History filters apply only for a positive user_id. Status 1 and 2 map to wait-review
            // and review, and a non-empty ids overrides history with history-day.
            if(user_id>0) {
                if (status == 1) {
                    params.put("history", "wait-review");
                } else if (status == 2) {
                    params.put("history", "review");
                }
                params.put("history_advisor_id", user_id + "");
                params.put("history_date", date + "");
                if(!TextUtils.isEmpty(ids)) {
                    params.put("history_ids", ids + "");
                    params.put("history", "history-day");
                }
            }
            // Admin roles use the index endpoint. Other roles use the plain list with advisor_id,
            // which is sent even when user_id is 0.
            if(UserInfoUtils.isAdminStratorRole()) {
                observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getFollowCommentIndexList(params);
            }else {
                params.put("advisor_id", user_id+"");
                observable  = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getFollowCommentList(params);
            }
        }

        rxBuilder.setCallBack(observable, new HttpCallBack<HttpResponse<FollowCommentEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<FollowCommentEntity> result) {
                if (result != null && result.getData() != null) {
                    if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                        // Only a non-empty first page clears old rows, so load-more appends and an
                        // empty later page leaves the list unchanged.
                        if (page == 1) {
                            listData.clear();
                        }

                        listData.addAll(result.getData().getList());
                        adapter.notifyDataSetChanged();
                        binding.springView.onFinishFreshAndLoad();
                        showContentView();
                    } else {
                        // An empty first page switches to the empty state; an empty later page
                        // changes nothing.
                        if (page == 1) {
                            binding.llCount.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }
                    if (result.getData().getPage()!= null) {
                        pageEntity = result.getData().getPage();
                        binding.llCount.setVisibility(View.VISIBLE);
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                        // Registers the picker callback each time a page arrives. Picking a day
                        // joins year, month and day with unpadded hyphens, so month 7 and day 5
                        // give a string ending in -7-5, then the list reloads from page 1.
                        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "点评%d次", pageEntity.getTotalCount()), true, (date1, year, month, day) -> {
                            date=year+"-"+month+"-"+day;
                            page = 1;
                            getHttpData(true);
                        });
                    }
                    // The date picker shows only for a non-empty date, a type other than 3 and
                    // status 4, and then it replaces the plain count text.
                    if(!TextUtils.isEmpty(date)&&type!=3&&status==4) {
                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.GONE);
                    }else {
                        binding.layoutDateChangeView.setVisibility(View.GONE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.VISIBLE);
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
                // A failed first page shows the empty state. A failed later page rolls page back,
                // so a failure on page 3 returns it to 2 and the next load-more asks for 3 again.
                if (page == 1) {
                    if(!TextUtils.isEmpty(date)&&type!=3&&status==4) {
                        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
                        binding.layoutDateChangeView.setMaxDateIsToday(true);
                        binding.tvCount.setVisibility(View.GONE);
                    }else {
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


    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }
}
