/*
 * Hosts two FlowIsCompleteFragment pages, titled "待完善" and "已完善", in a ViewPager driven by a
 * MagicIndicator tab bar, with a date-change bar below. initView reads user_id, jump_type, date,
 * ids1 and ids2 through getInt/getString, builds both pages, binds tabs to the pager, and picks
 * the starting page when an advisor id is present. A date chosen in the bar is pushed to both
 * pages through upData. The isday argument, read in onCreate, is passed on to the date bar.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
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

public class ReceptionFragment extends BaseFragment<FragmentReceptionBinding> {

    //是否按天统计
    private boolean isday;

    //入口
    public static ReceptionFragment newInstance(boolean isDay) {
        ReceptionFragment fragment = new ReceptionFragment();
        Bundle b = new Bundle();
        b.putBoolean("isday", isDay);
        fragment.setArguments(b);
        return fragment;
    }

    //数据仓
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onPageFresh(boolean visible) {
        super.onPageFresh(visible);
    }

    private FlowIsCompleteFragment notCompleteFragment;
    private FlowIsCompleteFragment isCompleteFragment;
    private int user_id;
    private int jump_type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isday = getArguments().getBoolean("isday");
        }
    }

    //初始化View
    @Override
    protected void initView() {
        super.initView();
        user_id = getInt("user_id");
        jump_type = getInt("jump_type");
        //构造Fragment
        notCompleteFragment = FlowIsCompleteFragment.newInstance(3, user_id, getString("date"), 0, getString("ids1"));
        isCompleteFragment = FlowIsCompleteFragment.newInstance(4, user_id, getString("date"), 1, getString("ids2"));

        fragments.add(notCompleteFragment);
        fragments.add(isCompleteFragment);

        String[] titles = new String[]{"待完善", "已完善"};
        // 初始化MagicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 1.0f);
                simplePagerTitleView.setText(titles[index]);
                // getDimension returns pixels, while TextView.setTextSize(float) takes sp, so the
                // dimension is converted with px2sp first.
                simplePagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_9ba));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_2f));
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    // A debounced title tap moves the pager to that title's index; the tab
                    // highlight then follows through ViewPagerHelper.bind.
                    if (AntiShakeUtils.isInvalidClick(v)) return;
                    binding.viewPager.setCurrentItem(index);
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_24));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }

        });
        binding.magicIndicator.setNavigator(commonNavigator);
        //绑定FragmentAdapter
        binding.viewPager.setOffscreenPageLimit(1);
        // With two pages and an off-screen limit of 1, both child fragments are kept alive, so
        // both can take upData calls.
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getChildFragmentManager(), fragments));
        //和ViewPager关联
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        //指定了业务员时按跳转类型选中页面
        if (user_id > 0) {
            // jump_type 0 or 1 is used directly as the page index; any other value, e.g. 5, opens
            // page 1. Without a positive user_id the pager keeps its default page 0.
            if (jump_type == 0 || jump_type == 1) {
                binding.viewPager.setCurrentItem(jump_type);
            } else {
                binding.viewPager.setCurrentItem(1);
            }

        }

        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "接待客户%d批次", 386), isday, (type, year, month, day) -> {

            // The date is joined without zero padding, and the callback's type is not used, so
            // every change refreshes both pages.
            String date = year + "-" + month + "-" + day;
            // Both pages are created earlier in initView, so this guard only matters if the
            // callback fires before they exist.
            if (null != notCompleteFragment && null != isCompleteFragment) {
                //按新日期刷新两个列表
                notCompleteFragment.upData(date);
                isCompleteFragment.upData(date);
            }
        });


    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    /**
     * 刷新;
     */
    private void refresh() {
    }
}
