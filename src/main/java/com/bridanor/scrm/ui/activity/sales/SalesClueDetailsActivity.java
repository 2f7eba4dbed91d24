/*
 * Shows one sales lead: a header with avatar, name, sex icon, phone and location/age labels, three
 * tabbed fragment pages, and a bottom action bar whose buttons depend on the "type", "clueType"
 * and "customerId" extras and on the user's role. init builds the pager from the extras, and
 * initBaseInfo later receives the lead entity, fills the header and starts checkCustomer. That
 * lookup by the "phone" extra ends in validateArchiveCreate, which picks the bar's buttons. Each
 * action stages data with setValue and opens another screen for a result; a non-null result intent
 * sets type to 3 and reloads the info and trail pages. Calls started from the phone icon set
 * isClickTel, so onResume reads the call log and reports the most recent call.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.LabelsRVAdapter;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivitySalesClueDetailsBinding;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.CallLogModel;
import com.bridanor.scrm.entity.sales.CallMsgEntity;
import com.bridanor.scrm.entity.sales.CheckCustomerEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.OutCallEntity;
import com.bridanor.scrm.entity.sales.SalesClueDetailsInfoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.fragment.sales.SalesClueDetailsInfoFragment;
import com.bridanor.scrm.ui.fragment.sales.SalesClueDetailsRepeatFragment;
import com.bridanor.scrm.ui.fragment.sales.SalesClueDetailsVisitFragment;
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
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.JsonObject;
import com.tendcloud.dot.DotOnclickListener;

import io.reactivex.Observable;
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
 * 销售 线索详情
 */
public class SalesClueDetailsActivity extends BaseActivity<ActivitySalesClueDetailsBinding> {
    /**
     * Returns null until the checkCustomer callback stores a non-null lookup result, so callers
     * must handle null.
     */
    public CheckCustomerEntity getCheckCustomerEntity() {
        return checkCustomerEntity;
    }

    /**
     * Result of the phone lookup in checkCustomer. When it holds a customer with an id above 0,
     * the lead counts as an existing customer, and jumpEntity copies that customer's fields rather
     * than the lead's.
     */
    private CheckCustomerEntity checkCustomerEntity;
    /**
     * Read from the "type" extra. Values 3 and 4 hide the bottom bar in both validateArchiveCreate
     * and showFollowButton, and 2 hides the later-contact button. Every successful follow-up,
     * archive or no-intention result sets it to 3, so any later rebuild of the bar hides the
     * actions.
     */
    private int type;

