/*
 * Binds layout activity_update_app to typed fields for a button, an icon, a TitleBar and four
 * TextViews. inflate creates the view tree and calls bind, which resolves each view by id in a
 * fixed order and throws on the first one missing, so a returned instance always holds all seven
 * views.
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

public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNewTips;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvService;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityUpdateAppBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheck,
      @NonNull ImageView ivIcon, @NonNull TitleBar titleBar, @NonNull TextView tvInfo,
      @NonNull TextView tvNewTips, @NonNull TextView tvPrivacy, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.ivIcon = ivIcon;
    this.titleBar = titleBar;
    this.tvInfo = tvInfo;
    this.tvNewTips = tvNewTips;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to addView below; a non-null parent still sets the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks here with id holding that view's id; the seven checks
    // run in field order, so with btn_check present and both tv_info and tv_service absent,
    // tv_info is the one reported.
    missingId: {
      id = R.id.btn_check;
      Button btnCheck = rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_new_tips;
      TextView tvNewTips = rootView.findViewById(id);
      if (tvNewTips == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout or this cast throws.
      return new ActivityUpdateAppBinding((LinearLayout) rootView, btnCheck, ivIcon, titleBar,
          tvInfo, tvNewTips, tvPrivacy, tvService);
    }
    // Reached only after a break, turning the failing int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
