/*
 * Builds a two-tab pager of follow-up history: a daily tab (日度跟进) and a monthly calendar tab
 * (月度跟进), both seeded with the date from DateUtils.getOneDate(0). init creates the fragments
 * first, then the MagicIndicator navigator, whose title count comes from the titles array, and
 * finally the pager adapter and the binding between indicator and pager. Three things share one
 * tab order: the fragments list, the titles array and the index i that each title click passes to
 * setCurrentItem. The close button finishes the activity.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Context;
import android.graphics.Typeface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityTitleTablayoutBinding;
import com.bridanor.scrm.ui.fragment.sales.DayFollowFragment;
import com.bridanor.scrm.ui.fragment.sales.FollowCalendarFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.DateUtils;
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

public class FollowHistoryActivity extends BaseActivity<ActivityTitleTablayoutBinding> {

    /**
     * Page order here must match the titles array: index 0 is the daily tab and index 1 is the
     * monthly tab.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        // Elements 0, 1 and 2 are joined with hyphens into the date string that both fragments
        // receive. Element 1 is also passed on its own to the calendar fragment.
        int[] currentMonth = DateUtils.getOneDate(0);

        fragments.add(DayFollowFragment.newInstance(
                currentMonth[0] + "-" + currentMonth[1] + "-" + currentMonth[2], 0, true));
        fragments.add(FollowCalendarFragment.newInstance(
                currentMonth[0] + "-" + currentMonth[1] + "-" + currentMonth[2], currentMonth[1], 2));

        String[] titles = new String[]{
                "日度跟进",
                "月度跟进"
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {

                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context, 0.9f);
                colorTransitionPagerTitleView.setText(titles[i]);
                // The dimension is read in pixels and converted to sp, the unit that a plain
                // setTextSize(float) on a TextView uses.
                colorTransitionPagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_19)));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_2f));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_main));
                // Taps go through DotOnclickListener's wrapper and are dropped when isInvalidClick
                // rejects them, so rapid repeat taps do not switch pages twice.
                colorTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }
                    binding.viewPager.setCurrentItem(i);
                }));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the underline is drawn at the fixed dp_28 width rather than the
                // title's width. The different start and end interpolators make its two ends move
                // at different speeds during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // With only two pages, an offscreen limit of 1 keeps both fragments alive while switching.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Binding forwards the pager's scroll and selection events to the indicator, so swipes
        // animate the titles and underline. Title taps go the other way, through setCurrentItem.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.flClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        }));
    }
}
