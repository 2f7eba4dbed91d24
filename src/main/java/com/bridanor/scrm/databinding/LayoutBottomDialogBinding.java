/*
 * Binds R.layout.layout_bottom_dialog, whose root is a RelativeLayout, to three final fields: a
 * LinearLayout, a MaxHeightScrollView and a TextView. Both inflate overloads end in bind, which
 * looks up the three ids in a fixed order and throws a NullPointerException naming the first one
 * absent.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.MaxHeightScrollView;

public final class LayoutBottomDialogBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot returns that concrete type; bind requires the root to be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLayoutBottomDialog;

  @NonNull
  public final MaxHeightScrollView svLayoutBottomDialog;

  @NonNull
  public final TextView tvLayoutBottomDialogCancel;

  /**
   * Private, so bind, after checking all three views, is the only way to build an instance.
   */
  private LayoutBottomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLayoutBottomDialog,
      @NonNull MaxHeightScrollView svLayoutBottomDialog,
      @NonNull TextView tvLayoutBottomDialogCancel) {
    this.rootView = rootView;
    this.llLayoutBottomDialog = llLayoutBottomDialog;
    this.svLayoutBottomDialog = svLayoutBottomDialog;
    this.tvLayoutBottomDialogCancel = tvLayoutBottomDialogCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the layout root rather than parent; attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried in the order listed, so with both the scroll view and the cancel text missing,
    // sv_layout_bottom_dialog is reported.
    missingId: {
      id = R.id.ll_layout_bottom_dialog;
      LinearLayout llLayoutBottomDialog = rootView.findViewById(id);
      if (llLayoutBottomDialog == null) {
        break missingId;
      }

      id = R.id.sv_layout_bottom_dialog;
      MaxHeightScrollView svLayoutBottomDialog = rootView.findViewById(id);
      if (svLayoutBottomDialog == null) {
        break missingId;
      }

      id = R.id.tv_layout_bottom_dialog_cancel;
      TextView tvLayoutBottomDialogCancel = rootView.findViewById(id);
      if (tvLayoutBottomDialogCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even though all
      // three children were found.
      return new LayoutBottomDialogBinding((RelativeLayout) rootView, llLayoutBottomDialog,
          svLayoutBottomDialog, tvLayoutBottomDialogCancel);
    }
    // Expands the failing id to its package:id/entry name for the message, for example one ending
    // in ":id/tv_layout_bottom_dialog_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
