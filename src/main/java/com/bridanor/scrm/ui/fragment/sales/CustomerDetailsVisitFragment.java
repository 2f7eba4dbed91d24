/*
 * Shows a paged list of follow-up records for one customer or clue, using the stored customer_id
 * and clue_id values, with an optional keyword filter whose options come from the server.
 * getHttpData builds each request from the shared page counter and idsList. Its callback merges
 * the results into listData, the same list the adapter renders, so each change ends with
 * notifyDataSetChanged. Pull-to-refresh resets page to 1, load-more increments it, and a filter
 * change resets it and refetches. Tapping a row opens its detail screen, and tapping its record
 * icon opens the voice file's dialog.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.CustomerVisitListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentCustomerPathListBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CustomerVisitEntity;
import com.bridanor.scrm.entity.sales.FollowDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.FollowDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description : [潜客轨迹]
 */
public class CustomerDetailsVisitFragment extends BaseFragment<FragmentCustomerPathListBinding> {

    /**
     * Created in initView over listData, so initListener needs initView to have run first; the
     * adapter reads listData directly, which is why the callbacks change the list and then notify
     * the adapter.
     */
    private CustomerVisitListAdapter listAdapter;
    private List<FollowDetailsInfoEntity> listData = new ArrayList<>();
    /**
     * Paging info from the last response that carried one; starts empty, and load-more compares
     * its total count with listData.size().
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * Page number sent with every request, starting at 1; the callbacks check page == 1 to decide
     * between replacing and appending rows.
     */
    private int page = 1;
    /**
     * 筛选参数
     */
    private List<String> idsList = new ArrayList<>();

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        listAdapter = new CustomerVisitListAdapter(listData, activity);
        binding.recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The child id must be registered before the adapter reports child clicks on it.
        listAdapter.addChildClickViewIds(R.id.img_record);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops rapid repeat taps so the dialog does not open twice.
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }

            if (view.getId() == R.id.img_record) {
                // A record without a voice file gets a toast instead of the dialog; the length is
                // turned into a string because the dialog takes three strings.
                if (listData.get(position).getVoice_file() != null) {
                    DialogUtils.showRecordDialog((BaseActivity) getActivity(), listData.get(position).getVoice_file().getPath(),
                            listData.get(position).getVoice_file().getLength() + "", listData.get(position).getVoice_file().getName());
                } else {
                    DialogUtils.toastLong("该录音可能已被损坏");
                }
            }
        });

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // An is_show of 0 marks a record with no viewable detail, so navigation stops here.
            if (listData.get(position).getIs_show() == 0) {
                DialogUtils.toastLong("无可查看的轨迹详情");
                return;
            }
            // The record id is stored under follow_id before skipActivity, so the value is in
            // place when the detail screen opens.
            setValue("follow_id", listData.get(position).getId());
            skipActivity(FollowDetailsActivity.class);
        });

        // Selected option indexes become strings, so indexes 0 and 3 give idsList ["0","3"], and a
        // null selection clears the filter; the list then restarts at page 1 with a loading
        // dialog.
        binding.searchChoseView.setSelectCallBackMultiple(indexs -> {
            idsList.clear();
            if (indexs != null) {
                for (int i : indexs) {
                    idsList.add(String.valueOf(i));
                }
            }
            page = 1;
            getHttpData(true);
        });
    }

    @Override
    public void onPageFresh(boolean b) {
        super.onPageFresh(b);
        // True means load-more: if the total is already reached, for example 40 rows held of 40,
        // it toasts and stops the spinner without a request. False is a refresh from page 1.
        if (b) {
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            }
            page++;
        } else {
            page = 1;
        }
        getHttpData(false);
    }

    @Override
    protected void lazyLoad() {
        LogUtils.wtf("潜客轨迹刷新");
        // The loading dialog shows only when isFirstLoad is true.
        getHttpData(isFirstLoad);
    }

    //刷新页面
    public void refresh() {
        // A non-null adapter means initView has run and the views exist, so a call made earlier
        // does nothing.
        if (listAdapter != null) {
            binding.springView.callFresh();
        }
    }

    /**
     * 获取列表
     */
    private void getHttpData(boolean showDialog) {
        // The filter row stays hidden until options arrive, so every list request retries the
        // options request until a non-empty option list makes the row visible.
        if (binding.llChoseView.getVisibility() == View.GONE) {
            getBaseData();
        }

        HashMap<String, String> params = new HashMap<>();
        // Only positive ids are sent, so a missing customer or clue id leaves that parameter out.
        if (getInt("customer_id") > 0) {
            params.put("customer_id", String.valueOf(getInt("customer_id")));
        }
        if (getInt("clue_id") > 0) {
            params.put("clue_id", String.valueOf(getInt("clue_id")));
        }
        params.put("page", page + "");
        params.put("pageSize", "20");
        // Joins non-empty ids with commas and strips the trailing one: ["0","3"] builds "0,3," and
        // sends "0,3"; with nothing selected the string stays empty and keyword_mark is not sent.
        StringBuilder mark = new StringBuilder();
        for (String s : idsList) {
            if (!TextUtils.isEmpty(s)) {
                mark.append(s).append(",");
            }
        }
        if (mark.toString().endsWith(",")) {
            params.put("keyword_mark", mark.substring(0, mark.length() - 1));
        }

        // Shows the dialog only when asked and turns off the default error toast; each call
        // creates its own builder and HTTP client.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                                .getFollowList(params),
                        new HttpCallBack<HttpResponse<CustomerVisitEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<CustomerVisitEntity> t) {
                                if (t != null && t.getData() != null) {
                                    if (t.getData().getList() != null && t.getData().getList().size() > 0) {
                                        // Page 1 replaces the held rows and later pages append.
                                        if (page == 1) {
                                            listData.clear();
                                        }
                                        List<FollowDetailsInfoEntity> entityList = t.getData().getList();
                                        listData.addAll(t.getData().getList());
                                        showContentView();
                                    } else {
                                        // An empty first page shows the no-data view, and an empty
                                        // later page leaves the list as it is; listData is not
                                        // cleared in this branch.
                                        if (page == 1) {
                                            showNoDataView();
                                        }
                                    }
                                    if (t.getData().getPage() != null) {
                                        pageEntity = t.getData().getPage();
                                    }
                                } else {
                                    showNoDataView();
                                }
                                // Stops the refresh or load-more spinner on every success path,
                                // including empty results.
                                springView.onFinishFreshAndLoad();
                                listAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                                // A failed first page shows the no-data view; a failed later page
                                // undoes the increment, so the next load-more asks for the same
                                // page again.
                                if (page == 1) {
                                    showNoDataView();
                                } else {
                                    page--;
                                }
                                springView.onFinishFreshAndLoad();
                            }
                        });
    }

    //获取筛选条件基础数据
    private void getBaseData() {
        // Fetches the follow_keyword options without a dialog. A non-empty result fills the filter
        // view and reveals its row, which stops getHttpData from asking again; failures fall to
        // HttpCallBack's own handling.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                                .getVisitSelectData("follow_keyword"),
                        new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<SalesConfigEntity> t) {
                                if (t != null && t.getData() != null) {
                                    if (t.getData().getFollow_keyword() != null && t.getData().getFollow_keyword().size() > 0) {
                                        ArrayList filterData = new ArrayList<>(t.getData().getFollow_keyword());
                                        binding.searchChoseView.setData(filterData);
                                        binding.llChoseView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
    }
}
