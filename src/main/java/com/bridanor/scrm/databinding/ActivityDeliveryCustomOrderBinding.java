/*
 * Holds typed references to the fourteen views of the activity_delivery_custom_order layout.
 * inflate creates the layout from its resource and hands the root to bind, which looks up each
 * view by ID in a fixed order. bind either constructs the binding or throws an exception naming
 * the first missing ID. The root itself must be a LinearLayout; the NestedScrollView is one of the
 * looked-up children, not the root.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityDeliveryCustomOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, not the scroll view held in
   * svLoginScrollView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCarNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVIN;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llType;

  /**
   * Filled from R.id.sv_login_scrollView, whose spelling differs from the field name; ll_sex and
   * ll_type follow the same pattern for llSex and llType.
   */
  @NonNull
  public final NestedScrollView svLoginScrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextImageView tvSex;

  @NonNull
  public final TextImageView tvTime;

  @NonNull
  public final TextImageView tvType;

  @NonNull
  public final TextView tvVINTips;

  /**
   * Only assigns fields; every argument has already been checked for null by bind.
   */
  private ActivityDeliveryCustomOrderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCarNumber, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etVIN, @NonNull LinearLayout llSex, @NonNull LinearLayout llType,
      @NonNull NestedScrollView svLoginScrollView, @NonNull TitleBar titleBar,
      @NonNull TextView tvNameTips, @NonNull TextView tvPhoneTips, @NonNull TextImageView tvSex,
      @NonNull TextImageView tvTime, @NonNull TextImageView tvType, @NonNull TextView tvVINTips) {
    this.rootView = rootView;
    this.etCarNumber = etCarNumber;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etVIN = etVIN;
    this.llSex = llSex;
    this.llType = llType;
    this.svLoginScrollView = svLoginScrollView;
    this.titleBar = titleBar;
    this.tvNameTips = tvNameTips;
    this.tvPhoneTips = tvPhoneTips;
    this.tvSex = tvSex;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvVINTips = tvVINTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryCustomOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryCustomOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root; when a parent is given it
    // serves only for layout params.
    View root = inflater.inflate(R.layout.activity_delivery_custom_order, parent, false);
    if (attachToParent) {
      // Executed only when attachToParent is true, so parent must then be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryCustomOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this block skips construction and leaves id holding the ID whose lookup
    // returned null.
    missingId: {
      // Each step sets id before its lookup. For example, if etCarNumber is present but etName is
      // absent, id is R.id.etName at the break, and that is the name reported.
      id = R.id.etCarNumber;
      EditText etCarNumber = rootView.findViewById(id);
      if (etCarNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etVIN;
      EditText etVIN = rootView.findViewById(id);
      if (etVIN == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.sv_login_scrollView;
      NestedScrollView svLoginScrollView = rootView.findViewById(id);
      if (svLoginScrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvNameTips;
      TextView tvNameTips = rootView.findViewById(id);
      if (tvNameTips == null) {
        break missingId;
      }

      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextImageView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextImageView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextImageView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvVINTips;
      TextView tvVINTips = rootView.findViewById(id);
      if (tvVINTips == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDeliveryCustomOrderBinding((LinearLayout) rootView, etCarNumber, etName,
          etPhone, etVIN, llSex, llType, svLoginScrollView, titleBar, tvNameTips, tvPhoneTips,
          tvSex, tvTime, tvType, tvVINTips);
    }
    // Resolves the failing ID to a resource name of the form package:id/entry for the message
    // below; no binding is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
