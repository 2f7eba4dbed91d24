/*
 * Hosts a single AdoptClientFragment for the user_id extra inside a ViewPager with the tab strip
 * hidden, and opens AdoptIndexListActivity from the title bar's right text. The fragment gets an
 * empty date string when jump_type is 0 or less, and otherwise a date string built from
 * DateUtils.getOneDate(0).
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.ui.fragment.sales.AdoptClientFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AwaitAdoptClientActivity extends BaseActivity<ActivityTablayoutBinding> {

    private List<Fragment> fragments = new ArrayList<>();
    private int jump_type;
    private int user_id;
    private AwaitFollowEntity.ConfigEntity configEntity;

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("待接收客户");
        binding.titleBar.setRightTextSize(getResources().getDimension(R.dimen.sp_15), true);
        binding.titleBar.setBackGroundColor(R.color.white);
        binding.titleBar.setRightText("历史数据");
        // jump_type chooses between the undated and the dated fragment below. user_id is passed
        // through to the fragment unchanged.
        jump_type = getInt("jump_type");
        user_id = getInt("user_id");
        // Only one fragment is ever added, so the indicator strip is hidden.
        binding.magicIndicator.setVisibility(View.GONE);
        Fragment adoptClientFragment;
        if (jump_type <= 0) {
            adoptClientFragment = AdoptClientFragment.newInstance("", user_id);
        }else{
            // The three array parts are joined with hyphens exactly as returned, with no padding
            // added. AwaitFollowActivity sends the same format to its dated fragments.
            int[] date = DateUtils.getOneDate(0);
            adoptClientFragment = AdoptClientFragment.newInstance(date[0] + "-" + date[1] + "-" + date[2],user_id);
        }
        fragments.add(adoptClientFragment);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        binding.viewPager.setCurrentItem(1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            activityFinish();
        });
        binding.titleBar.setRightOnClickListener(v -> {
            skipActivity(AdoptIndexListActivity.class);
        });
    }
}
