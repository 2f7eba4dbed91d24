/*
 * Binds the common list layout and exposes its six child views, among them a list, a SpringView
 * wrapper and a count label, as typed final fields. inflate creates the layout and passes the root
 * to bind. bind looks up each child in a fixed order and stops at the first one that is absent,
 * throwing with its resource name. Otherwise it builds an instance whose fields are all non-null,
 * and getRoot returns the same LinearLayout it was given.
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
import com.liaoinstan.springview.widget.SpringView;

public final class ActivityCommonRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tvCount;

  private ActivityCommonRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainerView, @NonNull LinearLayout llCount,
      @NonNull RecyclerView recyclerView, @NonNull SpringView springView,
      @NonNull TitleBar titleBar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.llContainerView = llContainerView;
    this.llCount = llCount;
    this.recyclerView = recyclerView;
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
  public static ActivityCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and callers add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done by addView, so a true flag with
    // a null parent cannot work.
    View root = inflater.inflate(R.layout.activity_common_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_container_view, llCount, recycler_view, spring_view, titleBar,
    // tvCount. If llCount and tvCount are both missing, the break happens while id still holds
    // R.id.llCount, so only that one is reported.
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

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityCommonRecyclerViewBinding((LinearLayout) rootView, llContainerView,
          llCount, recyclerView, springView, titleBar, tvCount);
    }
    // Turns the int ID into its resource name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
