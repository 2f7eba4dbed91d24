/*
 * Shows one or two list pages for a sales metric picked by the integer read under "jump_type",
 * usually a daily tab and a monthly tab. init fills the titles and fragments in matching order,
 * then builds a MagicIndicator tab strip whose adapter reads those titles. It then hands the
 * fragments to the ViewPager and binds the two together, so the switch must finish before either
 * adapter is created. For a non-manager on the clue-handling page, init also starts getBaseData,
 * which stores sales configuration that fragments can fetch through getConfigEntity. initListener
 * wires the back button and, on the wait-review page only, a right-hand button that reopens this
 * activity on the review type.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.databinding.ActivityManagerTablayoutBinding;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.fragment.sales.AddOrderDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.AddOrderListFragment;
import com.bridanor.scrm.ui.fragment.sales.CalendarIndexFragment;
import com.bridanor.scrm.ui.fragment.sales.ClientAppealFragment;
import com.bridanor.scrm.ui.fragment.sales.HandledClueFragment;
import com.bridanor.scrm.ui.fragment.sales.ClueThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.CommentFollowFragment;
import com.bridanor.scrm.ui.fragment.sales.DayOrMonthFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatCheckFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatListFragment;
import com.bridanor.scrm.ui.fragment.sales.DemotionPredictionFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowIsCompleteFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.FollowOverdueThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.FollowThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.HandCarDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.HandCatListFragment;
import com.bridanor.scrm.ui.fragment.sales.InviteDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.InvitePlanFragment;
import com.bridanor.scrm.ui.fragment.sales.InvitePlanThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.NewArchiveDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.NewArchiveListFragment;
import com.bridanor.scrm.ui.fragment.sales.PendingClueFragment;
import com.bridanor.scrm.ui.fragment.sales.ReturnVisitOverdueThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.ReturnVisitThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.TestCheckDefeatFragment;
import com.bridanor.scrm.ui.fragment.sales.TestComplainFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDemotionFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDriveDetailsFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDriveFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDriveThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.TestReviewFragment;
import com.bridanor.scrm.ui.fragment.sales.TestWaitReviewFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.views.ScaleTransitionPagerTitleView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * A single screen class serves every metric type; the switch in init is the only place that
 * decides which fragments appear, so a new type needs a new case there with both a titles array
 * and the same number of fragments.
 */
public class ThroughputActivity extends BaseActivity<ActivityManagerTablayoutBinding> {
    /**
     * Page i of the pager is fragments.get(i) and is labelled titles[i], so every case adds
     * fragments in the same order as its titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as an empty array so getCount returns 0 when no switch case assigns titles.
     */
    private String[] titles = new String[]{};
    private int jump_type;//页面类型，决定显示的标签和列表
    /**
     * Stays null until getBaseData receives a response whose data is not null; only the
     * non-manager clue branch triggers that request.
     */
    private SalesConfigEntity salesConfigEntity;

