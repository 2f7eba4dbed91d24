/*
 * Binds the check-phone layout: a LinearLayout root with an ImageView, a Button, an EditText, a
 * LinearLayout, a TitleBar and three TextViews. It also holds a nested LayoutArchiveBinding built
 * from the view under the layoutArchive id. inflate loads the layout and hands its root to bind.
 * bind resolves the ids in a fixed order, creating the nested binding as soon as its view is
 * found. Binding either completes with every field set or stops with a NullPointerException naming
 * the first id missing from this layout.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityCheckPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Capitalised field name that matches the id R.id.IvFastSelect exactly as written.
     */
    @NonNull
    public final ImageView IvFastSelect;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final EditText etPhone;

    /**
     * Holds a nested binding, not a view; views inside that part of the layout are reached through
     * this object.
     */
    @NonNull
    public final LayoutArchiveBinding layoutArchive;

    @NonNull
    public final LinearLayout llArchive;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitleTips;

    /**
     * Private; receives the nested binding, not the raw view found under layoutArchive.
     */
    private ActivityCheckPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView IvFastSelect,
            @NonNull Button btnNext, @NonNull EditText etPhone, @NonNull LayoutArchiveBinding layoutArchive,
            @NonNull LinearLayout llArchive, @NonNull TitleBar titleBar, @NonNull TextView tvChange,
            @NonNull TextView tvTips, @NonNull TextView tvTitleTips) {
        this.rootView = rootView;
        this.IvFastSelect = IvFastSelect;
        this.btnNext = btnNext;
        this.etPhone = etPhone;
        this.layoutArchive = layoutArchive;
        this.llArchive = llArchive;
        this.titleBar = titleBar;
        this.tvChange = tvChange;
        this.tvTips = tvTips;
        this.tvTitleTips = tvTitleTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attaching turned off so that root is the layout's own root, which bind
        // needs.
        View root = inflater.inflate(R.layout.activity_check_phone, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckPhoneBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its id set.
        int id;
        missingId: {
            // Checked first, so it is the id reported when several views are missing.
            id = R.id.IvFastSelect;
            ImageView IvFastSelect = rootView.findViewById(id);
            if (IvFastSelect == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            // The view under this id is not stored directly; it is only null-checked here and then
            // passed to LayoutArchiveBinding.bind.
            id = R.id.layoutArchive;
            View layoutArchive = rootView.findViewById(id);
            if (layoutArchive == null) {
                break missingId;
            }
            // Runs before llArchive and the later ids are checked, so an exception thrown by the
            // nested bind comes before any report of those later ids.
            LayoutArchiveBinding binding_layoutArchive = LayoutArchiveBinding.bind(layoutArchive);

            id = R.id.llArchive;
            LinearLayout llArchive = rootView.findViewById(id);
            if (llArchive == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvChange;
            TextView tvChange = rootView.findViewById(id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTitleTips;
            TextView tvTitleTips = rootView.findViewById(id);
            if (tvTitleTips == null) {
                break missingId;
            }

            // Passes binding_layoutArchive rather than the View found under that id, to match the
            // field type.
            return new ActivityCheckPhoneBinding((LinearLayout) rootView, IvFastSelect, btnNext, etPhone,
                    binding_layoutArchive, llArchive, titleBar, tvChange, tvTips, tvTitleTips);
        }
        // The id named here is always one of this layout's own ids; failures inside the nested
        // bind leave through that bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
