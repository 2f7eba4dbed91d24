/*
 * Shows a paged list of marketing clues fetched through HttpApi.getClueListData and lets the user
 * sort, filter and act on each clue. getHttpData builds each request from shared state (page,
 * sortType, from, labelIdList), fills or extends listData, and keeps the server's pagination and
 * its sort and source options in pageEntity and searchEntity. Pickers, the label drawer built by
 * initFiltrate, pull gestures in onPageFresh, RxBus events and results from child screens all
 * change that state and call getHttpData again, mostly after resetting page to 1. Item buttons
 * open detail, label, chat or transfer screens, or sync a clue through addCustomerTransfer.
 */
package com.bridanor.scrm.ui.activity.marketing;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.DeviceUtils;
import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.MarketingClueListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityMarketingClueListBinding;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.common.PushMessageEntity;
import com.bridanor.scrm.entity.marketing.MarketingClueEntity;
import com.bridanor.scrm.entity.sales.MarketingClueLabelEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.TransferClueActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.ChoseView;
import com.liaoinstan.springview.widget.SpringView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingClueListActivity extends BaseActivity<ActivityMarketingClueListBinding> {
    /**
     * Adapter over listData; getHttpData changes listData and then calls notifyDataSetChanged on
     * this adapter.
     */
    private MarketingClueListAdapter cluesListAdapter;
    private List<MarketingClueEntity.ClueTypeItemEntity> listData = new ArrayList<>();
    /**
     * Sort and source options from the latest response that carried them; null until then, so the
     * sort and source pickers do nothing before that response.
     */
    private MarketingClueEntity.SearchEntity searchEntity;
    /**
     * Pagination from the latest response; onPageFresh compares its total count with
     * listData.size() to decide whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page sent to the server; every filter change resets it to 1, so the next response
     * replaces listData instead of extending it.
     */
    private int page = 1;
    /**
     * Empty for the first request; the first response that carries search options sets it to the
     * first sort option's id.
     */
    private String sortType = "";
    /**
     * Like sortType, but taken from the first source option.
     */
    private String from = "";
    /**
     * Label ids checked in the drawer when "go" was last pressed; each becomes one indexed tag_arr
     * entry in the request.
     */
    private List<String> labelIdList = new ArrayList<>();
    /**
     * Ensures the default sort and source are taken from the server only once, so later responses
     * don't overwrite what the user picked.
     */
    private boolean isFirstLoad = true;

    @Override
    protected SpringView initSpringView() {
        return binding.layoutContent.springView;
    }

    @Override
    protected void init() {
        super.init();
        rootView.setFitsSystemWindows(false);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();
        binding.layoutContent.titleBar.setBackGroundColor(R.color.app_bg);
        // Gives the no-data view the same background as the title bar and status bar set above.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.layoutContent.recyclerView.setLayoutManager(linearLayoutManager);
        cluesListAdapter = new MarketingClueListAdapter(listData, activity);
        binding.layoutContent.recyclerView.setAdapter(cluesListAdapter);
        // The first request shows a dialog; the label drawer is filled by its own request in
        // initFiltrate.
        getHttpData(true);
        initFiltrate();
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.layoutContent.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });
        binding.layoutContent.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Reloads the list whenever the search screen returns, whatever its result.
            skipActivityForResult(activity, MarketingClueSearchActivity.class, ((resultCode, data) -> springView.callFresh()));
        });
        cluesListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // The detail screen receives the clue under the "id" key; the list reloads only when
            // it returns data.
            setValue("id", listData.get(position).getId());
            skipActivityForResult(activity, MarketingClueDetailsActivity.class, (resultCode, data) -> {
                if (data != null) {
                    binding.layoutContent.springView.callFresh();
                }
            });
        });
        // Registers the four item buttons so that setOnItemChildClickListener below receives their
        // clicks.
        cluesListAdapter.addChildClickViewIds(R.id.tvSetLabel);
        cluesListAdapter.addChildClickViewIds(R.id.tvCall);
        cluesListAdapter.addChildClickViewIds(R.id.tvWeChat);
        cluesListAdapter.addChildClickViewIds(R.id.imgMore);
        cluesListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (view.getId() == R.id.tvSetLabel) {
                setValue("clue_id", listData.get(position).getId());
                skipActivity(MarketingClueSetLabelActivity.class);
            } else if (view.getId() == R.id.tvWeChat) {
                setValue("clue_id", listData.get(position).getId());
                setValue("clue_phone", listData.get(position).getTel());
                setValue("title", listData.get(position).getNickname());
                setValue("open_id", listData.get(position).getIm_user_id());
                setValue("avatar", listData.get(position).getAvatar());
                // Passes the clue's id, phone, nickname, IM user id and avatar to the chat screen,
                // and reloads when it returns data.
                skipActivityForResult(activity, ChatRoomActivity.class, (resultCode, data) -> {
                    if (data != null) {
                        binding.layoutContent.springView.callFresh();
                    }
                });
            } else if (view.getId() == R.id.tvCall) {
                ViewsUtils.callPhoneNumber(activity, listData.get(position).getTel());
            } else if (view.getId() == R.id.imgMore) {
                // The menu depends on role and clue state. A normal sales role with is_leave == 1
                // sees a sync entry, or an already-synced entry when sale_clue_id > 0, plus
                // transfer; everyone else sees only transfer. The already-synced entry is also
                // placed in companyRedStringList.
                List<String> companyMenuList = new ArrayList<>();
                List<String> companyRedStringList = new ArrayList<>();
                if (UserInfoUtils.isNormalSalesRole()) {
                    if (listData.get(position).getIs_leave() == 1) {
                        if (listData.get(position).getSale_clue_id() > 0) {
                            companyMenuList.add("已同步销售线索");
                            companyRedStringList.add("已同步销售线索");
                            companyMenuList.add("转让线索");
                        } else {
                            companyMenuList.add("同步销售线索");
                            companyMenuList.add("转让线索");
                        }
                    } else {
                        companyMenuList.add("转让线索");
                    }
                } else {
                    companyMenuList.add("转让线索");
                }
                DialogUtils.showNoTouchBottomDialog(this, companyMenuList, "", companyRedStringList, (tag, dialog) -> {
                    // A tag of -1 or one outside the menu means nothing was chosen. The
                    // already-synced entry matches neither branch below, so choosing it does
                    // nothing.
                    if (tag == -1 || tag >= companyMenuList.size()) {
                        return;
                    }

                    if (companyMenuList.get(tag).equals("同步销售线索")) {
                        addCustomerTransfer(listData.get(position).getId());
                    } else if (companyMenuList.get(tag).equals("转让线索")) {
                        setValue("clue_id", listData.get(position).getId());
                        // When the transfer screen returns data, this screen hands that result to
                        // its own caller and finishes, instead of reloading.
                        skipActivityForResult(activity, TransferClueActivity.class, (resultCode, data) -> {
                            if (data != null) {
                                setResult(resultCode, data);
                                activityFinish();
                            }
                        });
                    }
                });

            }
        });
        binding.layoutContent.tvSorting.setOnClickListener(DotOnclickListener.getDotOnclickListener((v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Until a response has supplied the sort options there is nothing to pick.
            if (searchEntity == null || searchEntity.getSort() == null) {
                return;
            }
            ArrayList<String> orderList = new ArrayList<>();
            for (MarketingClueEntity.IdNameEntity item : searchEntity.getSort()) {
                orderList.add(item.getName());
            }
            // Preselects the option whose name matches the label; indexOf gives -1 if the label
            // matches no option.
            int index = orderList.indexOf(binding.layoutContent.tvSorting.getText().toString());
            PickerUtils.getCommonPicker(activity, "选择排序", orderList, index, (options1, option2, options3, options4, options5, options6, v1) -> {
                // The picker gives a position in orderList, and orderList was built in the order
                // of getSort(), so the same index finds the option's id.
                sortType = searchEntity.getSort().get(options1).getId();
                page = 1;
                binding.layoutContent.tvSorting.setText(orderList.get(options1));
                getHttpData(true);
            });
        })));
        binding.layoutContent.tvSource.setOnClickListener(DotOnclickListener.getDotOnclickListener((v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (searchEntity == null || searchEntity.getFrom() == null) {
                return;
            }
            ArrayList<String> orderList = new ArrayList<>();
            for (MarketingClueEntity.IdNameEntity item : searchEntity.getFrom()) {
                orderList.add(item.getName());
            }
            int index = orderList.indexOf(binding.layoutContent.tvSource.getText().toString());
            // Same flow as the sort picker, but sets the source filter from getFrom().
            PickerUtils.getCommonPicker(activity, "选择来源", orderList, index, (options1, option2, options3, options4, options5, options6, v1) -> {
                from = searchEntity.getFrom().get(options1).getId();
                page = 1;
                binding.layoutContent.tvSource.setText(orderList.get(options1));
                getHttpData(true);
            });
        })));

        binding.layoutContent.llFiltrate.setOnClickListener(DotOnclickListener.getDotOnclickListener((v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            binding.drawerLayout.openDrawer(Gravity.END);
        })));
    }

    /**
     * Asks the server to sync the clue with the given id; on success it reloads from page 1 with
     * the dialog shown. Unlike the list requests, it passes the activity's RxManager to
     * setIsDefaultToast.
     */
    public void addCustomerTransfer(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        // The first argument of setDialogAttribute is the flag getHttpData calls isShowDialog, so
        // this call shows the dialog.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).setClueIndexSynchSale(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> o) {
                DialogUtils.toastLong("同步成功");
                page = 1;
                getHttpData(true);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Builds the right-hand label drawer from the label groups returned by
     * getClueLabelListData("0"), and wires its reset and go buttons. Those buttons get listeners
     * only when the request succeeds with at least one group.
     */
    private void initFiltrate() {
        binding.layoutContent.llFiltrate.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = binding.rightDrawer.getRoot().getLayoutParams();
        // The drawer takes three quarters of the screen width, e.g. 810 px on a 1080 px screen.
        lp.width = DeviceUtils.getScreenWidth(activity) * 3 / 4;
        binding.rightDrawer.getRoot().setLayoutParams(lp);
        // Clears earlier content so that repeated calls don't stack duplicate groups.
        binding.rightDrawer.llContent.removeAllViews();
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getClueLabelListData("0"), new HttpCallBack<HttpResponse<List<MarketingClueLabelEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<MarketingClueLabelEntity>> response) {
                // With no groups the drawer stays empty, and reset and go get no listeners.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    return;
                }
                // Maps each ChoseView to the list it shows. Both buttons read and change the check
                // flags on these same IdNameEntity objects, then re-set them on the view.
                Map<ChoseView, List<IdNameEntity>> maps = new HashMap<>();
                for (MarketingClueLabelEntity item : response.getData()) {
                    TextView textView = new TextView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dp_44));
                    params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_2);
                    textView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
                    textView.setText(TextUtils.stringIfNull(item.getName()));
                    binding.rightDrawer.llContent.addView(textView, params);
                    // A group with no labels still gets its heading, but no ChoseView and no entry
                    // in maps.
                    if (item.getLabel() == null || item.getLabel().size() <= 0) {
                        continue;
                    }
                    ChoseView choseView = new ChoseView(activity);
                    LinearLayout.LayoutParams choseViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    choseViewParam.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
                    choseView.setItemViewSize(0, getResources().getDimension(R.dimen.dp_40));
                    choseView.setItemViewMargin(getResources().getDimension(R.dimen.dp_10));
                    choseView.setItemViewCorners(getResources().getDimension(R.dimen.dp_4));
                    choseView.setViewType(2);
                    choseView.setIsOnlyShow(false);
                    choseView.setIsCircularView(false);
                    choseView.setChoseStyle(2);
                    choseView.setSpanCount(3);
                    choseView.setBgColor(ContextCompat.getColor(activity, R.color.color_label_blue_bg), ContextCompat.getColor(activity, R.color.app_bg));
                    choseView.setTextColor(ContextCompat.getColor(activity, R.color.color_main), ContextCompat.getColor(activity, R.color.color_common));
                    choseView.setItemViewTextSize(getResources().getDimension(R.dimen.sp_13));
                    choseView.ready(activity);
                    List<IdNameEntity> tagEntities = new ArrayList<>();
                    for (MarketingClueLabelEntity.TagEntity tag : item.getLabel()) {
                        tagEntities.add(new IdNameEntity(tag.getId(), tag.getName()));
                    }
                    choseView.setData(tagEntities);
                    maps.put(choseView, tagEntities);
                    binding.rightDrawer.llContent.addView(choseView, choseViewParam);
                }
                // Reset unchecks every label, empties labelIdList, shows the "off" filter icon and
                // reloads page 1 without a dialog. It leaves the drawer open.
                binding.rightDrawer.tvReset.setOnClickListener(DotOnclickListener.getDotOnclickListener((v -> {
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }
                    labelIdList.clear();
                    for (Map.Entry<ChoseView, List<IdNameEntity>> entry : maps.entrySet()) {
                        for (IdNameEntity item : entry.getValue()) {
                            item.setCheck(false);
                        }
                        entry.getKey().setData(entry.getValue());
                    }
                    binding.layoutContent.tvPhase.setImageResource(R.drawable.img_filtrate_off);
                    page = 1;
                    getHttpData(false);
                })));
                // Go gathers the ids of all checked labels across groups, e.g. labels 5 and 9 give
                // ["5", "9"]. It shows the "on" icon only if at least one label is checked, closes
                // the drawer and reloads page 1 with a dialog.
                binding.rightDrawer.tvGo.setOnClickListener(DotOnclickListener.getDotOnclickListener((v -> {
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }
                    labelIdList.clear();
                    boolean isSomeItemClick = false;
                    for (Map.Entry<ChoseView, List<IdNameEntity>> entry : maps.entrySet()) {
                        for (IdNameEntity item : entry.getValue()) {
                            if (item.isCheck()) {
                                labelIdList.add(String.valueOf(item.getId()));
                                isSomeItemClick = true;
                            }
                        }
                    }
                    binding.layoutContent.tvPhase.setImageResource(isSomeItemClick ? R.drawable.img_filtrate_on : R.drawable.img_filtrate_off);
                    binding.drawerLayout.closeDrawer(Gravity.END);
                    page = 1;
                    getHttpData(true);
                })));
            }
        });
    }

    /**
     * Requests the current page, ten rows at a time, with an empty keyword and the current sort,
     * source and label filters. Labels go out as indexed keys: ["5", "9"] gives tag_arr[0]=5 and
     * tag_arr[1]=9.
     */
    private void getHttpData(boolean isShowDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("keyword", "");
        map.put("sort", sortType);
        map.put("from", from);
        for (int i = 0; i < labelIdList.size(); i++) {
            map.put("tag_arr[" + i + "]", labelIdList.get(i));
        }

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getClueListData(map), new HttpCallBack<HttpResponse<MarketingClueEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<MarketingClueEntity> response) {
                // A null body shows the no-data view on any page. An empty list shows it only on
                // page 1. On later pages an empty list simply leaves the rows already loaded.
                if (response == null || response.getData() == null) {
                    showNoDataView("暂无线索数据");
                } else {
                    if (response.getData().getList() == null || response.getData().getList().size() <= 0) {
                        if (page == 1) {
                            showNoDataView("暂无线索数据");
                        }
                    } else {
                        // Page 1 replaces the rows; later pages append, so page 2 adds rows 11 to
                        // 20 after the first ten.
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(response.getData().getList());
                        showContentView();
                    }
                    // Pagination and search options are kept only when present, so a response
                    // without them keeps the earlier values.
                    if (response.getData().getPage() != null) {
                        pageEntity = response.getData().getPage();
                    }
                    if (response.getData().getSearch() != null) {
                        searchEntity = response.getData().getSearch();
                        if (searchEntity != null) {
                            // The first request went out with empty sort and source. The defaults
                            // picked here take effect from the next request, and the picker labels
                            // show the default names.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                if (searchEntity.getSort() != null && searchEntity.getSort().size() > 0 && searchEntity.getSort().get(0) != null) {
                                    sortType = searchEntity.getSort().get(0).getId();
                                    if (!TextUtils.isNullString(searchEntity.getSort().get(0).getName())) {
                                        binding.layoutContent.tvSorting.setText(searchEntity.getSort().get(0).getName());
                                    }
                                }
                                if (searchEntity.getFrom() != null && searchEntity.getFrom().size() > 0 && searchEntity.getFrom().get(0) != null) {
                                    from = searchEntity.getFrom().get(0).getId();
                                    if (!TextUtils.isNullString(searchEntity.getFrom().get(0).getName())) {
                                        binding.layoutContent.tvSource.setText(searchEntity.getFrom().get(0).getName());
                                    }
                                }
                            }
                        }
                    }
                }
                // Ends the pull animation and redraws the list after every response, including the
                // no-data cases.
                springView.onFinishFreshAndLoad();
                cluesListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed page 1 shows the no-data view. A failed later page steps page back, so
                // the next load-more asks for the same page again: a failed page 3 leaves page at
                // 2, and the next pull requests 3.
                if (page == 1) {
                    showNoDataView("暂无线索数据");
                } else {
                    page--;
                }
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
        if (isRefresh) {
            // Stops when every row is loaded: with a total of 25 and 20 rows, page goes from 2 to
            // 3; once 25 rows are present, the next pull shows the all-loaded toast and sends no
            // request.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                springView.onFinishFreshAndLoad();
                return;
            } else {
                page++;
            }
        } else {
            page = 1;
        }
        getHttpData(false);
    }

    /**
     * Handlers for code RxBusCode.BUSINESS_MESSAGE_CODE, with and without a payload. Both reload
     * from page 1 without a dialog.
     */
    @Subscribe(code = RxBusCode.BUSINESS_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(PushMessageEntity data) {
        // Keeps the current sort, source and label filters; only the page is reset.
        page = 1;
        getHttpData(false);
    }

    @Subscribe(code = RxBusCode.BUSINESS_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        page = 1;
        getHttpData(false);
    }

    /**
     * Returns true so the RxBusCode.BUSINESS_MESSAGE_CODE handlers below take part in RxBus.
     */
    @Override
    protected boolean isRxBus() {
        return true;
    }

    @Override
    protected int setContainerViewId() {
        // Returns the view id given to the base class as the container view.
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        // Returns the view id given to the base class as the content view.
        return R.id.recycler_view;
    }

}
