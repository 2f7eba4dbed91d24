package com.bridanor.scrm.ui.fragment.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.databinding.FragmentLivingBinding;
import com.bridanor.scrm.databinding.LayoutTabLayoutTitleBinding;
import com.bridanor.scrm.utils.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

public class LivingFragment extends BaseFragment<FragmentLivingBinding> {

    private List<Fragment> listFragments = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();

        List<String> listTitles = new ArrayList<>();
        listTitles.add("推荐");
        listTitles.add("直播预告");
        listTitles.add("直播中");
        listTitles.add("回放");

        // Clearing first keeps a repeated initView from appending a second set of four pages.
        listFragments.clear();
        for (int i = 0; i < listTitles.size(); i++) {
            LivingTypeFragment fragment = new LivingTypeFragment();
            Bundle bundle = new Bundle();
            // The index must follow the order of listTitles. LivingTypeFragment turns it into the
            // live-status query value.
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            listFragments.add(fragment);
        }

        //创建Adapter
        DefaultViewPagerAdapter adapter = new DefaultViewPagerAdapter(getChildFragmentManager(), listFragments);
        binding.viewPager.setAdapter(adapter);
        //关联ViewPager和TabLayout
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // One drawable is shared by the first tab and by every later selection.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_14))
                .setSolidColor(ContextCompat.getColor(activity, R.color.color_main))
                .build();

        // This loop must run after setupWithViewPager, because that call creates one tab per
        // adapter page. Before it, getTabAt(i) returns null and tabAt.view would throw.
        for (int i = 0; i < listFragments.size(); i++) {
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
            LayoutTabLayoutTitleBinding tabLayoutTitleBinding = LayoutTabLayoutTitleBinding.inflate(LayoutInflater.from(tabAt.view.getContext()), tabAt.view, false);
            tabAt.setCustomView(tabLayoutTitleBinding.getRoot());

            tabLayoutTitleBinding.tvTitle.setText(listTitles.get(i));
            // The selection listener is added only after the tabs exist, so it never sees the
            // initial selection of tab 0. That styling is applied here by hand.
            if (i == 0) {
                tabLayoutTitleBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tabLayoutTitleBinding.tvTitle.setBackground(drawable);
            } else {
                tabLayoutTitleBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_common));
                tabLayoutTitleBinding.tvTitle.setBackground(null);
            }
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Every tab got a custom view in the loop above, so bind() always has a tvTitle to
                // restyle.
                LayoutTabLayoutTitleBinding tabLayoutTitleBinding = LayoutTabLayoutTitleBinding.bind(tab.getCustomView());
                tabLayoutTitleBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tabLayoutTitleBinding.tvTitle.setBackground(drawable);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                LayoutTabLayoutTitleBinding tabLayoutTitleBinding = LayoutTabLayoutTitleBinding.bind(tab.getCustomView());
                tabLayoutTitleBinding.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_common));
                tabLayoutTitleBinding.tvTitle.setBackground(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    protected void lazyLoad() {
        LogUtils.wtf("直播页刷新---");
    }


}
