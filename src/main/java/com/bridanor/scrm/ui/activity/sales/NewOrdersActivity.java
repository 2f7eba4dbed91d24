/*
 * Hosts the new-car order list as three NewOrdersFragment tabs under a MagicIndicator tab strip
 * that is bound to a ViewPager. Tab position i shows the fragment made with newInstance(i + 1) and
 * the title title_titles[i]. The fragments list, the titles array and the indices used in
 * rxBusEvent must therefore stay aligned. An RxBus refresh event reloads the first tab and may
 * switch to, and reload, the second or third tab.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.ui.fragment.sales.NewOrdersFragment;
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

public class NewOrdersActivity extends BaseActivity<ActivityTablayoutBinding> {

    /**
     * Filled once in init, in tab order; rxBusEvent reads positions 0 to 2 from it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("新车订单");
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg).init();
        NewOrdersFragment fragment0 = NewOrdersFragment.newInstance(1);
        NewOrdersFragment fragment1 = NewOrdersFragment.newInstance(2);
        NewOrdersFragment fragment2 = NewOrdersFragment.newInstance(3);
        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);

        // getCount returns this array's length, so the number of tabs follows it and must match
        // fragments.size().
        String[] title_titles = {"待交车", "已交车", "已退订"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title_titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title view uses a scale factor of 1f. Tapping a title moves the pager to
                // that index, unless AntiShakeUtils rejects the click.
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView
                        = new ScaleTransitionPagerTitleView(context, 1f);
                colorTransitionPagerTitleView.setText(title_titles[index]);
                // The sp_16 dimension comes back in pixels and is converted to sp, because
                // setTextSize takes sp.
                colorTransitionPagerTitleView.setTextSize(DisplayUtil.px2sp(activity,
                        getResources().getDimension(R.dimen.sp_16)));
                colorTransitionPagerTitleView
                        .setNormalColor(ContextCompat.getColor(activity, R.color.color_2f));
                colorTransitionPagerTitleView
                        .setSelectedColor(ContextCompat.getColor(activity, R.color.color_main));
                colorTransitionPagerTitleView.setOnClickListener(DotOnclickListener
                        .getDotOnclickListener(v -> {
                            if (AntiShakeUtils.isInvalidClick(v)) {
                                return;
                            }
                            binding.viewPager.setCurrentItem(index);
                        }));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed dp_24 width rather than the title's
                // width; it is dp_5 high with dp_3 rounded ends. The accelerating start and
                // decelerating end interpolators move the line's two ends at different speeds
                // during a swipe.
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

        // Keeps one page on each side of the current tab alive, so with three tabs the middle tab
        // keeps both of its neighbours.
        binding.viewPager.setOffscreenPageLimit(1);

        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(),
                fragments));
        // ViewPagerHelper.bind passes the pager's scroll and selection to the indicator, so
        // swiping and tapping stay in sync.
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
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }

    /**
     * Event RxBusCode.EVENT_REFRESH_ORDER_LIST is handled on the main thread and always refreshes
     * the first tab. Type 1 then switches to and refreshes the second tab, and type 2 does the same
     * for the third. Any other type refreshes only the first tab. Nothing happens unless at least
     * three fragments exist.
     */
    @Subscribe(code = RxBusCode.EVENT_REFRESH_ORDER_LIST, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(Integer type) {
        // size() > 2 makes get(2) a valid index, and the refresh of the first tab runs for every
        // event type.
        if (fragments != null && fragments.size() > 2
                && fragments.get(0) != null && fragments.get(1) != null) {
            ((NewOrdersFragment) fragments.get(0)).refresh();
            if (type == 1) {
                binding.viewPager.setCurrentItem(1, true);
                ((NewOrdersFragment) fragments.get(1)).refresh();
            } else if (type == 2){
                binding.viewPager.setCurrentItem(2, true);
                ((NewOrdersFragment) fragments.get(2)).refresh();
            }
        }
    }
}
