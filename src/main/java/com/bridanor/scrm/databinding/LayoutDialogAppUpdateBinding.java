/*
 * Binds the layout_dialog_app_update layout: a LinearLayout root with an inner LinearLayout and
 * three TextViews. bind requires all four children and returns them in typed final fields. The
 * inflate overloads create the tree and delegate to bind, so every binding has passed the same
 * checks.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class LayoutDialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by ll_content beneath the root; findViewById checks the root first, so if the root
   * itself had that id, llContent would be the root.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvVersion;

  /**
   * Three TextView parameters follow the LinearLayout, in the same order bind finds them.
   */
  private LayoutDialogAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvCancel, @NonNull TextView tvNow,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvNow = tvNow;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: the caller still has to add getRoot to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_app_update, parent, false);
    if (attachToParent) {
      // Attaches only on request, and a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAppUpdateBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id and breaks out to the error below.
    int id;
    // A failed lookup exits here with id set, so later views go unchecked; if tv_cancel is
    // missing, tv_now and tv_version are never searched.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = rootView.findViewById(id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LayoutDialogAppUpdateBinding((LinearLayout) rootView, llContent, tvCancel, tvNow,
          tvVersion);
    }
    // getResourceName turns the id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
