/*
 * Binds the activity_rinse_fail layout, exposing its root LinearLayout and seven views found by
 * id. The inflate overloads create the view tree and pass it to bind, the only caller of the
 * private constructor. bind checks each id in turn and stops at the first missing one. The result
 * is either a binding with every view present or a NullPointerException that names the absent id.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.MatchingView;

public final class ActivityRinseFailBinding implements ViewBinding {
    /**
     * The view that bind received, kept as a LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView changeVoice;

    @NonNull
    public final EditText etDescription;

    /**
     * Shares its type with matchingFlowView; the two are told apart only by their distinct ids, so
     * swapping the ids in bind would silently swap the fields.
     */
    @NonNull
    public final MatchingView matchingDriveView;

    @NonNull
    public final MatchingView matchingFlowView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextImageView tvFollowType;

    private ActivityRinseFailBinding(@NonNull LinearLayout rootView, @NonNull ImageView changeVoice,
            @NonNull EditText etDescription, @NonNull MatchingView matchingDriveView,
            @NonNull MatchingView matchingFlowView, @NonNull TitleBar titleBar,
            @NonNull TextView tvCount, @NonNull TextImageView tvFollowType) {
        this.rootView = rootView;
        this.changeVoice = changeVoice;
        this.etDescription = etDescription;
        this.matchingDriveView = matchingDriveView;
        this.matchingFlowView = matchingFlowView;
        this.titleBar = titleBar;
        this.tvCount = tvCount;
        this.tvFollowType = tvFollowType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRinseFailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, returning a detached root with no layout params taken from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRinseFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's root rather than the parent; a
        // supplied parent still gives the root its layout params.
        View root = inflater.inflate(R.layout.activity_rinse_fail, parent, false);
        // When this is true, parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so on a missing view the root stays added to the parent
        // while the exception propagates.
        return bind(root);
    }

    @NonNull
    public static ActivityRinseFailBinding bind(@NonNull View rootView) {
        // Tracks the id currently being resolved; after a break its value is the one reported
        // below.
        int id;
        // Leaving this block by any break skips construction; finishing it means every lookup
        // succeeded.
        missingId: {
            id = R.id.changeVoice;
            ImageView changeVoice = rootView.findViewById(id);
            if (changeVoice == null) {
                break missingId;
            }

            id = R.id.etDescription;
            EditText etDescription = rootView.findViewById(id);
            if (etDescription == null) {
                break missingId;
            }

            // Example: if matchingDriveView is missing, changeVoice and etDescription resolve, id
            // becomes R.id.matchingDriveView, and the break leaves matchingFlowView and the rest
            // unchecked.
            id = R.id.matchingDriveView;
            MatchingView matchingDriveView = rootView.findViewById(id);
            if (matchingDriveView == null) {
                break missingId;
            }

            id = R.id.matchingFlowView;
            MatchingView matchingFlowView = rootView.findViewById(id);
            if (matchingFlowView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvFollowType;
            TextImageView tvFollowType = rootView.findViewById(id);
            if (tvFollowType == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, otherwise
            // ClassCastException is raised here.
            return new ActivityRinseFailBinding((LinearLayout) rootView, changeVoice, etDescription,
                    matchingDriveView, matchingFlowView, titleBar, tvCount, tvFollowType);
        }
        // Resolves the failed id to its package:type/entry name, for example one ending in
        // id/matchingDriveView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
