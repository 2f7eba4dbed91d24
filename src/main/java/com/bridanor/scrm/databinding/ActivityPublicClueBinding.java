/*
 * Gives typed access to the seven named views of the activity_public_clue layout and to its root
 * LinearLayout. The inflate overloads build the view tree and hand it to bind. bind looks up each
 * id in a fixed order and builds an instance only when every view is present. Otherwise it throws
 * with the name of the first id it could not find.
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

public final class ActivityPublicClueBinding implements ViewBinding {
    /**
     * Same object that bind received, narrowed to LinearLayout and exposed through getRoot.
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

    private ActivityPublicClueBinding(@NonNull LinearLayout rootView,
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
    public static ActivityPublicClueBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent or layout params; whoever uses it has to attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublicClueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root; the parent, if any,
        // only provides layout params here, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_public_clue, parent, false);
        // parent must be non-null whenever this is true, since addView is invoked on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the optional addView, so a lookup failure leaves an attached root behind.
        return bind(root);
    }

    @NonNull
    public static ActivityPublicClueBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it still holds the id that came back null.
        int id;
        // The return at the end of the block is reached only if no check breaks out; each break
        // lands on the error path below it.
        missingId: {
            // Lookups run in this order and stop at the first null. Example: with
            // ll_container_view and llCount present but recycler_view missing, id is left at
            // R.id.recycler_view and later ids are never searched.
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

            // The cast requires the layout's root to be a LinearLayout; otherwise
            // ClassCastException is thrown at this point.
            return new ActivityPublicClueBinding((LinearLayout) rootView, llContainerView, llCount,
                    recyclerView, searchView, springView, titleBar, tvCount);
        }
        // Turns the numeric id into its package:type/entry name so the message identifies the
        // view, for example one ending in id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