    /**
     * The order is fixed: index 0 is the info page, 1 the trail page and 2 the repeat page. Result
     * callbacks cast fragments.get(0) and fragments.get(1) by these positions, so reordering
     * breaks those casts.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        // It must be read here because validateArchiveCreate and showFollowButton, which run later
        // through initBaseInfo, branch on it.
        type = getInt("type");
        // White status bar text on the main colour, which agrees with isStatusBarDarkFont
        // returning false.
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(false).statusBarColor(R.color.color_main).init();
        binding.titleBar.setTitleText("线索详情");
        SalesClueDetailsInfoFragment salesClueDetailsInfoFragment = new SalesClueDetailsInfoFragment();
        SalesClueDetailsVisitFragment salesClueDetailsVisitFragment = new SalesClueDetailsVisitFragment();
        SalesClueDetailsRepeatFragment salesClueDetailsRepeatFragment = new SalesClueDetailsRepeatFragment();
        fragments.add(salesClueDetailsInfoFragment);
        fragments.add(salesClueDetailsVisitFragment);
        fragments.add(salesClueDetailsRepeatFragment);
        // Tab titles: basic info, clue trail, repeat records. The array length drives getCount,
        // and index i both labels tab i and selects pager page i, so the order must match the
        // fragments list.
        String[] titles = {"基本信息", "线索轨迹", "重复记录"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context, 1.0f);
                clipPagerTitleView.setText(titles[index]);
                // getDimension returns pixels, so the sp_16 value is converted back to sp before
                // it is passed as a text size.
                clipPagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                clipPagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.white_99));
                clipPagerTitleView.setSelectedColor(Color.WHITE);
                // Tapping a title jumps the pager to the same index. Taps rejected by
                // AntiShakeUtils.isInvalidClick are dropped, and every click handler in this class
                // uses the same guard.
                clipPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    if (AntiShakeUtils.isInvalidClick(v))
                        return;
                    binding.viewPager.setCurrentItem(index);
                }));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the indicator line takes the fixed 28dp width set below, not the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                // Accelerating start and decelerating end interpolators make the line's two edges
                // move at different rates while the user swipes between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.white));
                return indicator;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // A limit of 2 with three pages keeps all three fragments alive once created, so later
        // calls to refresh on off-screen pages reach live fragments.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Binds the indicator to the pager so swipes and tab highlights stay in step.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        //跳转到传入的页
        if (getInt("pageIndex") >= 0 && getInt("pageIndex") <= 2) {
            // Only 0 to 2 are accepted. For example, pageIndex 1 opens the clue trail tab, while 3
            // or -1 is ignored and the first tab stays selected.
            binding.viewPager.setCurrentItem(getInt("pageIndex"));
        }
        // Created once and reused. initBaseInfo removes it before adding it back, so repeated
        // calls do not stack the 6dp spacing.
        spacesItemDecoration = new RVDividerItemDecoration.SpacesItemDecoration(0, 0, 0, (int) activity.getResources().getDimension(R.dimen.dp_6));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The label row scrolls horizontally.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerViewLabel.setLayoutManager(manager);


        // Only an "access_roll_out" value of exactly 1 shows the remote transfer button; any other
        // value, including a missing one, takes the hidden branch.
        showOutButton(getInt("access_roll_out") == 1);
    }

    /**
     * 初始化 界面
     * boolean 异地转出权限
     */
    public void showOutButton(boolean is_show) {
        if (is_show) {
            binding.btnLeft.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            binding.btnRight.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            binding.btnLater.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            binding.btnRollOut.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            binding.btnRollOut.setText("异地转出");
            binding.btnRollOut.setVisibility(View.VISIBLE);
            binding.btnRollOut.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                // infoEntity stays null until initBaseInfo has run, so taps made before the lead
                // loads do nothing.
                if (infoEntity == null)
                    return;
                // Asks the server for the lead's remote transfer count, and getVisitCount decides
                // from that count whether the transfer screen may open.
                getVisitCount();//是否满足异地转出
            }));
        } else {
            binding.btnRollOut.setVisibility(View.GONE);

            binding.btnLeft.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_17)));
            binding.btnRight.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_17)));
            binding.btnLater.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_17)));
            binding.btnRollOut.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_17)));
        }
    }

    private void getVisitCount() {
        // Requests made directly in this class follow the same pattern: a fresh RxBuilder given an
        // OkHttp client from HttpInterceptor, then an HttpApi proxy created against
        // AppUtils.getHost() and a callback attached with setCallBack.
        RxBuilder rxBuilderCount = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // Uses infoEntity's id. This is safe only because the click handler above returns early
        // while infoEntity is null.
        Observable<HttpResponse<JsonObject>> observableCount = rxBuilderCount.createApi(HttpApi.class, AppUtils.getHost()).getValidataRollOut(infoEntity.getId());
        rxBuilderCount.setCallBack(observableCount, new CallBack<HttpResponse<JsonObject>>() {
            @Override
            public void onSuccess(HttpResponse<JsonObject> response) {
                try {
                    // The JSON data is turned into text and read back by the shared Jackson mapper
                    // as a string map. A missing or non-numeric "count" throws, and the catch
                    // below then ends the handler with no toast and no navigation.
                    Map<String, String> map = SingleMethodUtils.getInstance().getObjectMapper().readValue(response.getData().toString(), new TypeReference<Map<String, String>>() {
                    });
                    int count = Integer.parseInt(map.get("count"));
                    // A count of 5 or more blocks the transfer with a toast. For example, "5"
                    // shows the limit message, while "4" falls through and opens the transfer
                    // screen.
                    if (count >= 5) {
                        DialogUtils.toastLong("该条线索已被异地转出5次，不允许转出");
                    } else {
                        // Stages the lead id under "clue_id" with setValue before
                        // skipActivityForResult. This is how every screen launched from this class
                        // receives its input.
                        setValue("clue_id", infoEntity.getId());
                        skipActivityForResult(activity, RestShiftActivity.class, (requestCode, intent) -> {
                            if (intent != null) {
                                // A non-null intent means the transfer finished. The button is
                                // hidden and the other three regain the large size, just as
                                // showOutButton(false) would do. A null intent, such as backing
                                // out, leaves the bar unchanged.
                                binding.btnRollOut.setVisibility(View.GONE);
                                binding.btnLeft.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_17)));
                                binding.btnRight.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_17)));
                                binding.btnLater.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_17)));
                                binding.btnRollOut.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_17)));
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
            }
        });

    }

    /**
     * Set only by initBaseInfo and only to a non-null entity. Handlers that need it either check
     * it for null or run only after it is set.
     */
    private SalesClueDetailsInfoEntity infoEntity;

    /**
     * A null entity returns at once and keeps whatever was shown before. Otherwise the entity
     * replaces infoEntity, the header is filled, labels are built, and a customer lookup starts
     * that in the end configures the bottom bar.
     */
    public void initBaseInfo(SalesClueDetailsInfoEntity entity) {
        if (entity == null) {
            return;
        }
        infoEntity = entity;
        ViewsUtils.loadRoundImg(binding.ivImage, entity.getAvatar_url(), R.drawable.img_head_portrait, 6);
        // The level badge is always hidden on this screen.
        binding.layoutLevel.setVisibility(View.GONE);
        binding.tvName.setText(TextUtils.stringIfNull(entity.getName()));

        // Sex value 2 selects the img_sex_w icon; any other value, including 0, selects img_sex_m.
        binding.ivSex.setImageResource(entity.getSex() == 2 ? R.drawable.img_sex_w : R.drawable.img_sex_m);
        binding.tvPhone.setText(TextUtils.stringIfNull(entity.getPhone()));
        binding.ivCall.setVisibility(View.VISIBLE);
        binding.ivWeChat.setVisibility(View.VISIBLE);

        List<LabelsEntity> labelsList = new ArrayList<>();
        // An age label is added only when the age description is non-empty.
        if (!TextUtils.isNullString(entity.getAge_desc())) {
            LabelsEntity labelsEntity = new LabelsEntity();
            labelsEntity.setBgColor(R.color.white_33);
            labelsEntity.setTextColor(R.color.white);
            labelsEntity.setLabelName(entity.getAge_desc());
            labelsList.add(labelsEntity);
        }

        // A location label appears when either name is present. Province "Hubei" and city "Wuhan"
        // give "Hubei-Wuhan"; only "Wuhan" present gives "Wuhan"; only "Hubei" present gives
        // "Hubei".
        if (!TextUtils.isNullString(entity.getProvince_name()) || !TextUtils.isNullString(entity.getCity_name())) {
            LabelsEntity labelsEntity = new LabelsEntity();
            labelsEntity.setBgColor(R.color.white_33);
            labelsEntity.setTextColor(R.color.white);
            if (TextUtils.isNullString(entity.getProvince_name()) || TextUtils.isNullString(entity.getCity_name())) {
                if (!TextUtils.isNullString(entity.getProvince_name())) {
                    labelsEntity.setLabelName(entity.getProvince_name());
                } else if (!TextUtils.isNullString(entity.getCity_name())) {
                    labelsEntity.setLabelName(entity.getCity_name());
                }
            } else {
                labelsEntity.setLabelName(entity.getProvince_name() + "-" + entity.getCity_name());
            }
            labelsList.add(labelsEntity);
        }
        if (labelsList.size() > 0) {
            // Removing before adding keeps exactly one spacing decoration when this method runs
            // more than once.
            binding.recyclerViewLabel.removeItemDecoration(spacesItemDecoration);
            binding.recyclerViewLabel.addItemDecoration(spacesItemDecoration);
            binding.recyclerViewLabel.setHasFixedSize(false);
            binding.recyclerViewLabel.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerViewLabel.setVisibility(View.GONE);
        }
        // The adapter is replaced even when the list is empty, so labels from an earlier call do
        // not linger.
        binding.recyclerViewLabel.setAdapter(new LabelsRVAdapter(this, labelsList, 3.5f));
        // Starts from the lead's customer id. checkCustomer may later overwrite it with the id of
        // the customer found by phone.
        cutomer_id = entity.getCustomer_id();
        // Both branches run checkCustomer. A non-zero customer id also shows the archive link and
        // the follow button right away, before the lookup returns. The lookup callback may then
        // rebuild the bar through validateArchiveCreate.
        if (entity.getCustomer_id() == 0) {
            checkCustomer();
        } else {
            binding.titleBar.setRightText("查看档案");
            binding.titleBar.setIsRightViewShow(true);
            checkCustomer();
            showFollowButton();
        }
    }

    /**
     * Shared spacing for the label row, created in init and reused by initBaseInfo.
     */
    private RVDividerItemDecoration.SpacesItemDecoration spacesItemDecoration;
    /**
     * Customer id passed to follow-up and return-visit screens, taken from the lead and then from
     * the phone lookup when that finds a customer.
     */
    private int cutomer_id;

    /**
     * Checks are made in this order: type 3 or 4 hides the bar; type 2 hides the later button and
     * continues. With clueType 1, managers and admins get no bar. A positive "customerId" extra or
     * a looked-up customer id goes to the follow button. Otherwise a pending-new-clue check picks
     * between working and blocked no-intention and archive buttons. Any other clueType gives
     * managers an allocate button when clueType is 0, hides the bar for admins, and otherwise
     * shows the three normal buttons.
     */
    private void validateArchiveCreate() {
        if (type == 3 || type == 4) {
            //已建档 和 非意向是没有  新建跟进、预约和邀约的
            binding.llBottom.setVisibility(View.GONE);
            return;
        }
        // Type 2 only hides the later button; the rest of the method still runs and can show the
        // other two.
        if (type == 2) {
            binding.btnLater.setVisibility(View.GONE);
        }
        if (getInt("clueType") == 1) {
            if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {
                binding.llBottom.setVisibility(View.GONE);
                return;
            }
            // A positive "customerId" extra is enough for the follow button, without looking at
            // the lookup result.
            if (getInt("customerId") > 0) {
                showFollowButton();
                return;
            }
            if (checkCustomerEntity != null && checkCustomerEntity.getCustomer() != null && checkCustomerEntity.getCustomer().getId() > 0) {
                showFollowButton();
                return;
            }
            // Checks the "phone" extra for a pending new clue. A null result means none, so the
            // normal three actions work.
            SingleMethodUtils.getInstance().checkIfExistNewClue(activity, getString("phone"), false, data -> {
                if (data == null) {
                    binding.llBottom.setVisibility(View.VISIBLE);
                    binding.btnLeft.setText("非意向");
                    binding.btnRight.setText("建档");
                    binding.btnLater.setText("稍后联系");
                    binding.btnLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if (AntiShakeUtils.isInvalidClick(v))
                            return;
                        if (infoEntity != null) {
                            setValue("clueId", infoEntity.getId());
                        }
                        // The no-intention screen receives "clueId" only when the lead has loaded;
                        // without it the screen opens with whatever was staged before.
                        skipActivityForResult(activity, TagNoIntentionActivity.class, (requestCode, intent) -> {
                            if (intent != null) {
                                // Shared result handling in this class: a non-null intent sets
                                // type to 3, reloads the info page without a forced refresh flag,
                                // switches to the trail tab and refreshes it. A null intent
                                // changes nothing.
                                type = 3;
                                ((SalesClueDetailsInfoFragment) fragments.get(0)).getHttpData(false);
                                binding.viewPager.setCurrentItem(1);
                                ((SalesClueDetailsVisitFragment) fragments.get(1)).refresh();
                            }
                        });
                    }));
                    binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if (AntiShakeUtils.isInvalidClick(v))
                            return;
                        // The entity built by jumpEntity is serialised to JSON and staged under
                        // "jumpEntity" for the archive screen.
                        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity()));
                        skipActivityForResult(activity, NewArchiveActivity.class, (requestCode, intent) -> {
                            if (intent != null) {
                                type = 3;
                                ((SalesClueDetailsInfoFragment) fragments.get(0)).getHttpData(false);
                                binding.viewPager.setCurrentItem(1);
                                ((SalesClueDetailsVisitFragment) fragments.get(1)).refresh();
                            }
                        });
                    }));
                    binding.btnLater.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if (AntiShakeUtils.isInvalidClick(v))
                            return;
                        // The later-contact dialog sends the entered text as the remark through
                        // addTabFollowLate.
                        DialogUtils.showLaterDialog(this, "稍后联系", "请输入内容", "", content -> {
                            addTabFollowLate(content + "");
                        });
                    }));
                } else {
                    // A pending new clue exists for this phone. The buttons look the same, but
                    // no-intention and archive only show an alert naming the phone and asking to
                    // handle the new clue first. Later contact still posts normally.
                    binding.llBottom.setVisibility(View.VISIBLE);
                    binding.btnLeft.setText("非意向");
                    binding.btnRight.setText("建档");
                    binding.btnLater.setText("稍后联系");
                    binding.btnLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if (AntiShakeUtils.isInvalidClick(v))
                            return;
                        BaseAlertDialog.with()
                                .init(activity)
                                .setOnlyTitle("该线索 线索电话：" + getString("phone") + "有待处理的新线索，请先处理新线索")
                                .isCanceledOnTouchOutside(true)
                                .setOnlyCenterButton("确定", null, true)
                                .build();
                    }));
                    binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if (AntiShakeUtils.isInvalidClick(v))
                            return;
                        BaseAlertDialog.with()
                                .init(activity)
                                .setOnlyTitle("该线索 线索电话：" + getString("phone") + "有待处理的新线索，请先处理新线索")
                                .isCanceledOnTouchOutside(true)
                                .setOnlyCenterButton("确定", null, true)
                                .build();
                    }));
                    binding.btnLater.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if (AntiShakeUtils.isInvalidClick(v))
                            return;
                        DialogUtils.showLaterDialog(this, "稍后联系", "请输入内容", "", content -> {
                            addTabFollowLate(content + "");
                        });
                    }));
                }
            });
        } else {
            // Inside this branch clueType is not 1, so the extra check narrows the allocate button
            // to clueType 0. Managers with any other clueType fall through to the admin check and
            // the default buttons.
            if (UserInfoUtils.isManagerSalesRole() && getInt("clueType") == 0) {
                binding.llBottom.setVisibility(View.VISIBLE);
                binding.btnLeft.setVisibility(View.GONE);
                binding.btnLater.setVisibility(View.GONE);
                // The single allocate button loads the consultant list and opens a picker.
                binding.btnRight.setText("分配");
                binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    if (AntiShakeUtils.isInvalidClick(v))
                        return;
                    getSalesConsultant();
                }));
                return;
            }
            // Administrators get no bar on this path.
            if (UserInfoUtils.isAdminStratorRole()) {
                binding.llBottom.setVisibility(View.GONE);
                return;
            }
            // Default for all other roles: no-intention, archive and later contact, wired the same
            // way as the no-pending-clue case above.
            binding.llBottom.setVisibility(View.VISIBLE);
            binding.btnLeft.setText("非意向");
            binding.btnRight.setText("建档");
            binding.btnLater.setText("稍后联系");
            binding.btnLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                if (infoEntity != null) {
                    setValue("clueId", infoEntity.getId());
                }
                skipActivityForResult(activity, TagNoIntentionActivity.class, (requestCode, intent) -> {
                    if (intent != null) {
                        type = 3;
                        ((SalesClueDetailsInfoFragment) fragments.get(0)).getHttpData(false);
                        binding.viewPager.setCurrentItem(1);
                        ((SalesClueDetailsVisitFragment) fragments.get(1)).refresh();
                    }
                });
            }));
            binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity()));
                skipActivityForResult(activity, NewArchiveActivity.class, (requestCode, intent) -> {
                    if (intent != null) {
                        type = 3;
                        ((SalesClueDetailsInfoFragment) fragments.get(0)).getHttpData(false);
                        binding.viewPager.setCurrentItem(1);
                        ((SalesClueDetailsVisitFragment) fragments.get(1)).refresh();
                    }
                });
            }));
            binding.btnLater.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                DialogUtils.showLaterDialog(this, "稍后联系", "请输入内容", "", content -> {
                    addTabFollowLate(content + "");
                });
            }));
        }
    }

    /**
     * 添加稍后联系
     */
    public void addTabFollowLate(String content) {
        // The record id comes from the "clueId" intent extra, not from infoEntity. The server
        // reads is_follow_later "1" together with the remark held under the nested form key.
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + getInt("clueId"));
        map.put("is_follow_later", "1");
        map.put("clue_follow_later_form[remark]", "" + content);

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable<HttpResponse<Object>> observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).addTabFollowLate(map);
        // On success the info page reloads and the trail page refreshes on screen. type and the
        // bottom bar are left as they were, so the actions stay available.
        rxBuilder.setCallBack(observable, new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> data) {
                ((SalesClueDetailsInfoFragment) fragments.get(0)).getHttpData(false);
                binding.viewPager.setCurrentItem(1);
                ((SalesClueDetailsVisitFragment) fragments.get(1)).refresh();
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
            }
        });
    }

    /**
     * Managers and admins never get the follow button, and types 3 and 4 hide the bar. Otherwise
     * the bar shows a single follow button. Its tap branches on whether the looked-up customer is
     * O level.
     */
    private void showFollowButton() {
        if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {
            binding.llBottom.setVisibility(View.GONE);
            return;
        }
        if (type == 3 || type == 4) {
            //已建档 和 非意向是没有  新建跟进、预约和邀约的
            binding.llBottom.setVisibility(View.GONE);
            return;
        }

        binding.llBottom.setVisibility(View.VISIBLE);
        binding.btnLeft.setVisibility(View.GONE);
        binding.btnLater.setVisibility(View.GONE);
        binding.btnRight.setText("跟进");
        binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            // O level is recognised either by the numeric level equal to Constants.LEVEL_O or by
            // the title equal to Constants.LEVEL_STR_O, so one matching field is enough.
            if (checkCustomerEntity != null && checkCustomerEntity.getCustomer() != null && (checkCustomerEntity.getCustomer().getLevel() == Constants.LEVEL_O || Constants.LEVEL_STR_O.equals(checkCustomerEntity.getCustomer().getLevel_title()))) {
                // The two choices are updating the intent level (position 0) and filling a return
                // visit (position 1).
                List<String> itemList = Arrays.asList("更新意向", "填写回访");
                DialogUtils.showBottomTipsDialog(activity, itemList, "识别到此客户为O级客户", (position, dialog) -> {
                    FollowJumpEntity followJumpEntity = jumpEntity();
                    // jumpEntity sets createType to 2 whenever infoEntity exists. These lines run
                    // after it, so they override it with 1, fix the level to O and replace
                    // customer_id with cutomer_id.
                    followJumpEntity.setCreateType(1);//强制更新意向
                    followJumpEntity.setLevel(Constants.LEVEL_O);
                    followJumpEntity.setLevel_title("O级");
                    followJumpEntity.setCustomer_id(cutomer_id);
                    setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                    if (position == 0) {
                        skipActivityForResult(activity, AddFollowActivity.class, (requestCode, intent) -> {
                            if (intent != null) {
                                type = 3;
                                ((SalesClueDetailsInfoFragment) fragments.get(0)).getHttpData(false);
                                binding.viewPager.setCurrentItem(1);
                                ((SalesClueDetailsVisitFragment) fragments.get(1)).refresh();
                            }
                        });
                    } else if (position == 1) {
                        // Stages type 2, id 0 and customer_id for the return-visit screen.
                        setValue("type", 2);
                        setValue("id", 0);
                        setValue("customer_id", cutomer_id);
                        // Re-stages "jumpEntity" with a fresh jumpEntity(), replacing the O-level
                        // entity staged above. The return-visit screen therefore gets createType 2
                        // and the lead's customer_id whenever infoEntity exists.
                        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity()));
                        skipActivityForResult(activity, AddReturnVisitActivity.class, (requestCode, intent) -> {
                            if (intent != null) {
                                type = 3;
                                ((SalesClueDetailsInfoFragment) fragments.get(0)).getHttpData(false);
                                binding.viewPager.setCurrentItem(1);
                                ((SalesClueDetailsVisitFragment) fragments.get(1)).refresh();
                            }
                        });
                    }
                });
            } else {
                FollowJumpEntity followJumpEntity = jumpEntity();
                // Overrides the 2 set by jumpEntity. The level is copied from the looked-up
                // customer when there is one; otherwise the entity keeps whatever level jumpEntity
                // gave it.
                followJumpEntity.setCreateType(0);//0正常跳转，等级为当前等级 1 则更新等级
                if (checkCustomerEntity != null && checkCustomerEntity.getCustomer() != null) {
                    followJumpEntity.setLevel(checkCustomerEntity.getCustomer().getLevel());
                    followJumpEntity.setLevel_title(checkCustomerEntity.getCustomer().getLevel_title());
                }
                // Replaces the lead's customer_id, set inside jumpEntity, with cutomer_id, which
                // may hold the looked-up id.
                followJumpEntity.setCustomer_id(cutomer_id);
                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                skipActivityForResult(activity, AddFollowActivity.class, (requestCode, intent) -> {
                    if (intent != null) {
                        type = 3;
                        ((SalesClueDetailsInfoFragment) fragments.get(0)).getHttpData(false);
                        binding.viewPager.setCurrentItem(1);
                        ((SalesClueDetailsVisitFragment) fragments.get(1)).refresh();
                    }
                });
            }
        }));
    }

    /**
     * Looks up a customer by the "phone" extra. A non-null result is stored. A customer id above 0
     * counts as an existing customer and shows the archive link and follow button; otherwise the
     * title link is cleared and hidden.
     */
    private void checkCustomer() {
        SingleMethodUtils.getInstance().checkCustomer(activity, getString("phone"), false, data -> {
            if (data != null) {
                checkCustomerEntity = (CheckCustomerEntity) data;
                if (checkCustomerEntity.getCustomer() != null) {
                    // cutomer_id takes the looked-up id even when it is 0 or negative, replacing
                    // the lead's value.
                    cutomer_id = checkCustomerEntity.getCustomer().getId();
                    if (checkCustomerEntity.getCustomer().getId() > 0) {
                        //老客
                        binding.titleBar.setRightText("查看档案");
                        binding.titleBar.setIsRightViewShow(true);
                        showFollowButton();
                    } else {
                        //新客
                        binding.titleBar.setRightText("");
                        binding.titleBar.setIsRightViewShow(false);
                    }
                }
            }
            // Runs whether or not the lookup found anything, so the bar is always configured after
            // the lookup. For an existing customer it may reach showFollowButton a second time,
            // which rebuilds the same state.
            validateArchiveCreate();
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            // The left title button closes the screen through activityFinish.
            activityFinish();
        });
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            // Prefers the lead's own positive customer id, then the looked-up customer. The lead
            // id is added when loaded before opening the customer details screen.
            if (infoEntity != null && infoEntity.getCustomer_id() > 0) {
                setValue("customer_id", infoEntity.getCustomer_id());
            } else if (checkCustomerEntity != null) {
                setValue("customer_id", checkCustomerEntity.getCustomer().getId());
            }
            if (infoEntity != null) {
                setValue("clue_id", infoEntity.getId());
            }
            skipActivity(CustomerDetailsActivity.class);
        });

        binding.ivCall.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            if (infoEntity != null) {
                // The phone icon passes customer_id 0 to the call flow, so a smart call posts the
                // lead id with a zero customer id.
                showCallDialog(infoEntity.getPhone(), infoEntity.getId(), 0, infoEntity.getName());
            }
        }));
        binding.ivWeChat.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            if (infoEntity != null) {
                // The second icon passes the lead phone to ViewsUtils.sendPhoneMessage once the
                // lead has loaded.
                ViewsUtils.sendPhoneMessage(activity, infoEntity.getPhone());
            }
        }));
    }

    /**
     * QueryCall runs first. A non-empty msg in its data offers only an ordinary call; an empty msg
     * or null data offers a smart call and an ordinary call. Only ordinary calls whose callback
     * reports true set isClickTel, which makes onResume read the call log.
     */
    private void showCallDialog(String phone, int clue_id, int customer_id, String customer_name) {
        RxBuilder rxBuilderPhone = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable<HttpResponse<CallMsgEntity>> observableCheckPhone = rxBuilderPhone.createApi(HttpApi.class, AppUtils.getHost()).QueryCall();
        rxBuilderPhone.setCallBack(observableCheckPhone, new HttpCallBack<HttpResponse<CallMsgEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CallMsgEntity> data) {
                if (data.getData() != null && !android.text.TextUtils.isEmpty(data.getData().getMsg())) {
                    String[] items = {"普通通话"};
                    List<String> itemList = Arrays.asList(items);
                    DialogUtils.showBottomTipsDialog(SalesClueDetailsActivity.this, itemList, "呼叫 " + customer_name, (i, dialog) -> {
                        // A position of -1 or one past the item list is ignored.
                        if (i != -1 && i < items.length) {
                            if (i == 0) {//普通通话
                                ViewsUtils.callPhoneNumber(activity, phone, flag -> {
                                    if (flag) {
                                        isClickTel = true;
                                    }
                                });
                            }
                        }
                    });
                } else {
                    String[] items = {"智能通话", "普通通话"};
                    List<String> itemList = Arrays.asList(items);
                    DialogUtils.showBottomTipsDialog(SalesClueDetailsActivity.this, itemList, "呼叫 " + customer_name, (position, dialog) -> {
                        if (position != -1 && position < items.length) {
                            if (position == 0) {//智能通话
                                // An empty phone stops the smart call with a toast before any
                                // request is sent.
                                if (android.text.TextUtils.isEmpty(phone)) {
                                    DialogUtils.toastLong("无效的电话号码");
                                    return;
                                }

                                // The smart call request carries phone, clue_id and customer_id,
                                // all as strings.
                                Map<String, String> map = new HashMap<>();
                                map.put("phone", phone);
                                map.put("clue_id", clue_id + "");
                                map.put("customer_id", customer_id + "");
                                RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                                        .setDialogAttribute(true, true, true)
                                        .setIsDefaultToast(false, activity.getRxManager())
                                        .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                                        .bindRx();
                                Observable<HttpResponse<OutCallEntity>> observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).OutCall(map);
                                rxBuilder.setCallBack(observable, new HttpCallBack<HttpResponse<OutCallEntity>>(activity) {
                                    @Override
                                    public void onSuccess(HttpResponse<OutCallEntity> data) {
                                        // The dial number comes from the server response. An empty
                                        // or missing number shows a toast instead.
                                        if (data != null && data.getData() != null && !android.text.TextUtils.isEmpty(data.getData().getNumber())) {
                                            // The empty callback leaves isClickTel unset, so smart
                                            // calls are not reported from the call log.
                                            ViewsUtils.callPhoneNumber(activity, data.getData().getNumber(), flag -> {

                                            });
                                        } else {
                                            DialogUtils.toastLong("号码数据异常");
                                        }
                                    }

                                    @Override
                                    public void onFail(Throwable error) {
                                        super.onFail(error);
                                    }
                                });
                            } else {
                                // Ordinary call with the lead's own number; a true flag marks the
                                // call for reporting when the screen resumes.
                                ViewsUtils.callPhoneNumber(activity, phone, flag -> {
                                    if (flag) {
                                        isClickTel = true;
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
            }
        });
    }

    /**
     * Set after an ordinary call is placed and cleared in onResume, so each placed call triggers
     * one call-log read.
     */
    boolean isClickTel;

    /**
     * Customer fields come from the lookup when it has a customer, otherwise from the lead. The
     * lead-only fields are then applied last. For example, a looked-up customer id 15 with a lead
     * customer_id of 0 ends as customer_id 0, and createType becomes 2 whenever infoEntity exists.
     */
    private FollowJumpEntity jumpEntity() {
        FollowJumpEntity followJumpEntity = new FollowJumpEntity();
        if (checkCustomerEntity != null && checkCustomerEntity.getCustomer() != null) {
            //老客
            followJumpEntity.setName(checkCustomerEntity.getCustomer().getName());
            followJumpEntity.setPhone(checkCustomerEntity.getCustomer().getPhone());
            followJumpEntity.setBrand_name(checkCustomerEntity.getCustomer().getBrand_name());
            followJumpEntity.setBrand_id(checkCustomerEntity.getCustomer().getBrand_id());
            followJumpEntity.setModel_name(checkCustomerEntity.getCustomer().getModel_name());
            followJumpEntity.setModel_id(checkCustomerEntity.getCustomer().getModel_id());
            followJumpEntity.setCar_name(checkCustomerEntity.getCustomer().getCar_name());
            followJumpEntity.setCar_id(checkCustomerEntity.getCustomer().getCar_id());
            // A customer without an archive gets sex 0.
            followJumpEntity.setSex(checkCustomerEntity.getCustomer().getArchive() != null ? checkCustomerEntity.getCustomer().getArchive().getSex() : 0);
            followJumpEntity.setLevel(checkCustomerEntity.getCustomer().getLevel());
            followJumpEntity.setLevel_title(checkCustomerEntity.getCustomer().getLevel_title());
            followJumpEntity.setCustomer_id(checkCustomerEntity.getCustomer().getId());
        } else {
            //新客  跳转建档页面
            if (infoEntity != null) {
                followJumpEntity.setName(infoEntity.getName());
                followJumpEntity.setPhone(infoEntity.getPhone());
                followJumpEntity.setBrand_name(infoEntity.getBrand_name());
                followJumpEntity.setBrand_id(infoEntity.getBrand_id());
                followJumpEntity.setModel_name(infoEntity.getModel_name());
                followJumpEntity.setModel_id(infoEntity.getModel_id());
                followJumpEntity.setCar_name(infoEntity.getCar_name());
                followJumpEntity.setCar_id(infoEntity.getCar_id());
                // With no lookup customer and no loaded lead, the entity stays empty apart from
                // its defaults.
                followJumpEntity.setSex(infoEntity.getSex());
            }
        }

        if (infoEntity != null) {
            followJumpEntity.setClue_id(infoEntity.getId());
            followJumpEntity.setSource_id(infoEntity.getSource_id());
            followJumpEntity.setSource_second_id(infoEntity.getSource_second_id());
            followJumpEntity.setSource_desc(infoEntity.getSource_desc());
            followJumpEntity.setWeChat(infoEntity.getWx_id());
            followJumpEntity.setProvince_name(infoEntity.getProvince_name());
            followJumpEntity.setProvince_id(infoEntity.getProvince_id());
            followJumpEntity.setCity_name(infoEntity.getCity_name());
            followJumpEntity.setCity_id(infoEntity.getCity_id());
            followJumpEntity.setRegion_name(infoEntity.getRegion_name());
            followJumpEntity.setRegion_id(infoEntity.getRegion_id());
            followJumpEntity.setCreateType(2);
            followJumpEntity.setAge(infoEntity.getAge());
            followJumpEntity.setAge_desc(infoEntity.getAge_desc());
            followJumpEntity.setCustomer_id(infoEntity.getCustomer_id());
            followJumpEntity.setAdvisor_id(infoEntity.getAdvisor_id());
            followJumpEntity.setAdvisor_name(infoEntity.getAdvisor_name());
        }
        return followJumpEntity;
    }

    //经销商分配  所有销售顾问
    private List<ConsultantEntity.ConsultantItemEntity> consultantList;

    /**
     * Managers request advisors and dcc roles, other roles only advisors. One page of up to 10000
     * entries under the current user as superior is fetched. A null or empty result shows a toast
     * and leaves the cache empty, so the next tap fetches again.
     */
    public void getSalesConsultant() {
        String role_key;
        if (UserInfoUtils.isManagerSalesRole()) {
            role_key = "sales_advisor,sales_dcc";
        } else {
            role_key = "sales_advisor";
        }
        if (consultantList == null || consultantList.size() == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(1));
            params.put("pageSize", String.valueOf(10000));
            params.put("pagination", String.valueOf(0));
            params.put("role_key", role_key);
            params.put("superior_id", String.valueOf(UserInfoUtils.getUidInt()));

            SingleMethodUtils.getInstance().getSalesConsultantList(activity, true, params, data -> {
                if (data != null) {
                    // The callback data is cast to the consultant list, so the shared helper must
                    // deliver that list type.
                    List<ConsultantEntity.ConsultantItemEntity> list = (List<ConsultantEntity.ConsultantItemEntity>) data;
                    if (list.size() != 0) {
                        consultantList = list;
                        showConsultantPicker();
                        return;
                    }
                }
                DialogUtils.toastLong("顾问列表数据为空");
            });
        } else {
            showConsultantPicker();
        }
    }

    private void showConsultantPicker() {
        ArrayList<String> salesList = new ArrayList<>();
        // Nicknames are added in list order, so the picker's selected index also indexes
        // consultantList.
        for (ConsultantEntity.ConsultantItemEntity entity : consultantList) {
            salesList.add(entity.getNickname());
        }
        PickerUtils.getCommonPicker(activity, UserInfoUtils.isManagerSalesRole() ? "选择顾问" : "选择销售顾问", salesList, 0, (options1, option2, options3, v1, v2, v3, v) -> {
            if (UserInfoUtils.isManagerSalesRole()) {
                // Only managers submit the choice; for other roles the picker closes without
                // sending anything. The clue id comes from the "clueId" extra.
                setChangeAdvisor(getInt("clueId"), consultantList.get(options1).getId());
            }
        });
    }

    /**
     * Sends a one-element clue list. On success it shows a toast, sends the add-follow and list
     * events on RxBus, sets result code 0 with an empty intent and hides the bottom bar.
     */
    public void setChangeAdvisor(int clue_id, int advisor_id) {
        Map<String, String> map = new HashMap<>();
        map.put("clues_list[0]", "" + clue_id);
        map.put("advisor_id", "" + advisor_id);
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable<HttpResponse<Object>> observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).setAllocateAdvisor(map);
        rxBuilder.setCallBack(observable, new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> data) {
                DialogUtils.toastLong("分配成功");
                RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                Intent intent = new Intent();
                setResult(0, intent);
                binding.llBottom.setVisibility(View.GONE);
                RxBus.get().send(RxBusCode.EVENT_DISPOSE_LIST);
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
            }
        });
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Light status bar text, agreeing with the bar colour set in init.
        return false;
    }

    /**
     * Reads call-log entries for the lead phone and reports the first entry, taken as the most
     * recent. call_off_time adds callLength to callDate before conversion, so both must use the
     * same unit. Without the permission it requests READ_CALL_LOG and, if granted, calls itself
     * again.
     */
    private void getCallTime() {
        if (infoEntity == null) {
            return;
        }
        CallLogUtils.with().getCallTimeForPhoneNumber(this, infoEntity.getPhone(), new CallLogUtils.OnCallLogListener() {
            @Override
            public void onSuccess(List<CallLogModel> callDates) {
                // 取最近一条通话记录上报
                if (callDates != null && !callDates.isEmpty() && callDates.get(0) != null) {
                    String call_in_time = "" + DateUtils.toEpochSeconds(callDates.get(0).getCallDate());
                    String call_off_time = "" + DateUtils.toEpochSeconds(callDates.get(0).getCallDate() + callDates.get(0).getCallLength());

                    // Reports the call with category 2, the lead id, both epoch-second times and
                    // the phone.
                    SingleMethodUtils.getInstance().queryPhone(activity, 2, infoEntity.getId(), call_in_time, call_off_time, infoEntity.getPhone());
                }
            }

            @Override
            public void onFailed() {
                LogUtils.wtf("获取通话失败");
            }

            @Override
            public void onNoPermission() {
                rxPermissions
                        .request(Manifest.permission.READ_CALL_LOG)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                // Denial shows a toast. A grant retries getCallTime, which now
                                // reaches the call log.
                                if (!granted) {//动态权限拒绝
                                    DialogUtils.toastLong("无法获取权限，请在设置中授权");
                                } else {//通过
                                    //获取通话记录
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
        // The flag is cleared before reading, so returning from the dialer reports the call once
        // and later resumes do nothing.
        if (isClickTel) {
            isClickTel = false;
            getCallTime();
        }
    }
}
