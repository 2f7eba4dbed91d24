/*
 * Shows a paged list of marketing clues and lets the user narrow it with a sort picker, a source
 * picker and a tag filter in a right-hand drawer. getHttpData is the single loader: it builds its
 * query from the shared fields page, sortType, from and labelIdList, then fills listData, which
 * the adapter shares. Every filter change, pull-to-refresh, sync result and push event resets page
 * to 1 before reloading, and load-more raises page by one instead. The first successful response
 * also supplies the sort and source choices and their defaults. cluesListAdapter is created in
 * initView, so initListener relies on initView having run first.
 */
package com.bridanor.scrm.ui.fragment.marketing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.DeviceUtils;
import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.MarketingClueListAdapter;
import com.bridanor.scrm.base.BaseFragment;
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
import com.bridanor.scrm.ui.activity.marketing.ChatRoomActivity;
import com.bridanor.scrm.ui.activity.marketing.MarketingClueDetailsActivity;
import com.bridanor.scrm.ui.activity.marketing.MarketingClueSearchActivity;
import com.bridanor.scrm.ui.activity.marketing.MarketingClueSetLabelActivity;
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

public class MarketingClueFragment extends BaseFragment<ActivityMarketingClueListBinding> {

    /**
     * Built on the same listData instance, so changes to listData show after notifyDataSetChanged
     * without a new adapter.
     */
    private MarketingClueListAdapter cluesListAdapter;
    private List<MarketingClueEntity.ClueTypeItemEntity> listData;//线索列表数据
    private MarketingClueEntity.SearchEntity searchEntity;//线索筛选Entity
    private PageEntity pageEntity;//分页entity
    /**
     * One-based page number sent with each request; onPageFresh raises it for load-more, and a
     * failed later page lowers it again.
     */
    private int page;
    /**
     * Empty until the first response supplies a default from the sort options; sent as the "sort"
     * parameter.
     */
    private String sortType;
    /**
     * Empty until the first response supplies a default from the source options; sent as the
     * "from" parameter.
     */
    private String from;
    /**
     * Ids of the tags checked in the drawer, as strings; each one becomes a separate indexed
     * tag_arr parameter.
     */
    private List<String> labelIdList;
    /**
     * Makes the first-response defaults apply once, so later responses don't overwrite a sort or
     * source the user has picked.
     */
    private boolean isFirstLoad;

    public MarketingClueFragment() {
        listData = new ArrayList<>();
        pageEntity = new PageEntity();
        page = 1;
        sortType = "";
        from = "";
        labelIdList = new ArrayList<>();
        isFirstLoad = true;
    }

