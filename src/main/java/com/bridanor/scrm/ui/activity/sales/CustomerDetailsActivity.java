/*
 * Shows one customer's detail page: a header with avatar, level, name, phone and labels, a
 * three-tab pager of fragments, and a bottom button bar whose actions depend on the user's role
 * and the fromType value. init first asks the server whether this customer may be viewed, and only
 * that reply, or a failed request, leads to initView building the tabs; a refusal shows a dialog
 * that closes the page. Customer data lands in infoEntity through getHttpData or the public
 * initBaseInfo, and the call, message and bottom-button handlers all read it. Manager actions send
 * approve, reject or reassign requests and then refresh the three fragments, while other roles
 * open edit, follow-up or visit screens and refresh or close when those return. After a plain
 * phone call, the isClickTel flag makes onResume read the device call log and report the call.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.LabelsRVAdapter;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityCustomerDetailsBinding;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.AppealApplyCreateEntity;
import com.bridanor.scrm.entity.sales.CallLogModel;
import com.bridanor.scrm.entity.sales.CallMsgEntity;
import com.bridanor.scrm.entity.sales.CustomerCanShowEntity;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.OutCallEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.fragment.sales.CustomerDetailsInfoFragment;
import com.bridanor.scrm.ui.fragment.sales.CustomerDetailsOrderFragment;
import com.bridanor.scrm.ui.fragment.sales.CustomerDetailsVisitFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.CallLogUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.bridanor.scrm.views.RVDividerItemDecoration;
import com.bridanor.scrm.views.ScaleTransitionPagerTitleView;
import com.tendcloud.dot.DotOnclickListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * binding, activity, rxManager, rxPermissions, mImmersionBar and the getInt, getString, setValue,
 * skipActivityForResult and activityFinish helpers are not declared in this class and come from
 * the BaseActivity chain.
 */
public class CustomerDetailsActivity extends BaseActivity<ActivityCustomerDetailsBinding> {

    /**
     * Filled once in initView. The list order is the tab order, so index 0, 1 and 2 match the
     * three titles and the accepted pageIndex range.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The three fragments are kept in fields, not only in the list, so result callbacks and server
     * replies can refresh each one directly through getHttpData(true) or refresh().
     */
    CustomerDetailsInfoFragment infoFragment = new CustomerDetailsInfoFragment();
    CustomerDetailsVisitFragment visitFragment = new CustomerDetailsVisitFragment();
    CustomerDetailsOrderFragment followFragment = new CustomerDetailsOrderFragment();

    /**
     * Created in initView. initBaseInfo removes it and adds it again each time, so the label row
     * never holds more than one copy of this spacing.
     */
    private RVDividerItemDecoration.SpacesItemDecoration spacesItemDecoration;

    /**
     * Set true only when the user agrees to a plain call from showCallDialog. onResume clears it
     * and reads the call log once, so one agreed call leads to one report.
     */
    boolean isClickTel;

