/*
 * Hosts two FlowIsCompleteFragment tabs, 待完善 and 已完善, under a MagicIndicator title bar bound to a
 * ViewPager. Values read through getInt and getString set the title, the user id, the date and the
 * id lists. jump_type picks the second tab's arguments and, when user_id is positive, the tab
 * shown first. On EVENT_FLOW_COMPLETE from RxBus it switches to the second tab and refreshes both,
 * and the left title button closes the screen.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Context;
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
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.ui.fragment.sales.FlowIsCompleteFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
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
 * 概述: 展厅客流
 */
public class FlowActivity extends BaseActivity<ActivityTablayoutBinding> {

    /**
     * Order matters: index 0 is the 待完善 tab and index 1 the 已完善 tab, matching titles and the casts
     * in rxBusEvent.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int jump_type;
    private int user_id;

    @Override
    protected void init() {
        super.init();

        // jump_type picks the second tab's arguments and, together with a positive user_id, the
        // tab shown first.
        jump_type = getInt("jump_type");
        user_id = getInt("user_id");
        // With a user_name the title reads 【name】展厅客流; otherwise the plain title is used.
        if (!TextUtils.isNullString(getString("user_name"))) {
            binding.titleBar.setTitleText("【" + getString("user_name") + "】展厅客流");
        } else {
            binding.titleBar.setTitleText("展厅客流");
        }

        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();

        // The first tab is always built with 3, 0 and ids1; only the second tab varies.
        FlowIsCompleteFragment fragment = FlowIsCompleteFragment.newInstance(3, user_id, getString("date"), 0, getString("ids1"));
        FlowIsCompleteFragment fragment2;

        // A jump_type of 0 or 1 gives the second tab 1 and ids2; any other value, such as 2, gives
        // it 2 and ids3.
        if (jump_type == 0 || jump_type == 1) {
            fragment2 = FlowIsCompleteFragment.newInstance(4, user_id, getString("date"), 1, getString("ids2"));
        } else {
            fragment2 = FlowIsCompleteFragment.newInstance(4, user_id, getString("date"), 2, getString("ids3"));
        }
        fragments.add(fragment);
        fragments.add(fragment2);

        final String[] titles = {"待完善", "已完善"};
        //viewpager 设置指示器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //标题平分宽度
        commonNavigator.setAdjustMode(true);
        // Supplies one scaling title per entry in titles and a single line indicator. getCount
        // returns titles.length, which matches the two fragments.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 1f);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_9ba));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_2f));
                // Tapping a title moves the pager to that title's index, ignoring rapid repeat
                // taps.
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }
                    binding.viewPager.setCurrentItem(index);
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed dp_24 width. During a swipe it
                // accelerates from its start edge and decelerates toward its end edge.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_24));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // With two pages, a limit of 1 keeps both fragments created while either one is shown.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Feeds pager scroll and selection events to the indicator so the two stay in step.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        // Without a positive user_id the pager stays on its first tab. Otherwise, jump_type 0
        // opens 待完善, 1 opens 已完善, and any other value also opens 已完善.
        if (user_id > 0) {
            if (jump_type == 0 || jump_type == 1) {
                binding.viewPager.setCurrentItem(jump_type);
            } else {
                binding.viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * On event RxBusCode.EVENT_FLOW_COMPLETE this moves to the second tab and refreshes both tabs.
     * The guard needs both fragments present, since both are cast and refreshed.
     */
    @Subscribe(code = RxBusCode.EVENT_FLOW_COMPLETE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        if (fragments != null && fragments.size() > 1 && fragments.get(0) != null && fragments.get(1) != null) {
            binding.viewPager.setCurrentItem(1, true);
            ((FlowIsCompleteFragment) fragments.get(0)).refresh();
            ((FlowIsCompleteFragment) fragments.get(1)).refresh();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });
    }

    /**
     * Returns true so the base class treats this activity as an RxBus user; rxBusEvent is its
     * subscriber.
     */
    @Override
    protected boolean isRxBus() {
        return true;
    }
}
