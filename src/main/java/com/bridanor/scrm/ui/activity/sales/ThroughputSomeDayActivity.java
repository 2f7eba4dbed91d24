/*
 * Shows one day's list for a single throughput category, chosen by the jump_type extra, as the
 * only page of a ViewPager. The title comes from the date extra, and the same date string goes to
 * whichever fragment jump_type selects. Fragments that take five arguments get fixed numbers and
 * an empty string after the date. The other fragments get the date and 2. The layout's indicator
 * and padding are hidden because there is only ever one page.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivitySomeThroughputBinding;
import com.bridanor.scrm.ui.fragment.sales.ClientAppealFragment;
import com.bridanor.scrm.ui.fragment.sales.ClueThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.CommentFollowFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatCheckFragment;
import com.bridanor.scrm.ui.fragment.sales.DemotionPredictionFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.FollowThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.InvitePlanThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.ReturnVisitThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.TestCheckDefeatFragment;
import com.bridanor.scrm.ui.fragment.sales.TestComplainFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDemotionFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDriveThroughputFragment;
import com.bridanor.scrm.ui.fragment.sales.TestReviewFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ThroughputSomeDayActivity extends BaseActivity<ActivitySomeThroughputBinding> {
    /**
     * Holds exactly one fragment; the list exists only because DefaultViewPagerAdapter takes a
     * list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Read once in init and used only to pick the fragment.
     */
    private int jump_type;

    @Override
    protected void init() {
        super.init();
        // Replaces the first two hyphens and appends the day character, so a date in the form
        // yyyy-MM-dd becomes yyyy年MM月dd日. A date with fewer hyphens keeps them, and 日 is still
        // appended.
        binding.titleBar.setTitleText(getString("date").replaceFirst("-", "年").replaceFirst("-", "月") + "日");
        binding.magicIndicator.setVisibility(View.GONE);
        binding.vPadding.setVisibility(View.GONE);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
        jump_type = getInt("jump_type");
        // jump_type picks which list is shown for the given date
        Fragment fragment = new Fragment();
        // Codes 26 to 28 and any value not listed fall through and leave the plain empty Fragment
        // created above, so the page shows nothing.
        switch (jump_type) {
            case 16:
                fragment = DefeatCheckFragment.newInstance(getString("date"), 3, 3, 0, "");
                break;
            case 17:
                fragment = ClientAppealFragment.newInstance(getString("date"), 3, 4, 0, "");
                break;
            case 18:
                fragment = CommentFollowFragment.newInstance(getString("date"), 3, 4, 0, "");
                break;
            case 19:
                fragment = DemotionPredictionFragment.newInstance(getString("date"), 2, 4, 0, "");
                break;
            case 20:
                fragment = ClueThroughputFragment.newInstance(getString("date"), 2);
                break;
            case 21:
                fragment = FollowThroughputFragment.newInstance(getString("date"), 2);
                break;
            case 22:
                fragment = ReturnVisitThroughputFragment.newInstance(getString("date"), 2);
                break;
            case 23:
                fragment = InvitePlanThroughputFragment.newInstance(getString("date"), 2);
                break;
            case 24:
                fragment = FlowThroughputFragment.newInstance(getString("date"), 2);
                break;
            case 25:
                fragment = TestDriveThroughputFragment.newInstance(getString("date"), 2);
                break;
            case 29:
                fragment = TestDemotionFragment.newInstance(getString("date"), 2);
                break;
            case 30:
                fragment = TestCheckDefeatFragment.newInstance(getString("date"), 2);
                break;
            case 31:
                fragment = TestComplainFragment.newInstance(getString("date"), 2);
                break;
            case 32:
                fragment = TestReviewFragment.newInstance(getString("date"), 2);
                break;
        }
        // The fragment is added after the switch, so the pager always has exactly one page, even
        // when no case matched.
        fragments.add(fragment);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The back arrow in the title bar closes the page, and clicks that AntiShakeUtils treats
        // as repeats are ignored.
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
    }
}
