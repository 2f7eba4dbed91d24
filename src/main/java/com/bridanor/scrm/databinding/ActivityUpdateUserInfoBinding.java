/*
 * Binds the activity_update_user_info layout to typed view references. inflate builds the view
 * tree from that layout, and bind walks the tree once, resolving each required id to its view and
 * handing all of them, with the LinearLayout root, to the private constructor. Callers reach the
 * views through the public final fields and place the tree on screen through getRoot. The object
 * holds only references and keeps no other state, so a binding stays tied to the one tree it was
 * bound from. If a tree lacks any required id, or its root is not a LinearLayout, an exception is
 * thrown instead of returning a partly filled binding.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance is returned.
 */
public final class ActivityUpdateUserInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only as getRoot's return value.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etWeChat;

  @NonNull
  public final ImageView ivHeadImage;

  @NonNull
  public final ImageView ivHeadPointMore;

  @NonNull
  public final ImageView ivIntroductionMore;

  @NonNull
  public final ImageView ivLabelMore;

  @NonNull
  public final ImageView ivPositionMore;

  @NonNull
  public final ImageView ivSexMore;

  @NonNull
  public final RelativeLayout llEmail;

  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final RelativeLayout llIntroduction;

  @NonNull
  public final RelativeLayout llLabel;

  @NonNull
  public final RelativeLayout llName;

  @NonNull
  public final RelativeLayout llPhone;

  @NonNull
  public final RelativeLayout llPosition;

  @NonNull
  public final RelativeLayout llSex;

  @NonNull
  public final RelativeLayout llWeChat;

  /**
   * A view class from the bhmlibrary package. The combo and details bindings look up the same
   * titleBar id, but each searches only its own root, so the shared id does not collide.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEmailTips;

  @NonNull
  public final TextView tvHeadPointTips;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIntroductionTips;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelTips;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionTips;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexTips;

  @NonNull
  public final TextView tvWeChatTips;

  /**
   * Stores the resolved views as given, with no lookups or checks of its own, relying on bind to
   * have proven each argument non-null.
   */
  private ActivityUpdateUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etWeChat, @NonNull ImageView ivHeadImage,
      @NonNull ImageView ivHeadPointMore, @NonNull ImageView ivIntroductionMore,
      @NonNull ImageView ivLabelMore, @NonNull ImageView ivPositionMore,
      @NonNull ImageView ivSexMore, @NonNull RelativeLayout llEmail, @NonNull RelativeLayout llHead,
      @NonNull RelativeLayout llIntroduction, @NonNull RelativeLayout llLabel,
      @NonNull RelativeLayout llName, @NonNull RelativeLayout llPhone,
      @NonNull RelativeLayout llPosition, @NonNull RelativeLayout llSex,
      @NonNull RelativeLayout llWeChat, @NonNull TitleBar titleBar, @NonNull TextView tvEmailTips,
      @NonNull TextView tvHeadPointTips, @NonNull TextView tvIntroduction,
      @NonNull TextView tvIntroductionTips, @NonNull TextView tvLabel,
      @NonNull TextView tvLabelTips, @NonNull TextView tvNameTips, @NonNull TextView tvPhoneTips,
      @NonNull TextView tvPosition, @NonNull TextView tvPositionTips, @NonNull TextView tvSex,
      @NonNull TextView tvSexTips, @NonNull TextView tvWeChatTips) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etWeChat = etWeChat;
    this.ivHeadImage = ivHeadImage;
    this.ivHeadPointMore = ivHeadPointMore;
    this.ivIntroductionMore = ivIntroductionMore;
    this.ivLabelMore = ivLabelMore;
    this.ivPositionMore = ivPositionMore;
    this.ivSexMore = ivSexMore;
    this.llEmail = llEmail;
    this.llHead = llHead;
    this.llIntroduction = llIntroduction;
    this.llLabel = llLabel;
    this.llName = llName;
    this.llPhone = llPhone;
    this.llPosition = llPosition;
    this.llSex = llSex;
    this.llWeChat = llWeChat;
    this.titleBar = titleBar;
    this.tvEmailTips = tvEmailTips;
    this.tvHeadPointTips = tvHeadPointTips;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionTips = tvIntroductionTips;
    this.tvLabel = tvLabel;
    this.tvLabelTips = tvLabelTips;
    this.tvNameTips = tvNameTips;
    this.tvPhoneTips = tvPhoneTips;
    this.tvPosition = tvPosition;
    this.tvPositionTips = tvPositionTips;
    this.tvSex = tvSex;
    this.tvSexTips = tvSexTips;
    this.tvWeChatTips = tvWeChatTips;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, typed narrowly so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no layout params from a container and
   * stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns the parent rather
    // than the layout's root, and bind would then search and cast the wrong view; parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_update_user_info, parent, false);
    // Attachment is done by hand after inflation, so a non-null parent is needed whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was attached, so both paths produce the same
    // binding.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. The cost is one findViewById per field,
   * each searching the root and its descendants.
   */
  @NonNull
  public static ActivityUpdateUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets one throw site serve every lookup: id is overwritten before each
    // search, so when a break fires it still holds the id that failed.
    missingId: {
      // Lookups stop at the first missing view, so only that view is reported. For example, with
      // btn_save and et_email present but et_name absent, the break leaves id at R.id.et_name and
      // the message ends in that id's resource name.
      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_weChat;
      EditText etWeChat = rootView.findViewById(id);
      if (etWeChat == null) {
        break missingId;
      }

      id = R.id.iv_headImage;
      ImageView ivHeadImage = rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_head_point_more;
      ImageView ivHeadPointMore = rootView.findViewById(id);
      if (ivHeadPointMore == null) {
        break missingId;
      }

      id = R.id.iv_introduction_more;
      ImageView ivIntroductionMore = rootView.findViewById(id);
      if (ivIntroductionMore == null) {
        break missingId;
      }

      id = R.id.iv_label_more;
      ImageView ivLabelMore = rootView.findViewById(id);
      if (ivLabelMore == null) {
        break missingId;
      }

      id = R.id.iv_position_more;
      ImageView ivPositionMore = rootView.findViewById(id);
      if (ivPositionMore == null) {
        break missingId;
      }

      id = R.id.iv_sex_more;
      ImageView ivSexMore = rootView.findViewById(id);
      if (ivSexMore == null) {
        break missingId;
      }

      id = R.id.ll_email;
      RelativeLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_head;
      RelativeLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_introduction;
      RelativeLayout llIntroduction = rootView.findViewById(id);
      if (llIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_label;
      RelativeLayout llLabel = rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_name;
      RelativeLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      RelativeLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_position;
      RelativeLayout llPosition = rootView.findViewById(id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      RelativeLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_weChat;
      RelativeLayout llWeChat = rootView.findViewById(id);
      if (llWeChat == null) {
        break missingId;
      }

      // The local is typed TitleBar, so a view of another class under this id fails with a
      // ClassCastException at assignment rather than with the missing-view exception.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_email_tips;
      TextView tvEmailTips = rootView.findViewById(id);
      if (tvEmailTips == null) {
        break missingId;
      }

      id = R.id.tv_head_point_tips;
      TextView tvHeadPointTips = rootView.findViewById(id);
      if (tvHeadPointTips == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = rootView.findViewById(id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_introduction_tips;
      TextView tvIntroductionTips = rootView.findViewById(id);
      if (tvIntroductionTips == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_tips;
      TextView tvLabelTips = rootView.findViewById(id);
      if (tvLabelTips == null) {
        break missingId;
      }

      id = R.id.tv_name_tips;
      TextView tvNameTips = rootView.findViewById(id);
      if (tvNameTips == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_position_tips;
      TextView tvPositionTips = rootView.findViewById(id);
      if (tvPositionTips == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sex_tips;
      TextView tvSexTips = rootView.findViewById(id);
      if (tvSexTips == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirty-four views were found.
      id = R.id.tv_weChat_tips;
      TextView tvWeChatTips = rootView.findViewById(id);
      if (tvWeChatTips == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose top view is not a LinearLayout ends in a
      // ClassCastException even when every id is present.
      return new ActivityUpdateUserInfoBinding((LinearLayout) rootView, btnSave, etEmail, etName,
          etPhone, etWeChat, ivHeadImage, ivHeadPointMore, ivIntroductionMore, ivLabelMore,
          ivPositionMore, ivSexMore, llEmail, llHead, llIntroduction, llLabel, llName, llPhone,
          llPosition, llSex, llWeChat, titleBar, tvEmailTips, tvHeadPointTips, tvIntroduction,
          tvIntroductionTips, tvLabel, tvLabelTips, tvNameTips, tvPhoneTips, tvPosition,
          tvPositionTips, tvSex, tvSexTips, tvWeChatTips);
    }
    // This line is reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
