/*
 * Collects the views of the activity_test_drive_sign layout beneath a LinearLayout root: left and
 * right TextView buttons, three step ImageViews, a SignView, a TitleBar and a tips TextView. The
 * inflate overloads inflate the layout and delegate to bind. bind looks the eight views up in
 * order and returns a binding only when all of them exist, otherwise throwing with the first
 * missing id.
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

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SignView;

/**
 * A view binding class for the layout file {@code activity_test_drive_sign.xml}.
 */
public final class ActivityTestDriveSignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnLeft;

  public final TextView btnRight;

  public final ImageView ivStep1;

  public final ImageView ivStep2;

  public final ImageView ivStep3;

  public final SignView signView;

  public final TitleBar titleBar;

  public final TextView tvTips;

  private ActivityTestDriveSignBinding(LinearLayout rootView, TextView btnLeft, TextView btnRight,
      ImageView ivStep1, ImageView ivStep2, ImageView ivStep3, SignView signView,
      TitleBar titleBar, TextView tvTips) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.signView = signView;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestDriveSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestDriveSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only informs the root's layout parameters. A
    // true attachToParent calls addView on parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_test_drive_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestDriveSignBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written just before its lookup, and a failed lookup breaks out at once, so the
    // exception names exactly the first missing view. With signView absent, it names signView and
    // skips titleBar and tvTips.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ivStep1;
      ImageView ivStep1 = rootView.findViewById(id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.ivStep2;
      ImageView ivStep2 = rootView.findViewById(id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.ivStep3;
      ImageView ivStep3 = rootView.findViewById(id);
      if (ivStep3 == null) {
        break missingId;
      }

      id = R.id.signView;
      SignView signView = rootView.findViewById(id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityTestDriveSignBinding((LinearLayout) rootView, btnLeft, btnRight, ivStep1,
          ivStep2, ivStep3, signView, titleBar, tvTips);
    }
    // The id is turned into its resource name here, so the message shows a readable id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
