/*
 * Shows the return-visit history as two tabs: a daily ReturnVisitFragment and a monthly
 * ReturnVisitCalendarFragment. Both pages start from the date at offset 0. The titles array gives
 * the tab count and text. Tapping a title switches the pager, and ViewPagerHelper keeps the
 * indicator in step with swipes. The close button finishes the screen.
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
import com.bridanor.scrm.ui.fragment.sales.ReturnVisitCalendarFragment;
import com.bridanor.scrm.ui.fragment.sales.ReturnVisitFragment;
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

/**
 * 历史回访
 */
public class ReturnVisitHistoryActivity extends BaseActivity<ActivityTitleTablayoutBinding> {

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        // Both pages get this date's three values joined with dashes; the calendar page also gets
        // the second element on its own.
        int[] date = DateUtils.getOneDate(0);
        // Passes 2 as the second argument, where the pending screens pass 1.
        fragments.add(ReturnVisitFragment.newInstance(date[0] + "-" + date[1] + "-" + date[2], 2, 0, ""));
        fragments.add(ReturnVisitCalendarFragment.newInstance(date[0] + "-" + date[1] + "-" + date[2], date[1], 2));
        //导航标题
        String[] titles = new String[]{"日度回访", "月度回访"};
        //自定义导航适配器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode splits the width evenly between the two titles.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context, 0.9f);
                scaleTransitionPagerTitleView.setText(titles[index]);
                // Converts the pixel dimension to sp, because setTextSize(float) reads sp.
                scaleTransitionPagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_19)));
                scaleTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_2f));
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_main));
                scaleTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    // Repeated taps that isInvalidClick rejects do not change the page.
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    binding.viewPager.setCurrentItem(index);
                }));
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed dp_28 width set below instead of
                // matching the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                linePagerIndicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                linePagerIndicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                // The accelerating start and the decelerating end (factor 2) make the line's edges
                // move at different rates during a swipe.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2f));
                linePagerIndicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        binding.viewPager.setOffscreenPageLimit(1);
        // Page order follows fragments, so index 0 is daily and index 1 is monthly, matching the
        // titles.
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        //绑定显示器
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // isInvalidClick filters repeated taps before the screen closes.
        binding.flClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            activityFinish();
        }));
    }

}
