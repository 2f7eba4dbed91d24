/*
 * Binds the activity_verification_details layout to five typed views under a LinearLayout root: a
 * Button, an ImageView, a TitleBar and two TextViews. inflate builds the tree, and bind resolves
 * the ids in order, then either returns a binding with every field set or throws for the first id
 * not found.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityVerificationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button rather than the TextView used for buttons in the other bindings, so the
   * element under btn_result must be a Button or a subclass of it.
   */
  @NonNull
  public final Button btnResult;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvErrorTips;

  private ActivityVerificationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResult, @NonNull ImageView ivImage, @NonNull TitleBar titleBar,
      @NonNull TextView tvErrorMsg, @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.btnResult = btnResult;
    this.ivImage = ivImage;
    this.titleBar = titleBar;
    this.tvErrorMsg = tvErrorMsg;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses activity_verification_details; parent only lends layout params until addView attaches
    // the root.
    View root = inflater.inflate(R.layout.activity_verification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order: with btn_result and iv_image found but titleBar absent, the
      // break leaves id at R.id.titleBar for the message.
      id = R.id.btn_result;
      Button btnResult = rootView.findViewById(id);
      if (btnResult == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = rootView.findViewById(id);
      if (tvErrorTips == null) {
        break missingId;
      }

      // The root cast and the typed locals both assume the layout's view classes, so a mismatch
      // shows up as a ClassCastException, not as the missing-view message.
      return new ActivityVerificationDetailsBinding((LinearLayout) rootView, btnResult, ivImage,
          titleBar, tvErrorMsg, tvErrorTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
