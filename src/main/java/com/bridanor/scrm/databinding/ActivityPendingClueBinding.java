/*
 * Wraps the activity_pending_clue layout so callers get typed, non-null references to its twelve
 * named views and to its root LinearLayout. Both inflate methods end in bind, and bind is the only
 * caller of the private constructor. bind resolves the ids one after another and either returns a
 * fully filled instance or throws. No instance can therefore exist with a missing view, and the
 * class keeps no state beyond these final references.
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

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPendingClueBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final ImageView imgTitleLeft;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vPadding;

    /**
     * Last id that bind checks, so a layout lacking only this view fails after all eleven earlier
     * lookups have succeeded.
     */
    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Private so that bind is the sole way to build an instance; by the time it runs, every
     * argument has already passed a null check.
     */
    private ActivityPendingClueBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
            @NonNull TextView btnRight, @NonNull ImageView imgTitleLeft, @NonNull ImageView ivAdd,
            @NonNull LinearLayout llBottom, @NonNull MagicIndicator magicIndicator,
            @NonNull TitleBar titleBar, @NonNull TextView tvLeft, @NonNull TextView tvRight,
            @NonNull TextView tvTitle, @NonNull View vPadding, @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.imgTitleLeft = imgTitleLeft;
        this.ivAdd = ivAdd;
        this.llBottom = llBottom;
        this.magicIndicator = magicIndicator;
        this.titleBar = titleBar;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.vPadding = vPadding;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // With the single-argument inflate this root has no parent, so it appears on screen only
        // after something adds it, for example setContentView.
        return rootView;
    }

    @NonNull
    public static ActivityPendingClueBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are built from the root's layout_ attributes, and
        // the returned tree is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPendingClueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given: the parent still supplies
        // layout params for the root, but inflate returns the layout's own root instead of the
        // parent, and bind needs that root.
        View root = inflater.inflate(R.layout.activity_pending_clue, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after addView, so if a lookup fails the root is already attached to the
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivityPendingClueBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; a failed check leaves the block with id still naming the
        // absent view, which the code after the block reports.
        int id;
        // Any break skips the constructor and falls through to the throw; reaching the return
        // means all twelve lookups found a view.
        missingId: {
            // findViewById searches rootView itself and its descendants, and the order of these
            // checks decides which missing id is reported. Example: if btn_left exists but both
            // btn_right and ivAdd are absent, the block breaks at btn_right and only that name
            // appears in the message.
            id = R.id.btn_left;
            TextView btnLeft = rootView.findViewById(id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            TextView btnRight = rootView.findViewById(id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.img_title_left;
            ImageView imgTitleLeft = rootView.findViewById(id);
            if (imgTitleLeft == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            ImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvLeft;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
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

            id = R.id.vPadding;
            View vPadding = rootView.findViewById(id);
            if (vPadding == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NoScrollViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type raises
            // ClassCastException here instead of the missing-view error.
            return new ActivityPendingClueBinding((LinearLayout) rootView, btnLeft, btnRight,
                    imgTitleLeft, ivAdd, llBottom, magicIndicator, titleBar, tvLeft, tvRight, tvTitle,
                    vPadding, viewPager);
        }
        // getResourceName gives the full package:type/entry name, so in the example above the
        // message ends in id/btn_right.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view yields no partial binding, only this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
