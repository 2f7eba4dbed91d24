/*
 * Gives typed access to a layout with a left ImageView, two TextViews, a MagicIndicator tab strip
 * and a NoScrollViewPager under a LinearLayout root. inflate loads
 * R.layout.activity_manager_tablayout and passes the root to bind. bind resolves the five views in
 * a fixed order and constructs the binding only when each is found. The first absent view aborts
 * binding with a NullPointerException naming its resource ID.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityManagerTablayoutBinding implements ViewBinding {
    /**
     * Same object bind received, cast to LinearLayout; getRoot hands it out for setContentView or
     * for adding to a parent.
     */
    private final LinearLayout rootView;

    public final ImageView imgTitleLeft;

    public final MagicIndicator magicIndicator;

    public final TextView tvRight;

    public final TextView tvTitle;

    public final NoScrollViewPager viewPager;

    private ActivityManagerTablayoutBinding(LinearLayout rootView, ImageView imgTitleLeft,
            MagicIndicator magicIndicator, TextView tvRight, TextView tvTitle,
            NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.imgTitleLeft = imgTitleLeft;
        this.magicIndicator = magicIndicator;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityManagerTablayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is never attached by the inflater itself; it is added with addView only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static ActivityManagerTablayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_manager_tablayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up R.id.viewPager, while the main screen binding uses R.id.view_pager; these are
     * separate IDs, so each layout must declare the one its binding expects.
     */
    public static ActivityManagerTablayoutBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // Each failed lookup breaks here to the throw, leaving id at the ID that was not found.
        missingId: {
            id = R.id.img_title_left;
            ImageView imgTitleLeft = rootView.findViewById(id);
            if (imgTitleLeft == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.tvRight;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NoScrollViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Runs only after all five lookups succeeded, so every field of the new binding is
            // non-null.
            return new ActivityManagerTablayoutBinding((LinearLayout) rootView, imgTitleLeft,
                    magicIndicator, tvRight, tvTitle, viewPager);
        }
        // Example: if img_title_left exists but magic_indicator does not, id holds
        // R.id.magic_indicator here, and the tvRight, tvTitle and viewPager lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
