/*
 * Wraps the view tree of the fragment_sales_clue_strengthen layout and exposes its root plus
 * seventeen child views as final fields, so fragment code reads them without repeated lookups.
 * Both inflate overloads turn the layout resource into a view tree and hand it to bind, which can
 * also be called on a tree inflated elsewhere. bind resolves every child by id in a fixed order
 * and builds the object only when all are found; otherwise it throws, naming the first absent id.
 * An instance never changes which views it points to.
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
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.StandardProgressView;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Only bind creates instances, through the private constructor, so every field is non-null once an
 * instance exists.
 */
public final class FragmentSalesClueStrengthenBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFlowLayout autoFlowLayout;

  @NonNull
  public final ImageView ivFar;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivNearly;

  @NonNull
  public final LinearLayout llCar;

  @NonNull
  public final LinearLayout llCarEmpty;

  @NonNull
  public final LinearLayout llCarFocusEmpty;

  /**
   * Bound from the id ll_container_view, so the field name and the layout id are spelled
   * differently.
   */
  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llDistanceEmpty;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llScoreEmpty;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final StandardProgressView standardPvDistance;

  @NonNull
  public final StandardProgressView standardPvScore;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View vTop;

  /**
   * Arguments are positional and several share a type, such as the three ImageViews or the two
   * StandardProgressViews, so swapping two in the call from bind would still compile but bind the
   * wrong views.
   */
  private FragmentSalesClueStrengthenBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFlowLayout autoFlowLayout, @NonNull ImageView ivFar, @NonNull ImageView ivMiddle,
      @NonNull ImageView ivNearly, @NonNull LinearLayout llCar, @NonNull LinearLayout llCarEmpty,
      @NonNull LinearLayout llCarFocusEmpty, @NonNull LinearLayout llContainerView,
      @NonNull LinearLayout llDistance, @NonNull LinearLayout llDistanceEmpty,
      @NonNull LinearLayout llScore, @NonNull LinearLayout llScoreEmpty,
      @NonNull SpringView springView, @NonNull StandardProgressView standardPvDistance,
      @NonNull StandardProgressView standardPvScore, @NonNull TextView tvScore,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.autoFlowLayout = autoFlowLayout;
    this.ivFar = ivFar;
    this.ivMiddle = ivMiddle;
    this.ivNearly = ivNearly;
    this.llCar = llCar;
    this.llCarEmpty = llCarEmpty;
    this.llCarFocusEmpty = llCarFocusEmpty;
    this.llContainerView = llContainerView;
    this.llDistance = llDistance;
    this.llDistanceEmpty = llDistanceEmpty;
    this.llScore = llScore;
    this.llScoreEmpty = llScoreEmpty;
    this.springView = springView;
    this.standardPvDistance = standardPvDistance;
    this.standardPvScore = standardPvScore;
    this.tvScore = tvScore;
    this.vTop = vTop;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, which holds because bind casts
   * the root to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalesClueStrengthenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and the root is added by hand only when attachToParent is true,
   * so that case needs a non-null parent; otherwise parent only supplies layout params for the
   * root.
   */
  @NonNull
  public static FragmentSalesClueStrengthenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sales_clue_strengthen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself must be a LinearLayout: if it is any other type, the cast before construction
   * throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static FragmentSalesClueStrengthenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor, with id still
    // holding the failing lookup's id.
    missingId: {
      id = R.id.autoFlowLayout;
      AutoFlowLayout autoFlowLayout = rootView.findViewById(id);
      if (autoFlowLayout == null) {
        break missingId;
      }

      id = R.id.ivFar;
      ImageView ivFar = rootView.findViewById(id);
      if (ivFar == null) {
        break missingId;
      }

      // For example, if the layout lacks ivMiddle, this third lookup returns null, the break
      // leaves id as R.id.ivMiddle, and the remaining fourteen lookups never run.
      id = R.id.ivMiddle;
      ImageView ivMiddle = rootView.findViewById(id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.ivNearly;
      ImageView ivNearly = rootView.findViewById(id);
      if (ivNearly == null) {
        break missingId;
      }

      id = R.id.llCar;
      LinearLayout llCar = rootView.findViewById(id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.llCarEmpty;
      LinearLayout llCarEmpty = rootView.findViewById(id);
      if (llCarEmpty == null) {
        break missingId;
      }

      id = R.id.llCarFocusEmpty;
      LinearLayout llCarFocusEmpty = rootView.findViewById(id);
      if (llCarFocusEmpty == null) {
        break missingId;
      }

      id = R.id.ll_container_view;
      LinearLayout llContainerView = rootView.findViewById(id);
      if (llContainerView == null) {
        break missingId;
      }

      id = R.id.llDistance;
      LinearLayout llDistance = rootView.findViewById(id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.llDistanceEmpty;
      LinearLayout llDistanceEmpty = rootView.findViewById(id);
      if (llDistanceEmpty == null) {
        break missingId;
      }

      id = R.id.llScore;
      LinearLayout llScore = rootView.findViewById(id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.llScoreEmpty;
      LinearLayout llScoreEmpty = rootView.findViewById(id);
      if (llScoreEmpty == null) {
        break missingId;
      }

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.standardPvDistance;
      StandardProgressView standardPvDistance = rootView.findViewById(id);
      if (standardPvDistance == null) {
        break missingId;
      }

      id = R.id.standardPvScore;
      StandardProgressView standardPvScore = rootView.findViewById(id);
      if (standardPvScore == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      return new FragmentSalesClueStrengthenBinding((LinearLayout) rootView, autoFlowLayout, ivFar,
          ivMiddle, ivNearly, llCar, llCarEmpty, llCarFocusEmpty, llContainerView, llDistance,
          llDistanceEmpty, llScore, llScoreEmpty, springView, standardPvDistance, standardPvScore,
          tvScore, vTop);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name, so the message ends in id/ivMiddle for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
