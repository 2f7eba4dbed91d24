/*
 * Wraps the layout_cancel layout. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up three TextViews by id and stores them, with the FrameLayout root, in typed
 * final fields. If a view is absent, bind throws and names the first one it could not find.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class LayoutCancelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelNum;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so an instance exists only after bind has found every child; each field is set once
   * and never changes.
   */
  private LayoutCancelBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelNum, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCancelNum = tvCancelNum;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no container layout params and the
    // caller must place it in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the addView
    // below does the attaching; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id and breaks out to the error below.
    int id;
    // Lookups run in field order and stop at the first miss: if tv_cancel exists but tvCancelNum
    // does not, tv_sure is never searched.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancelNum;
      TextView tvCancelNum = rootView.findViewById(id);
      if (tvCancelNum == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new LayoutCancelBinding((FrameLayout) rootView, tvCancel, tvCancelNum, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
