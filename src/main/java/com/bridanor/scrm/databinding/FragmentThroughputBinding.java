/*
 * Wraps the fragment_throughput layout and exposes, as final fields, its LinearLayout root and
 * eight child views, including a DateChangeView, a RecyclerView and four TextViews. inflate builds
 * the tree and passes it to bind, which looks up every child by id in a fixed order and creates
 * the object only when all eight exist; otherwise it throws a NullPointerException naming the
 * first missing id.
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
import com.liaoinstan.springview.widget.SpringView;

/**
 * The private constructor is reached only from bind, so no field of an instance is null.
 */
public final class FragmentThroughputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateChangeView layoutDateChangeView;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvRoleName;

  /**
   * The three tv_type fields are declared and passed in the order one, three, two, not one, two,
   * three.
   */
  @NonNull
  public final TextView tvTypeOne;

  @NonNull
  public final TextView tvTypeThree;

  @NonNull
  public final TextView tvTypeTwo;

  /**
   * tvTypeThree precedes tvTypeTwo in this parameter list; since all four TextViews share a type,
   * the arguments in bind must follow the same order, or the two would silently trade places.
   */
  private FragmentThroughputBinding(@NonNull LinearLayout rootView,
      @NonNull DateChangeView layoutDateChangeView, @NonNull LinearLayout llContainerView,
      @NonNull RecyclerView recyclerView, @NonNull SpringView springView,
      @NonNull TextView tvRoleName, @NonNull TextView tvTypeOne, @NonNull TextView tvTypeThree,
      @NonNull TextView tvTypeTwo) {
    this.rootView = rootView;
    this.layoutDateChangeView = layoutDateChangeView;
    this.llContainerView = llContainerView;
    this.recyclerView = recyclerView;
    this.springView = springView;
    this.tvRoleName = tvRoleName;
    this.tvTypeOne = tvTypeOne;
    this.tvTypeThree = tvTypeThree;
    this.tvTypeTwo = tvTypeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThroughputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; addView runs only when attachToParent is true and then
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentThroughputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_throughput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThroughputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block before construction, with id still holding that
    // lookup's id.
    missingId: {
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

      // For example, if tv_role_name is missing, four lookups have succeeded, id is
      // R.id.tv_role_name at the break, the three tv_type lookups are skipped, and the message
      // ends in id/tv_role_name.
      id = R.id.tv_role_name;
      TextView tvRoleName = rootView.findViewById(id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_type_one;
      TextView tvTypeOne = rootView.findViewById(id);
      if (tvTypeOne == null) {
        break missingId;
      }

      id = R.id.tv_type_three;
      TextView tvTypeThree = rootView.findViewById(id);
      if (tvTypeThree == null) {
        break missingId;
      }

      id = R.id.tv_type_two;
      TextView tvTypeTwo = rootView.findViewById(id);
      if (tvTypeTwo == null) {
        break missingId;
      }

      return new FragmentThroughputBinding((LinearLayout) rootView, layoutDateChangeView,
          llContainerView, recyclerView, springView, tvRoleName, tvTypeOne, tvTypeThree, tvTypeTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
