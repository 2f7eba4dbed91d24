/*
 * Binds the views of the activity_new_archive layout to typed, final fields, so callers can reach
 * each widget without their own lookups. Callers start at one of the two inflate methods, which
 * inflate the layout and hand its root to bind, or they call bind directly with a root they
 * already have. bind looks up each child id in a fixed order and passes them to the private
 * constructor only once every lookup has succeeded. The first id it cannot find ends the call with
 * a NullPointerException naming that id. The resulting object only holds view references and
 * exposes the root through getRoot.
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
import com.bridanor.scrm.views.MatchingView;
import com.bridanor.scrm.views.PictureSelectionShowView;

/**
 * Holds one reference per bound view. Instances come only from bind, so every public field is set
 * and non-null for the object's whole life. The fields point at the same view objects that live in
 * the inflated hierarchy, so a change made through a field acts on that view directly.
 */
public final class ActivityNewArchiveBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and returned by getRoot. It is typed as LinearLayout
   * because bind casts the root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChoseView ageChoseView;

  @NonNull
  public final ImageView changeVoice;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etWeChat;

  /**
   * The ChoseView here and the MatchingView below are separate views with separate ids, even
   * though both names refer to an invite plan.
   */
  @NonNull
  public final ChoseView invitePlanChoseView;

  @NonNull
  public final MatchingView invitePlanMatchingView;

  @NonNull
  public final LinearLayout layoutSource;

  @NonNull
  public final LinearLayout llConfirmArriveView;

  @NonNull
  public final LinearLayout llDefeatView;

  @NonNull
  public final LinearLayout llInColor;

  @NonNull
  public final LinearLayout llInColorView;

  @NonNull
  public final LinearLayout llIntentionCarColor;

  @NonNull
  public final LinearLayout llInvitePlanView;

  @NonNull
  public final LinearLayout llNewInvitePlanView;

  @NonNull
  public final LinearLayout llNextArriveDate;

  @NonNull
  public final LinearLayout llNextFollowDate;

  @NonNull
  public final LinearLayout llOutColor;

  @NonNull
  public final LinearLayout llOutColorView;

  @NonNull
  public final MatchingView matchingDriveView;

  @NonNull
  public final MatchingView matchingFlowView;

  @NonNull
  public final PictureSelectionShowView pictureSelectionShowView;

  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final ChoseView sexChoseView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextImageView tvAddress;

  @NonNull
  public final TextView tvAddressTips;

  @NonNull
  public final TextView tvAgeTips;

  @NonNull
  public final TextImageView tvBuyCity;

  @NonNull
  public final TextView tvBuyCityTips;

  @NonNull
  public final ChoseView tvBuyStyleChoseView;

  /**
   * A plain TextView, unlike tvBuyTargetChoseView below, which is a ChoseView bound from a
   * different id.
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
  public final TextImageView tvConfirmArriveDate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextImageView tvDefeatReason;

  @NonNull
  public final TextImageView tvDefeatType;

  @NonNull
  public final TextView tvDescriptionTips;

  @NonNull
  public final TextView tvFollowStar;

  @NonNull
  public final TextImageView tvFollowType;

  @NonNull
  public final TextView tvInColorTips;

  @NonNull
  public final TextImageView tvIntentionCar;

  @NonNull
  public final TextImageView tvLevel;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextImageView tvNextArriveDate;

  @NonNull
  public final TextImageView tvNextFollowDate;

  @NonNull
  public final TextView tvNextFollowDateTips;

  @NonNull
  public final TextView tvOutColorTips;

  @NonNull
  public final TextView tvPhoneStar;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvSexTips;

  @NonNull
  public final TextImageView tvSource;

  @NonNull
  public final TextView tvWeChatTips;

  private ActivityNewArchiveBinding(@NonNull LinearLayout rootView, @NonNull ChoseView ageChoseView,
      @NonNull ImageView changeVoice, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etRemark, @NonNull EditText etWeChat,
      @NonNull ChoseView invitePlanChoseView, @NonNull MatchingView invitePlanMatchingView,
      @NonNull LinearLayout layoutSource, @NonNull LinearLayout llConfirmArriveView,
      @NonNull LinearLayout llDefeatView, @NonNull LinearLayout llInColor,
      @NonNull LinearLayout llInColorView, @NonNull LinearLayout llIntentionCarColor,
      @NonNull LinearLayout llInvitePlanView, @NonNull LinearLayout llNewInvitePlanView,
      @NonNull LinearLayout llNextArriveDate, @NonNull LinearLayout llNextFollowDate,
      @NonNull LinearLayout llOutColor, @NonNull LinearLayout llOutColorView,
      @NonNull MatchingView matchingDriveView, @NonNull MatchingView matchingFlowView,
      @NonNull PictureSelectionShowView pictureSelectionShowView, @NonNull RecyclerView rvCustom,
      @NonNull ChoseView sexChoseView, @NonNull TitleBar titleBar,
      @NonNull TextImageView tvAddress, @NonNull TextView tvAddressTips,
      @NonNull TextView tvAgeTips, @NonNull TextImageView tvBuyCity,
      @NonNull TextView tvBuyCityTips, @NonNull ChoseView tvBuyStyleChoseView,
      @NonNull TextView tvBuyTarget, @NonNull ChoseView tvBuyTargetChoseView,
      @NonNull TextImageView tvBuyType, @NonNull TextView tvBuyTypeTips,
      @NonNull TextImageView tvConfirmArriveDate, @NonNull TextView tvCount,
      @NonNull TextImageView tvDefeatReason, @NonNull TextImageView tvDefeatType,
      @NonNull TextView tvDescriptionTips, @NonNull TextView tvFollowStar,
      @NonNull TextImageView tvFollowType, @NonNull TextView tvInColorTips,
      @NonNull TextImageView tvIntentionCar, @NonNull TextImageView tvLevel,
      @NonNull TextView tvNameTips, @NonNull TextImageView tvNextArriveDate,
      @NonNull TextImageView tvNextFollowDate, @NonNull TextView tvNextFollowDateTips,
      @NonNull TextView tvOutColorTips, @NonNull TextView tvPhoneStar,
      @NonNull TextView tvPhoneTips, @NonNull TextView tvSexTips,
      @NonNull TextImageView tvSource, @NonNull TextView tvWeChatTips) {
    // Each argument is stored unchanged with no check here. The non-null guarantee rests on bind
    // having tested every view before it calls this constructor.
    this.rootView = rootView;
    this.ageChoseView = ageChoseView;
    this.changeVoice = changeVoice;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRemark = etRemark;
    this.etWeChat = etWeChat;
    this.invitePlanChoseView = invitePlanChoseView;
    this.invitePlanMatchingView = invitePlanMatchingView;
    this.layoutSource = layoutSource;
    this.llConfirmArriveView = llConfirmArriveView;
    this.llDefeatView = llDefeatView;
    this.llInColor = llInColor;
    this.llInColorView = llInColorView;
    this.llIntentionCarColor = llIntentionCarColor;
    this.llInvitePlanView = llInvitePlanView;
    this.llNewInvitePlanView = llNewInvitePlanView;
    this.llNextArriveDate = llNextArriveDate;
    this.llNextFollowDate = llNextFollowDate;
    this.llOutColor = llOutColor;
    this.llOutColorView = llOutColorView;
    this.matchingDriveView = matchingDriveView;
    this.matchingFlowView = matchingFlowView;
    this.pictureSelectionShowView = pictureSelectionShowView;
    this.rvCustom = rvCustom;
    this.sexChoseView = sexChoseView;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAddressTips = tvAddressTips;
    this.tvAgeTips = tvAgeTips;
    this.tvBuyCity = tvBuyCity;
    this.tvBuyCityTips = tvBuyCityTips;
    this.tvBuyStyleChoseView = tvBuyStyleChoseView;
    this.tvBuyTarget = tvBuyTarget;
    this.tvBuyTargetChoseView = tvBuyTargetChoseView;
    this.tvBuyType = tvBuyType;
    this.tvBuyTypeTips = tvBuyTypeTips;
    this.tvConfirmArriveDate = tvConfirmArriveDate;
    this.tvCount = tvCount;
    this.tvDefeatReason = tvDefeatReason;
    this.tvDefeatType = tvDefeatType;
    this.tvDescriptionTips = tvDescriptionTips;
    this.tvFollowStar = tvFollowStar;
    this.tvFollowType = tvFollowType;
    this.tvInColorTips = tvInColorTips;
    this.tvIntentionCar = tvIntentionCar;
    this.tvLevel = tvLevel;
    this.tvNameTips = tvNameTips;
    this.tvNextArriveDate = tvNextArriveDate;
    this.tvNextFollowDate = tvNextFollowDate;
    this.tvNextFollowDateTips = tvNextFollowDateTips;
    this.tvOutColorTips = tvOutColorTips;
    this.tvPhoneStar = tvPhoneStar;
    this.tvPhoneTips = tvPhoneTips;
    this.tvSexTips = tvSexTips;
    this.tvSource = tvSource;
    this.tvWeChatTips = tvWeChatTips;
  }

  /**
   * Returns the root passed to bind. When the object came from inflate, this is the top view of
   * activity_new_archive. The narrower LinearLayout return type is allowed as a covariant override
   * of ViewBinding's View-returning method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the root's layout_ attributes are
   * not turned into layout parameters at this point.
   */
  @NonNull
  public static ActivityNewArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination in which a null parent is
    // accepted.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the later
   * parent.addView throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityNewArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so the inflater returns the
    // layout's own root rather than parent. That root is what bind must receive, since bind casts
    // it to LinearLayout. When parent is given, it is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_new_archive, parent, false);
    if (attachToParent) {
      // addView keeps the layout parameters the inflater generated from parent, so the root is
      // measured under that container's rules.
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing-view exception from bind leaves the inflated
    // root already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids. findViewById checks rootView itself and its
   * descendants and returns the first match it reaches. If a layout repeats an id, the field gets
   * whichever matching view the search finds first.
   */
  @NonNull
  public static ActivityNewArchiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the error code with id still holding the id that failed. For example, if etName
    // and etPhone were both missing, the block stops at etName, the third lookup, and only etName
    // is reported.
    missingId: {
      // Lookups run in the constructor's parameter order, which follows the field names roughly
      // alphabetically. Reordering them changes which id is reported when more than one is
      // missing, but not the result when all exist.
      id = R.id.ageChoseView;
      // findViewById is generic, so this assignment casts the found view to ChoseView. A view of
      // another class under this id throws ClassCastException here instead of being reported as
      // missing. The same holds for every lookup below.
      ChoseView ageChoseView = rootView.findViewById(id);
      if (ageChoseView == null) {
        break missingId;
      }

      id = R.id.changeVoice;
      ImageView changeVoice = rootView.findViewById(id);
      if (changeVoice == null) {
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

      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.etWeChat;
      EditText etWeChat = rootView.findViewById(id);
      if (etWeChat == null) {
        break missingId;
      }

      id = R.id.invitePlanChoseView;
      ChoseView invitePlanChoseView = rootView.findViewById(id);
      if (invitePlanChoseView == null) {
        break missingId;
      }

      id = R.id.invitePlanMatchingView;
      MatchingView invitePlanMatchingView = rootView.findViewById(id);
      if (invitePlanMatchingView == null) {
        break missingId;
      }

      id = R.id.layoutSource;
      LinearLayout layoutSource = rootView.findViewById(id);
      if (layoutSource == null) {
        break missingId;
      }

      id = R.id.llConfirmArriveView;
      LinearLayout llConfirmArriveView = rootView.findViewById(id);
      if (llConfirmArriveView == null) {
        break missingId;
      }

      id = R.id.llDefeatView;
      LinearLayout llDefeatView = rootView.findViewById(id);
      if (llDefeatView == null) {
        break missingId;
      }

      id = R.id.llInColor;
      LinearLayout llInColor = rootView.findViewById(id);
      if (llInColor == null) {
        break missingId;
      }

      id = R.id.llInColorView;
      LinearLayout llInColorView = rootView.findViewById(id);
      if (llInColorView == null) {
        break missingId;
      }

      id = R.id.llIntentionCarColor;
      LinearLayout llIntentionCarColor = rootView.findViewById(id);
      if (llIntentionCarColor == null) {
        break missingId;
      }

      id = R.id.llInvitePlanView;
      LinearLayout llInvitePlanView = rootView.findViewById(id);
      if (llInvitePlanView == null) {
        break missingId;
      }

      id = R.id.llNewInvitePlanView;
      LinearLayout llNewInvitePlanView = rootView.findViewById(id);
      if (llNewInvitePlanView == null) {
        break missingId;
      }

      id = R.id.llNextArriveDate;
      LinearLayout llNextArriveDate = rootView.findViewById(id);
      if (llNextArriveDate == null) {
        break missingId;
      }

      id = R.id.llNextFollowDate;
      LinearLayout llNextFollowDate = rootView.findViewById(id);
      if (llNextFollowDate == null) {
        break missingId;
      }

      id = R.id.llOutColor;
      LinearLayout llOutColor = rootView.findViewById(id);
      if (llOutColor == null) {
        break missingId;
      }

      id = R.id.llOutColorView;
      LinearLayout llOutColorView = rootView.findViewById(id);
      if (llOutColorView == null) {
        break missingId;
      }

      id = R.id.matchingDriveView;
      MatchingView matchingDriveView = rootView.findViewById(id);
      if (matchingDriveView == null) {
        break missingId;
      }

      id = R.id.matchingFlowView;
      MatchingView matchingFlowView = rootView.findViewById(id);
      if (matchingFlowView == null) {
        break missingId;
      }

      id = R.id.pictureSelectionShowView;
      PictureSelectionShowView pictureSelectionShowView = rootView.findViewById(id);
      if (pictureSelectionShowView == null) {
        break missingId;
      }

      // The id searched is rv_custom, spelled differently from the rvCustom field it fills. An
      // error for this view therefore names rv_custom.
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

      // TitleBar comes from the bhmlibrary views package. A view declared under this id with
      // another class fails the cast here before the null check is reached.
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

      id = R.id.tvConfirmArriveDate;
      TextImageView tvConfirmArriveDate = rootView.findViewById(id);
      if (tvConfirmArriveDate == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDefeatReason;
      TextImageView tvDefeatReason = rootView.findViewById(id);
      if (tvDefeatReason == null) {
        break missingId;
      }

      id = R.id.tvDefeatType;
      TextImageView tvDefeatType = rootView.findViewById(id);
      if (tvDefeatType == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTips;
      TextView tvDescriptionTips = rootView.findViewById(id);
      if (tvDescriptionTips == null) {
        break missingId;
      }

      id = R.id.tvFollowStar;
      TextView tvFollowStar = rootView.findViewById(id);
      if (tvFollowStar == null) {
        break missingId;
      }

      id = R.id.tvFollowType;
      TextImageView tvFollowType = rootView.findViewById(id);
      if (tvFollowType == null) {
        break missingId;
      }

      id = R.id.tvInColorTips;
      TextView tvInColorTips = rootView.findViewById(id);
      if (tvInColorTips == null) {
        break missingId;
      }

      id = R.id.tvIntentionCar;
      TextImageView tvIntentionCar = rootView.findViewById(id);
      if (tvIntentionCar == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextImageView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNameTips;
      TextView tvNameTips = rootView.findViewById(id);
      if (tvNameTips == null) {
        break missingId;
      }

      id = R.id.tvNextArriveDate;
      TextImageView tvNextArriveDate = rootView.findViewById(id);
      if (tvNextArriveDate == null) {
        break missingId;
      }

      id = R.id.tvNextFollowDate;
      TextImageView tvNextFollowDate = rootView.findViewById(id);
      if (tvNextFollowDate == null) {
        break missingId;
      }

      id = R.id.tvNextFollowDateTips;
      TextView tvNextFollowDateTips = rootView.findViewById(id);
      if (tvNextFollowDateTips == null) {
        break missingId;
      }

      id = R.id.tvOutColorTips;
      TextView tvOutColorTips = rootView.findViewById(id);
      if (tvOutColorTips == null) {
        break missingId;
      }

      id = R.id.tvPhoneStar;
      TextView tvPhoneStar = rootView.findViewById(id);
      if (tvPhoneStar == null) {
        break missingId;
      }

      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      // Searches tv_sex_tips, not an id spelled like the tvSexTips field. Renaming either one in
      // the layout without updating this line makes the lookup return null.
      id = R.id.tv_sex_tips;
      TextView tvSexTips = rootView.findViewById(id);
      if (tvSexTips == null) {
        break missingId;
      }

      // The final two lookups follow the same pattern. Once tvWeChatTips is found, control leaves
      // the checks with every local non-null.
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

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly. The cast of rootView to LinearLayout is checked only at runtime,
      // so a root of another view class throws ClassCastException here even after all children
      // were found.
      return new ActivityNewArchiveBinding((LinearLayout) rootView, ageChoseView, changeVoice,
          etName, etPhone, etRemark, etWeChat, invitePlanChoseView, invitePlanMatchingView,
          layoutSource, llConfirmArriveView, llDefeatView, llInColor, llInColorView,
          llIntentionCarColor, llInvitePlanView, llNewInvitePlanView, llNextArriveDate,
          llNextFollowDate, llOutColor, llOutColorView, matchingDriveView, matchingFlowView,
          pictureSelectionShowView, rvCustom, sexChoseView, titleBar, tvAddress, tvAddressTips,
          tvAgeTips, tvBuyCity, tvBuyCityTips, tvBuyStyleChoseView, tvBuyTarget,
          tvBuyTargetChoseView, tvBuyType, tvBuyTypeTips, tvConfirmArriveDate, tvCount,
          tvDefeatReason, tvDefeatType, tvDescriptionTips, tvFollowStar, tvFollowType,
          tvInColorTips, tvIntentionCar, tvLevel, tvNameTips, tvNextArriveDate, tvNextFollowDate,
          tvNextFollowDateTips, tvOutColorTips, tvPhoneStar, tvPhoneTips, tvSexTips, tvSource,
          tvWeChatTips);
    }
    // Turns the numeric id back into its resource name, in the form package:id/entry, so the
    // message names an entry such as id/etPhone instead of a raw integer. This code runs only
    // after a break, so id always holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The method either returns a fully bound object or throws. There is no partial binding, so no
    // instance ever exists with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
