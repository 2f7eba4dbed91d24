/*
 * Binds the main screen layout, a LinearLayout root holding a BottomBarView and a
 * NoScrollViewPager, to typed fields. inflate loads R.layout.activity_main and delegates to bind,
 * which looks up both views and returns a binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first absent ID, checking bottomBarView before view_pager.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.BottomBarView;
import com.bridanor.scrm.views.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final BottomBarView bottomBarView;

    public final NoScrollViewPager viewPager;

    private ActivityMainBinding(LinearLayout rootView, BottomBarView bottomBarView,
            NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.bottomBarView = bottomBarView;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation; the root is attached by addView only
     * when attachToParent is true, and then parent must not be null.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // A failed lookup breaks out of this block to the throw below, with id still set to the
        // view that was missing.
        missingId: {
            id = R.id.bottomBarView;
            BottomBarView bottomBarView = rootView.findViewById(id);
            if (bottomBarView == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // The assignment casts the found view to NoScrollViewPager, so a view of another type
            // under this ID throws ClassCastException rather than the missing-view exception.
            NoScrollViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout.
            return new ActivityMainBinding((LinearLayout) rootView, bottomBarView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
