/*
 * Shows a single new-car order list inside the shared tab-layout screen: init reads the user_id
 * and date extras, builds one NewOrdersFragment of type 1 with them, and hosts it in the view
 * pager with the tab indicator and its padding hidden. The title bar's left button closes the
 * screen, and rapid repeat taps are ignored.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.ui.fragment.sales.NewOrdersFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class NewOrdersManagerActivity extends BaseActivity<ActivityTablayoutBinding> {

    private List<Fragment> fragments = new ArrayList<>();
    private int user_id;

    @Override
    protected void init() {
        super.init();
        user_id = getInt("user_id");
        binding.titleBar.setTitleText("新车订单");
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg).init();
        // The fragment gets type 1 plus the user_id and date extras, and it is the pager's only
        // page.
        Fragment fragment = NewOrdersFragment.newInstance(1, user_id, getString("date"));
        fragments.add(fragment);
        binding.magicIndicator.setVisibility(View.GONE);
        binding.vPadding.setVisibility(View.GONE);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });
    }
}
