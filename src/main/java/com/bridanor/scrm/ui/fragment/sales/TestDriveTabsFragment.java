/*
 * Hosts two TestDriveFragment pages under a two-title tab indicator bound to a ViewPager, plus a
 * date bar. initView reads user_id, jump_type, date and the two ids strings, then builds the pages
 * in the same order as the titles. It keeps both page instances so that a date picked in the bar
 * is passed to each page through upData. When user_id is positive, the add button is hidden, and a
 * jump_type of 1 opens the second tab.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.databinding.FragmentReceptionBinding;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.views.ScaleTransitionPagerTitleView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TestDriveTabsFragment extends BaseFragment<FragmentReceptionBinding> {
    /**
     * Passed to the date bar to decide how it presents the chosen date.
     */
    private boolean isday;
    private int user_id;

    private int jump_type;
    /**
     * Kept as fields so the date-bar callback can reach both pages.
     */
    private TestDriveFragment fragment1;
    private TestDriveFragment fragment2;

    /**
     * Page order here must match the titles array, because the pager adapter and the navigator
     * index them the same way.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static TestDriveTabsFragment newInstance(boolean isday) {
        TestDriveTabsFragment fragment = new TestDriveTabsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isday", isday);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isday = getArguments().getBoolean("isday");
        }
    }

    @Override
    public void onPageFresh(boolean isRefresh) {
        super.onPageFresh(isRefresh);
    }

    @Override
    protected void initView() {
        super.initView();
        user_id = getInt("user_id");
        jump_type = getInt("jump_type");
        // The two pages differ in their first and fourth arguments and in which ids string they
        // receive; both get the same user_id and date.
        fragment1 = TestDriveFragment.newInstance(1, user_id, getString("date"), 0, getString("ids1"));
        fragment2 = TestDriveFragment.newInstance(2, user_id, getString("date"), 1, getString("ids2"));
        fragments.add(fragment1);
        fragments.add(fragment2);

        String[] titles = {"待完善", "已完善",};
        CommonNavigator navigator = new CommonNavigator(activity);
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context, 1);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_9ba));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_2f));
                // A tap switches the pager to that title's index; rapid repeat taps are dropped by
                // the debounce check.
                colorTransitionPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    if (AntiShakeUtils.isInvalidClick(view)) return;
                    binding.viewPager.setCurrentItem(index);
                }));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_24));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        // With only two pages, a limit of 1 keeps both pages alive, so upData can reach either
        // one.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getChildFragmentManager(), fragments));
        // Binding keeps the indicator in step with swipes as well as taps.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        if (user_id > 0) {
            binding.ivAdd.setVisibility(View.GONE);
        } else {
            binding.ivAdd.setVisibility(View.VISIBLE);
        }
        // Because the values are ints, only jump_type 1 passes this check and selects the second
        // tab; 0 or anything else leaves the first tab showing.
        if (user_id > 0 && jump_type > 0 && jump_type < 2) {
            binding.viewPager.setCurrentItem(jump_type);
        }
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "试乘试驾%d批次", 386), isday, (view1, year, month, day) -> {
            String current_date = year + "-" + month + "-" + day;
            // The guard protects the callback in case the page fields have not been assigned yet.
            if(fragment1!=null&&fragment2!=null){
                fragment1.upData(current_date);
                fragment2.upData(current_date);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void refresh() {}
}