    /**
     * Puts callType into the arguments Bundle under "call_type", the usual way to pass data to a
     * fragment that the system may recreate.
     */
    public static MarketingClueFragment newInstance(String callType) {
        MarketingClueFragment fragment = new MarketingClueFragment();
        Bundle bundle = new Bundle();
        bundle.putString("call_type", callType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    protected SpringView initSpringView() {
        return binding.layoutContent.springView;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.layoutContent.titleBar.setVisibility(View.GONE);
        // Gives the "no_data" placeholder from the base layout manager the app background colour.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.layoutContent.recyclerView.setLayoutManager(manager);
        cluesListAdapter = new MarketingClueListAdapter(listData, activity);
        binding.layoutContent.recyclerView.setAdapter(cluesListAdapter);

        // The first load shows a loading dialog; page is already 1 from the constructor, and
        // sortType and from are still empty.
        getHttpData(true);
        //初始化右侧筛选----线索标签
        initFiltrate();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Returning from the search screen triggers a pull-refresh whatever the result code or
        // data.
        binding.layoutContent.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            skipActivityForResult(activity, MarketingClueSearchActivity.class, (resultCode, data) -> springView.callFresh());
        });

        cluesListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view))
                return;
            // Stores the tapped clue's id under "id" before opening details; the list refreshes
            // only if details returns a non-null Intent.
            setValue("id", listData.get(position).getId());
            skipActivityForResult(activity, MarketingClueDetailsActivity.class, (resultCode, data) -> {
                if (data != null)
                    binding.layoutContent.springView.callFresh();
            });
        });

        // Registering these child view ids is what routes their taps to the child click listener
        // below and not to the item click.
        cluesListAdapter.addChildClickViewIds(R.id.tvSetLabel);
        cluesListAdapter.addChildClickViewIds(R.id.tvCall);
        cluesListAdapter.addChildClickViewIds(R.id.tvWeChat);
        cluesListAdapter.addChildClickViewIds(R.id.imgMore);
        // Each branch reads the clue by position from listData, so position must match the list
        // the adapter shows.
        cluesListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view))
                return;
            if (view.getId() == R.id.tvSetLabel) {         //打标签
                setValue("clue_id", listData.get(position).getId());
                skipActivity(MarketingClueSetLabelActivity.class);
            } else if (view.getId() == R.id.tvWeChat) {     //微信客服
                // The chat screen gets the clue's id, phone, nickname as title, im_user_id as
                // open_id and avatar, each stored under its own key.
                setValue("clue_id", listData.get(position).getId());
                setValue("clue_phone", listData.get(position).getTel());
                setValue("title", listData.get(position).getNickname());
                setValue("open_id", listData.get(position).getIm_user_id());
                setValue("avatar", listData.get(position).getAvatar());
                skipActivityForResult(activity, ChatRoomActivity.class, (resultCode, data) -> {
                    if (data != null)
                        binding.layoutContent.springView.callFresh();
                });
            } else if (view.getId() == R.id.tvCall) {      //打电话
                ViewsUtils.callPhoneNumber(activity, listData.get(position).getTel());
            } else if (view.getId() == R.id.imgMore) {      //更多
                // typeList holds the options shown in the bottom dialog, and toastList is passed
                // along with them; the options depend on role, pool state and the "Is-Group"
                // setting.
                List<String> typeList = new ArrayList<>();
                List<String> toastList = new ArrayList<>();
                //判断是否是销售角色---同步至销售线索
                if (UserInfoUtils.isNormalSalesRole()) {
                    //判断是否离开了公海池
                    if (listData.get(position).getIs_leave() == 1) {
                        // A positive sale_clue_id offers the already-synced label in place of the
                        // sync option. That label matches neither branch in the dialog callback,
                        // so choosing it does nothing here.
                        if (listData.get(position).getSale_clue_id() > 0) {
                            typeList.add("已同步销售线索");
                            toastList.add("已同步销售线索");
                            // SPUtils.get returns Object, cast to int here; a missing key gives
                            // the default 0, so the transfer option is shown. For example, a sales
                            // role, is_leave 1, sale_clue_id 0 and Is-Group 0 give two options:
                            // sync, then transfer.
                            if ((int) SPUtils.get(activity, "Is-Group", 0) != 1) {
                                typeList.add("转让线索");
                            }
                        } else {
                            typeList.add("同步销售线索");
                            if ((int) SPUtils.get(activity, "Is-Group", 0) != 1) {
                                typeList.add("转让线索");
                            }
                        }
                    } else {
                        if ((int) SPUtils.get(activity, "Is-Group", 0) != 1) {
                            typeList.add("转让线索");
                        }
                    }
                } else {
                    if ((int) SPUtils.get(activity, "Is-Group", 0) != 1) {
                        typeList.add("转让线索");
                    }
                }
                DialogUtils.showNoTouchBottomDialog(activity, typeList, "", toastList, (item, dialog) -> {
                    // An index of -1, or one past the end of typeList, is ignored. The chosen
                    // label is matched by its text, so the strings here must stay identical to
                    // those added above.
                    if (item != -1 && item < typeList.size()) {
                        if (typeList.get(item).equals("同步销售线索")) {
                            addCustomerTransfer(listData.get(position).getId());
                        } else if (typeList.get(item).equals("转让线索")) {
                            setValue("clue_id", listData.get(position).getId());
                            // After a transfer returns data, the result is passed up to the host
                            // activity and that activity is finished, not just this fragment
                            // refreshed.
                            skipActivityForResult(activity, TransferClueActivity.class, (resultCode, data) -> {
                                if (data != null) {
                                    activity.setResult(resultCode, data);
                                    activity.activityFinish();
                                }
                            });
                        }
                    }
                });
            }
        });
        //排序
        binding.layoutContent.tvSorting.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            // Both pickers need searchEntity from an earlier successful response; before that, or
            // when the response has no options, a tap does nothing.
            if (searchEntity != null && searchEntity.getSort() != null) {
                ArrayList<String> labelList = new ArrayList<>();
                for (int i = 0; i < searchEntity.getSort().size(); i++) {
                    labelList.add(searchEntity.getSort().get(i).getName());
                }
                //选中的索引
                int selectIndex = labelList.indexOf(binding.layoutContent.tvSorting.getText().toString());
                PickerUtils.getCommonPicker(activity, "选择排序", labelList, selectIndex, (options1, option2, options3, v1, i4, i5, view) -> {
                    // options1 indexes both labelList and getSort(), which line up because
                    // labelList was built from getSort() in the same order.
                    sortType = searchEntity.getSort().get(options1).getId();
                    //界面重新赋值
                    binding.layoutContent.tvSorting.setText(labelList.get(options1));
                    //重新获取数据 重置分页数据
                    page = 1;
                    getHttpData(true);
                });
            }
        }));
        //来源
        binding.layoutContent.tvSource.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            if (searchEntity != null && searchEntity.getFrom() != null) {
                ArrayList<String> labelList = new ArrayList<>();
                for (int i = 0; i < searchEntity.getFrom().size(); i++) {
                    labelList.add(searchEntity.getFrom().get(i).getName());
                }
                //选中的索引
                int selectIndex = labelList.indexOf(binding.layoutContent.tvSource.getText().toString());
                PickerUtils.getCommonPicker(activity, "选择来源", labelList, selectIndex, (options1, option2, options3, v1, i4, i5, view) -> {
                    // Same pattern as the sort picker, using getFrom(): the chosen id goes to the
                    // "from" field, and the list reloads from page 1 with a dialog.
                    from = searchEntity.getFrom().get(options1).getId();
                    //界面重新赋值
                    binding.layoutContent.tvSource.setText(labelList.get(options1));
                    //重新获取数据 重置分页数据
                    page = 1;
                    getHttpData(true);
                });
            }
        }));
        //打开抽屉----标签
        binding.layoutContent.llFiltrate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            // The drawer's contents are built by initFiltrate, so before that request succeeds it
            // opens empty.
            binding.drawerLayout.openDrawer(GravityCompat.END);
        }));


    }

    /**
     * 同步销售线索
     */
    public void addCustomerTransfer(String id) {
        // Sends the clue id as the only form field, "id", to the sync endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        // Here the dialog and toast use the host activity's RxManager, while the other requests in
        // this class use the fragment's rxManager.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)                                  //设置加载框属性
                .setIsDefaultToast(false, activity.getRxManager()) //设置自动吐司属性，RxManager主要用于取消网络请求
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()) //设置拦截器
                .bindRx();                                                           //绑定RxJava请求
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).setClueIndexSynchSale(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> result) {
                // A successful sync reloads from page 1 so the list shows the clue's new sync
                // state in its "more" options.
                DialogUtils.toastLong("同步成功");
                //刷新数据
                page = 1;
                getHttpData(true);
            }

            @Override
            public void onFail(Throwable error) {
                // A failure is left wholly to HttpCallBack's default handling; the list is not
                // reloaded.
                super.onFail(error);
            }
        });
    }

    /**
     * 初始化右侧筛选----线索标签
     */
    private void initFiltrate() {
        binding.layoutContent.llFiltrate.setVisibility(View.VISIBLE);
        //重新设置右侧抽屉布局宽度
        ViewGroup.LayoutParams layoutParams = binding.rightDrawer.getRoot().getLayoutParams();
        // Drawer width is three quarters of the screen, integer division applied after the
        // multiply; for example a 1080 px screen gives 810 px.
        layoutParams.width = DeviceUtils.getScreenWidth(activity) * 3 / 4;
        //为DrawerLayout布局设置新的宽度
        binding.rightDrawer.getRoot().setLayoutParams(layoutParams);
        // Clears earlier drawer rows so calling initFiltrate again doesn't add a second copy of
        // every group.
        binding.rightDrawer.llContent.removeAllViews();
        //请求数据
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, true, true)                                  //设置加载框属性
                .setIsDefaultToast(false, rxManager) //设置自动吐司属性，RxManager主要用于取消网络请求
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()) //设置拦截器
                .bindRx();                                                           //绑定RxJava请求
        // Loads the tag groups once; each group becomes a title row, followed by a grid of
        // selectable tags when it has any.
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getClueLabelListData("0"), new HttpCallBack<HttpResponse<List<MarketingClueLabelEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<MarketingClueLabelEntity>> result) {
                // With a null or empty result the drawer stays empty, and the reset and confirm
                // buttons get no listeners from this method.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    // Maps each tag grid to the entity list it shows; reset and confirm walk this
                    // map and read or clear each entity's check flag.
                    HashMap<ChoseView, List<IdNameEntity>> hashMap = new HashMap<>();//标签
                    for (MarketingClueLabelEntity labelEntity : result.getData()) {
                        //列表标题+标签 添加到右侧抽屉
                        //类型
                        TextView textView = new TextView(activity);
                        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                (int) getResources().getDimension(R.dimen.dp_44));
                        tvParam.bottomMargin = (int) getResources().getDimension(R.dimen.dp_2);
                        // TextView.setTextSize(float) takes sp, so the dimension, which
                        // getDimension returns in pixels, is converted back to sp first.
                        textView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
                        textView.setText(TextUtils.stringIfNull(labelEntity.getName()));
                        binding.rightDrawer.llContent.addView(textView, tvParam);
                        //标签
                        if (labelEntity.getLabel() != null && labelEntity.getLabel().size() > 0) {
                            ChoseView choseView = new ChoseView(activity);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
                            choseView.setItemViewSize(0, getResources().getDimension(R.dimen.dp_40));
                            choseView.setItemViewMargin(getResources().getDimension(R.dimen.dp_10));//设置item之间的间距
                            choseView.setItemViewCorners(getResources().getDimension(R.dimen.dp_4));//设置item的圆角
                            choseView.setViewType(2);//设置标签样式
                            choseView.setIsOnlyShow(false);//true为只展示，不需要点击选中状态, false反之
                            choseView.setIsCircularView(false);//设置标签样式
                            choseView.setChoseStyle(2);//设置标签展示的形式
                            choseView.setSpanCount(3);//设置每行显示的个数
                            //设置item选中和不选中背景颜色
                            choseView.setBgColor(ContextCompat.getColor(activity, R.color.color_label_blue_bg),
                                    ContextCompat.getColor(activity, R.color.app_bg));
                            choseView.setTextColor(ContextCompat.getColor(activity, R.color.color_main),
                                    ContextCompat.getColor(activity, R.color.color_common));
                            choseView.setItemViewTextSize(getResources().getDimension(R.dimen.sp_13));
                            // ready is called after all style setters and before setData, which
                            // binds this group's tags as IdNameEntity objects.
                            choseView.ready(activity);
                            List<IdNameEntity> listLabel = new ArrayList<>();
                            for (MarketingClueLabelEntity.TagEntity tagEntity : labelEntity.getLabel()) {
                                listLabel.add(new IdNameEntity(tagEntity.getId(), tagEntity.getName()));
                            }
                            choseView.setData(listLabel);
                            hashMap.put(choseView, listLabel);
                            binding.rightDrawer.llContent.addView(choseView, params);
                        }
                    }
                    //重置
                    binding.rightDrawer.tvReset.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if (AntiShakeUtils.isInvalidClick(v))
                            return;
                        // Reset clears the selected ids and every check mark. The refetch that
                        // follows runs without a loading dialog and starts again from page 1.
                        labelIdList.clear();
                        //标签
                        for (Map.Entry<ChoseView, List<IdNameEntity>> entry : hashMap.entrySet()) {
                            for (IdNameEntity entity : entry.getValue()) {
                                entity.setCheck(false);
                            }
                            // Passing the cleared list back to setData redraws the grid with no
                            // tag selected.
                            entry.getKey().setData(entry.getValue());
                        }
                        // The filter icon switches to its off image so it matches the now-empty
                        // tag selection.
                        binding.layoutContent.tvPhase.setImageResource(R.drawable.img_filtrate_off);
                        page = 1;
                        getHttpData(false);
                    }));
                    //确定
                    binding.rightDrawer.tvGo.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if (AntiShakeUtils.isInvalidClick(v))
                            return;
                        //标签
                        labelIdList.clear();
                        // The filter icon shows as on only if at least one tag in any group is
                        // checked.
                        boolean customerLabelIsCheck = false;
                        for (Map.Entry<ChoseView, List<IdNameEntity>> entry : hashMap.entrySet()) {
                            for (IdNameEntity entity : entry.getValue()) {
                                if (entity.isCheck()) {
                                    customerLabelIsCheck = true;
                                    // Ids are kept in map iteration order; for example, checked
                                    // ids 7 and 12 become tag_arr[0]=7 and tag_arr[1]=12 in the
                                    // next request.
                                    labelIdList.add(String.valueOf(entity.getId()));
                                }
                            }
                        }
                        binding.layoutContent.tvPhase.setImageResource(customerLabelIsCheck ? R.drawable.img_filtrate_on : R.drawable.img_filtrate_off);
                        //关闭抽屉
                        binding.drawerLayout.closeDrawer(GravityCompat.END);
                        //刷新数据
                        page = 1;
                        // Confirm closes the drawer and reloads from page 1 with a loading dialog,
                        // unlike reset, which shows none.
                        getHttpData(true);
                    }));
                }
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getHttpData(boolean isDialog) {
        // Every request carries the current page, a fixed page size of 10, an empty keyword, and
        // the sort and source ids.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("keyword", "");
        map.put("sort", sortType);
        map.put("from", from);
        // Tags are sent as indexed keys tag_arr[0], tag_arr[1] and so on; with no checked tags, no
        // tag key is sent.
        for (int i = 0; i < labelIdList.size(); i++) {
            map.put("tag_arr[" + i + "]", labelIdList.get(i));
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isDialog, true, true)                                  //设置加载框属性
                .setIsDefaultToast(false, rxManager) //设置自动吐司属性，RxManager主要用于取消网络请求
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()) //设置拦截器
                .bindRx();                                                           //绑定RxJava请求
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getClueListData(map), new HttpCallBack<HttpResponse<MarketingClueEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<MarketingClueEntity> result) {
                if (result != null && result.getData() != null) {
                    if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                        // Page 1 replaces the list and later pages append; the old rows are
                        // cleared only once the new page has rows.
                        if (page == 1)
                            listData.clear();
                        listData.addAll(result.getData().getList());
                        showContentView();
                    } else if (page == 1) {
                        showNoDataView("暂无线索数据");
                    }
                    // pageEntity is replaced only when the response includes paging info;
                    // onPageFresh compares its total count with listData.size().
                    if (result.getData().getPage() != null)
                        pageEntity = result.getData().getPage();
                    if (result.getData().getSearch() != null) {
                        searchEntity = result.getData().getSearch();
                        //第一次进入界面赋值
                        if (searchEntity != null && isFirstLoad) {
                            isFirstLoad = false;
                            if (searchEntity.getSort() != null && searchEntity.getSort().size() > 0 && searchEntity.getSort().get(0) != null) {
                                sortType = searchEntity.getSort().get(0).getId();
                                if (!TextUtils.isNullString(searchEntity.getSort().get(0).getName()))
                                    binding.layoutContent.tvSorting.setText(searchEntity.getSort().get(0).getName());
                            }
                            if (searchEntity.getFrom() != null && searchEntity.getFrom().size() > 0 && searchEntity.getFrom().get(0) != null) {
                                from = searchEntity.getFrom().get(0).getId();
                                if (!TextUtils.isNullString(searchEntity.getFrom().get(0).getName()))
                                    binding.layoutContent.tvSource.setText(searchEntity.getFrom().get(0).getName());
                            }
                        }
                    }
                } else {
                    // A null response or a response with no data is shown as the empty placeholder
                    // on any page.
                    showNoDataView("暂无线索数据");
                }
                // Ends the pull or load-more animation and redraws the list after both the content
                // and the placeholder paths.
                springView.onFinishFreshAndLoad();
                cluesListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                // A failed first page shows the placeholder; a failed later page lowers page, so
                // the next load-more asks for the same page again. For example, failing on page 3
                // sets page back to 2.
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
    public void onPageFresh(boolean isUpdate) {
        super.onPageFresh(isUpdate);
        if (isUpdate) {
            // Load-more stops once the rows loaded reach the server's total. For example, a total
            // of 20 with 20 rows loaded shows the all-loaded toast and ends the animation, while
            // 10 rows loaded moves page to 2.
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                springView.onFinishFreshAndLoad();
                return;
            } else
                page++;
        } else {
            // Pull-to-refresh always starts again from page 1, keeping the current sort, source
            // and tag filters.
            page = 1;
        }
        getHttpData(false);
    }

    //刷新消息数据---
    @Subscribe(code = RxBusCode.BUSINESS_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(PushMessageEntity pushMessageEntity) {
        // A push event with code RxBusCode.BUSINESS_MESSAGE_CODE reloads from page 1 without a
        // loading dialog.
        page = 1;
        getHttpData(false);
    }

    //刷新消息数据---
    @Subscribe(code = RxBusCode.BUSINESS_MESSAGE_CODE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        // The no-argument handler shares the same bus code and does the same reload from page 1
        // without a dialog.
        page = 1;
        getHttpData(false);
    }

    @Override
    protected boolean isRxBus() {
        // Returns true to the base class's isRxBus check.
        return true;
    }

}
