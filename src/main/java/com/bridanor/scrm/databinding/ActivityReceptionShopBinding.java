/*
 * Binds the activity_reception_shop layout, exposing its root LinearLayout and seven views found
 * by id. Control flows from either inflate overload into bind, the only code that calls the
 * private constructor. It resolves the same seven ids, in the same order, as the public clue
 * binding, but against a different layout. A layout missing any of them makes bind throw instead
 * of returning.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SearchView;
import com.liaoinstan.springview.widget.SpringView;

public final class ActivityReceptionShopBinding implements ViewBinding {
    /**
     * The root passed into bind; getRoot hands back this exact instance.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContainerView;

    @NonNull
    public final LinearLayout llCount;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final SpringView springView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvCount;

    /**
     * Private, so every instance comes from bind with all seven views already confirmed non-null.
     */
    private ActivityReceptionShopBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContainerView, @NonNull LinearLayout llCount,
            @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
            @NonNull SpringView springView, @NonNull TitleBar titleBar, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.llContainerView = llContainerView;
        this.llCount = llCount;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.springView = springView;
        this.titleBar = titleBar;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReceptionShopBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false; the result is a detached tree whose root has no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReceptionShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root instead of the parent, which
        // is what bind needs; a non-null parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_reception_shop, parent, false);
        // A true attachToParent with a null parent ends in a NullPointerException from this
        // addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is attached before binding, so a missing id throws while the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityReceptionShopBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so that, once a check breaks out, the code after the
        // block can name the view that was not found.
        int id;
        // Breaking out skips construction entirely; only a run with no null result reaches the
        // return.
        missingId: {
            // The first null ends the search. Example: if searchView is absent, the three earlier
            // views are found, id stays at R.id.searchView, and spring_view, titleBar and tvCount
            // are never looked up.
            id = R.id.ll_container_view;
            LinearLayout llContainerView = rootView.findViewById(id);
            if (llContainerView == null) {
                break missingId;
            }

            id = R.id.llCount;
            LinearLayout llCount = rootView.findViewById(id);
            if (llCount == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.spring_view;
            SpringView springView = rootView.findViewById(id);
            if (springView == null) {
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

            // Any non-LinearLayout root fails this cast with ClassCastException before the
            // constructor runs.
            return new ActivityReceptionShopBinding((LinearLayout) rootView, llContainerView, llCount,
                    recyclerView, searchView, springView, titleBar, tvCount);
        }
        // Converts the id that failed into its full resource name, such as one ending in
        // id/searchView, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
