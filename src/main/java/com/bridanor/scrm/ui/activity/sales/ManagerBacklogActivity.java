/*
 * Hosts a single list fragment, chosen by the "jump_type" extra, inside the shared tab-layout
 * screen with its indicator hidden. init picks the title and fragment by jump_type and forwards
 * the date, type, status, user_id and ids extras. A non-empty "title" extra overrides the chosen
 * title afterwards. Tapping the right title-bar text opens ThroughputActivity with the same
 * jump_type, and administrators get that text hidden.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.ui.fragment.sales.AddOrderListFragment;
import com.bridanor.scrm.ui.fragment.sales.ClientAppealFragment;
import com.bridanor.scrm.ui.fragment.sales.CommentFollowFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatCheckFragment;
import com.bridanor.scrm.ui.fragment.sales.DefeatListFragment;
import com.bridanor.scrm.ui.fragment.sales.DemotionPredictionFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowIsCompleteFragment;
import com.bridanor.scrm.ui.fragment.sales.HandCatListFragment;
import com.bridanor.scrm.ui.fragment.sales.InvitePlanFragment;
import com.bridanor.scrm.ui.fragment.sales.NewArchiveListFragment;
import com.bridanor.scrm.ui.fragment.sales.TestDriveFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ManagerBacklogActivity extends BaseActivity<ActivityTablayoutBinding> {
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * This value selects the fragment in init and is also forwarded to ThroughputActivity when the
     * right text is tapped.
     */
    private int jump_type;

    @Override
    protected void init() {
        super.init();
        jump_type = getInt("jump_type");
        binding.titleBar.setRightTextSize(getResources().getDimension(R.dimen.sp_15), true);
        binding.titleBar.setBackGroundColor(R.color.white);

        // If jump_type matches no case, this empty Fragment stays as the pager's only page and no
        // title is set.
        Fragment fragment = new Fragment();
        switch (jump_type) {
            case 5://建档客户
                binding.titleBar.setTitleText("建档客户");
                // Cases 5 to 8 and 16 to 19 use the argument order date, type, status, user_id,
                // ids.
                fragment = NewArchiveListFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                break;
            case 6://战败客户
                binding.titleBar.setTitleText("战败客户");
                fragment = DefeatListFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                break;
            case 7://新车订单
                binding.titleBar.setTitleText("新车订单");
                fragment = AddOrderListFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                break;
            // Case 8 shares the title of case 7 but shows HandCatListFragment.
            case 8://新车订单
                binding.titleBar.setTitleText("新车订单");
                fragment = HandCatListFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                break;
            case 10:
                binding.titleBar.setTitleText("试乘试驾");
                // Cases 10, 11 and 12 use a different order: type, user_id and date come first,
                // and no status is passed. Cases 10 and 12 pass a literal 0 in the fourth
                // position.
                fragment = TestDriveFragment.newInstance(getInt("type"), getInt("user_id"), getString("date"), 0, getString("ids"));
                break;
            case 11:
                binding.titleBar.setTitleText("邀约计划");
                fragment = InvitePlanFragment.newInstance(getInt("type"), getInt("user_id"), getString("date"), getString("ids"));
                break;
            case 12:
                binding.titleBar.setTitleText("展厅客流");
                fragment = FlowIsCompleteFragment.newInstance(getInt("type"), getInt("user_id"), getString("date"), 0, getString("ids"));
                break;
            case 16:
                binding.titleBar.setTitleText("待审核战败");
                // Only cases 16, 17 and 19 set a label on the right text, and tapping it opens
                // ThroughputActivity.
                binding.titleBar.setRightText("已审核");
                fragment = DefeatCheckFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                break;
            case 17:
                binding.titleBar.setTitleText("待审核撞卡");
                binding.titleBar.setRightText("已审核");
                fragment = ClientAppealFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                break;
            case 18:
                binding.titleBar.setTitleText("待点评跟进");
                fragment = CommentFollowFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                break;
            case 19:
                binding.titleBar.setTitleText("待干预降级");
                binding.titleBar.setRightText("已处理");
                fragment = DemotionPredictionFragment.newInstance(getString("date"), getInt("type"), getInt("status"), getInt("user_id"), getString("ids"));
                break;
            default:

                break;
        }
        // This runs after the switch, so a caller-supplied title always wins over the case title.
        if (!TextUtils.isNullString(getString("title"))) {
            binding.titleBar.setTitleText(getString("title"));
        }
        // For the administrator role, the right text is hidden regardless of jump_type.
        if (UserInfoUtils.isAdminStratorRole()) {
            binding.titleBar.setIsRightTextViewShow(false);
        }
        // The pager always gets exactly one page, even in the default case.
        fragments.add(fragment);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        binding.magicIndicator.setVisibility(View.GONE);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });
        binding.titleBar.setRightOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // jump_type is set before skipActivity so that ThroughputActivity receives the same
            // list type.
            setValue("jump_type", jump_type);
            skipActivity(ThroughputActivity.class);
        });
    }

}
