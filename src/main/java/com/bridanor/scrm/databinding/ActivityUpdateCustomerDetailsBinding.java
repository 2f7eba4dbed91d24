/*
 * Binds layout activity_update_customer_details to 38 typed fields: EditText inputs, ChoseView and
 * TextImageView views, TextViews, a RecyclerView and a TitleBar. inflate builds the tree and calls
 * bind, which looks up every view by id in field-name order and throws NullPointerException naming
 * the first id not found. The private constructor is reached only once all lookups succeed, so
 * callers can use each field without null checks. getRoot returns the LinearLayout that the caller
 * shows or attaches.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.ChoseView;

/**
 * <pre>
 *     @description ：修改信息界面
 * </pre>
 */
public final class ActivityUpdateCustomerDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts to LinearLayout, so the layout's root element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of four ChoseView fields, with sexChoseView, tvBuyStyleChoseView and
   * tvBuyTargetChoseView; all four are required by bind.
   */
  @NonNull
  public final ChoseView ageChoseView;

  /**
   * Single ImageView in this binding; bind requires it like every other field.
   */
  @NonNull
  public final ImageView changeVoice;

  /**
   * One of five EditText fields (etDescription, etIdNumber, etName, etPhone, etWeChat); none is
   * nullable, so their text can be read straight after bind returns.
   */
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etWeChat;

  /**
   * Nested LinearLayout, distinct from rootView even though it has the same type; bind finds it by
   * id, not by position.
   */
  @NonNull
  public final LinearLayout layoutSource;

  /**
   * RecyclerView, the only collection view in this binding; bind only finds it and sets nothing on
   * it.
   */
  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final ChoseView sexChoseView;

  /**
   * TitleBar from com.bhm.sdk.bhmlibrary, required here like the plain Android views.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * One of nine TextImageView fields; eight of them have a companion TextView with the same name
   * plus Tips, tvSource being the one without.
   */
  @NonNull
  public final TextImageView tvAddress;

  @NonNull
  public final TextView tvAddressTips;

  @NonNull
  public final TextView tvAgeTips;

  @NonNull
  public final TextImageView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTips;

  @NonNull
  public final TextImageView tvBuyCity;

  @NonNull
  public final TextView tvBuyCityTips;

  @NonNull
  public final TextImageView tvBuyFocus;

  @NonNull
  public final TextView tvBuyFocusTips;

  /**
   * A ChoseView whose id keeps the tv prefix used by the TextView-style names, so search by the
   * full id when editing the layout.
   */
  @NonNull
  public final ChoseView tvBuyStyleChoseView;

  /**
   * Plain TextView, while tvBuyCity, tvBuyFocus, tvBuyType and tvBuyUsed are TextImageView;
   * methods specific to TextImageView are not available on it.
   */
  @NonNull
  public final TextView tvBuyTarget;

  @NonNull
  public final ChoseView tvBuyTargetChoseView;

  @NonNull
  public final TextImageView tvBuyType;

  @NonNull
  public final TextView tvBuyTypeTips;

  @NonNull
  public final TextImageView tvBuyUsed;

  @NonNull
  public final TextView tvBuyUsedTips;

  /**
   * Plain TextView with no paired TextImageView or Tips name.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIdNumberTips;

  @NonNull
  public final TextImageView tvIntentionCar;

  @NonNull
  public final TextView tvIntentionCarTips;

  @NonNull
  public final TextImageView tvKeepCar;

  @NonNull
  public final TextView tvKeepCarTips;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvSexTips;

  @NonNull
  public final TextImageView tvSource;

  @NonNull
  public final TextView tvWeChatTips;

  /**
   * Private; each argument is stored unchanged, and only bind calls it, in the same order as these
   * parameters.
   */
  private ActivityUpdateCustomerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ChoseView ageChoseView, @NonNull ImageView changeVoice,
      @NonNull EditText etDescription, @NonNull EditText etIdNumber, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull EditText etWeChat, @NonNull LinearLayout layoutSource,
      @NonNull RecyclerView rvCustom, @NonNull ChoseView sexChoseView, @NonNull TitleBar titleBar,
      @NonNull TextImageView tvAddress, @NonNull TextView tvAddressTips,
      @NonNull TextView tvAgeTips, @NonNull TextImageView tvBirthday,
      @NonNull TextView tvBirthdayTips, @NonNull TextImageView tvBuyCity,
      @NonNull TextView tvBuyCityTips, @NonNull TextImageView tvBuyFocus,
      @NonNull TextView tvBuyFocusTips, @NonNull ChoseView tvBuyStyleChoseView,
      @NonNull TextView tvBuyTarget, @NonNull ChoseView tvBuyTargetChoseView,
      @NonNull TextImageView tvBuyType, @NonNull TextView tvBuyTypeTips,
      @NonNull TextImageView tvBuyUsed, @NonNull TextView tvBuyUsedTips, @NonNull TextView tvCount,
      @NonNull TextView tvIdNumberTips, @NonNull TextImageView tvIntentionCar,
      @NonNull TextView tvIntentionCarTips, @NonNull TextImageView tvKeepCar,
      @NonNull TextView tvKeepCarTips, @NonNull TextView tvNameTips, @NonNull TextView tvPhoneTips,
      @NonNull TextView tvSexTips, @NonNull TextImageView tvSource,
      @NonNull TextView tvWeChatTips) {
    // Field assignments mirror the parameter list one to one; adding a view means adding a field,
    // a parameter, an assignment, a lookup in bind and an argument in the constructor call there.
    this.rootView = rootView;
    this.ageChoseView = ageChoseView;
    this.changeVoice = changeVoice;
    this.etDescription = etDescription;
    this.etIdNumber = etIdNumber;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etWeChat = etWeChat;
    this.layoutSource = layoutSource;
    this.rvCustom = rvCustom;
    this.sexChoseView = sexChoseView;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAddressTips = tvAddressTips;
    this.tvAgeTips = tvAgeTips;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTips = tvBirthdayTips;
    this.tvBuyCity = tvBuyCity;
    this.tvBuyCityTips = tvBuyCityTips;
    this.tvBuyFocus = tvBuyFocus;
    this.tvBuyFocusTips = tvBuyFocusTips;
    this.tvBuyStyleChoseView = tvBuyStyleChoseView;
    this.tvBuyTarget = tvBuyTarget;
    this.tvBuyTargetChoseView = tvBuyTargetChoseView;
    this.tvBuyType = tvBuyType;
    this.tvBuyTypeTips = tvBuyTypeTips;
    this.tvBuyUsed = tvBuyUsed;
    this.tvBuyUsedTips = tvBuyUsedTips;
    this.tvCount = tvCount;
    this.tvIdNumberTips = tvIdNumberTips;
    this.tvIntentionCar = tvIntentionCar;
    this.tvIntentionCarTips = tvIntentionCarTips;
    this.tvKeepCar = tvKeepCar;
    this.tvKeepCarTips = tvKeepCarTips;
    this.tvNameTips = tvNameTips;
    this.tvPhoneTips = tvPhoneTips;
    this.tvSexTips = tvSexTips;
    this.tvSource = tvSource;
    this.tvWeChatTips = tvWeChatTips;
  }

  /**
   * Returns the LinearLayout passed in by bind, the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent is used only to build layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_update_customer_details, parent, false);
    // When true, parent must be non-null, as addView is called on it; the root is bound the same
    // way whether attached or not.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout holding all 38 ids, such as
   * one inflated elsewhere.
   */
  @NonNull
  public static ActivityUpdateCustomerDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it still names the view that was missing.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the remaining searches and the
    // constructor.
    missingId: {
      // Lookups follow field-name order, which decides which id is reported when several are
      // missing: with ageChoseView and changeVoice both absent, only ageChoseView appears in the
      // message.
      id = R.id.ageChoseView;
      // findViewById is generic, so a view of another class under this id throws
      // ClassCastException here instead of breaking out.
      ChoseView ageChoseView = rootView.findViewById(id);
      if (ageChoseView == null) {
        break missingId;
      }

      id = R.id.changeVoice;
      ImageView changeVoice = rootView.findViewById(id);
      if (changeVoice == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etIdNumber;
      EditText etIdNumber = rootView.findViewById(id);
      if (etIdNumber == null) {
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

      id = R.id.etWeChat;
      EditText etWeChat = rootView.findViewById(id);
      if (etWeChat == null) {
        break missingId;
      }

      id = R.id.layoutSource;
      LinearLayout layoutSource = rootView.findViewById(id);
      if (layoutSource == null) {
        break missingId;
      }

      // Looked up as rv_custom, unlike the camelCase ids of most other fields, so a rename in the
      // layout must be mirrored here.
      id = R.id.rv_custom;
      RecyclerView rvCustom = rootView.findViewById(id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.sexChoseView;
      ChoseView sexChoseView = rootView.findViewById(id);
      if (sexChoseView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextImageView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressTips;
      TextView tvAddressTips = rootView.findViewById(id);
      if (tvAddressTips == null) {
        break missingId;
      }

      id = R.id.tvAgeTips;
      TextView tvAgeTips = rootView.findViewById(id);
      if (tvAgeTips == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextImageView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthdayTips;
      TextView tvBirthdayTips = rootView.findViewById(id);
      if (tvBirthdayTips == null) {
        break missingId;
      }

      id = R.id.tvBuyCity;
      TextImageView tvBuyCity = rootView.findViewById(id);
      if (tvBuyCity == null) {
        break missingId;
      }

      id = R.id.tvBuyCityTips;
      TextView tvBuyCityTips = rootView.findViewById(id);
      if (tvBuyCityTips == null) {
        break missingId;
      }

      id = R.id.tvBuyFocus;
      TextImageView tvBuyFocus = rootView.findViewById(id);
      if (tvBuyFocus == null) {
        break missingId;
      }

      id = R.id.tvBuyFocusTips;
      TextView tvBuyFocusTips = rootView.findViewById(id);
      if (tvBuyFocusTips == null) {
        break missingId;
      }

      id = R.id.tvBuyStyleChoseView;
      ChoseView tvBuyStyleChoseView = rootView.findViewById(id);
      if (tvBuyStyleChoseView == null) {
        break missingId;
      }

      id = R.id.tvBuyTarget;
      TextView tvBuyTarget = rootView.findViewById(id);
      if (tvBuyTarget == null) {
        break missingId;
      }

      id = R.id.tvBuyTargetChoseView;
      ChoseView tvBuyTargetChoseView = rootView.findViewById(id);
      if (tvBuyTargetChoseView == null) {
        break missingId;
      }

      id = R.id.tvBuyType;
      TextImageView tvBuyType = rootView.findViewById(id);
      if (tvBuyType == null) {
        break missingId;
      }

      id = R.id.tvBuyTypeTips;
      TextView tvBuyTypeTips = rootView.findViewById(id);
      if (tvBuyTypeTips == null) {
        break missingId;
      }

      id = R.id.tvBuyUsed;
      TextImageView tvBuyUsed = rootView.findViewById(id);
      if (tvBuyUsed == null) {
        break missingId;
      }

      id = R.id.tvBuyUsedTips;
      TextView tvBuyUsedTips = rootView.findViewById(id);
      if (tvBuyUsedTips == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvIdNumberTips;
      TextView tvIdNumberTips = rootView.findViewById(id);
      if (tvIdNumberTips == null) {
        break missingId;
      }

      id = R.id.tvIntentionCar;
      TextImageView tvIntentionCar = rootView.findViewById(id);
      if (tvIntentionCar == null) {
        break missingId;
      }

      id = R.id.tvIntentionCarTips;
      TextView tvIntentionCarTips = rootView.findViewById(id);
      if (tvIntentionCarTips == null) {
        break missingId;
      }

      id = R.id.tvKeepCar;
      TextImageView tvKeepCar = rootView.findViewById(id);
      if (tvKeepCar == null) {
        break missingId;
      }

      id = R.id.tvKeepCarTips;
      TextView tvKeepCarTips = rootView.findViewById(id);
      if (tvKeepCarTips == null) {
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

      // Looked up as tv_sex_tips, the only snake_case id among the TextView fields.
      id = R.id.tv_sex_tips;
      TextView tvSexTips = rootView.findViewById(id);
      if (tvSexTips == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextImageView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvWeChatTips;
      TextView tvWeChatTips = rootView.findViewById(id);
      if (tvWeChatTips == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityUpdateCustomerDetailsBinding((LinearLayout) rootView, ageChoseView,
          changeVoice, etDescription, etIdNumber, etName, etPhone, etWeChat, layoutSource,
          rvCustom, sexChoseView, titleBar, tvAddress, tvAddressTips, tvAgeTips, tvBirthday,
          tvBirthdayTips, tvBuyCity, tvBuyCityTips, tvBuyFocus, tvBuyFocusTips, tvBuyStyleChoseView,
          tvBuyTarget, tvBuyTargetChoseView, tvBuyType, tvBuyTypeTips, tvBuyUsed, tvBuyUsedTips,
          tvCount, tvIdNumberTips, tvIntentionCar, tvIntentionCarTips, tvKeepCar, tvKeepCarTips,
          tvNameTips, tvPhoneTips, tvSexTips, tvSource, tvWeChatTips);
    }
    // getResourceName turns the int id into its package:type/entry name; it throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException rather than returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
