/*
 * Wraps the activity_password layout's view tree in an object holding seven required child views.
 * Both inflate overloads end in bind, which looks the views up in order and throws a
 * NullPointerException naming the first id with no view. Otherwise bind passes them to the private
 * constructor.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

/**
 * 更改密码
 * */
@SuppressWarnings("all")
public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as R.id.btn_login and typed Button, so the view under that id must be a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button btnLogin;

  /**
   * 再次输入新密码
   */
  @NonNull
  public final AutoCompleteTextView etAffirmNewPass;

  /**
   * 请输入新密码
   */
  @NonNull
  public final AutoCompleteTextView etNewPass;

  /**
   * 请输入旧密码
   */
  @NonNull
  public final AutoCompleteTextView etOldPass;

  /**
   * layoutOldPass and etOldPass are separate lookups; bind checks only that each exists under the
   * root.
   */
  @NonNull
  public final LinearLayout layoutOldPass;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSimpleness;

  /**
   * Three AutoCompleteTextView parameters sit next to each other, so swapping etAffirmNewPass,
   * etNewPass or etOldPass still compiles and binds the wrong field.
   */
  private ActivityPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull AutoCompleteTextView etAffirmNewPass, @NonNull AutoCompleteTextView etNewPass,
      @NonNull AutoCompleteTextView etOldPass, @NonNull LinearLayout layoutOldPass,
      @NonNull TitleBar titleBar, @NonNull TextView tvSimpleness) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etAffirmNewPass = etAffirmNewPass;
    this.etNewPass = etNewPass;
    this.etOldPass = etOldPass;
    this.layoutOldPass = layoutOldPass;
    this.titleBar = titleBar;
    this.tvSimpleness = tvSimpleness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind needs; parent only
    // supplies layout params. Attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and reports its id.
    int id;
    // id is set before each lookup, so at a break it names the failing view. Lookups run
    // btn_login, et_affirm_new_pass, et_new_pass, et_old_pass, layout_old_pass, titleBar,
    // tv_simpleness, so a layout lacking both et_new_pass and tv_simpleness reports et_new_pass.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_affirm_new_pass;
      AutoCompleteTextView etAffirmNewPass = rootView.findViewById(id);
      if (etAffirmNewPass == null) {
        break missingId;
      }

      id = R.id.et_new_pass;
      AutoCompleteTextView etNewPass = rootView.findViewById(id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.et_old_pass;
      AutoCompleteTextView etOldPass = rootView.findViewById(id);
      if (etOldPass == null) {
        break missingId;
      }

      id = R.id.layout_old_pass;
      LinearLayout layoutOldPass = rootView.findViewById(id);
      if (layoutOldPass == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_simpleness;
      TextView tvSimpleness = rootView.findViewById(id);
      if (tvSimpleness == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException here, after all
      // seven lookups pass.
      return new ActivityPasswordBinding((LinearLayout) rootView, btnLogin, etAffirmNewPass,
          etNewPass, etOldPass, layoutOldPass, titleBar, tvSimpleness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