    @Override
    protected void init() {
        super.init();
        // White status bar with dark icons and text; fitsSystemWindows keeps the layout from
        // drawing under the bar.
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
        // Offset 0 is passed for the current date and 1 for lastDate; indices 0, 1 and 2 are read
        // as year, month and day.
        int[] currDate = DateUtils.getOneDate(0);//获取当前时间
        int[] lastDate = DateUtils.getOneDate(1);
        // Parts are joined with hyphens and not zero padded, so a month of 3 gives "-3-" rather
        // than "-03-". This string is the date passed to the review, throughput and calendar
        // fragments below.
        String date = currDate[0] + "-" + currDate[1] + "-" + currDate[2];
        int year = lastDate[0];
        int month = lastDate[1];
        int day = lastDate[2];
        jump_type = getInt("jump_type");
        DayOrMonthFragment dayOrMonthFragment1;
        DayOrMonthFragment dayOrMonthFragment2;
        switch (jump_type) {
            // Managers and administrators get summary detail fragments; other roles get two lists
            // of clues filtered by the daily or monthly view.
            case Constants.TYPE_DEAL_CLUE://线索处理
                titles = new String[]{"单日已处理线索", "月度已处理线索"};
                if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {//经理进入
                    // For every manager branch in this switch the daily page is built with (1,
                    // true) and the monthly one with (2, false).
                    fragments.add(HandledClueFragment.newInstance(1, true));//单日已处理线索
                    fragments.add(HandledClueFragment.newInstance(2, false));//月度已处理线索
                } else {
                    // Both fragments get identical arguments and differ only in the second
                    // setShowDateView flag, true for the daily tab and false for the monthly tab.
                    PendingClueFragment aFragment = PendingClueFragment.newInstance(4, 0, "", 2, "");
                    PendingClueFragment bFragment = PendingClueFragment.newInstance(4, 0, "", 2, "");
                    aFragment.setShowDateView(true, true);
                    bFragment.setShowDateView(true, false);
                    fragments.add(aFragment);
                    fragments.add(bFragment);
                    // Only this branch loads the configuration; the dialog flag is false, so no
                    // loading dialog covers the screen while it runs.
                    getBaseData(false);
                }

                break;
            case Constants.TYPE_CUSTOMER_FOLLOW://潜客跟进
                titles = new String[]{"单日跟进潜客", "月度跟进潜客"};
                // The same date string is built inline for both pages; the boolean marks the daily
                // page (true) or the monthly page (false).
                dayOrMonthFragment1 = DayOrMonthFragment.newInstance(currDate[0] + "-" + currDate[1] + "-" + currDate[2], 1, true);
                dayOrMonthFragment2 = DayOrMonthFragment.newInstance(currDate[0] + "-" + currDate[1] + "-" + currDate[2], 1, false);
                fragments.add(dayOrMonthFragment1);
                fragments.add(dayOrMonthFragment2);
                break;
            case Constants.TYPE_INVITE_PLAN://邀约到店
                titles = new String[]{"单日邀约到店", "月度邀约到店"};
                // Both invite types share titles and arguments except the first one, 4 here and 5
                // for TYPE_INVITE_ARRIVE; setIsDay then splits the pair into daily and monthly.
                InvitePlanFragment dayFragment3 = InvitePlanFragment.newInstance(4, -100, "", "");
                InvitePlanFragment monthFragment3 = InvitePlanFragment.newInstance(4, -100, "", "");
                dayFragment3.setIsDay(true);
                monthFragment3.setIsDay(false);
                fragments.add(dayFragment3);
                fragments.add(monthFragment3);
                break;
            case Constants.TYPE_INVITE_ARRIVE:
                titles = new String[]{"单日邀约到店", "月度邀约到店"};
                InvitePlanFragment dayFragment4 = InvitePlanFragment.newInstance(5, -100, "", "");
                InvitePlanFragment monthFragment4 = InvitePlanFragment.newInstance(5, -100, "", "");
                dayFragment4.setIsDay(true);
                monthFragment4.setIsDay(false);
                fragments.add(dayFragment4);
                fragments.add(monthFragment4);
                break;
            case Constants.TYPE_CUSTOMER_CREATE://建档客户
                if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {//经理进入
                    titles = new String[]{"单日建档客户", "月度建档客户"};
                    fragments.add(NewArchiveDetailsFragment.newInstance(1, true));
                    fragments.add(NewArchiveDetailsFragment.newInstance(2, false));
                } else {
                    titles = new String[]{"单日建档客户", "月度建档客户"};
                    // Non-manager list pages are built from the values passed in under "date",
                    // "type", "status", "user_id" and "ids". Day and month fragments receive the
                    // same values and are told apart only by setIsDay.
                    NewArchiveListFragment dayFragment = NewArchiveListFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                    NewArchiveListFragment monthFragment = NewArchiveListFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                    dayFragment.setIsDay(true);
                    monthFragment.setIsDay(false);
                    fragments.add(dayFragment);
                    fragments.add(monthFragment);
                }

                break;
            case Constants.TYPE_CUSTOMER_DEFEAT://战败客户
                if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {//经理进入
                    titles = new String[]{"单日战败客户", "月度战败客户"};
                    fragments.add(DefeatDetailsFragment.newInstance(1, true));
                    fragments.add(DefeatDetailsFragment.newInstance(2, false));
                } else {
                    titles = new String[]{"单日战败客户", "月度战败客户"};
                    DefeatListFragment dayFragment = DefeatListFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));

                    DefeatListFragment monthFragment = DefeatListFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));

                    dayFragment.setIsDay(true);
                    monthFragment.setIsDay(false);
                    fragments.add(dayFragment);
                    fragments.add(monthFragment);
                }
                break;
            case Constants.TYPE_CUSTOMER_ORDER://订单新增
                if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {//经理进入
                    titles = new String[]{"单日订单新增", "月度订单新增"};
                    fragments.add(AddOrderDetailsFragment.newInstance(1, true));//单日订单
                    fragments.add(AddOrderDetailsFragment.newInstance(2, false));//月度订单
                } else {
                    titles = new String[]{"单日订单新增", "月度订单新增"};

                    // Unlike the other list branches, the type argument is the literal 1 here
                    // instead of the value read under "type".
                    AddOrderListFragment addOrderListFragment = AddOrderListFragment.newInstance(getString("date"), 1, getInt("status"), getInt("user_id"), getString("ids"));

                    AddOrderListFragment addOrderListFragment2 = AddOrderListFragment.newInstance(getString("date"), 1, getInt("status"), getInt("user_id"), getString("ids"));
                    addOrderListFragment.setIsDay(true);
                    addOrderListFragment2.setIsDay(false);
                    fragments.add(addOrderListFragment);
                    fragments.add(addOrderListFragment2);
                }


                break;
            case Constants.TYPE_ORDER_OVER://交车订单
                if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {//经理进入
                    titles = new String[]{"单日交车订单", "月度交车订单"};
                    fragments.add(HandCarDetailsFragment.newInstance(1, true));//单日交车订单
                    fragments.add(HandCarDetailsFragment.newInstance(2, false));//月度交车订单
                } else {
                    titles = new String[]{"单日交车订单", "月度交车订单"};
                    HandCatListFragment dayFragment = HandCatListFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                    HandCatListFragment monthFragment = HandCatListFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                    dayFragment.setIsDay(true);
                    monthFragment.setIsDay(false);
                    fragments.add(dayFragment);
                    fragments.add(monthFragment);
                }

                break;
            case Constants.TYPE_RECEPTION://接待客户

                titles = new String[]{"单日接待客户", "月度接待客户"};
                // Reception has no role split: everyone gets the same pair, with 6 as the first
                // argument and status 0.
                FlowIsCompleteFragment flowIsCompleteFragment = FlowIsCompleteFragment.newInstance(6, getInt("user_id"), getString("date"), 0, getString("ids"));

                FlowIsCompleteFragment flowIsCompleteFragment2 = FlowIsCompleteFragment.newInstance(6, getInt("user_id"), getString("date"), 0, getString("ids"));

                flowIsCompleteFragment.setIsDay(true);
                flowIsCompleteFragment2.setIsDay(false);
                fragments.add(flowIsCompleteFragment);
                fragments.add(flowIsCompleteFragment2);


                break;
            case Constants.TYPE_DRIVE://试乘试驾


                if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {//经理进入
                    titles = new String[]{"单日试乘试驾", "月度试乘试驾"};
                    fragments.add(TestDriveDetailsFragment.newInstance(1, true));
                    fragments.add(TestDriveDetailsFragment.newInstance(2, false));
                } else {
                    titles = new String[]{"单日试乘试驾", "月度试乘试驾"};
                    // Same argument order as the reception fragments, with 4 as the first
                    // argument.
                    TestDriveFragment driveFragment = TestDriveFragment.newInstance(4, getInt("user_id"), getString("date"), 0, getString("ids"));

                    TestDriveFragment driveFragment2 = TestDriveFragment.newInstance(4, getInt("user_id"), getString("date"), 0, getString("ids"));
                    driveFragment.setIsDay(true);
                    driveFragment2.setIsDay(false);
                    fragments.add(driveFragment);
                    fragments.add(driveFragment2);
                }


                break;


            case Constants.TYPE_INVITE://邀约
                // Only the manager or administrator role assigns titles and fragments here; for
                // any other role this case leaves titles empty and fragments empty.
                if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {//经理进入

                    titles = new String[]{"单日邀约", "月度邀约"};
                    fragments.add(InviteDetailsFragment.newInstance(1, true));//单日邀约
                    fragments.add(InviteDetailsFragment.newInstance(2, false));//月度邀约
                }
                break;


            case Constants.TYPE_RECEPTION_FLOW://展厅客流
                if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {//经理进入
                    titles = new String[]{"单日展厅客流", "月度展厅客流"};
                    fragments.add(FlowDetailsFragment.newInstance(1, true));
                    fragments.add(FlowDetailsFragment.newInstance(2, false));
                }
                break;

            // From here on the second tab is a CalendarIndexFragment built from today's date
            // string, the current month number and a code that is different for each case. The
            // first tab is a list for that same date.
            case Constants.TYPE_CHECK_DEFEAT://  日度审核-战败审核
                titles = new String[]{"日度审核", "月度审核",};
                // Arguments after the date are passed as they stand; the same pattern with a
                // different third argument recurs in the appeal, review and demotion cases.
                fragments.add(DefeatCheckFragment.newInstance(date, 2, 2, 0, ""));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 16));
                break;

            case Constants.TYPE_COMPLAIN://  日度审核-客户申诉
                titles = new String[]{"日度审核", "月度审核",};
                fragments.add(ClientAppealFragment.newInstance(date, 2, 4, 0, ""));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 17));

                break;
            case Constants.TYPE_REVIEW://日度点评
                titles = new String[]{"日度点评", "月度点评",};
                fragments.add(CommentFollowFragment.newInstance(date, 2, 4, 0, ""));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 18));

                break;
            case Constants.TYPE_DEMOTION:// 日度处理
                titles = new String[]{"日度处理", "月度处理",};
                fragments.add(DemotionPredictionFragment.newInstance(date, 2, 4, 0, ""));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 19));
                break;
            case Constants.TYPE_CLUE_COUNT://  线索处理
                titles = new String[]{"今日线索处理", "月度线索处理",};
                // Throughput cases from here pass today's date and 1 to the daily fragment; the
                // calendar code steps through 20 to 25 across these six cases.
                fragments.add(ClueThroughputFragment.newInstance(date, 1));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 20));
                break;

            case Constants.TYPE_FOLLOW_COUNT://  潜客跟进
                titles = new String[]{"今日潜客跟进", "月度潜客跟进",};
                fragments.add(FollowThroughputFragment.newInstance(date, 1));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 21));
                break;
            case Constants.TYPE_VISIT_COUNT://  交车回访
                titles = new String[]{"今日交车回访", "月度交车回访",};
                fragments.add(ReturnVisitThroughputFragment.newInstance(date, 1));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 22));
                break;
            case Constants.TYPE_INVITE_COUNT:// 邀约
                titles = new String[]{"今日邀约", "月度邀约",};
                fragments.add(InvitePlanThroughputFragment.newInstance(date, 1));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 23));
                break;

            case Constants.TYPE_FLOW_COUNT:// 客流
                titles = new String[]{"今日客流", "月度客流",};
                fragments.add(FlowThroughputFragment.newInstance(date, 1));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 24));
                break;
            case Constants.TYPE_DRIVE_COUNT:// 试乘试驾
                titles = new String[]{"今日试乘试驾", "月度试乘试驾",};
                fragments.add(TestDriveThroughputFragment.newInstance(date, 1));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 25));
                break;

            // The overdue cases define a single title and a single fragment, so the check below
            // shows a plain title and hides the tab strip.
            case Constants.TYPE_FOLLOW_OVERDUE:// 逾期跟进任务
                titles = new String[]{"逾期跟进任务",};
                fragments.add(FollowOverdueThroughputFragment.newInstance(date, 1));
                break;
            case Constants.TYPE_VISIT_OVERDUE:// 逾期交车回访
                titles = new String[]{"逾期交车回访",};
                fragments.add(ReturnVisitOverdueThroughputFragment.newInstance(date, 1));
                break;
            case Constants.TYPE_TASK_DEMOTION:// 日度降级预警
                titles = new String[]{"今日降级预警", "月度降级预警",};
                fragments.add(TestDemotionFragment.newInstance(date, 1));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 29));
                break;
            case Constants.TYPE_TASK_CHECK_DEFEAT:// 日度战败审核
                titles = new String[]{"今日战败审核", "月度战败审核",};
                fragments.add(TestCheckDefeatFragment.newInstance(date, 1));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 30));
                break;
            case Constants.TYPE_TASK_COMPLAIN:// 日度撞卡申诉
                titles = new String[]{"今日撞卡申诉", "月度撞卡申诉",};
                fragments.add(TestComplainFragment.newInstance(date, 1));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 31));
                break;
            case Constants.TYPE_TASK_REVIEW:// 日度跟进点评
                titles = new String[]{"今日跟进点评", "月度跟进点评",};
                fragments.add(TestReviewFragment.newInstance(date, 1));
                fragments.add(CalendarIndexFragment.newInstance(date, currDate[1], 32));
                break;
            case Constants.TYPE_WAIT_REVIEW:// 待点评跟进
                titles = new String[]{"待点评跟进"};
                fragments.add(TestWaitReviewFragment.newInstance(date, 1));
                // The right-hand text is set only for this type, and the click handler in
                // initListener acts only for this type as well.
                binding.tvRight.setText("已点评");
                break;
        }


        // One title means no tabs. For example, TYPE_FOLLOW_OVERDUE shows "逾期跟进任务" as the page
        // title. Two titles show the indicator instead. An empty titles array also takes the else
        // branch and shows an indicator with no tabs.
        if (titles.length == 1) {
            binding.tvTitle.setText(titles[0]);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.magicIndicator.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
            binding.magicIndicator.setVisibility(View.VISIBLE);
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting them
        // scroll, which suits the two-tab layout used by most cases.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the field at call time, so it reflects whichever array the switch
                // assigned.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context, 1.0f);
                colorTransitionPagerTitleView.setText(titles[index]);

                // Labels of up to six characters use the larger size. "日度审核" (4) and "今日线索处理" (6)
                // get sp_18, while "单日已处理线索" (7) drops to sp_16 so the two tabs fit.
                if (titles[index].length() <= 6) {
                    // getDimension returns pixels, so the value is converted back to sp before
                    // being passed as a text size.
                    colorTransitionPagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_18)));
                } else {
                    colorTransitionPagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                }
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_2f));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_main));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Tapping a tab moves the pager to that tab's index. Swipes move the indicator
                // through the ViewPagerHelper binding set up after the navigator is attached.
                colorTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    if (AntiShakeUtils.isInvalidClick(v)) {//过滤快速点击
                        return;
                    }
                    binding.viewPager.setCurrentItem(index);
                }));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                // Accelerating the start edge and decelerating the end edge makes the line stretch
                // and then shrink as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);

        // With a limit of 1, the ViewPager keeps the page next to the current one alive, so with
        // at most two pages both fragments stay loaded after the first visit.
        binding.viewPager.setOffscreenPageLimit(1);
        // The adapter gets the list filled by the switch; since fragments is never changed after
        // this point, the page count stays fixed for the life of the screen.
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        // A value of 1 opens on the monthly tab (index 1) and 2 on the daily tab (index 0). Any
        // other value leaves the pager on its first page.
        if (getInt("dateType") == 1) {//1 月份 2日期
            binding.viewPager.setCurrentItem(1);
        } else if (getInt("dateType") == 2) {
            binding.viewPager.setCurrentItem(0);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.magicIndicator.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
        }));
        // The back arrow only closes this screen; no result is returned.
        binding.imgTitleLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> activityFinish()));
        binding.tvRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // On other types the right-hand text is never set in init, and a click does nothing.
            if (jump_type == Constants.TYPE_WAIT_REVIEW) {
                // The value under the key that init reads with getInt("jump_type") is set to
                // TYPE_REVIEW before skipActivity opens this class again. The new screen then
                // takes the daily-review and monthly-review case of the switch.
                setValue("jump_type", Constants.TYPE_REVIEW);
                skipActivity(ThroughputActivity.class);
            }
        }));
    }

    /**
     * Requests the option lists named by the comma-separated field keys and keeps the result for
     * getConfigEntity. The flag controls the loading dialog, and default toasts are turned off, so
     * failures show no built-in message here. The HTTP client comes from HttpInterceptor, wrapped
     * around a separately bound builder.
     */
    public void getBaseData(boolean isShowDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isShowDialog, true, true).setIsDefaultToast(false, this.rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getVisitSelectData("clue_create_from,clue_type,clue_repeat_tag,clue_handle_status"), new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<SalesConfigEntity> result) {

                // A null response or null data leaves any earlier value in place, so a failed or
                // empty call never clears a configuration that was already stored.
                if (result != null && result.getData() != null) {
                    salesConfigEntity = result.getData();
                }

            }

        });

    }

    /**
     * Returns null until getBaseData has stored a successful response, and always on pages other
     * than the non-manager clue page, so callers must handle null.
     */
    public SalesConfigEntity getConfigEntity() {
        return salesConfigEntity;
    }
}
