/*
 * Binds the car-brand layout, whose root is a RelativeLayout. Its children are a nested
 * RelativeLayout, a RecyclerView, a SpringView, the project's SearchView and SidebarView, a
 * TitleBar and two TextViews. inflate loads the layout and hands its root to bind. bind looks up
 * the eight ids in a fixed order and builds the binding only if all are present; otherwise it
 * throws a NullPointerException naming the first missing id. Callers then reach each view through
 * the final fields and the root through getRoot.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SearchView;
import com.bridanor.scrm.views.SidebarView;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Unlike the other bindings in this package, the root here is a RelativeLayout, so getRoot and the
 * cast in bind use that type.
 */
public final class ActivityCarBrandBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout llContainerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final SidebarView sidebarView;

    @NonNull
    public final SpringView springView;

    @NonNull
    public final TextView textViewDialog;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvCheck;

    /**
     * Private; bind passes only non-null views, so every field holds a view after construction.
     */
    private ActivityCarBrandBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llContainerView,
            @NonNull RecyclerView recyclerView, @NonNull SearchView searchView, @NonNull SidebarView sidebarView,
            @NonNull SpringView springView, @NonNull TextView textViewDialog, @NonNull TitleBar titleBar,
            @NonNull TextView tvCheck) {
        this.rootView = rootView;
        this.llContainerView = llContainerView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.sidebarView = sidebarView;
        this.springView = springView;
        this.textViewDialog = textViewDialog;
        this.titleBar = titleBar;
        this.tvCheck = tvCheck;
    }

    /**
     * Returns the root with its concrete RelativeLayout type, so callers can use RelativeLayout
     * methods on it without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; with true, the addView call needs it.
     */
    @NonNull
    public static ActivityCarBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only to resolve layout attributes, with attaching left to the
        // code below, so root is the layout's own root view.
        View root = inflater.inflate(R.layout.activity_car_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCarBrandBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its id set.
        int id;
        missingId: {
            // First in the lookup order, so a layout missing this id and any later one reports
            // ll_container_view.
            id = R.id.ll_container_view;
            RelativeLayout llContainerView = rootView.findViewById(id);
            if (llContainerView == null) {
                break missingId;
            }

            // recycler_view is one shared resource constant, also used by the chat-room binding;
            // each lookup is scoped to rootView, so the same id resolves to a different view in
            // each layout.
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Per the import, this is com.bridanor.scrm.views.SearchView, not the platform widget of
            // the same name.
            id = R.id.searchView;
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.sidebarView;
            SidebarView sidebarView = rootView.findViewById(id);
            if (sidebarView == null) {
                break missingId;
            }

            id = R.id.spring_view;
            SpringView springView = rootView.findViewById(id);
            if (springView == null) {
                break missingId;
            }

            // The id textView_dialog mixes camel and snake case; it is matched exactly as written,
            // while the field is named textViewDialog.
            id = R.id.textView_dialog;
            TextView textViewDialog = rootView.findViewById(id);
            if (textViewDialog == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_check;
            TextView tvCheck = rootView.findViewById(id);
            if (tvCheck == null) {
                break missingId;
            }

            // A root of any other class than RelativeLayout throws ClassCastException here, even
            // though all eight children were found.
            return new ActivityCarBrandBinding((RelativeLayout) rootView, llContainerView, recyclerView, searchView,
                    sidebarView, springView, textViewDialog, titleBar, tvCheck);
        }
        // The message carries the resource name of the id that failed, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
