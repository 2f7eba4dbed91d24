/*
 * Binds the cancel-order layout: a LinearLayout root holding a TitleBar and two TextImageView
 * children, tvCancelReason and tvCancelTime. Both inflate overloads end in bind. bind looks up the
 * three ids in turn. It either returns a binding with every field set or throws a
 * NullPointerException naming the first missing id.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityCancelOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextImageView tvCancelReason;

    @NonNull
    public final TextImageView tvCancelTime;

    /**
     * Only bind calls this, so the three fields are non-null for the whole life of the object.
     */
    private ActivityCancelOrderBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
            @NonNull TextImageView tvCancelReason, @NonNull TextImageView tvCancelTime) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvCancelReason = tvCancelReason;
        this.tvCancelTime = tvCancelTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCancelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed here so that this call returns the inflated root; any attaching is done
        // by the addView below.
        View root = inflater.inflate(R.layout.activity_cancel_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a root inflated elsewhere if it is a LinearLayout with these three ids in its tree;
     * findViewById also tests the root itself against each id.
     */
    @NonNull
    public static ActivityCancelOrderBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its id set.
        int id;
        missingId: {
            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvCancelReason;
            TextImageView tvCancelReason = rootView.findViewById(id);
            if (tvCancelReason == null) {
                break missingId;
            }

            id = R.id.tvCancelTime;
            TextImageView tvCancelTime = rootView.findViewById(id);
            if (tvCancelTime == null) {
                break missingId;
            }

            // The root cast is the only step not guarded by the null checks above.
            return new ActivityCancelOrderBinding((LinearLayout) rootView, titleBar, tvCancelReason, tvCancelTime);
        }
        // For an id these resources do not know, getResourceName throws
        // Resources.NotFoundException before the NullPointerException can be built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
