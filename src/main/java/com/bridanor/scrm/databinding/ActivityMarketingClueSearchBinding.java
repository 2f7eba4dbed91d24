/*
 * Binds the views of the marketing clue search layout to typed fields. inflate loads the layout
 * and hands its root to bind, which looks up the container, the RecyclerView, the SearchView and
 * the SpringView by id. Every field is non-null after construction, because bind throws before
 * constructing if any lookup fails.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SearchView;
import com.liaoinstan.springview.widget.SpringView;

public final class ActivityMarketingClueSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SpringView springView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityMarketingClueSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainerView, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull SpringView springView) {
    this.rootView = rootView;
    this.llContainerView = llContainerView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.springView = springView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingClueSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingClueSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from it,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_marketing_clue_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingClueSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ll_container_view;
      LinearLayout llContainerView = rootView.findViewById(id);
      if (llContainerView == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivityMarketingClueSearchBinding((LinearLayout) rootView, llContainerView,
          recyclerView, searchView, springView);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name, so the
    // message shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
