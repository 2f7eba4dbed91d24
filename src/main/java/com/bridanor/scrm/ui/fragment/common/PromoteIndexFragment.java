/*
 * Builds a three-tab screen: three child fragments sit in a ViewPager, and a MagicIndicator tab
 * strip is linked to it so that tapping a tab and swiping a page stay in step. The tab at index i
 * shows titles[i] and selects fragments.get(i), so the two lists must stay in the same order. A
 * stored "Is-Group" value decides whether the camera button shows. When shown, the button asks for
 * camera permission before opening the verification camera screen. The status bar style is set
 * again on every resume.
 */
package com.bridanor.scrm.ui.fragment.common;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.databinding.FragmentPromoteIndexBinding;
import com.bridanor.scrm.ui.activity.marketing.VerificationCameraActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PermissionUtils;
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

public class PromoteIndexFragment extends BaseFragment<FragmentPromoteIndexBinding> {

    /**
     * Page order here must match the titles array in initView, because a tab click passes its
     * title index straight to setCurrentItem.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();

        // The value is read with a default of 0 and cast to int, so it must have been stored as an
        // Integer.
        int groupId = (int) SPUtils.get(activity, "Is-Group", 0);

        // Only the value 1 hides the button. Its click listener is still attached in initListener,
        // but a gone view cannot be tapped.
        if (groupId == 1) {
            binding.ivCamera.setVisibility(View.GONE);
        }

        PromoteFragment promoteFragment = new PromoteFragment();
        LibraryFragment libraryFragment = new LibraryFragment();
        LivingFragment livingFragment = new LivingFragment();

        fragments.add(promoteFragment);
        fragments.add(libraryFragment);
        fragments.add(livingFragment);

        final String[] titles = {"推广", "素材库", "直播"};
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Sets where the selected tab is placed as a fraction of the navigator's width when the
        // strip scrolls to it.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 0.90f);
                simplePagerTitleView.setText(titles[index]);
                // The sp_19 dimension comes back in pixels, so it is converted to sp before being
                // passed as the text size.
                simplePagerTitleView.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_19)));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_9ba));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_main));
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    // Taps that AntiShakeUtils counts as invalid repeats are dropped, so a quick
                    // double tap does not switch pages twice.
                    if (AntiShakeUtils.isInvalidClick(v)) return;
                    binding.viewPager.setCurrentItem(index);
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the width
                // of each title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(activity.getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(activity.getResources().getDimension(R.dimen.dp_20));
                indicator.setRoundRadius(activity.getResources().getDimension(R.dimen.dp_3));
                // The two interpolators move the line's ends at different rates, so the line
                // stretches and shrinks while a page is swiped.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // With three pages, a limit of 2 keeps every page within reach of any other one. All three
        // stay created after first use and are not rebuilt when switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getChildFragmentManager(), fragments));
        // Binds the indicator to the pager's scroll events. Together with the title click
        // listeners, this keeps both views in step in either direction.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

    }

    @Override
    protected void lazyLoad() {
        // Only writes a log line; no data is loaded here.
        LogUtils.wtf("首页刷新---");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so that a white status bar with dark icons is restored whenever
        // this screen comes back to the front.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();

    }

    @Override
    protected boolean setLoadDataOnce() {
        // Returning false tells the base class not to limit loading to a single time.
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.ivCamera.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Permission is checked on every tap. If granted, the camera activity opens; if
            // refused, a long toast asks the user to grant it in settings.
            PermissionUtils.getCameraPermission(rxPermissions, result -> {
                if (result) {
                    skipActivity(VerificationCameraActivity.class);
                } else {
                    DialogUtils.toastLong("无法获取权限，请在设置中授权");
                }
            });
        }));

    }
}
