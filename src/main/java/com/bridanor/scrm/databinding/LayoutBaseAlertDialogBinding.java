/*
 * Binds the views of R.layout.layout_base_alert_dialog, a LinearLayout root holding three buttons,
 * a button row and two text views, to final fields. Both inflate overloads end in bind, which
 * checks each required id in turn and throws on the first one absent.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class LayoutBaseAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertDialogCenter;

  @NonNull
  public final Button btnAlertDialogLeft;

  @NonNull
  public final Button btnAlertDialogRight;

  @NonNull
  public final LinearLayout llAlertDialogBtn;

  @NonNull
  public final TextView tvAlertDialogContent;

  @NonNull
  public final TextView tvAlertDialogTitle;

  /**
   * Private, so bind, after its null checks, is the only way to create an instance.
   */
  private LayoutBaseAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAlertDialogCenter, @NonNull Button btnAlertDialogLeft,
      @NonNull Button btnAlertDialogRight, @NonNull LinearLayout llAlertDialogBtn,
      @NonNull TextView tvAlertDialogContent, @NonNull TextView tvAlertDialogTitle) {
    this.rootView = rootView;
    this.btnAlertDialogCenter = btnAlertDialogCenter;
    this.btnAlertDialogLeft = btnAlertDialogLeft;
    this.btnAlertDialogRight = btnAlertDialogRight;
    this.llAlertDialogBtn = llAlertDialogBtn;
    this.tvAlertDialogContent = tvAlertDialogContent;
    this.tvAlertDialogTitle = tvAlertDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent, and the addView below
    // does the attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_base_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in the order listed, so tv_alert_dialog_title is reported only when the five
    // ids before it were all found.
    missingId: {
      id = R.id.btn_alert_dialog_center;
      Button btnAlertDialogCenter = rootView.findViewById(id);
      if (btnAlertDialogCenter == null) {
        break missingId;
      }

      id = R.id.btn_alert_dialog_left;
      Button btnAlertDialogLeft = rootView.findViewById(id);
      if (btnAlertDialogLeft == null) {
        break missingId;
      }

      id = R.id.btn_alert_dialog_right;
      Button btnAlertDialogRight = rootView.findViewById(id);
      if (btnAlertDialogRight == null) {
        break missingId;
      }

      id = R.id.ll_alert_dialog_btn;
      LinearLayout llAlertDialogBtn = rootView.findViewById(id);
      if (llAlertDialogBtn == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_content;
      TextView tvAlertDialogContent = rootView.findViewById(id);
      if (tvAlertDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_title;
      TextView tvAlertDialogTitle = rootView.findViewById(id);
      if (tvAlertDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutBaseAlertDialogBinding((LinearLayout) rootView, btnAlertDialogCenter,
          btnAlertDialogLeft, btnAlertDialogRight, llAlertDialogBtn, tvAlertDialogContent,
          tvAlertDialogTitle);
    }
    // Converts the failing id into its package:id/entry resource name, so a missing
    // btn_alert_dialog_left yields a message ending in ":id/btn_alert_dialog_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
