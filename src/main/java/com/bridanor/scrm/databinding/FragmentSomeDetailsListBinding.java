/*
 * Wraps the fragment_some_details_list layout, exposing its LinearLayout root and four child views
 * as final fields after bind has found each one by id.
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
import com.liaoinstan.springview.widget.SpringView;

/**
 * Constructed only by bind, after all four lookups return non-null views.
 */
public final class FragmentSomeDetailsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id ll_container_view; recyclerView and springView likewise come from
   * recycler_view and spring_view.
   */
  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final View vTop;

  private FragmentSomeDetailsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainerView, @NonNull RecyclerView recyclerView,
      @NonNull SpringView springView, @NonNull View vTop) {
    this.rootView = rootView;
    this.llContainerView = llContainerView;
    this.recyclerView = recyclerView;
    this.springView = springView;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSomeDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout params, then adds the root itself when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentSomeDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_some_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree not built by inflate, provided it holds all four ids.
   */
  @NonNull
  public static FragmentSomeDetailsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // For example, with recycler_view absent the second lookup breaks out with id equal to
    // R.id.recycler_view, springView and vTop are never looked up, and the thrown message ends in
    // id/recycler_view.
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

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSomeDetailsListBinding((LinearLayout) rootView, llContainerView,
          recyclerView, springView, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
