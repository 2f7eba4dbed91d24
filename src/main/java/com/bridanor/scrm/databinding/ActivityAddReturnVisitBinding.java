/*
 * Inflates or wraps the activity_add_return_visit layout and resolves fourteen child views by id
 * into public final fields, so callers get typed references instead of repeated findViewById
 * calls. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. bind looks the ids up in a fixed order and either returns a fully populated binding
 * or throws on the first id it cannot find. The layout root must be a LinearLayout, because bind
 * casts it.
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
import com.bridanor.scrm.views.MatchingView;
import com.bridanor.scrm.views.PictureSelectionShowView;

public final class ActivityAddReturnVisitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changeVoice;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final MatchingView invitePlanMatchingView;

  @NonNull
  public final LinearLayout llConfirmArriveView;

  @NonNull
  public final LinearLayout llInvitePlanView;

  @NonNull
  public final MatchingView matchingDriveView;

  @NonNull
  public final MatchingView matchingFlowView;

  @NonNull
  public final PictureSelectionShowView pictureSelectionShowView;

  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextImageView tvConfirmArriveDate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextImageView tvFollowType;

  @NonNull
  public final TextImageView tvNextFollowDate;

  /**
   * Private so instances only come from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private ActivityAddReturnVisitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changeVoice, @NonNull EditText etRemark,
      @NonNull MatchingView invitePlanMatchingView, @NonNull LinearLayout llConfirmArriveView,
      @NonNull LinearLayout llInvitePlanView, @NonNull MatchingView matchingDriveView,
      @NonNull MatchingView matchingFlowView,
      @NonNull PictureSelectionShowView pictureSelectionShowView, @NonNull RecyclerView rvCustom,
      @NonNull TitleBar titleBar, @NonNull TextImageView tvConfirmArriveDate,
      @NonNull TextView tvCount, @NonNull TextImageView tvFollowType,
      @NonNull TextImageView tvNextFollowDate) {
    this.rootView = rootView;
    this.changeVoice = changeVoice;
    this.etRemark = etRemark;
    this.invitePlanMatchingView = invitePlanMatchingView;
    this.llConfirmArriveView = llConfirmArriveView;
    this.llInvitePlanView = llInvitePlanView;
    this.matchingDriveView = matchingDriveView;
    this.matchingFlowView = matchingFlowView;
    this.pictureSelectionShowView = pictureSelectionShowView;
    this.rvCustom = rvCustom;
    this.titleBar = titleBar;
    this.tvConfirmArriveDate = tvConfirmArriveDate;
    this.tvCount = tvCount;
    this.tvFollowType = tvFollowType;
    this.tvNextFollowDate = tvNextFollowDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes are ignored until the view is added to a container.
   */
  @NonNull
  public static ActivityAddReturnVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddReturnVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout root rather than the
    // parent. The parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_add_return_visit, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddReturnVisitBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing resource
    // id. Control reaches the code after the block only through such a break, because the block's
    // last statement returns.
    missingId: {
      id = R.id.changeVoice;
      // findViewById checks rootView itself and then its descendants, and returns the first match
      // it reaches.
      ImageView changeVoice = rootView.findViewById(id);
      if (changeVoice == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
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

      id = R.id.llInvitePlanView;
      LinearLayout llInvitePlanView = rootView.findViewById(id);
      if (llInvitePlanView == null) {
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

      // The resource id is rv_custom while the field is rvCustom, so renaming the XML id means
      // changing this lookup, not the field.
      id = R.id.rv_custom;
      RecyclerView rvCustom = rootView.findViewById(id);
      if (rvCustom == null) {
        break missingId;
      }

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

      id = R.id.tvFollowType;
      TextImageView tvFollowType = rootView.findViewById(id);
      if (tvFollowType == null) {
        break missingId;
      }

      id = R.id.tvNextFollowDate;
      TextImageView tvNextFollowDate = rootView.findViewById(id);
      if (tvNextFollowDate == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. If the root is not a LinearLayout, the
      // cast throws ClassCastException even though every child was found.
      return new ActivityAddReturnVisitBinding((LinearLayout) rootView, changeVoice, etRemark,
          invitePlanMatchingView, llConfirmArriveView, llInvitePlanView, matchingDriveView,
          matchingFlowView, pictureSelectionShowView, rvCustom, titleBar, tvConfirmArriveDate,
          tvCount, tvFollowType, tvNextFollowDate);
    }
    // Example: if changeVoice is found but etRemark is not, id still equals R.id.etRemark.
    // getResourceName gives a name ending in id/etRemark, so the message names that view, and the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
