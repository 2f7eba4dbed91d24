/*
 * Shows pending return visits for one user as a single page, with no tabs. The title, user_id, ids
 * and date values are read in init, and together they decide how the one ReturnVisitFragment is
 * created.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.ui.fragment.sales.ReturnVisitFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主管待回访
 */
public class ReturnVisitManagerActivity extends BaseActivity<ActivityTablayoutBinding> {

    private List<Fragment> fragments = new ArrayList<>();

    private int jump_type;
    private int user_id;

    @Override
    protected void init() {
        super.init();
        // Uses the "title" value when it is not empty, and the default title otherwise.
        if (!TextUtils.isEmpty(getString("title"))) {
            binding.titleBar.setTitleText(getString("title"));
        } else {
            binding.titleBar.setTitleText("待回访");
        }
        binding.titleBar.setRightTextSize(getResources().getDimension(R.dimen.sp_15), true);
        binding.titleBar.setBackGroundColor(R.color.white);
        jump_type = getInt("jump_type");
        user_id = getInt("user_id");
        // The indicator is hidden because the pager holds only one page.
        binding.magicIndicator.setVisibility(View.GONE);
        Fragment fragment;
        // A jump_type of 0 or less passes an empty date, as the overdue tab does; a positive
        // jump_type passes the "date" value.
        if (jump_type <= 0) {
            fragment = ReturnVisitFragment.newInstance("", 1, user_id, getString("ids"));
        } else {
            fragment = ReturnVisitFragment.newInstance(getString("date"), 1, user_id, getString("ids"));
        }
        fragments.add(fragment);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        binding.viewPager.setCurrentItem(1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // isInvalidClick drops repeated taps before the screen finishes.
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            activityFinish();
        });
    }

}
