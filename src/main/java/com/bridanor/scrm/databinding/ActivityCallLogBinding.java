/*
 * Gives typed access to four views of the call-log layout, held under a LinearLayout root: a left
 * title ImageView, a MagicIndicator, a title TextView and a NoScrollViewPager. Both inflate
 * overloads load the layout and pass its root to bind. bind checks every id before it builds the
 * object, and it throws a NullPointerException naming the first id it cannot find.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCallLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgTitleLeft;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Private; bind is the sole caller and passes only views it has found.
     */
    private ActivityCallLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTitleLeft,
            @NonNull MagicIndicator magicIndicator, @NonNull TextView tvTitle,
            @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.imgTitleLeft = imgTitleLeft;
        this.magicIndicator = magicIndicator;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching makes this call return the layout root that bind expects,
        // not parent.
        View root = inflater.inflate(R.layout.activity_call_log, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallLogBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its id set.
        int id;
        missingId: {
            // img_title_left is checked first, so a layout missing both it and viewPager reports
            // img_title_left.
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

            // All four children were found by this point; a root that is not a LinearLayout still
            // throws ClassCastException here.
            return new ActivityCallLogBinding((LinearLayout) rootView, imgTitleLeft, magicIndicator, tvTitle,
                    viewPager);
        }
        // Converts the id into its resource name for the message; an id unknown to these resources
        // makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
