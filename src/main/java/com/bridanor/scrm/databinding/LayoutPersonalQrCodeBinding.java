/*
 * Binds layout_personal_qr_code: a LinearLayout root with one ImageView and one TextView. inflate
 * creates the tree, attaches it only when asked, and hands it to bind. bind finds
 * iv_personal_qr_code and then tv_tips, and builds the binding only when both are present.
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

/**
 * 个人二维码
 * */
public final class LayoutPersonalQrCodeBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so the layout's top element must be a LinearLayout, otherwise bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPersonalQrCode;

  @NonNull
  public final TextView tvTips;

  private LayoutPersonalQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPersonalQrCode, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivPersonalQrCode = ivPersonalQrCode;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created without being attached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the optional addView below does, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_personal_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image view is checked first, so when both children are absent the error names
      // iv_personal_qr_code.
      id = R.id.iv_personal_qr_code;
      ImageView ivPersonalQrCode = rootView.findViewById(id);
      if (ivPersonalQrCode == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutPersonalQrCodeBinding((LinearLayout) rootView, ivPersonalQrCode, tvTips);
    }
    // Only reached after a break, and it reports the single id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
