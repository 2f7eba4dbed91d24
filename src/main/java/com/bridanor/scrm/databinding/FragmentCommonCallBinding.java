/*
 * Binds fragment_common_call: a container LinearLayout, a count row with its TextView, a
 * RecyclerView, the app's SearchView and a SpringView. bind resolves the six ids under the root in
 * field order and constructs the object only if all of them resolve; inflate inflates the layout
 * first, then calls bind. The resulting fields never change, and getRoot hands back the root bind
 * was given.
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
import com.bridanor.scrm.views.SearchView;
import com.liaoinstan.springview.widget.SpringView;

public final class FragmentCommonCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The SearchView from the app's views package, not the platform widget, so code using this field
   * works against that class's API.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvCount;

  private FragmentCommonCallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainerView, @NonNull LinearLayout llCount,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull SpringView springView, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.llContainerView = llContainerView;
    this.llCount = llCount;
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
  public static FragmentCommonCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind; parent, if non-null, only provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_common_call, parent, false);
    // A null parent with this flag true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Uses the same ids as the consult-clue binding plus searchView. If recycler_view is missing,
    // the lookup stops there and the message names recycler_view even if later ids are missing
    // too.
    missingId: {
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

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a root of another type throws ClassCastException
      // here.
      return new FragmentCommonCallBinding((LinearLayout) rootView, llContainerView, llCount,
          recyclerView, searchView, springView, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
