/*
 * Shows the list of orders awaiting delivery inside a single-page ViewPager. The page is one
 * NewOrdersThroughputFragment held by DefaultViewPagerAdapter. The shared throughput layout's
 * indicator and its padding are hidden, because one page needs no tabs.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivitySomeThroughputBinding;
import com.bridanor.scrm.ui.fragment.sales.NewOrdersThroughputFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ThroughputNewOrdersActivity extends BaseActivity<ActivitySomeThroughputBinding> {
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("待交车");
        binding.magicIndicator.setVisibility(View.GONE);
        binding.vPadding.setVisibility(View.GONE);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
        NewOrdersThroughputFragment fragment = NewOrdersThroughputFragment.newInstance();
        fragments.add(fragment);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The indicator is still bound to the pager even though it is hidden, which keeps the
        // layout's wiring the same as in the other throughput screens.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
    }
}
