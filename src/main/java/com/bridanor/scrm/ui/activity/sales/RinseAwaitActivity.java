/*
 * Hosts a single RinseAwaitFragment in a ViewPager under a fixed title. The tab indicator and its
 * padding are hidden because there is only one page. The back button finishes the activity unless
 * AntiShakeUtils rejects the click.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.ui.fragment.sales.RinseAwaitFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class RinseAwaitActivity extends BaseActivity<ActivityTablayoutBinding> {

    private int user_id;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void init() {
        super.init();


        // Read from the launch extras and kept in a field.
        user_id = getInt("user_id");

        binding.titleBar.setTitleText("待清洗潜客");

        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();

        RinseAwaitFragment fragment = RinseAwaitFragment.newInstance();
        fragments.add(fragment);

        binding.magicIndicator.setVisibility(View.GONE);
        binding.vPadding.setVisibility(View.GONE);
        // Keeps at most one page on each side of the current one alive; with a single fragment,
        // that fragment is never destroyed by paging.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            activityFinish();
        });
    }

}
