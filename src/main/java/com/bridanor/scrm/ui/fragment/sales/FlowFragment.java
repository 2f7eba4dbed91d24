/*
 * Hosts two FlowIsLeaveFragment pages in a ViewPager with a MagicIndicator tab bar bound to it,
 * plus buttons to add a record and to filter the current page. The filter button opens a dialog
 * fed with that page's own date and type lists and passes the reduced result to the matching child
 * through addScreenData. Two RxBus subscribers react to add-flow and flow-leave events by
 * switching tabs and refreshing the children. They rely on fragments holding both pages in the
 * order initView adds them. Each lazy load also runs an app update check.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.content.Context;
import android.graphics.Typeface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentFlowReceptionBinding;
import com.bridanor.scrm.entity.common.EventStatisticsEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.ui.activity.sales.AddFlowActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.UpdateAppUtils;
import com.bridanor.scrm.views.ScaleTransitionPagerTitleView;
import com.gyf.immersionbar.ImmersionBar;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class FlowFragment extends BaseFragment<FragmentFlowReceptionBinding> {

    /**
     * Filled in initView with the two child pages in tab order; the RxBus handlers index it as 0
     * for the first tab and 1 for the second, and cast both entries to FlowIsLeaveFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filter state for the first tab: these date lists and the type list are handed to the filter
     * dialog each time it opens on that tab, so the same list instances are reused across
     * openings.
     */
    private List<IdNameEntity> inFlowTypeList = new ArrayList<>();
    private List<IdNameEntity> inStartDateList = new ArrayList<>();
    private List<IdNameEntity> inEndDateIDList = new ArrayList<>();
    /**
     * Second-tab counterparts of the lists above, kept separate so each tab's filter lists stay
     * independent.
     */
    private List<IdNameEntity> leaveFlowTypeList = new ArrayList<>();
    private List<IdNameEntity> leaveStartDateList = new ArrayList<>();
    private List<IdNameEntity> leaveEndDateIDList = new ArrayList<>();
    /**
     * Direct references to the same two instances stored in fragments, used by the filter
     * callbacks.
     */
    private FlowIsLeaveFragment flowAtShopFragment;
    private FlowIsLeaveFragment flowAtLeaveFragment;

    @Override
    protected boolean isRxBus() {
        return true;
    }

    @Override
    protected boolean setLoadDataOnce() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // onResume repeats this same status bar chain on every resume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();

        // Both pages are FlowIsLeaveFragment and differ only in the int given to newInstance; the
        // add order here fixes the tab index each one gets.
        flowAtShopFragment = FlowIsLeaveFragment.newInstance(1);
        flowAtLeaveFragment = FlowIsLeaveFragment.newInstance(2);
        fragments.add(flowAtShopFragment);
        fragments.add(flowAtLeaveFragment);
        // Tab labels indexed in step with fragments, so getCount returns 2 and title index 0 maps
        // to the first page.
        String[] titles = new String[]{"在店", "离店"};
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context, 0.9f);
                titleView.setText(titles[index]);
                // The dimension resolves to pixels, so it is converted back to sp before being
                // passed to setTextSize.
                titleView.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_19)));
                titleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_9ba));
                titleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_main));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Tapping a title moves the pager to that tab unless AntiShakeUtils rejects the
                // click.
                titleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    if (AntiShakeUtils.isInvalidClick(view))
                        return;
                    binding.viewPager.setCurrentItem(index);
                }));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(activity.getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(activity.getResources().getDimension(R.dimen.dp_20));
                indicator.setRoundRadius(activity.getResources().getDimension(R.dimen.dp_3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // With only two pages, a limit of 1 keeps the other page alive while one is shown.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getChildFragmentManager(), fragments));
        // Binds the indicator to the pager so swipes and scroll offsets drive the tab highlight.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        // Type choices for the filter; id -1 starts checked, matching the -1 the filter callback
        // falls back to when nothing is checked.
        inFlowTypeList.add(new IdNameEntity(-1, "全部", true));
        inFlowTypeList.add(new IdNameEntity(0, "待完善", false));
        inFlowTypeList.add(new IdNameEntity(1, "已完善", false));

        // Separate instances for the second tab, so checking an entry there leaves the first tab's
        // list untouched.
        leaveFlowTypeList.add(new IdNameEntity(-1, "全部", true));
        leaveFlowTypeList.add(new IdNameEntity(0, "待完善", false));
        leaveFlowTypeList.add(new IdNameEntity(1, "已完善", false));
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load logs and starts an update check through UpdateAppUtils.
        LogUtils.wtf("展厅接待客流首页刷新---");
        checkUpdate();
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        UpdateAppUtils.checkUpdate(activity, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.ivAddClue.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view))
                return;
            // Key 0 is set before opening AddFlowActivity; FlowIsCompleteFragment sets key 1 when
            // it opens the same activity for an existing row.
            setValue("key", 0);
            skipActivity(AddFlowActivity.class);
        }));
        binding.ivFiltrate.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view))
                return;
            showFiltrate();
        }));
    }

    /**
     * Opens the filter dialog for the current tab and, on confirm, reduces the selections to one
     * type id and two date strings for that tab's fragment. Each date is the name of its list's
     * first element and stays empty when the list is null or empty. The type id is the id of the
     * last checked entry: with entries -1, 0, 1 and only 0 checked it becomes 0, and with none
     * checked it stays -1.
     */
    private void showFiltrate() {
        if (binding.viewPager.getCurrentItem() == 0) {
            DialogUtils.showFlowFiltrateDialog(activity, inStartDateList, inEndDateIDList, inFlowTypeList, (startDateList, endDateList, clueInTypeList, isRefresh) -> {
                if (flowAtShopFragment != null) {
                    String startDate = "", endDate = "";
                    int inter = -1;
                    if (startDateList != null && startDateList.size() != 0)
                        startDate = startDateList.get(0).getName();
                    if (endDateList != null && endDateList.size() != 0)
                        endDate = endDateList.get(0).getName();
                    if (clueInTypeList != null && clueInTypeList.size() != 0) {
                        for (int i = 0; i < clueInTypeList.size(); i++)
                            if (clueInTypeList.get(i).isCheck())
                                inter = clueInTypeList.get(i).getId();
                    }
                    // The isRefresh flag from the dialog is forwarded unchanged.
                    flowAtShopFragment.addScreenData(inter, startDate, endDate, isRefresh);
                }
            });
        } else if (binding.viewPager.getCurrentItem() == 1) {
            // Same reduction as for the first tab, applied to the second tab's lists and fragment.
            DialogUtils.showFlowFiltrateDialog(activity, leaveStartDateList, leaveEndDateIDList, leaveFlowTypeList, (startDateList, endDateList, clueInTypeList, isRefresh) -> {
                if (flowAtLeaveFragment != null) {
                    String startDate = "", endDate = "";
                    int inter = -1;
                    if (startDateList != null && startDateList.size() != 0)
                        startDate = startDateList.get(0).getName();
                    if (endDateList != null && endDateList.size() != 0)
                        endDate = endDateList.get(0).getName();
                    if (clueInTypeList != null && clueInTypeList.size() != 0) {
                        for (int i = 0; i < clueInTypeList.size(); i++)
                            if (clueInTypeList.get(i).isCheck())
                                inter = clueInTypeList.get(i).getId();
                    }
                    flowAtLeaveFragment.addScreenData(inter, startDate, endDate, isRefresh);
                }
            });
        }
    }

    /**
     * Runs on the main thread for EVENT_ADD_FLOW. A key that TextUtils.isNullString accepts
     * selects the first tab and refreshes it. Any other key selects the second tab and refreshes
     * it, and when event_id is 1 the first tab is refreshed too before the switch.
     */
    @Subscribe(code = RxBusCode.EVENT_ADD_FLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(EventStatisticsEntity statisticsEntity) {
        if (statisticsEntity != null) {
            if (TextUtils.isNullString(statisticsEntity.getKey())) {
                if (fragments != null && fragments.get(0) != null) {
                    binding.viewPager.setCurrentItem(0, true);
                    ((FlowIsLeaveFragment) fragments.get(0)).refresh();
                }
            } else {
                if (fragments != null && fragments.size() == 2 && fragments.get(1) != null) {
                    if (statisticsEntity.getEvent_id() == 1)
                        ((FlowIsLeaveFragment) fragments.get(0)).refresh();
                    binding.viewPager.setCurrentItem(1, true);
                    ((FlowIsLeaveFragment) fragments.get(1)).refresh();
                }
            }
        }
    }

    /**
     * Runs on the main thread for EVENT_FLOW_LEAVE: refreshes the first tab, then switches to the
     * second tab and refreshes it as well.
     */
    @Subscribe(code = RxBusCode.EVENT_FLOW_LEAVE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        if (fragments != null && fragments.get(0) != null) {
            ((FlowIsLeaveFragment) fragments.get(0)).refresh();
        }
        if (fragments != null && fragments.size() == 2 && fragments.get(1) != null) {
            binding.viewPager.setCurrentItem(1, true);
            ((FlowIsLeaveFragment) fragments.get(1)).refresh();
        }
    }
}
