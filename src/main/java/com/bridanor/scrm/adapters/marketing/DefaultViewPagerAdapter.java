/*
 * Supplies a fixed list of fragments to a ViewPager, one page per list entry, and passes a
 * behavior to the superclass under which only the current fragment is resumed. Both destroyItem
 * overloads are overridden with empty bodies, so neither one removes a page.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DefaultViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentsList;

    public DefaultViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentsList = list;
    }

    // Pages are kept alive; nothing is destroyed.
    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
    }

    /**
     * The ViewGroup overload is also left empty, so pages that leave the window are not detached
     * through either path.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages. getItem reads the list directly, so it needs a
        // non-null list and an index in range.
        return fragmentsList == null ? 0 : fragmentsList.size();
    }
}
