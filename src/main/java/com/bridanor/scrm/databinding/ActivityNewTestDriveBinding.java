/*
 * Wraps the view tree of the activity_new_test_drive layout in an object whose public fields hold
 * its required child views, so callers need no findViewById calls of their own. Both inflate
 * overloads end in bind: they build the tree from the layout resource, attach it to a parent if
 * asked, and pass the root on. bind looks up seventeen ids in a fixed order and throws a
 * NullPointerException at the first one that yields no view. If every lookup succeeds, bind hands
 * the results to the private constructor. llContentView is stored as a nested
 * LayoutTestDriveEditInfoBinding built from the view under that id.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.AddOrDeleteTextImageView;

/**
 * 发起试驾
 * */
@SuppressWarnings("all")
public final class ActivityNewTestDriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor assigns this once, and bind only constructs after this lookup and every later
   * one found a view, so code holding a binding can use it without null checks.
   */
  @NonNull
  public final AddOrDeleteTextImageView addCarView;

  @NonNull
  public final AddOrDeleteTextImageView addPartnerView;

  /**
   * 下一步
   */
  @NonNull
  public final TextView btnNext;

  /**
   * 验证码
   */
  @NonNull
  public final EditText etCode;

  /**
   * 电话号码
   */
  @NonNull
  public final EditText etPhone;

  /**
   * 第一步
   */
  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  /**
   * 按钮布局
   */
  @NonNull
  public final LinearLayout llButtons;

  /**
   * Looked up as R.id.ll_content, not llContent, because the id keeps its underscore spelling;
   * search the layout for ll_content when tracing this field.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * 所有内容
   */
  @NonNull
  public final LinearLayout llContentRootView;

  /**
   * Typed as a binding rather than a view: bind finds R.id.llContentView as a plain View and
   * passes it to LayoutTestDriveEditInfoBinding.bind, so views inside that part of the layout are
   * reached through this object.
   */
  @NonNull
  public final LayoutTestDriveEditInfoBinding llContentView;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * 验证码计时
   */
  @NonNull
  public final TextView tvCodeTiming;

  @NonNull
  public final TextView tvPhoneTips;

  /**
   * 试驾类别
   */
  @NonNull
  public final TextImageView tvType;

  /**
   * Private, so bind is the only caller. Several parameters share a type: three ImageViews, three
   * TextViews, two EditTexts, and four LinearLayouts counting the root. Swapping two of the same
   * type still compiles and binds the wrong view.
   */
  private ActivityNewTestDriveBinding(@NonNull LinearLayout rootView,
      @NonNull AddOrDeleteTextImageView addCarView,
      @NonNull AddOrDeleteTextImageView addPartnerView, @NonNull TextView btnNext,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivStep1,
      @NonNull ImageView ivStep2, @NonNull ImageView ivStep3, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llContentRootView,
      @NonNull LayoutTestDriveEditInfoBinding llContentView, @NonNull NestedScrollView svContent,
      @NonNull TitleBar titleBar, @NonNull TextView tvCodeTiming, @NonNull TextView tvPhoneTips,
      @NonNull TextImageView tvType) {
    this.rootView = rootView;
    this.addCarView = addCarView;
    this.addPartnerView = addPartnerView;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.llButtons = llButtons;
    this.llContent = llContent;
    this.llContentRootView = llContentRootView;
    this.llContentView = llContentView;
    this.svContent = svContent;
    this.titleBar = titleBar;
    this.tvCodeTiming = tvCodeTiming;
    this.tvPhoneTips = tvPhoneTips;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTestDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTestDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent serves only to build layout params. Attaching separately
    // keeps the return value the layout's own root, which bind needs, instead of the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_new_test_drive, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTestDriveBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and reports its id.
    int id;
    // id is written before each lookup, so at a break it already names the failing view. Lookups
    // run from addCarView to tvType in this order, so a layout lacking both btnNext and tvType
    // reports btnNext only.
    missingId: {
      id = R.id.addCarView;
      // findViewById searches the root and its descendants and returns null when no view has the
      // id. The generic result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      AddOrDeleteTextImageView addCarView = rootView.findViewById(id);
      if (addCarView == null) {
        break missingId;
      }

      id = R.id.addPartnerView;
      AddOrDeleteTextImageView addPartnerView = rootView.findViewById(id);
      if (addPartnerView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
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

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContentRootView;
      LinearLayout llContentRootView = rootView.findViewById(id);
      if (llContentRootView == null) {
        break missingId;
      }

      id = R.id.llContentView;
      View llContentView = rootView.findViewById(id);
      if (llContentView == null) {
        break missingId;
      }
      // The nested binding is made as soon as this view is found, before sv_content and the later
      // ids are checked; nothing here catches an exception from that call.
      LayoutTestDriveEditInfoBinding binding_llContentView = LayoutTestDriveEditInfoBinding.bind(llContentView);

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCodeTiming;
      TextView tvCodeTiming = rootView.findViewById(id);
      if (tvCodeTiming == null) {
        break missingId;
      }

      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextImageView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityNewTestDriveBinding((LinearLayout) rootView, addCarView, addPartnerView,
          btnNext, etCode, etPhone, ivStep1, ivStep2, ivStep3, llButtons, llContent,
          llContentRootView, binding_llContentView, svContent, titleBar, tvCodeTiming, tvPhoneTips,
          tvType);
    }
    // Reached only by a break. getResourceName gives the id in its package:type/entry form, so a
    // missing btnNext yields a message ending in ":id/btnNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
