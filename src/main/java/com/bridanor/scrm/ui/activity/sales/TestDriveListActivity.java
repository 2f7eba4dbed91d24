/*
 * Lists test drives under two tabs, "待完善" and "已完善", each a TestDriveFragment built from the
 * user_id, date and ids extras. A MagicIndicator CommonNavigator draws the tab titles and a line
 * indicator, and ViewPagerHelper binds it to the ViewPager so swipes and title taps stay in step.
 * The add button shows only when no positive user_id was passed and opens CreateTestDriveActivity.
 * The screen subscribes to RxBus; a refresh event reloads both fragments and then picks a tab from
 * the event value.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Context;
import android.view.View;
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
import com.bridanor.scrm.ui.fragment.sales.TestDriveFragment;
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
 * 试乘试驾列表
 */
public class TestDriveListActivity extends BaseActivity<ActivityTablayoutBinding> {
    /**
     * A positive value means the list was opened for one user: the add button is hidden and
     * jump_type may preselect a tab.
     */
    private int user_id;
    /**
     * Order matters: index 0 and 1 match the titles array and the casts in rxBusEvent.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TestDriveFragment fragment2;
    private int jump_type;

    @Override
    protected void init() {
        super.init();
        user_id = getInt("user_id");
        jump_type = getInt("jump_type");
        // With a user name N the title reads "【N】试乘试驾"; an empty name gives just "试乘试驾".
        if (!TextUtils.isNullString(getString("user_name"))) {
            binding.titleBar.setTitleText("【" + getString("user_name") + "】" + "试乘试驾");
        } else {
            binding.titleBar.setTitleText("试乘试驾");
        }
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();
        // The first tab gets arguments 1 and 0 with ids1, the second gets 2 and 1 with ids2; both
        // share user_id and date.
        TestDriveFragment fragment1 = TestDriveFragment.newInstance(1, user_id, getString("date"), 0, getString("ids1"));
        fragment2 = TestDriveFragment.newInstance(2, user_id, getString("date"), 1, getString("ids2"));
        fragments.add(fragment1);
        fragments.add(fragment2);
        String[] titles = new String[]{"待完善", "已完善"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context, 1f);
                titleView.setText(titles[i]);
                // getDimension returns pixels while setTextSize expects sp, so the value is
                // converted back with px2sp.
                titleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                titleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_9ba));
                titleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_2f));
                // Tapping a title only changes the pager page; the indicator follows through the
                // ViewPagerHelper binding.
                titleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    binding.viewPager.setCurrentItem(i);
                }));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_24));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        // With two pages, an offscreen limit of 1 keeps both fragments alive, so switching tabs
        // does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        if (user_id > 0) {
            binding.ivAdd.setVisibility(View.GONE);
        } else {
            binding.ivAdd.setVisibility(View.VISIBLE);
        }

        // Only jump_type 1 changes the tab, since the condition allows nothing else; for example
        // user_id 5 and jump_type 1 open on "已完善", while 0 or 2 stay on "待完善".
        if (user_id > 0 && jump_type > 0 && jump_type < 2) {
            binding.viewPager.setCurrentItem(jump_type);
        }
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
        binding.ivAdd.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            skipActivity(CreateTestDriveActivity.class);
        }));
    }

    /**
     * Opts this screen in to RxBus so rxBusEvent can receive code
     * RxBusCode.EVENT_REFRESH_DRIVE_LIST.
     */
    @Override
    protected boolean isRxBus() {
        return true;
    }

    /**
     * On code RxBusCode.EVENT_REFRESH_DRIVE_LIST, both tabs reload their data. The event value then
     * picks which tab to show.
     */
    @Subscribe(code = RxBusCode.EVENT_REFRESH_DRIVE_LIST, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(Integer event) {
        // 数据刷新
        if (fragments == null || fragments.size() != 2 || fragments.get(0) == null || fragments.get(1) == null) {
            // Skips the refresh unless both fragments exist, which protects the index-based casts
            // below.
            return;
        }
        ((TestDriveFragment)fragments.get(0)).lazyLoad();
        ((TestDriveFragment)fragments.get(1)).lazyLoad();
        // An event value of 1 shows "已完善" with animation; any other value goes back to "待完善".
        if (event == 1) {
            binding.viewPager.setCurrentItem(1, true);
        } else {
            binding.viewPager.setCurrentItem(0, true);
        }
    }
}
