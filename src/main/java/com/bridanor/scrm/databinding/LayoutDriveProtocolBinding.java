/*
 * Binds the layout_drive_protocol layout: a LinearLayout root holding an ImageView and a TextView.
 * bind looks both up and returns them in final fields. If either is absent, it throws instead of
 * returning a partly filled binding.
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

public final class LayoutDriveProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSign1;

  @NonNull
  public final TextView tvDriveProtocol;

  /**
   * Private; only bind calls it, and only after both views were found.
   */
  private LayoutDriveProtocolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSign1,
      @NonNull TextView tvDriveProtocol) {
    this.rootView = rootView;
    this.ivSign1 = ivSign1;
    this.tvDriveProtocol = tvDriveProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriveProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving layout params and attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriveProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_drive_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriveProtocolBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id and breaks out to the error below.
    int id;
    // ivSign1 is checked first, so if both views are missing the message names ivSign1.
    missingId: {
      id = R.id.ivSign1;
      ImageView ivSign1 = rootView.findViewById(id);
      if (ivSign1 == null) {
        break missingId;
      }

      id = R.id.tvDriveProtocol;
      TextView tvDriveProtocol = rootView.findViewById(id);
      if (tvDriveProtocol == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a LinearLayout fails this cast.
      return new LayoutDriveProtocolBinding((LinearLayout) rootView, ivSign1, tvDriveProtocol);
    }
    // The resource name comes from whichever of the two ids broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
