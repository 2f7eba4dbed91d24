/*
 * Gives typed access to the five required child views of the fragment_customer_path_list layout,
 * including a RecyclerView, a SpringView and a ChoseView from the app's views package. inflate
 * builds the tree without attaching, adds it to a parent if asked, and then calls bind. bind looks
 * up each child by id and fails with a NullPointerException naming the first id it cannot find.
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
import com.bridanor.scrm.views.ChoseView;
import com.liaoinstan.springview.widget.SpringView;

public final class FragmentCustomerPathListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChoseView;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ChoseView searchChoseView;

  @NonNull
  public final SpringView springView;

  private FragmentCustomerPathListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChoseView, @NonNull LinearLayout llContainerView,
      @NonNull RecyclerView recyclerView, @NonNull ChoseView searchChoseView,
      @NonNull SpringView springView) {
    this.rootView = rootView;
    this.llChoseView = llChoseView;
    this.llContainerView = llContainerView;
    this.recyclerView = recyclerView;
    this.searchChoseView = searchChoseView;
    this.springView = springView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerPathListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerPathListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind expects, even
    // when a parent is given for layout params.
    View root = inflater.inflate(R.layout.fragment_customer_path_list, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerPathListBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in "id".
    int id;
    // The order matters only for the error: if both recycler_view and spring_view are absent,
    // recycler_view is reported.
    missingId: {
      id = R.id.llChoseView;
      LinearLayout llChoseView = rootView.findViewById(id);
      if (llChoseView == null) {
        break missingId;
      }

      // Several ids here are snake case (ll_container_view, recycler_view, spring_view) while
      // their fields are camel case; the lookup ids must match the layout's ids exactly.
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

      id = R.id.searchChoseView;
      ChoseView searchChoseView = rootView.findViewById(id);
      if (searchChoseView == null) {
        break missingId;
      }

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups pass, so a wrong root type
      // shows up as ClassCastException rather than as a missing-view error.
      return new FragmentCustomerPathListBinding((LinearLayout) rootView, llChoseView,
          llContainerView, recyclerView, searchChoseView, springView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
