/*
 * Gives typed access to the views of the activity_level_change_index layout, including a nested
 * binding for an included header layout. The inflate overloads end in bind. bind checks each id in
 * a fixed order and stops at the first one that is missing. The header's own binding is built from
 * the view found under R.id.layoutHeadLevel before the remaining lookups run.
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

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.liaoinstan.springview.widget.SpringView;

public final class ActivityLevelChangeIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCall;

  /**
   * A binding object rather than a View. Its views are reached through it; the included root
   * itself is not stored as a separate field here.
   */
  @NonNull
  public final LayoutHeadLevelBinding layoutHeadLevel;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAdvisorName;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * Private and called only from bind after every lookup has succeeded. No field is ever null.
   */
  private ActivityLevelChangeIndexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCall,
      @NonNull LayoutHeadLevelBinding layoutHeadLevel, @NonNull LinearLayout llContainerView,
      @NonNull LinearLayout llCount, @NonNull RecyclerView recyclerView,
      @NonNull SpringView springView, @NonNull TitleBar titleBar, @NonNull TextView tvAdvisorName,
      @NonNull TextView tvCar, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.layoutHeadLevel = layoutHeadLevel;
    this.llContainerView = llContainerView;
    this.llCount = llCount;
    this.recyclerView = recyclerView;
    this.springView = springView;
    this.titleBar = titleBar;
    this.tvAdvisorName = tvAdvisorName;
    this.tvCar = tvCar;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelChangeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelChangeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When a parent is given, it contributes layout parameters and is
    // added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_level_change_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelChangeIndexBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivCall;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.layoutHeadLevel;
      // Found as a plain View because only its id is checked here. The typed access comes from the
      // nested binding built next.
      View layoutHeadLevel = rootView.findViewById(id);
      if (layoutHeadLevel == null) {
        break missingId;
      }
      // Runs right after the null check, so a missing include is reported under
      // R.id.layoutHeadLevel before any later id is tried. The nested binding is created from the
      // found view before ll_container_view and the rest are checked.
      LayoutHeadLevelBinding binding_layoutHeadLevel = LayoutHeadLevelBinding.bind(layoutHeadLevel);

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
      // Generic lookup cast to RecyclerView; a view of another class under R.id.recycler_view
      // throws ClassCastException here.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spring_view;
      // SpringView comes from the springview library, and the view under R.id.spring_view must be
      // that class for this assignment to succeed.
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAdvisorName;
      TextView tvAdvisorName = rootView.findViewById(id);
      if (tvAdvisorName == null) {
        break missingId;
      }

      id = R.id.tvCar;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot returns. The nested binding is passed
      // in place of the raw include view.
      return new ActivityLevelChangeIndexBinding((LinearLayout) rootView, ivCall,
          binding_layoutHeadLevel, llContainerView, llCount, recyclerView, springView, titleBar,
          tvAdvisorName, tvCar, tvCount, tvName, tvState);
    }
    // id is whatever lookup broke out last. If tvCount and tvState are both missing, tvCount is
    // reported because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
