package com.bridanor.scrm.ui.activity.sales;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;

import java.util.ArrayList;
import java.util.List;

/** Finding and tapping what a user sees on the manager's screens. */
public final class ManagerScreens {

    private ManagerScreens() {
    }

    /** The visible view of the given id (pagers keep hidden pages with the same ids). */
    public static <V extends View> V shown(View root, int id) {
        for (View view : AppTest.all(root, View.class)) {
            if (view.getId() == id) {
                @SuppressWarnings("unchecked")
                V found = (V) view;
                return found;
            }
        }
        return null;
    }

    public static <V extends View> V shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    public static String text(Activity activity, int id) {
        View view = shown(activity, id);
        return view == null ? "" : String.join("|", AppTest.texts(view));
    }

    /** The pages of the activity's pager. */
    public static List<Fragment> pages(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.getItem(i));
        }
        return pages;
    }
}
