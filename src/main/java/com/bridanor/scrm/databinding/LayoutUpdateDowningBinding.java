/*
 * Binds the layout_update_downing layout: a LinearLayout root with two TextViews and a
 * ProgressBar. Either inflate method inflates without attaching, optionally adds the result to the
 * parent, and passes it to bind. bind resolves tv_cancel, tv_progress and update_pb in order and
 * throws NullPointerException naming the first one missing.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class LayoutUpdateDowningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvProgress;

  /**
   * The view under update_pb must be a ProgressBar or a subclass; any other type makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar updatePb;

  private LayoutUpdateDowningBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvProgress, @NonNull ProgressBar updatePb) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
    this.updatePb = updatePb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateDowningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateDowningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_update_downing, parent, false);
    // Passing true with a null parent makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateDowningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If only update_pb is absent, the first two lookups pass and the break happens with id =
    // R.id.update_pb.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.update_pb;
      ProgressBar updatePb = rootView.findViewById(id);
      if (updatePb == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all three lookups succeed.
      return new LayoutUpdateDowningBinding((LinearLayout) rootView, tvCancel, tvProgress, updatePb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
