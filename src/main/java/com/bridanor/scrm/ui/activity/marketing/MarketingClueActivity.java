/*
 * A screen with two swipeable clue pages, each a fragment in a ViewPager, under a tab strip built
 * with the MagicIndicator library. init builds the titles and fragments in matching order, creates
 * one styled title view per title and one line indicator, then binds the strip to the pager so
 * taps and swipes stay in step. initListener wires the title bar: the left button closes the
 * screen and the right button opens a search screen chosen by the page currently shown.
 */
package com.bridanor.scrm.ui.activity.marketing;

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
import com.bridanor.scrm.databinding.ActivityMarketingClueBinding;
import com.bridanor.scrm.ui.fragment.marketing.ConsultClueFragment;
import com.bridanor.scrm.ui.fragment.marketing.MarketingClueFragment;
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

public class MarketingClueActivity extends BaseActivity<ActivityMarketingClueBinding> {
    /**
     * Pages are kept in the same order as titles, so titles[i] labels fragments.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {};

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
        binding.titleBar.setBackGroundColor(R.color.white);

        // Index 0 must stay the MarketingClueFragment page, because the right-button handler
        // treats current item 0 as that page when choosing a search screen.
        titles = new String[]{"小程序线索", "咨询线索"};
        fragments.add(MarketingClueFragment.newInstance("1"));
        fragments.add(ConsultClueFragment.newInstance("2"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        // 设置顶部导航栏标题
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not fragments, so both lists must keep the same
                // length (two here).
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 1.0f);
                simplePagerTitleView.setText(titles[index]);
                // getDimension returns pixels, so the value is converted back to sp before
                // setTextSize, which takes sp by default.
                simplePagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_2f));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_main));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Each title captures its own index, so a tap on title 1 moves the pager to page
                // 1; the anti-shake check drops rapid repeated taps.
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
                // MODE_EXACTLY draws the line at the fixed width set below, whatever the title's
                // text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                // Accelerating the start edge and decelerating the end edge makes the line stretch
                // and then shrink while it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        // With a limit of 1 and only two pages, both fragments stay alive when the user switches
        // pages.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Binding runs after the navigator and the pager adapter are both set, so the indicator
        // follows scroll offsets and page changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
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
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Page 0 opens the marketing clue search and any other page opens the consult clue
            // search; both result callbacks are empty, so any result is ignored.
            if (binding.viewPager.getCurrentItem() == 0) {
                skipActivityForResult(activity, MarketingClueSearchActivity.class, (resultCode, result) -> {
                });
            } else {
                skipActivityForResult(activity, ConsultClueSearchActivity.class, (resultCode, result) -> {
                });
            }
        });
    }

}
