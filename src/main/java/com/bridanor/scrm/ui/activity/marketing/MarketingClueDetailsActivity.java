/*
 * Shows one marketing clue: a profile header with tag chips and chosen labels, a visit-track list
 * loaded 10 rows at a time, and bottom actions to call, chat, sync the clue to sales or transfer
 * it. init sets up the list and calls getBaseData, whose success fills the header through initData
 * and then loads list page 1 through getListData. After that, onPageFresh drives paging through
 * the shared page counter and the server's pageEntity totals. recalculate resizes the list
 * container and locks or unlocks app bar dragging, depending on whether any rows arrived. Results
 * from the label and transfer screens either reload the details or are passed back to the caller.
 */
package com.bridanor.scrm.ui.activity.marketing;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.DeviceUtils;
import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.CluesVisitListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityMarketingClueDetailsBinding;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.marketing.ClueVisitEntity;
import com.bridanor.scrm.entity.marketing.MarketingClueDetailsInfoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.TransferClueActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.material.appbar.AppBarLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingClueDetailsActivity extends BaseActivity<ActivityMarketingClueDetailsBinding> {

    /**
     * Stays null until a details request returns data. Click handlers check it before acting, and
     * getListData uses its id when no "id" extra was passed.
     */
    private MarketingClueDetailsInfoEntity clueDetailsInfoEntity;
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the rows. It is cleared only when page 1 comes back with rows.
     */
    private List<ClueVisitEntity.ClueVisitItemEntity> listData = new ArrayList<>();
    private CluesVisitListAdapter listAdapter;
    /**
     * Replaced by the server's paging info whenever a list response carries it. onPageFresh
     * compares its totalCount with listData.size() to decide whether another page exists.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * A 1-based page number. It goes up before a load-more request, is reset to 1 on refresh or a
     * details reload, and goes back down when a later page fails.
     */
    private int page = 1;

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected void init() {
        super.init();
        // The base class's no-data view is found by its "no_data" tag and given the app background
        // colour, so an empty list blends with the screen.
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new CluesVisitListAdapter(listData, activity);
        binding.recyclerView.setAdapter(listAdapter);
        // The first details load shows a loading dialog. The visit list is requested only from
        // that request's success.
        getBaseData(true);

        // A stored "Is-Group" of 1 blanks the right title text, which is the entry to the transfer
        // screen. A missing key defaults to 0 and leaves the text as it is.
        if ((int) SPUtils.get(activity, "Is-Group", 0) == 1)
            binding.titleBar.setRightText("");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each click handler first asks AntiShakeUtils whether the click is too soon after a
        // previous one, and ignores it if so.
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            activityFinish();
        });
        // Stores the clue id for the transfer screen only when details have loaded, but opens the
        // screen either way. A non-null result intent is passed up with its result code, and this
        // screen then closes.
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            if (clueDetailsInfoEntity != null) {
                setValue("clue_id", clueDetailsInfoEntity.getId());
            }
            skipActivityForResult(activity, TransferClueActivity.class, ((resultCode, data) -> {
                if (data != null) {
                    setResult(resultCode, data);
                    activityFinish();
                }
            }));
        });
        // i is the app bar offset, which is zero or negative. Once the collapse reaches the top
        // view's height, the title becomes the visit-track title and the right text is hidden. For
        // example, with llTopView 600 px tall, offset -600 gives abs 600 ≥ 600, so the title
        // switches; at -599 it reverts to the details title.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (binding.llTopView.getHeight() <= Math.abs(i)) {
                binding.titleBar.setTitleText("访问轨迹");
                binding.titleBar.setIsRightTextViewShow(false);
            } else {
                binding.titleBar.setTitleText("线索详情");
                binding.titleBar.setIsRightTextViewShow(true);
            }
        });

        // Syncs the clue to sales. Nothing happens until the details have loaded, because the clue
        // id comes from them.
        binding.btnOne.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (clueDetailsInfoEntity == null) {
                return;
            }
            addCustomerTransfer(clueDetailsInfoEntity.getId());
        }));
        // Dials the clue's phone number; ignored until the details are loaded.
        binding.btnLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (clueDetailsInfoEntity != null) {
                ViewsUtils.callPhoneNumber(activity, clueDetailsInfoEntity.getTel());
            }
        }));
        // Opens the chat room, passing the clue's id, phone, nickname, IM user id and avatar
        // through setValue. Nothing happens before the details are loaded.
        binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (clueDetailsInfoEntity != null) {
                setValue("clue_id",  clueDetailsInfoEntity.getId());
                setValue("clue_phone",  clueDetailsInfoEntity.getTel());
                setValue("title",  clueDetailsInfoEntity.getNickname());
                setValue("open_id",  clueDetailsInfoEntity.getIm_user_id());
                setValue("avatar",  clueDetailsInfoEntity.getAvatar());
                skipActivity(ChatRoomActivity.class);
            }
        }));
        // Tapping the label summary runs tvSetLabel's click handler through performClick, so both
        // views open the same label screen.
        binding.tvLabel.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            binding.tvSetLabel.performClick();
        }));
        binding.tvSetLabel.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            if (clueDetailsInfoEntity == null) {
                return;
            }
            setValue("clue_id",  clueDetailsInfoEntity.getId());
            // The label screen returns its selection as a JSON list in "resData". Any parse error
            // shows the "no labels" state. In both cases the details are reloaded without a
            // dialog, which redraws the labels from tag_arr and reloads list page 1.
            skipActivityForResult(activity, MarketingClueSetLabelActivity.class, (resultCode, labelData) -> {
                if (labelData != null) {
                    try {
                        List<IdNameEntity> idNameEntities = SingleMethodUtils.getInstance().getObjectMapper().readValue(labelData.getStringExtra("resData"), new
                                TypeReference<List<IdNameEntity>>() {
                                });
                        setLabels(idNameEntities);
                    } catch (Exception e) {
                        setLabels(null);
                    }
                    getBaseData(false);
                }
            });
        }));
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        // A refresh restarts at page 1. Load-more stops early when every row is already held. For
        // example, with totalCount 20 and 20 rows loaded it toasts and stops the spring view
        // without a request; with 10 rows loaded it asks for page 2.
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            if (pageEntity.getTotalCount() <= listData.size()) {
                DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
                binding.springView.onFinishFreshAndLoad();
                return;
            } else {
                page++;
            }
        } else {
            page = 1;
        }

        // A refresh reloads only the visit list; the header details are not fetched again here.
        getListData();
    }

    public void addCustomerTransfer(String clue_id) {
        Map<String, String> param = new HashMap<>();
        // Concatenating with "" turns the id into a String, so a null id is sent as the text
        // "null".
        param.put("id", clue_id + "");
        // The loading dialog is shown, and default error toasts are off and tied to the activity's
        // rxManager. Requests go through the OkHttp client built by HttpInterceptor.
        RxBuilder rxBuilderTag = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true).setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilderTag.setCallBack(rxBuilderTag.createApi(HttpApi.class, AppUtils.getHost()).setClueIndexSynchSale(param), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // After a sync the details are reloaded with a dialog, so the sync button picks up
                // its new state from sale_clue_id. RxBusCode.BUSINESS_MESSAGE_CODE is then
                // broadcast on RxBus.
                DialogUtils.toastLong("同步成功");
                getBaseData(true);
                RxBus.get().send(RxBusCode.BUSINESS_MESSAGE_CODE);
            }

            @Override
            public void onFail(Throwable e) {
                // Failure handling is left entirely to HttpCallBack.
                super.onFail(e);
            }
        });
    }

    private void getBaseData(boolean isLoadingDialog) {
        HashMap<String, String> params = new HashMap<>();
        // Both "id" and "fid" extras are optional. Only non-empty ones are sent as request
        // parameters.
        if (!TextUtils.isNullString(getString("id"))) {
            params.put("id", getString("id"));
        }
        if (!TextUtils.isNullString(getString("fid"))) {
            params.put("fid", getString("fid"));
        }
        // The first dialog flag is the caller's choice: true on the first load and after a sync,
        // false after a label change.
        RxBuilder rxBuilderTag = RxBuilder.newBuilder(activity).setDialogAttribute(isLoadingDialog, false, false)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilderTag.setCallBack(rxBuilderTag.createApi(HttpApi.class, AppUtils.getHost()).getMarketingClueDetailsInfoData(params), new
                HttpCallBack<HttpResponse<MarketingClueDetailsInfoEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<MarketingClueDetailsInfoEntity> response) {
                        // The list is only requested after the details arrive, so getListData can
                        // fall back to the clue id when no "id" extra exists. It reloads from
                        // page 1.
                        if (response != null && response.getData() != null) {
                            clueDetailsInfoEntity = response.getData();
                            initData();
                            page = 1;
                            getListData();
                        }
                        // The spring view is stopped on both success and failure. When the
                        // response has no data, no list request is made.
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    private void getListData() {
        HashMap<String, String> params = new HashMap<>();
        // Each page holds 10 rows, so page 3 asks for the rows after the first 20.
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(10));
        // The "id" extra wins over the loaded clue id. With neither, the empty view is shown and
        // no request is sent.
        if (!TextUtils.isNullString(getString("id"))) {
            params.put("id", getString("id"));
        } else {
            if (clueDetailsInfoEntity == null) {
                showNoDataView();
                return;
            }
            params.put("id", clueDetailsInfoEntity.getId());
        }
        RxBuilder rxBuilderTag = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilderTag.setCallBack(rxBuilderTag.createApi(HttpApi.class, AppUtils.getHost()).getClueVisitListData(params),
                new HttpCallBack<HttpResponse<ClueVisitEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<ClueVisitEntity> response) {
                        if (response != null && response.getData() != null) {
                            // Rows for page 1 replace the list, and rows for later pages are
                            // appended. recalculate(false) restores the full-height container and
                            // app bar dragging.
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                if (page == 1) {
                                    listData.clear();
                                }
                                listData.addAll(response.getData().getList());
                                showContentView();
                                recalculate(false);
                            } else {
                                // An empty later page leaves the loaded rows and layout as they
                                // are. Only an empty page 1 shows the empty view.
                                if (page == 1) {
                                    showNoDataView();
                                    recalculate(true);
                                }
                            }
                            // Paging info is replaced only when present, so a response without it
                            // keeps the previous totalCount for the load-more check.
                            if (response.getData().getPage() != null) {
                                pageEntity = response.getData().getPage();
                            }
                        } else {
                            showNoDataView();
                            recalculate(true);
                        }
                        springView.onFinishFreshAndLoad();
                        // The adapter is notified after every success branch, including the ones
                        // that leave listData unchanged.
                        listAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed later page keeps the rows already loaded and steps page back.
                        // Only a failed first page switches to the empty view.
                        if (page == 1) {
                            showNoDataView();
                            recalculate(true);
                        } else {
                            page--;
                        }
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    // With no data the container fills the remaining screen and the app bar can't be dragged
    private void recalculate(boolean isNoData) {
        ViewGroup.LayoutParams layoutParams = binding.llContainerView.getLayoutParams();
        CoordinatorLayout.LayoutParams appBarLayoutLayoutParams = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) appBarLayoutLayoutParams.getBehavior();
        if (isNoData) {
            // The container gets the height left over from the screen after the status bar, title
            // bar, top view and bottom bar. For example, 2340 − 80 − 150 − 600 − 160 = 1350 px.
            layoutParams.height = DeviceUtils.getScreenHeight(activity) - DeviceUtils.getStatusHeight(activity) - binding.titleBar.getHeight() -
                    binding.llTopView.getHeight() - binding.llBottom.getHeight();
            if (behavior != null) {
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            }
        } else {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, which returns the container to filling
            // its parent when rows exist.
            layoutParams.height = -1;
            if (behavior != null) {
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        }
        // The params object is set again so the height change is applied in a new layout pass.
        binding.llContainerView.setLayoutParams(layoutParams);
    }

    private void setLabels(List<IdNameEntity> labelList) {
        // A null or empty list shows the "no labels" text and the set-label link and hides the
        // chip area. Otherwise the chip area shows the count and one chip per label.
        if (labelList == null || labelList.size() == 0) {
            binding.tvLabel.setText("暂无标签");
            binding.tvSetLabel.setVisibility(View.VISIBLE);
            binding.flLabel.setVisibility(View.GONE);
        } else {
            binding.tvLabel.setText("已选" + labelList.size() + "个标签");
            binding.tvSetLabel.setVisibility(View.GONE);
            binding.flLabel.setVisibility(View.VISIBLE);
            // Old chips are removed first, so repeated calls after label edits or reloads don't
            // pile up duplicates.
            binding.flLabel.removeAllViews();

            // One params object, 30 dp tall with 10 dp bottom and right margins, is shared by
            // every chip.
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R
                    .dimen.dp_30));
            labelParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
            labelParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_10);
            for (IdNameEntity labelEntity : labelList) {
                TextView tvLabel = new TextView(activity);
                tvLabel.setText(TextUtils.stringIfNull(labelEntity.getName()));
                tvLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
                tvLabel.setGravity(Gravity.CENTER);
                // The sp_13 dimension resolves to pixels, so px2sp converts it back, because
                // setTextSize takes sp by default.
                tvLabel.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_13)));
                tvLabel.setPadding((int) getResources().getDimension(R.dimen.dp_14), 0, (int) getResources().getDimension(R.dimen.dp_14), 0);
                // Each chip gets a rounded background with a 1 dp outline, built with
                // DrawableCreator.
                tvLabel.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_15))
                        .setStrokeWidth(getResources().getDimension(R.dimen.dp_1))
                        .setStrokeColor(ContextCompat.getColor(activity, R.color.color_7c))
                        .build());
                binding.flLabel.addView(tvLabel, labelParams);
            }
        }
    }

    private void initData() {
        if (clueDetailsInfoEntity != null) {
            // The header avatar falls back to the default head-portrait drawable.
            ViewsUtils.loadRoundImg(binding.ivHeadImage, clueDetailsInfoEntity.getAvatar(), R.drawable.img_head_portrait, 0.0F, false);
            binding.tvName.setText(TextUtils.stringIfNull(clueDetailsInfoEntity.getNickname()));
            // The phone line is hidden entirely when there is no number, rather than shown blank.
            if (TextUtils.isNullString(clueDetailsInfoEntity.getTel())) {
                binding.tvPhone.setVisibility(View.GONE);
            } else {
                binding.tvPhone.setVisibility(View.VISIBLE);
                binding.tvPhone.setText(TextUtils.stringIfNull(clueDetailsInfoEntity.getTel()));
            }
            // The tag chips are rebuilt from scratch on each details load. All of them share one
            // params object with 8 dp right and top margins.
            binding.flTags.removeAllViews();
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams
                    (ViewGroup.MarginLayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
            marginLayoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
            marginLayoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
            LabelsEntity labelsEntity = new LabelsEntity();
            labelsEntity.setBgColor(R.color.white);
            labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            // A gender of 2 shows the female chip. Every other value, including 0 or an unknown
            // value, shows the male chip.
            labelsEntity.setLabelName(clueDetailsInfoEntity.getGender() == 2 ? "女" : "男");
            labelsEntity.setStrokeColor(R.color.color_7c);
            labelsEntity.setTextColor(R.color.color_2f);
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            binding.flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), marginLayoutParams);

            // Province and city are joined with null parts treated as empty. The location chip is
            // added only when the joined text is non-empty, so a province alone still makes a
            // chip.
            if (!TextUtils.isNullString(TextUtils.stringIfNull(clueDetailsInfoEntity.getProvince_name()) + TextUtils.stringIfNull(clueDetailsInfoEntity.getCity_name()))) {
                LabelsEntity labelsEntityCity = new LabelsEntity();
                labelsEntityCity.setBgColor(R.color.white);
                labelsEntityCity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntityCity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntityCity.setLabelName(TextUtils.stringIfNull(clueDetailsInfoEntity.getProvince_name()) + TextUtils.stringIfNull(clueDetailsInfoEntity.getCity_name()));
                labelsEntityCity.setStrokeColor(R.color.color_7c);
                labelsEntityCity.setTextColor(R.color.color_2f);
                labelsEntityCity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                binding.flTags.addView(ViewsUtils.labelTextView(activity, labelsEntityCity), marginLayoutParams);
            }

            // The role chip appears only when the server sends non-empty role text.
            if (!TextUtils.isNullString(clueDetailsInfoEntity.getFans_role_text())) {
                LabelsEntity labelsEntityDifferent = new LabelsEntity();
                labelsEntityDifferent.setBgColor(R.color.white);
                labelsEntityDifferent.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntityDifferent.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntityDifferent.setLabelName(clueDetailsInfoEntity.getFans_role_text());
                labelsEntityDifferent.setStrokeColor(R.color.color_7c);
                labelsEntityDifferent.setTextColor(R.color.color_2f);
                labelsEntityDifferent.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                binding.flTags.addView(ViewsUtils.labelTextView(activity, labelsEntityDifferent), marginLayoutParams);
            }

            binding.tvFirstTime.setText("首次访问：" + TextUtils.stringIfNull(clueDetailsInfoEntity.getCreated_date()));
            binding.tvLastTime.setText("最近访问：" + TextUtils.stringIfNull(clueDetailsInfoEntity.getLast_visit_time()));
            binding.tvSource.setText("线索来源：" + TextUtils.stringIfNull(clueDetailsInfoEntity.getFrom_text()));
            // The visit count is put into a string resource and rendered as HTML, which allows
            // styled parts in the text.
            binding.tvCount.setText(Html.fromHtml(activity.getString(R.string.string_arrive_count1, (clueDetailsInfoEntity.getVisit_count()))));

            try {
                Integer.parseInt(clueDetailsInfoEntity.getIm_user_id().contains("-") ? clueDetailsInfoEntity.getIm_user_id().substring
                        (clueDetailsInfoEntity.getIm_user_id().lastIndexOf("-")) : clueDetailsInfoEntity.getIm_user_id());
            } catch (Exception ignored) {
            }

            // The sync button shows only for a normal sales role and only when is_leave is 1. A
            // sale_clue_id above 0 means the clue is already synced, so the button shows as done
            // and disabled; 0 or below leaves it active.
            if (UserInfoUtils.isNormalSalesRole()) {
                if (clueDetailsInfoEntity.getIs_leave() == 1) {
                    if (clueDetailsInfoEntity.getSale_clue_id() <= 0) {
                        setBtnOen(false);
                    } else {
                        setBtnOen(true);
                    }
                } else {
                    binding.btnOne.setVisibility(View.GONE);
                }
            } else {
                binding.btnOne.setVisibility(View.GONE);
            }
            // The chat button is hidden on every details load, so the bottom bar's visibility ends
            // up following whether a phone number exists.
            binding.btnRight.setVisibility(View.GONE);
            if (TextUtils.isNullString(clueDetailsInfoEntity.getTel())) {
                binding.btnLeft.setVisibility(View.GONE);
            } else {
                binding.btnLeft.setVisibility(View.VISIBLE);
            }
            if (binding.btnLeft.getVisibility() == View.GONE && binding.btnRight.getVisibility() == View.GONE) {
                binding.llBottom.setVisibility(View.GONE);
            } else {
                binding.llBottom.setVisibility(View.VISIBLE);
            }
            // The labels saved on the server are drawn last, through the same setLabels used after
            // the label screen returns.
            setLabels(clueDetailsInfoEntity.getTag_arr());
        }
    }

    /**
     * Makes the sync button visible in both states. true shows it disabled with the synced icon,
     * text and colour; false shows it enabled with the sync prompt.
     */
    public void setBtnOen(boolean yetFit) {
        binding.btnOne.setVisibility(View.VISIBLE);
        if (yetFit) {
            binding.btnOne.setEnabled(false);

            binding.imgFit.setImageResource(R.drawable.img_yet_fit_icon);
            binding.tvFit.setText("已同步销售线索");
            binding.tvFit.setTextColor(ContextCompat.getColor(this, R.color.color_other));
        } else {
            binding.btnOne.setEnabled(true);

            binding.imgFit.setImageResource(R.drawable.img_fit_icon);
            binding.tvFit.setText("同步销售线索");
            binding.tvFit.setTextColor(ContextCompat.getColor(this, R.color.color_2f));
        }
    }
}
