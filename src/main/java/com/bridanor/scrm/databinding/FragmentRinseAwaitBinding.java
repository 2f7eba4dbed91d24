/*
 * Binds the fragment_rinse_await layout, whose child views are the same as those in the recycler
 * search binding without its two ImageViews: a DateChangeView, three LinearLayouts, a
 * RecyclerView, a custom SearchView, a SpringView and a TextView. inflate produces the tree and
 * passes the root to bind. bind checks eight ids in order and constructs the binding only when
 * every lookup succeeds; otherwise it throws with the resource name of the first missing id.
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

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.DateChangeView;
import com.bridanor.scrm.views.SearchView;
import com.liaoinstan.springview.widget.SpringView;

public final class FragmentRinseAwaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateChangeView layoutDateChangeView;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llSearchView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the project's com.bridanor.scrm.views.SearchView, so a view of any other class under
   * R.id.searchView fails with ClassCastException at lookup.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvCount;

  /**
   * The constructor is private and only bind calls it, with the root already cast and every child
   * checked for null.
   */
  private FragmentRinseAwaitBinding(@NonNull LinearLayout rootView,
      @NonNull DateChangeView layoutDateChangeView, @NonNull LinearLayout llContainerView,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llSearchView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull SpringView springView, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.layoutDateChangeView = layoutDateChangeView;
    this.llContainerView = llContainerView;
    this.llCount = llCount;
    this.llSearchView = llSearchView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.springView = springView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static FragmentRinseAwaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRinseAwaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the returned view is the layout root. Attaching is handled
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rinse_await, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRinseAwaitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The id variable is updated before each lookup, so at any break it names exactly the view
      // that came back null.
      id = R.id.layoutDateChangeView;
      DateChangeView layoutDateChangeView = rootView.findViewById(id);
      if (layoutDateChangeView == null) {
        break missingId;
      }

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

      id = R.id.llSearchView;
      LinearLayout llSearchView = rootView.findViewById(id);
      if (llSearchView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The lookup type comes from the assignment. A view of another class under this id throws
      // ClassCastException here, before the null check can run.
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

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. A root that is not a LinearLayout
      // still throws ClassCastException at this cast.
      return new FragmentRinseAwaitBinding((LinearLayout) rootView, layoutDateChangeView,
          llContainerView, llCount, llSearchView, recyclerView, searchView, springView, tvCount);
    }
    // For example, if layoutDateChangeView resolves but ll_container_view does not, id stays at
    // R.id.ll_container_view, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
