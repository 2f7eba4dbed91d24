/*
 * Shows invitation plans in three tabs, awaiting arrival (待到店), arrived (已到店) and cancelled (已取消).
 * Each tab is an InvitePlanFragment built with type 1, 2 or 3, the user_id and date extras, and
 * its own ids1, ids2 or ids3 extra. init reads user_id and jump_type once, builds the fragments
 * and the MagicIndicator navigator, binds the navigator to the pager and may then jump to a
 * starting tab. The fragments list is kept as a field because the arrive event later casts and
 * refreshes its first two entries directly. Tab positions therefore tie together the fragments
 * list, the titles array and the jump_type values.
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
import com.bridanor.scrm.ui.fragment.sales.InvitePlanFragment;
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

public class InvitePlanActivity extends BaseActivity<ActivityTablayoutBinding> {

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the extras once in init and passed to every fragment; a positive value also
     * enables the starting-tab choice below.
     */
    private int user_id;
    /**
     * Only 1 and 2 change the starting tab, selecting the arrived or cancelled tab.
     */
    private int jump_type;

    @Override
    protected void init() {
        super.init();
        user_id = getInt("user_id");
        jump_type = getInt("jump_type");
        binding.titleBar.setTitleText("邀约计划");
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();
        InvitePlanFragment toArriveFragment = InvitePlanFragment.newInstance(1, user_id, getString("date"), getString("ids1"));
        InvitePlanFragment arrivedFragment = InvitePlanFragment.newInstance(2, user_id, getString("date"), getString("ids2"));
        InvitePlanFragment cancelFragment = InvitePlanFragment.newInstance(3, user_id, getString("date"), getString("ids3"));
        fragments.add(toArriveFragment);
        fragments.add(arrivedFragment);
        fragments.add(cancelFragment);

        String[] titles = new String[]{
                "待到店",
                "已到店",
                "已取消"
        };

        // Adjust mode spreads the three titles evenly across the indicator instead of letting them
        // scroll.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context, 1);
                colorTransitionPagerTitleView.setText(titles[i]);
                colorTransitionPagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_9ba));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_2f));
                // Title taps that isInvalidClick rejects are dropped; the others select page i,
                // whose index matches the fragments list.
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
                // In MODE_EXACTLY the underline has the fixed dp_24 width, and its two ends move
                // with different easing during a swipe.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
        // A limit of 2 keeps both neighbours of any page loaded, which with three pages is every
        // page.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        // The starting tab is chosen only when a positive user_id was passed; otherwise the pager
        // keeps the page the adapter starts on.
        if (user_id > 0) {
            // Example: jump_type 2 opens 已取消 and 1 opens 已到店; 0, a negative value or 3 falls
            // through to the first tab, 待到店.
            if (jump_type <= 2 && jump_type > 0) {
                binding.viewPager.setCurrentItem(this.jump_type);
            } else {
                binding.viewPager.setCurrentItem(0);
            }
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
     * Event RxBusCode.EVENT_INVITE_PLAN_ARRIVE moves to 已到店 and reloads the first two tabs. The
     * guard requires all three fragments even though only two are used, and the casts rely on every
     * entry being an InvitePlanFragment.
     */
    @Subscribe(code = RxBusCode.EVENT_INVITE_PLAN_ARRIVE, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        if (fragments == null || fragments.size() <= 2 || fragments.get(0) == null || fragments.get(1) == null) {
            return;
        }
        binding.viewPager.setCurrentItem(1, true);
        ((InvitePlanFragment) fragments.get(0)).refresh();
        ((InvitePlanFragment) fragments.get(1)).refresh();
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }
}
