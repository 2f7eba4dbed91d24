/*
 * Binds the fragment_recycler_search layout: two ImageViews, a custom SearchView and its
 * LinearLayout container, a DateChangeView, a RecyclerView, a SpringView and count views. Both
 * inflate overloads create the tree and delegate to bind. bind looks up ten ids in sequence from
 * the root and either builds the instance with all of them or throws, naming the first absent id.
 * Fields are final and set once, so a binding keeps the same view references for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.DateChangeView;
import com.bridanor.scrm.views.SearchView;
import com.liaoinstan.springview.widget.SpringView;

public final class FragmentRecyclerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFiltrate;

  @NonNull
  public final ImageView ivSort;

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
   * This is the project's own SearchView from com.bridanor.scrm.views, not the platform or
   * AndroidX class, so the import decides which type the lookup checks against.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvCount;

  /**
   * The constructor is private, so instances come only from bind, after every argument has passed
   * a null check.
   */
  private FragmentRecyclerSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFiltrate, @NonNull ImageView ivSort,
      @NonNull DateChangeView layoutDateChangeView, @NonNull LinearLayout llContainerView,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llSearchView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull SpringView springView, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivFiltrate = ivFiltrate;
    this.ivSort = ivSort;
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
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for putting
    // getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach. If attachToParent is true, addView does the attaching,
    // and that call throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragment_recycler_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in constructor parameter order, and the first missing id ends the sequence.
      // One failed call therefore reports a single id, even if several are missing.
      id = R.id.ivFiltrate;
      ImageView ivFiltrate = rootView.findViewById(id);
      if (ivFiltrate == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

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

      // llSearchView and searchView are separate ids bound independently, so a layout that
      // declares only one of them fails at the other.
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

      id = R.id.searchView;
      // SearchView here is com.bridanor.scrm.views.SearchView. A view of another class under this id
      // throws ClassCastException at the assignment.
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

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all ten lookups have passed.
      return new FragmentRecyclerSearchBinding((LinearLayout) rootView, ivFiltrate, ivSort,
          layoutDateChangeView, llContainerView, llCount, llSearchView, recyclerView, searchView,
          springView, tvCount);
    }
    // For example, if ivFiltrate is found but ivSort is not, id still holds R.id.ivSort, and the
    // message ends with its resource name, id/ivSort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