    @Override
    protected void init() {
        super.init();
        // The status bar uses the main colour with light icons, which matches isStatusBarDarkFont
        // returning false.
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main)
                .init();
        // The pager is not built here. getCustomerCanShow calls initView from its reply or from
        // its failure, so the tabs appear only after that request ends.
        getCustomerCanShow();
    }

    private void initView() {
        // initView has to run only once, because each call adds the same three fragments to the
        // list again.
        fragments.add(infoFragment);
        fragments.add(visitFragment);
        fragments.add(followFragment);

        String[] titles = {"基本资料", "潜客轨迹", "订单信息"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The title view scales by a factor of 1f, so it keeps one size and shows the
                // selected tab only through setNormalColor and setSelectedColor.
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context, 1f);
                titleView.setText(titles[index]);
                titleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                titleView.setNormalColor(ContextCompat.getColor(activity, R.color.white_99));
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    // A click that AntiShakeUtils rejects as too fast returns early, so quick
                    // repeated taps do not switch pages twice.
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    binding.viewPager.setCurrentItem(index);
                }));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed dp_28 width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.white));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // With three pages, a limit of 2 keeps every fragment alive on either side of the current
        // one, so switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        // Only 0 to 2 is accepted. A value such as 5 or -1 is ignored and the pager stays on the
        // page it opens on.
        if (getInt("pageIndex") >= 0 && getInt("pageIndex") <= 2) {
            binding.viewPager.setCurrentItem(getInt("pageIndex"));
        }

        // The header request runs only when the page does not open on tab 0. On tab 0 the header
        // stays empty until initBaseInfo is called, and since it is public the data can also come
        // from outside this class.
        if (getInt("pageIndex") != 0) {
            getHttpData();
        }

        spacesItemDecoration = new RVDividerItemDecoration.SpacesItemDecoration(0, 0, 0, (int) activity.getResources().getDimension(R.dimen.dp_6));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Labels scroll sideways in one row. The adapter itself is set in initBaseInfo once data
        // is known.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerViewLabel.setLayoutManager(linearLayoutManager);
    }

    /**
     * Stays null until customer data loads. Every click handler that reads it first checks for
     * null, so taps made before loading either do nothing or send an empty entity.
     */
    private CustomerDetailsInfoEntity infoEntity;

    /**
     * Synchronized on the activity so two calls cannot interleave their view updates. A null
     * argument returns before anything changes, so the header keeps the last data shown.
     */
    public synchronized void initBaseInfo(CustomerDetailsInfoEntity infoEntity) {
        if (infoEntity == null) {
            return;
        }
        this.infoEntity = infoEntity;

        // 头像
        ViewsUtils.loadRoundImg(binding.ivImage, infoEntity.getAvatar_url(), R.drawable.img_head_portrait, 6.0f);
        // The level badge needs both a non-empty title and a level of 0 or more. For example,
        // level -1 with a title, or level 3 with an empty title, hides the badge.
        if (!TextUtils.isNullString(infoEntity.getLevel_title()) && infoEntity.getLevel() >= 0) {
            binding.layoutLevel.setVisibility(View.VISIBLE);
            binding.tvFlowLevel.setText(infoEntity.getLevel_title());
        } else {
            binding.layoutLevel.setVisibility(View.GONE);
        }
        binding.tvName.setText(TextUtils.stringIfNull(infoEntity.getName()));

        List<LabelsEntity> labelsEntityList = new ArrayList<>();
        // Without an archive, the sex icon is left as it was and no age or city label is built.
        if (infoEntity.getArchive() != null) {
            // Only sex 2 picks the first icon. Any other value, including 0 for unknown, shows the
            // other icon.
            if (infoEntity.getArchive().getSex() == 2) {
                binding.ivSex.setImageResource(R.drawable.img_sex_w);
            } else {
                binding.ivSex.setImageResource(R.drawable.img_sex_m);
            }
            if (!TextUtils.isNullString(infoEntity.getArchive().getAge_title())) {
                LabelsEntity labels = new LabelsEntity();
                labels.setBgColor(R.color.white_33);
                labels.setTextColor(R.color.white);
                labels.setLabelName(infoEntity.getArchive().getAge_title());
                labelsEntityList.add(labels);
            }

            // The city label joins the two names with a dash. Province A and city B give "A-B", an
            // empty province and city B give "B", and two empty names give no label.
            StringBuilder city = new StringBuilder();
            if (!TextUtils.isNullString(infoEntity.getArchive().getProvince_name())) {
                city.append(infoEntity.getArchive().getProvince_name());
                if (!TextUtils.isNullString(infoEntity.getArchive().getCity_name())) {
                    city.append("-").append(infoEntity.getArchive().getCity_name());
                }
            } else {
                if (!TextUtils.isNullString(infoEntity.getArchive().getCity_name())) {
                    city.append(infoEntity.getArchive().getCity_name());
                }
            }
            if (!TextUtils.isNullString(city.toString())) {
                LabelsEntity labels = new LabelsEntity();
                labels.setBgColor(R.color.white_33);
                labels.setTextColor(R.color.white);
                labels.setLabelName(city.toString());
                labelsEntityList.add(labels);
            }
        }

        binding.tvPhone.setText(TextUtils.stringIfNull(infoEntity.getPhone()));
        // The call and message buttons appear only with a non-empty phone, so their click handlers
        // never see a header without a number.
        if (!TextUtils.isNullString(infoEntity.getPhone())) {
            binding.ivCall.setVisibility(View.VISIBLE);
            binding.ivWeChat.setVisibility(View.VISIBLE);
        } else {
            binding.ivCall.setVisibility(View.GONE);
            binding.ivWeChat.setVisibility(View.GONE);
        }

        // removeItemDecoration comes before addItemDecoration because RecyclerView adds a
        // decoration again on each call. Without it, repeat loads would double the label spacing.
        if (labelsEntityList.size() > 0) {
            binding.recyclerViewLabel.removeItemDecoration(spacesItemDecoration);
            binding.recyclerViewLabel.addItemDecoration(spacesItemDecoration);
            binding.recyclerViewLabel.setHasFixedSize(false);
            binding.recyclerViewLabel.setVisibility(View.VISIBLE);
            // A new adapter is built for every load, so no old labels remain when the data
            // changes.
            LabelsRVAdapter labelsRVAdapter = new LabelsRVAdapter(this, labelsEntityList, 3.5f);
            binding.recyclerViewLabel.setAdapter(labelsRVAdapter);
        } else {
            // With no age and no city label the whole row is hidden.
            binding.recyclerViewLabel.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            activityFinish();
        });

        // Calls from this page always pass clue id 0 and the customer's own id to showCallDialog.
        binding.ivCall.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (infoEntity != null) {
                showCallDialog(infoEntity.getPhone(), 0, infoEntity.getId(), infoEntity.getName());
            }
        }));

        binding.ivWeChat.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (infoEntity != null) {
                // Opens a text message to the customer's phone through ViewsUtils, not a WeChat
                // screen.
                ViewsUtils.sendPhoneMessage(activity, infoEntity.getPhone());
            }
        }));

        // 底部按钮
        binding.btnLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // Managers use the left button only for fromType 16 and 17. For any other fromType a
            // manager's tap does nothing, and getCustomerCanShow hides or removes this button in
            // those cases.
            if (UserInfoUtils.isManagerSalesRole()) {
                if (getInt("fromType") == 16) {
                    if (UserInfoUtils.isManagerSalesRole()) {
                        getSalesConsultant();
                    }
                } else if (getInt("fromType") == 17) {
                    // For fromType 17, confirming calls the no-argument setDisagreeDefeated, which
                    // posts to setAppealApplyDisagree. The overload that takes an advisor id posts
                    // to disagreeDefeated instead.
                    BaseAlertDialog.with()
                            .init(activity)
                            .setTitleAndContent("提示", "驳回申诉此客户归属顾问不变")
                            .isCanceledOnTouchOutside(true)
                            .setLeftButton("取消", R.color.color_9, dialog -> {
                            })
                            .setRightButton("确定", dialog -> setDisagreeDefeated()).build();
                }
            } else {
                // Non-managers get a FollowJumpEntity copied from the loaded customer. If
                // infoEntity is still null, an empty entity is serialised and passed on.
                FollowJumpEntity jumpEntity = new FollowJumpEntity();
                if (infoEntity != null) {
                    jumpEntity.setName(infoEntity.getName());
                    jumpEntity.setPhone(infoEntity.getPhone());

                    jumpEntity.setBrand_name(infoEntity.getBrand_name());
                    jumpEntity.setBrand_id(infoEntity.getBrand_id());

                    jumpEntity.setModel_name(infoEntity.getModel_name());
                    jumpEntity.setModel_id(infoEntity.getModel_id());

                    jumpEntity.setCar_name(infoEntity.getCar_name());
                    jumpEntity.setCar_id(infoEntity.getCar_id());

                    // Sex falls back to 0 when the customer has no archive.
                    int sex = 0;
                    if (infoEntity.getArchive() != null) {
                        sex = infoEntity.getArchive().getSex();
                    }
                    jumpEntity.setSex(sex);
                    jumpEntity.setLevel(infoEntity.getLevel());
                    jumpEntity.setLevel_title(infoEntity.getLevel_title());

                    jumpEntity.setCustomer_id(infoEntity.getId());
                    jumpEntity.setAdvisor_id(infoEntity.getAdvisor_id());
                    jumpEntity.setAdvisor_name(infoEntity.getAdvisor_name());

                    if (infoEntity.getExtra() != null) {
                        // AppUtils.carColorToArray turns each colour code into the array form the
                        // next screen uses, and the colour descriptions are copied alongside.
                        jumpEntity.setOutColor(AppUtils.carColorToArray(infoEntity.getExtra().getBody_color_code()));
                        jumpEntity.setOutColorDes(infoEntity.getExtra().getBody_color());

                        jumpEntity.setIntColor(AppUtils.carColorToArray(infoEntity.getExtra().getInterior_color_code()));
                        jumpEntity.setIntColorDes(infoEntity.getExtra().getInterior_color());
                    }
                }

                if (getInt("fromType") == 35) {
                    // 从待清洗列表跳转过来的，表示清洗不成功
                    setValue("type", 2);
                    setValue("id", 0);
                    setValue("customer_id", getInt("customer_id"));
                    setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                    // Any returned intent closes this page, whatever its result code, because the
                    // callback tests only data != null.
                    skipActivityForResult(activity, RinseFailActivity.class, (resultCode, data) -> {
                        if (data != null) {
                            activityFinish();
                        }
                    });
                } else {
                    if (infoEntity != null) {
                        // The whole customer object goes to the edit screen as JSON under "data".
                        // When no data has loaded, the key is not set.
                        setValue("data", SingleMethodUtils.getInstance().objectToJson(infoEntity));
                    }
                    skipActivityForResult(activity, UpdateCustomerInfoActivity.class, (resultCode, data) -> {
                        // 页面有数据变化，刷新
                        if (data != null) {
                            // Non-null returned data means something changed, so all three tabs
                            // reload. The info tab passes true to getHttpData.
                            infoFragment.getHttpData(true);
                            visitFragment.refresh();
                            followFragment.refresh();
                        }
                    });
                }
            }
        }));

        binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (UserInfoUtils.isManagerSalesRole()) {
                // For fromType 16, confirming calls setAgreeDefeated. Cancelling and tapping
                // outside the dialog only close it.
                if (getInt("fromType") == 16) {
                    BaseAlertDialog.with()
                            .init(activity)
                            .setTitleAndContent("提示", "同意战败此客户的战败即时生效。")
                            .isCanceledOnTouchOutside(true)
                            .setLeftButton("取消", R.color.color_9, dialog -> {
                            })
                            .setRightButton("确定", dialog -> setAgreeDefeated()).build();
                } else if (getInt("fromType") == 17) {
                    BaseAlertDialog.with()
                            .init(activity)
                            .setTitleAndContent("提示", "同意申诉后此客户归属顾问变" + getString("appeal_advisor_name"))
                            .isCanceledOnTouchOutside(true)
                            .setLeftButton("取消", R.color.color_9, dialog -> {
                            }).setRightButton("确定", dialog -> setDisagreeAgree()).build();
                } else {
                    // Every other fromType, including 86 where this button is relabelled by
                    // getCustomerCanShow, opens the consultant picker.
                    getSalesConsultant();
                }
            } else {
                FollowJumpEntity jumpEntity = new FollowJumpEntity();
                if (infoEntity != null) {
                    jumpEntity.setName(infoEntity.getName());
                    jumpEntity.setPhone(infoEntity.getPhone());

                    jumpEntity.setBrand_name(infoEntity.getBrand_name());
                    jumpEntity.setBrand_id(infoEntity.getBrand_id());

                    jumpEntity.setModel_name(infoEntity.getModel_name());
                    jumpEntity.setModel_id(infoEntity.getModel_id());

                    jumpEntity.setCar_name(infoEntity.getCar_name());
                    jumpEntity.setCar_id(infoEntity.getCar_id());

                    int sex = 0;
                    if (infoEntity.getArchive() != null) {
                        sex = infoEntity.getArchive().getSex();
                    }
                    jumpEntity.setSex(sex);
                    jumpEntity.setLevel(infoEntity.getLevel());
                    jumpEntity.setLevel_title(infoEntity.getLevel_title());

                    jumpEntity.setCustomer_id(infoEntity.getId());
                    jumpEntity.setAdvisor_id(infoEntity.getAdvisor_id());
                    jumpEntity.setAdvisor_name(infoEntity.getAdvisor_name());

                    if (infoEntity.getExtra() != null) {
                        jumpEntity.setOutColor(AppUtils.carColorToArray(infoEntity.getExtra().getBody_color_code()));
                        jumpEntity.setOutColorDes(infoEntity.getExtra().getBody_color());

                        jumpEntity.setIntColor(AppUtils.carColorToArray(infoEntity.getExtra().getInterior_color_code()));
                        jumpEntity.setIntColorDes(infoEntity.getExtra().getInterior_color());
                    }
                }
                if (getInt("fromType") == 35) {
                    // 从待清洗列表跳转过来的
                    jumpEntity.setCreateType(0);
                    setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                    skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                        if (data != null) {
                            activityFinish();
                        }
                    });
                } else {
                    // A customer counts as O level when either the numeric level equals
                    // Constants.LEVEL_O or the title equals Constants.LEVEL_STR_O, so a match on
                    // one field is enough.
                    if (infoEntity != null && (infoEntity.getLevel() == Constants.LEVEL_O || Constants.LEVEL_STR_O.equals(infoEntity.getLevel_title()))) {
                        DialogUtils.showBottomTipsDialog(activity, Arrays.asList("更新意向", "填写回访"), "识别到此客户为O级客户", (position, dialog) -> {
                            if (position == 0) {
                                // Choosing the first option opens AddFollowActivity with create
                                // type 1, while the non-O path below uses create type 0.
                                jumpEntity.setCreateType(1);
                                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                                    // 页面有数据变化，刷新
                                    if (data != null) {
                                        infoFragment.getHttpData(true);
                                        visitFragment.refresh();
                                        followFragment.refresh();
                                    }
                                });
                            } else {
                                // Any position other than 0 opens the return-visit screen with
                                // type 2, id 0 and this customer_id, which are the same values the
                                // fromType 35 left-button flow sets.
                                setValue("type", 2);
                                setValue("id", 0);
                                setValue("customer_id", getInt("customer_id"));
                                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                skipActivityForResult(activity, AddReturnVisitActivity.class, (resultCode, data) -> {
                                    // 页面有数据变化，刷新
                                    if (data != null) {
                                        infoFragment.getHttpData(true);
                                        visitFragment.refresh();
                                        followFragment.refresh();
                                    }
                                });
                            }
                        });
                    } else {
                        jumpEntity.setCreateType(0);
                        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                        skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                            // 页面有数据变化，刷新
                            if (data != null) {
                                infoFragment.getHttpData(true);
                                visitFragment.refresh();
                                followFragment.refresh();
                            }
                        });
                    }
                }
            }
        }));
    }

    /**
     * First asks the server how calls may be made. A non-empty msg in the reply limits the menu to
     * a plain call; otherwise the menu offers a smart call at index 0 and a plain call at index 1.
     */
    private void showCallDialog(String phone, int clueId, int customerId, String callName) {
        // 查询通话方式
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).QueryCall(),
                new HttpCallBack<HttpResponse<CallMsgEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CallMsgEntity> result) {
                        if (result.getData() != null && !android.text.TextUtils.isEmpty(result.getData().getMsg())) {
                            // 有提示信息，只提供普通通话
                            String[] titles = new String[]{"普通通话"};
                            DialogUtils.showBottomTipsDialog(CustomerDetailsActivity.this, Arrays.asList(titles), "呼叫 " + callName, (position, dialog) -> {
                                // A position of -1 and any index past the menu both return early,
                                // so only a real option can dial.
                                if (position == -1) {
                                    return;
                                }
                                if (position >= titles.length) {
                                    return;
                                }
                                if (position == 0) {
                                    // 拨打普通
                                    ViewsUtils.callPhoneNumber(activity, phone, isAgreeCall -> {
                                        if (isAgreeCall) {
                                            isClickTel = true;
                                        }
                                    });
                                }
                            });
                        } else {
                            String[] titles = new String[]{"智能通话", "普通通话"};
                            DialogUtils.showBottomTipsDialog(CustomerDetailsActivity.this, Arrays.asList(titles), "呼叫 " + callName, (position, dialog) -> {
                                if (position == -1) {
                                    return;
                                }
                                if (position >= titles.length) {
                                    return;
                                }
                                if (position == 0) {
                                    // 拨打智能
                                    if (android.text.TextUtils.isEmpty(phone)) {
                                        DialogUtils.toastLong("无效的电话号码");
                                        return;
                                    }
                                    Map<String, String> map = new HashMap<>();
                                    map.put("phone", phone);
                                    // The ids go as strings. For example, clue 0 and customer 42
                                    // become "0" and "42".
                                    map.put("clue_id", "" + clueId);
                                    map.put("customer_id", "" + customerId);

                                    RxBuilder rxBuilder1 = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                                            .setIsDefaultToast(false, activity.getRxManager())
                                            .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
                                    rxBuilder1.setCallBack(rxBuilder1.createApi(HttpApi.class, AppUtils.getHost()).OutCall(map),
                                            new HttpCallBack<HttpResponse<OutCallEntity>>(activity) {
                                                @Override
                                                public void onSuccess(HttpResponse<OutCallEntity> result) {
                                                    // A missing reply, missing data or empty number
                                                    // shows a toast and dials nothing.
                                                    if (result == null || result.getData() == null || android.text.TextUtils.isEmpty(result.getData().getNumber())) {
                                                        DialogUtils.toastLong("号码数据异常");
                                                        return;
                                                    }
                                                    // 拨打电话
                                                    ViewsUtils.callPhoneNumber(activity, result.getData().getNumber(), isAgreeCall -> {
                                                    });
                                                }

                                                @Override
                                                public void onFail(Throwable e) {
                                                    super.onFail(e);
                                                }
                                            });
                                } else {
                                    // 拨打普通
                                    ViewsUtils.callPhoneNumber(activity, phone, isAgreeCall -> {
                                        if (isAgreeCall) {
                                            isClickTel = true;
                                        }
                                    });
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

    /**
     * Loads the consultant list once and then opens the picker. Later calls reuse consultantList
     * and send no new request.
     */
    public void getSalesConsultant() {
        // A manager's query asks for two roles as one comma-separated role_key. Any other user
        // asks for one.
        String roleKey = "sales_advisor";
        if (UserInfoUtils.isManagerSalesRole()) {
            roleKey = "sales_advisor,sales_dcc";
        }
        // 销售顾问列表
        if (consultantList == null || consultantList.size() == 0) {
            // A single page with a size of 10000 and pagination 0 is sent. superior_id is the
            // current user's id as a string.
            Map<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(1));
            map.put("pageSize", String.valueOf(10000));
            map.put("pagination", String.valueOf(0));
            map.put("role_key", roleKey);
            map.put("superior_id", String.valueOf(UserInfoUtils.getUidInt()));
            SingleMethodUtils.getInstance().getSalesConsultantList(activity, true, map, result -> {
                // The result is an untyped value that is cast to a list. A null or empty result
                // leaves consultantList unchanged, so the next tap sends the request again.
                if (result != null && ((List<?>) result).size() != 0) {
                    consultantList = (List<ConsultantEntity.ConsultantItemEntity>) result;
                    showConsultantPicker();
                } else {
                    DialogUtils.toastLong("顾问列表数据为空");
                }
            });
        } else {
            showConsultantPicker();
        }
    }

    /**
     * Null until the first non-empty reply. showConsultantPicker loops over it, so it must only be
     * called once this has been filled.
     */
    private List<ConsultantEntity.ConsultantItemEntity> consultantList;

    /**
     * Picker row i shows consultant i's nickname, and the selected index options1 picks the
     * consultant whose id is sent on.
     */
    private void showConsultantPicker() {
        ArrayList<String> list = new ArrayList<>();
        for (ConsultantEntity.ConsultantItemEntity entity : consultantList) {
            list.add(entity.getNickname());
        }
        // The picker opens on row 0. Its title depends on the role.
        PickerUtils.getCommonPicker(activity, UserInfoUtils.isManagerSalesRole() ? "选择顾问" : "选择销售顾问", list, 0, (options1, options2, options3, extra1, extra2, extra3, v) -> {
            if (UserInfoUtils.isManagerSalesRole()) {
                // fromType 16 goes to the overload that asks for a reason, and fromType 86
                // reassigns this customer. Any other fromType, or a non-manager, closes the picker
                // with nothing sent.
                if (getInt("fromType") == 16) {
                    setDisagreeDefeated(consultantList.get(options1).getId());
                } else if (getInt("fromType") == 86) {
                    setChangeAdvisor(getInt("customer_id"), consultantList.get(options1).getId());
                }
            }
        });
    }

    /**
     * Sends operate_id as "id". On success the three tabs reload and the bottom bar is hidden so
     * the same action cannot be sent twice.
     */
    public void setDisagreeAgree() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(getInt("operate_id")));
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).setAppealApplyAgree(map),
                new HttpCallBack<HttpResponse<AppealApplyCreateEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<AppealApplyCreateEntity> result) {
                        infoFragment.getHttpData(true);
                        visitFragment.refresh();
                        followFragment.refresh();
                        binding.llBottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // On failure the base handler runs first and then dismissLoading(null) is
                        // called.
                        dismissLoading(null);
                    }
                });
    }

    /**
     * Sends only operate_id, with no advisor and no reason, to setAppealApplyDisagree, and
     * finishes the same way as setDisagreeAgree.
     */
    public void setDisagreeDefeated() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(getInt("operate_id")));
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).setAppealApplyDisagree(map),
                new HttpCallBack<HttpResponse<AppealApplyCreateEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<AppealApplyCreateEntity> result) {
                        infoFragment.getHttpData(true);
                        visitFragment.refresh();
                        followFragment.refresh();
                        binding.llBottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        dismissLoading(null);
                    }
                });
    }

    /**
     * Nothing is sent until the user submits the reason dialog. The request then carries
     * operate_id, the chosen advisor id and the entered text as handle_reason.
     */
    public void setDisagreeDefeated(int advisor_id) {
        DialogUtils.showRejectDialog(this, "驳回原因", "请输入内容", "", s -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(getInt("operate_id")));
            params.put("advisor_id", String.valueOf(advisor_id));
            params.put("handle_reason", "" + s);
            RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                    .setIsDefaultToast(false, rxManager)
                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                    .bindRx();
            rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).disagreeDefeated(params),
                    new HttpCallBack<HttpResponse<Object>>(activity) {
                        @Override
                        public void onSuccess(HttpResponse<Object> result) {
                            // After a toast the three tabs reload and the bottom bar is hidden,
                            // the same way as the other manager actions.
                            DialogUtils.toastLong("战败已驳回");
                            infoFragment.getHttpData(true);
                            visitFragment.refresh();
                            followFragment.refresh();
                            binding.llBottom.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                        }
                    });
        });
    }

    /**
     * Sends only operate_id to agreeDefeated. On success it reloads the tabs and hides the bottom
     * bar, and no toast is shown.
     */
    public void setAgreeDefeated() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(getInt("operate_id")));
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).agreeDefeated(params),
                new HttpCallBack<HttpResponse<Object>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<Object> result) {
                        infoFragment.getHttpData(true);
                        visitFragment.refresh();
                        followFragment.refresh();
                        binding.llBottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    public void setChangeAdvisor(int customer_id, int advisor_id) {
        Map<String, String> params = new HashMap<>();
        // The "ids" key carries one customer id as a string. For example, customer 42 and advisor
        // 7 send ids "42" and advisor_id "7".
        params.put("ids", "" + customer_id);
        params.put("advisor_id", "" + advisor_id);
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).setChangeAdvisor(params),
                new HttpCallBack<HttpResponse<Object>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<Object> result) {
                        DialogUtils.toastLong("分配成功");
                        // Event RxBusCode.EVENT_UPDATE_CUSTOMER_INFO is posted on RxBus before the
                        // page closes. RESULT_CANCELED is set with an empty intent, so a caller
                        // that checks only for non-null data still receives an intent.
                        RxBus.get().send(RxBusCode.EVENT_UPDATE_CUSTOMER_INFO);
                        setResult(Activity.RESULT_CANCELED, new Intent());
                        activityFinish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 查询客户可见
     */
    private void getCustomerCanShow() {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        // The customer id comes from getInt("customer_id"). An operate value of 1 sets up the
        // bottom bar, 2 hides it, and any other value blocks the page.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCustomerCanShow(getInt("customer_id")),
                new HttpCallBack<HttpResponse<CustomerCanShowEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CustomerCanShowEntity> result) {
                        if (result.getData().getOperate() == 1) {
                            if (UserInfoUtils.isManagerSalesRole()) {
                                if (getInt("fromType") == 16) {
                                    binding.llBottom.setVisibility(View.VISIBLE);
                                    // For fromType 16 and 17 btnRight gets a layout weight of 1.0
                                    // in the bar's LinearLayout before both buttons are
                                    // relabelled.
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.btnRight.getLayoutParams();
                                    layoutParams.weight = 1.0f;
                                    binding.btnRight.setLayoutParams(layoutParams);
                                    binding.btnLeft.setText("驳回战败");
                                    binding.btnRight.setText("同意战败");
                                } else if (getInt("fromType") == 17) {
                                    binding.llBottom.setVisibility(View.VISIBLE);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.btnRight.getLayoutParams();
                                    layoutParams.weight = 1.0f;
                                    binding.btnRight.setLayoutParams(layoutParams);
                                    binding.btnLeft.setText("驳回申诉");
                                    binding.btnRight.setText("同意申诉");
                                } else if (getInt("fromType") == 18) {
                                    // fromType 18 and 19 hide the bar just like the final else.
                                    // They are listed on their own but act the same.
                                    binding.llBottom.setVisibility(View.GONE);
                                } else if (getInt("fromType") == 19) {
                                    binding.llBottom.setVisibility(View.GONE);
                                } else if (getInt("fromType") == 86) {
                                    // fromType 86 keeps only btnRight, which opens the consultant
                                    // picker and then setChangeAdvisor. btnRight's weight is not
                                    // changed here.
                                    binding.llBottom.setVisibility(View.VISIBLE);
                                    binding.btnLeft.setVisibility(View.GONE);
                                    binding.btnRight.setText("分配客户");
                                } else {
                                    binding.llBottom.setVisibility(View.GONE);
                                }
                            } else if (UserInfoUtils.isNetSalesRole()) {
                                // For this role the bar is always shown. Only fromType 35 relabels
                                // the buttons, and for any other fromType they keep the text from
                                // the layout.
                                binding.llBottom.setVisibility(View.VISIBLE);
                                if (getInt("fromType") == 35) {
                                    binding.llBottom.setVisibility(View.VISIBLE);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.btnRight.getLayoutParams();
                                    layoutParams.weight = 1.0f;
                                    binding.btnRight.setLayoutParams(layoutParams);
                                    binding.btnLeft.setText("清洗失败");
                                    binding.btnRight.setText("清洗成功");
                                }
                            } else {
                                // Administrators never see the bar. All other roles follow the
                                // same rules as the branch above.
                                if (UserInfoUtils.isAdminStratorRole()) {
                                    binding.llBottom.setVisibility(View.GONE);
                                } else {
                                    binding.llBottom.setVisibility(View.VISIBLE);
                                    if (getInt("fromType") == 35) {
                                        binding.llBottom.setVisibility(View.VISIBLE);
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.btnRight.getLayoutParams();
                                        layoutParams.weight = 1.0f;
                                        binding.btnRight.setLayoutParams(layoutParams);
                                        binding.btnLeft.setText("清洗失败");
                                        binding.btnRight.setText("清洗成功");
                                    }
                                }
                            }
                            // initView runs only after the bar is set up, so the tabs and the bar
                            // appear together.
                            initView();
                        } else if (result.getData().getOperate() == 2) {
                            binding.llBottom.setVisibility(View.GONE);
                            initView();
                        } else {
                            // A dialog that cannot be cancelled by tapping outside offers one
                            // button that closes the page, and the tabs are never built.
                            BaseAlertDialog.with()
                                    .init(activity)
                                    .setOnlyTitle("无权查看档案")
                                    .isCanceledOnTouchOutside(false)
                                    .setOnlyCenterButton("确定", dialog -> {
                                        activityFinish();
                                    }, true)
                                    .build();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed check still builds the tabs so the page is not left empty. The
                        // bottom bar keeps whatever visibility the layout gives it.
                        initView();
                    }
                });
    }

    private void getHttpData() {
        // Loads the header data. Failures are left to HttpCallBack's default handling.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        // The current time in milliseconds is sent as a string with each request, so no two
        // requests carry the same value.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCustomerDetails(getInt("customer_id"), "" + System.currentTimeMillis())
                , new HttpCallBack<HttpResponse<CustomerDetailsInfoEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CustomerDetailsInfoEntity> result) {
                        if (result != null && result.getData() != null) {
                            // The field is set here, and initBaseInfo sets it again. A reply
                            // without data changes neither the field nor the header.
                            infoEntity = result.getData();
                            initBaseInfo(infoEntity);
                        }
                    }
                });
    }

    /**
     * Reads the device call log for the customer's phone and reports the first record returned.
     * The start time is the call date, and the end time is the call date plus the call length,
     * both passed through toEpochSeconds. Nothing happens when no customer data has loaded yet.
     */
    private void getCallTime() {
        // The customer's phone and id are needed below, so nothing is read before data has loaded.
        if (infoEntity == null) {
            return;
        }
        CallLogUtils.with().getCallTimeForPhoneNumber(this, infoEntity.getPhone(), new CallLogUtils.OnCallLogListener() {
            @Override
            public void onSuccess(List<CallLogModel> logModels) {
                // Only the first record is reported. An empty or null list, or a null first entry,
                // sends nothing.
                if (logModels != null && !logModels.isEmpty() && logModels.get(0) != null) {
                    // The start is built from getCallDate alone and the end from getCallDate plus
                    // getCallLength. For example, a date value d and a length value n give
                    // toEpochSeconds(d) and toEpochSeconds(d + n), each turned into a string.
                    String create_at = "" + DateUtils.toEpochSeconds(logModels.get(0).getCallDate());
                    String end_at = "" + DateUtils.toEpochSeconds(logModels.get(0).getCallDate() + logModels.get(0).getCallLength());

                    // Reports the call with type 1, the customer id, the two times and the
                    // customer's phone.
                    SingleMethodUtils.getInstance().queryPhone(activity, 1, infoEntity.getId(), create_at, end_at, infoEntity.getPhone());
                }
            }

            @Override
            public void onFailed() {
                LogUtils.wtf("获取通话失败");
            }

            @Override
            public void onNoPermission() {
                // Asks for READ_CALL_LOG when the call-log helper reports that it has no
                // permission.
                rxPermissions.request(Manifest.permission.READ_CALL_LOG).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            DialogUtils.toastLong("无法获取权限，请在设置中授权");
                        } else {
                            // Once the permission is granted the whole read runs again from the
                            // start. A refusal only shows a toast, and no retry follows.
                            getCallTime();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is checked when the user comes back from the dialer after an agreed plain call.
        if (isClickTel) {
            // The flag is cleared before the read starts, so later resumes do not report the same
            // call again.
            isClickTel = false;
            getCallTime();
        }
    }
}
