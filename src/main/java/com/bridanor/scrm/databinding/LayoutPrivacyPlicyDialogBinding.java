/*
 * Binds the views of the layout_privacy_plicy_dialog layout to typed fields. A caller either
 * inflates the layout through one of the inflate overloads or passes an already inflated tree to
 * bind, and both paths end in bind. bind looks up six views by id and wraps them together with the
 * root. Every view is required: if one is absent, bind throws rather than returning a partial
 * binding.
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

public final class LayoutPrivacyPlicyDialogBinding implements ViewBinding {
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
   * Private, so instances come only from bind, after each argument has been checked against null.
   */
  private LayoutPrivacyPlicyDialogBinding(@NonNull LinearLayout rootView,
                                          @NonNull Button btnAlertDialogCenter,
                                          @NonNull Button btnAlertDialogLeft,
                                          @NonNull Button btnAlertDialogRight,
                                          @NonNull LinearLayout llAlertDialogBtn,
                                          @NonNull TextView tvAlertDialogContent,
                                          @NonNull TextView tvAlertDialogTitle) {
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
  public static LayoutPrivacyPlicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to produce layout
    // params from, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyPlicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent. Attaching is done separately below, and a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_privacy_plicy_dialog, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyPlicyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps from this labeled block to the error path below, with id still
    // holding the view that was missing. Checks run in order, so only the first absent view is
    // reported.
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

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups passed.
      return new LayoutPrivacyPlicyDialogBinding((LinearLayout) rootView, btnAlertDialogCenter,
          btnAlertDialogLeft, btnAlertDialogRight, llAlertDialogBtn, tvAlertDialogContent,
          tvAlertDialogTitle);
    }
    // Example: with only btn_alert_dialog_left absent, the center lookup succeeds and the break
    // leaves id at R.id.btn_alert_dialog_left. The message then ends in a name of the form
    // package:id/btn_alert_dialog_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
