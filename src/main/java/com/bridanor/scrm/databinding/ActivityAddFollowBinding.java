/*
 * Holds typed references to the views of the activity_add_follow layout: grouping LinearLayouts,
 * ChoseView and MatchingView instances, a PictureSelectionShowView, a RecyclerView, a title bar,
 * and TextImageView and TextView rows. Both inflate methods end in bind, which callers can also
 * call directly with an existing root. bind resolves 33 child views by ID, one after another, and
 * stops at the first one that is absent. If none is absent, it hands them all with the root to the
 * private constructor. The root must be a LinearLayout, since bind casts it before construction.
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

public final class ActivityAddFollowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the object passed to bind, not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changeVoice;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ChoseView invitePlanChoseView;

  @NonNull
  public final MatchingView invitePlanMatchingView;

  @NonNull
  public final LinearLayout llConfirmArriveView;

  @NonNull
  public final LinearLayout llDefeatView;

  /**
   * llInColor and llInColorView come from separate IDs, as do llOutColor and llOutColorView. Each
   * is required on its own, so removing either from the layout makes bind throw.
   */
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

  /**
   * Bound from R.id.rv_custom, whose underscore spelling differs from the field name. Only the
   * view reference is held here; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final TitleBar titleBar;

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
  public final TextImageView tvFollowType;

  @NonNull
  public final TextView tvInColorTips;

  @NonNull
  public final TextImageView tvIntentionCar;

  @NonNull
  public final TextImageView tvLevel;

  @NonNull
  public final TextImageView tvNextArriveDate;

  @NonNull
  public final TextImageView tvNextFollowDate;

  @NonNull
  public final TextView tvNextFollowDateTips;

  @NonNull
  public final TextView tvOutColorTips;

  /**
   * Only bind calls this constructor, and only once all 33 lookups have succeeded. Since every
   * field is final and assigned once, a caller never sees a null field.
   */
  private ActivityAddFollowBinding(@NonNull LinearLayout rootView, @NonNull ImageView changeVoice,
      @NonNull EditText etRemark, @NonNull ChoseView invitePlanChoseView,
      @NonNull MatchingView invitePlanMatchingView, @NonNull LinearLayout llConfirmArriveView,
      @NonNull LinearLayout llDefeatView, @NonNull LinearLayout llInColor,
      @NonNull LinearLayout llInColorView, @NonNull LinearLayout llIntentionCarColor,
      @NonNull LinearLayout llInvitePlanView, @NonNull LinearLayout llNewInvitePlanView,
      @NonNull LinearLayout llNextArriveDate, @NonNull LinearLayout llNextFollowDate,
      @NonNull LinearLayout llOutColor, @NonNull LinearLayout llOutColorView,
      @NonNull MatchingView matchingDriveView, @NonNull MatchingView matchingFlowView,
      @NonNull PictureSelectionShowView pictureSelectionShowView, @NonNull RecyclerView rvCustom,
      @NonNull TitleBar titleBar, @NonNull TextImageView tvConfirmArriveDate,
      @NonNull TextView tvCount, @NonNull TextImageView tvDefeatReason,
      @NonNull TextImageView tvDefeatType, @NonNull TextView tvDescriptionTips,
      @NonNull TextImageView tvFollowType, @NonNull TextView tvInColorTips,
      @NonNull TextImageView tvIntentionCar, @NonNull TextImageView tvLevel,
      @NonNull TextImageView tvNextArriveDate, @NonNull TextImageView tvNextFollowDate,
      @NonNull TextView tvNextFollowDateTips, @NonNull TextView tvOutColorTips) {
    this.rootView = rootView;
    this.changeVoice = changeVoice;
    this.etRemark = etRemark;
    this.invitePlanChoseView = invitePlanChoseView;
    this.invitePlanMatchingView = invitePlanMatchingView;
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
    this.titleBar = titleBar;
    this.tvConfirmArriveDate = tvConfirmArriveDate;
    this.tvCount = tvCount;
    this.tvDefeatReason = tvDefeatReason;
    this.tvDefeatType = tvDefeatType;
    this.tvDescriptionTips = tvDescriptionTips;
    this.tvFollowType = tvFollowType;
    this.tvInColorTips = tvInColorTips;
    this.tvIntentionCar = tvIntentionCar;
    this.tvLevel = tvLevel;
    this.tvNextArriveDate = tvNextArriveDate;
    this.tvNextFollowDate = tvNextFollowDate;
    this.tvNextFollowDateTips = tvNextFollowDateTips;
    this.tvOutColorTips = tvOutColorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false lets the inflater build layout parameters suited to parent. The
    // view is attached only by the explicit addView below, which fails when attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_add_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its ID into id before the lookup, so a break leaves id naming the view
    // that was not found, and the remaining lookups do not run.
    missingId: {
      // The lookup order decides which ID is reported when several views are missing. It does not
      // change the result when all are present.
      id = R.id.changeVoice;
      ImageView changeVoice = rootView.findViewById(id);
      if (changeVoice == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      // invitePlanChoseView and invitePlanMatchingView are looked up separately, so both must
      // exist in the layout even if only one is shown at a time.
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

      // matchingDriveView and matchingFlowView share the MatchingView type but come from different
      // IDs, so each resolves to its own view.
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

      // findViewById returns the view already typed by the assignment, so a layout element of
      // another class with this ID fails with ClassCastException here rather than with the
      // missing-view message.
      id = R.id.pictureSelectionShowView;
      PictureSelectionShowView pictureSelectionShowView = rootView.findViewById(id);
      if (pictureSelectionShowView == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = rootView.findViewById(id);
      if (rvCustom == null) {
        break missingId;
      }

      // The same R.id.titleBar name appears in other layouts. findViewById searches only this root
      // and its descendants, so views in other screens are never picked up.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new ActivityAddFollowBinding((LinearLayout) rootView, changeVoice, etRemark,
          invitePlanChoseView, invitePlanMatchingView, llConfirmArriveView, llDefeatView, llInColor,
          llInColorView, llIntentionCarColor, llInvitePlanView, llNewInvitePlanView,
          llNextArriveDate, llNextFollowDate, llOutColor, llOutColorView, matchingDriveView,
          matchingFlowView, pictureSelectionShowView, rvCustom, titleBar, tvConfirmArriveDate,
          tvCount, tvDefeatReason, tvDefeatType, tvDescriptionTips, tvFollowType, tvInColorTips,
          tvIntentionCar, tvLevel, tvNextArriveDate, tvNextFollowDate, tvNextFollowDateTips,
          tvOutColorTips);
    }
    // Turns the failing ID into its resource name for the message. For example, if changeVoice
    // exists but etRemark does not, the break happens with id set to R.id.etRemark, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
