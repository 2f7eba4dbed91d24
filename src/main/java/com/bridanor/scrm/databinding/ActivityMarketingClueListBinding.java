/*
 * Binds a screen whose root is itself a DrawerLayout and whose two included sections get their own
 * nested bindings. bind casts the root and finds the views with IDs layout_content and
 * right_drawer. It hands them to LayoutMarketingClueListMainBinding.bind and
 * LayoutMarketingClueFiltrateBinding.bind. If either ID is absent it throws a NullPointerException
 * naming it, and failures inside the nested binds propagate unchanged.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class ActivityMarketingClueListBinding implements ViewBinding {
    private final DrawerLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes the cast root for both.
     */
    public final DrawerLayout drawerLayout;

    /**
     * Nested binding for the included main content, built from the view found at
     * R.id.layout_content.
     */
    public final LayoutMarketingClueListMainBinding layoutContent;

    public final LayoutMarketingClueFiltrateBinding rightDrawer;

    private ActivityMarketingClueListBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
            LayoutMarketingClueListMainBinding layoutContent,
            LayoutMarketingClueFiltrateBinding rightDrawer) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.layoutContent = layoutContent;
        this.rightDrawer = rightDrawer;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMarketingClueListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached with addView only when attachToParent is true, so parent must be
     * non-null in that case.
     */
    public static ActivityMarketingClueListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_marketing_clue_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMarketingClueListBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a DrawerLayout throws
            // ClassCastException instead of the missing-view exception.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.layout_content;
            View layoutContentView = rootView.findViewById(id);
            if (layoutContentView == null) {
                break missingId;
            }
            // This nested bind runs before right_drawer is checked, so a view missing inside the
            // included content is reported by that bind and the right_drawer lookup never happens.
            LayoutMarketingClueListMainBinding layoutContent = LayoutMarketingClueListMainBinding.bind(layoutContentView);

            id = R.id.right_drawer;
            View rightDrawerView = rootView.findViewById(id);
            if (rightDrawerView == null) {
                break missingId;
            }
            LayoutMarketingClueFiltrateBinding rightDrawer = LayoutMarketingClueFiltrateBinding.bind(rightDrawerView);

            // Both the root and drawerLayout arguments are the same DrawerLayout instance.
            return new ActivityMarketingClueListBinding((DrawerLayout) rootView, drawerLayout,
                    layoutContent, rightDrawer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
