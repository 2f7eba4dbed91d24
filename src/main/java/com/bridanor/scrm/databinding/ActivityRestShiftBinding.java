/*
 * Binds the activity_rest_shift layout, giving typed, non-null access to its root LinearLayout and
 * six views found by id. Both inflate methods produce a view tree and pass it to bind. bind checks
 * the ids in a fixed order and constructs an instance only when none is missing. Otherwise it
 * throws, naming the first id it could not find.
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

public final class ActivityRestShiftBinding implements ViewBinding {
    /**
     * Same view that bind was given, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView changeVoice;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextImageView tvAddress;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextImageView tvShop;

    /**
     * Only bind calls this, after every lookup has returned non-null, so the public fields never
     * hold null.
     */
    private ActivityRestShiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView changeVoice,
            @NonNull EditText etAddress, @NonNull TitleBar titleBar,
            @NonNull TextImageView tvAddress, @NonNull TextView tvCount,
            @NonNull TextImageView tvShop) {
        this.rootView = rootView;
        this.changeVoice = changeVoice;
        this.etAddress = etAddress;
        this.titleBar = titleBar;
        this.tvAddress = tvAddress;
        this.tvCount = tvCount;
        this.tvShop = tvShop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRestShiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies a null parent and false, returning a root that is unattached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRestShiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the returned view is the layout's root and not the
        // parent; the parent, when non-null, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_rest_shift, parent, false);
        // Requires a non-null parent when true, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRestShiftBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so after a break it still identifies the view
        // that was not found.
        int id;
        // Every break jumps past the return to the error path; the return runs only when all six
        // checks pass.
        missingId: {
            // Example: if etAddress is missing, changeVoice is found first, id is then set to
            // R.id.etAddress, the check breaks, and the message names etAddress.
            id = R.id.changeVoice;
            ImageView changeVoice = rootView.findViewById(id);
            if (changeVoice == null) {
                break missingId;
            }

            id = R.id.etAddress;
            EditText etAddress = rootView.findViewById(id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextImageView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvShop;
            TextImageView tvShop = rootView.findViewById(id);
            if (tvShop == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new ActivityRestShiftBinding((LinearLayout) rootView, changeVoice, etAddress,
                    titleBar, tvAddress, tvCount, tvShop);
        }
        // Looks up the full package:type/entry name of the id that came back null, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
