/*
 * Supplies one ImageDetailFragment per string in fileList to a pager, passing isUri along with
 * each string. Only the current page's fragment is resumed. The state-saving base adapter handles
 * fragments for pages that leave the screen.
 */
package com.bridanor.scrm.adapters.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bridanor.scrm.ui.fragment.common.ImageDetailFragment;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private boolean isUri;
    /**
     * Public and read on every getCount, so after replacing or changing it the pager only sees the
     * change once notifyDataSetChanged is called.
     */
    public ArrayList<String> fileList;

    public ImagePagerAdapter(FragmentManager fragmentManager, ArrayList<String> fileList, boolean isUri) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fileList = fileList;
        this.isUri = isUri;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fileList == null ? 0 : fileList.size();
    }

    @Override
    public Fragment getItem(int position) {
        String url = fileList.get(position);
        return ImageDetailFragment.newInstance(url, isUri);
    }
}
