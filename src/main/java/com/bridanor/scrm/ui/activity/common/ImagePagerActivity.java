/*
 * Shows a swipeable pager of images built from the "image_urls" extra, with the "isUri" extra
 * passed to the adapter, and a text indicator of current page over total. init sets up the adapter
 * and writes the indicator for page 1. onCreate then moves the pager to the index from the
 * "image_index" extra, or to the saved position after recreation. onSaveInstanceState stores
 * whichever page is showing.
 */
package com.bridanor.scrm.ui.activity.common;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.ImagePagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityImagePagerBinding;
import com.tendcloud.dot.DotXOnPageChangeListener;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity<ActivityImagePagerBinding> {

    // Marker field added by the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;
    private int pagerPosition;

    @Override
    protected int setContentViewId() {
        return 0;
    }

    @Override
    protected void init() {
        super.init();

        // Turns off the swipe-back gesture, which would otherwise compete with the pager's
        // horizontal swipes.
        getSwipeBackLayout().setEnableGesture(false);

        pagerPosition = getInt("image_index");
        ArrayList<String> urls = getStringArrayList("image_urls");
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(
                getSupportFragmentManager(), urls, getBoolean("isUri"));
        // Keeps two pages on each side of the current one alive, so nearby images are not rebuilt
        // on every swipe.
        binding.pager.setOffscreenPageLimit(2);
        binding.pager.setAdapter(mAdapter);
        // The indicator starts at 1 whatever pagerPosition holds; a later setCurrentItem to
        // another page fires onPageSelected, which corrects it.
        final CharSequence text = getString(R.string.viewpager_indicator,
                1, binding.pager.getAdapter().getCount());
        binding.indicator.setText(text);


        // Only onPageSelected acts: it turns the zero-based index into a 1-based label, so index 2
        // of 5 images reads as 3 and 5.
        binding.pager.addOnPageChangeListener(
                DotXOnPageChangeListener.getDotOnPageChangeListener(binding.pager, new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageSelected(int arg0) {
                        CharSequence text = getString(R.string.viewpager_indicator,
                                arg0 + 1, binding.pager.getAdapter()
                                        .getCount());
                        binding.indicator.setText(text);
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved position takes precedence over the "image_index" extra, so rotation keeps the
        // page the user had reached.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt("state_position");
        }

        binding.pager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads back.
        outState.putInt("state_position", binding.pager.getCurrentItem());
    }

}
