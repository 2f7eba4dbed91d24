/*
 * Hosts three call-list tabs: all calls, ordinary calls and smart calls. Each tab is a
 * CommonCallFragment created with type "", "1" or "2". titles and fragments are filled in the same
 * order, so tab index i matches page i. A MagicIndicator navigator draws bold title views with a
 * fixed-width underline. Tapping a title sets the ViewPager page, and ViewPagerHelper.bind passes
 * page scrolls and selections back to the indicator.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityCallLogBinding;
import com.bridanor.scrm.ui.fragment.sales.CommonCallFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.views.ScaleTransitionPagerTitleView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 通话列表界面
 */
public class CallLogActivity extends BaseActivity<ActivityCallLogBinding> {
	
	/**
	 * Pages in tab order; this list must stay the same length and order as titles.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	/**
	 * Starts empty, so getCount returns 0 until init fills it.
	 */
	private String[] titles = new String[0];
	
	@Override
	protected void init() {
		super.init();
		// White status bar with dark status icons.
		mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
		titles = new String[] {"全部", "普通通话", "智能通话"};
		fragments.add(CommonCallFragment.newInstance(""));
		fragments.add(CommonCallFragment.newInstance("1"));
		fragments.add(CommonCallFragment.newInstance("2"));
		
		// A single title would show a plain heading instead of the indicator; with the three
		// titles set above, the indicator branch is always taken.
		if (titles.length == 1) {
			binding.tvTitle.setText(titles[0]);
			binding.tvTitle.setVisibility(View.VISIBLE);
			binding.magicIndicator.setVisibility(View.GONE);
		} else {
			binding.tvTitle.setVisibility(View.GONE);
			binding.magicIndicator.setVisibility(View.VISIBLE);
		}
		
		CommonNavigator commonNavigator = new CommonNavigator(this);
		// Adjust mode spreads the titles evenly across the available width.
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return titles.length;
			}
			
			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context, 1f);
				commonPagerTitleView.setText(titles[index]);
				// The dimension resource is in pixels and is converted back to sp, because
				// setTextSize with one argument expects sp.
				commonPagerTitleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
				
				commonPagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_2f));
				commonPagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_main));
				commonPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				commonPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener((View view) -> {
					if (AntiShakeUtils.isInvalidClick(view)) return;
					// Tapping a title moves the pager, and the bound indicator follows through
					// ViewPagerHelper.
					binding.viewPager.setCurrentItem(index);
				}));
				return commonPagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// MODE_EXACTLY draws the underline at the fixed 28dp width instead of the title
				// width.
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
				indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
				indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
				indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
				return indicator;
			}
		});
		
		binding.magicIndicator.setNavigator(commonNavigator);
		// Keeps one page on each side of the current one; with three pages, selecting the middle
		// tab keeps both others alive.
		binding.viewPager.setOffscreenPageLimit(1);// 预加载
		binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
		ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		binding.imgTitleLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener((View v) -> activityFinish()));
	}
	
}
