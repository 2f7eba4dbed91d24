/*
 * Binds the share bottom-dialog layout to typed fields. inflate creates the view tree and passes
 * its root to bind. bind looks up seven child views by id and either builds the binding or throws
 * a NullPointerException naming the first id that is absent. The root must be a LinearLayout,
 * because bind casts it.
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

public final class LayoutShareBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShareFriend;

  @NonNull
  public final LinearLayout llSharePyq;

  @NonNull
  public final LinearLayout llShareSave;

  @NonNull
  public final TextView tvLayoutBottomDialogCancel;

  @NonNull
  public final TextView tvShareFriend;

  @NonNull
  public final TextView tvSharePyq;

  @NonNull
  public final TextView tvShareSave;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null.
   */
  private LayoutShareBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShareFriend, @NonNull LinearLayout llSharePyq,
      @NonNull LinearLayout llShareSave, @NonNull TextView tvLayoutBottomDialogCancel,
      @NonNull TextView tvShareFriend, @NonNull TextView tvSharePyq, @NonNull TextView tvShareSave) {
    this.rootView = rootView;
    this.llShareFriend = llShareFriend;
    this.llSharePyq = llSharePyq;
    this.llShareSave = llShareSave;
    this.tvLayoutBottomDialogCancel = tvLayoutBottomDialogCancel;
    this.tvShareFriend = tvShareFriend;
    this.tvSharePyq = tvSharePyq;
    this.tvShareSave = tvShareSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it. attachToRoot is false, so
    // the call returns the layout root rather than the parent, and attaching is done by hand
    // below. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_share_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomDialogBinding bind(@NonNull View rootView) {
    // id holds the first view that is not found, for the error below.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path and skips the return;
    // reaching the end of the block means all seven views were found.
    missingId: {
      id = R.id.ll_share_friend;
      LinearLayout llShareFriend = rootView.findViewById(id);
      if (llShareFriend == null) {
        break missingId;
      }

      id = R.id.ll_share_pyq;
      LinearLayout llSharePyq = rootView.findViewById(id);
      if (llSharePyq == null) {
        break missingId;
      }

      id = R.id.ll_share_save;
      LinearLayout llShareSave = rootView.findViewById(id);
      if (llShareSave == null) {
        break missingId;
      }

      id = R.id.tv_layout_bottom_dialog_cancel;
      TextView tvLayoutBottomDialogCancel = rootView.findViewById(id);
      if (tvLayoutBottomDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_friend;
      TextView tvShareFriend = rootView.findViewById(id);
      if (tvShareFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_pyq;
      TextView tvSharePyq = rootView.findViewById(id);
      if (tvSharePyq == null) {
        break missingId;
      }

      id = R.id.tv_share_save;
      TextView tvShareSave = rootView.findViewById(id);
      if (tvShareSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child id resolves.
      return new LayoutShareBottomDialogBinding((LinearLayout) rootView, llShareFriend, llSharePyq,
          llShareSave, tvLayoutBottomDialogCancel, tvShareFriend, tvSharePyq, tvShareSave);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing tv_share_save view is reported by that name and not by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
