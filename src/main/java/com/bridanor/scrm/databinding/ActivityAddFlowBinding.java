/*
 * Holds typed references to the views of the activity_add_flow layout: text fields, two ChoseView
 * instances, tip labels, a title bar and TextImageView rows. Both inflate methods end in bind,
 * which callers can also call directly with an existing root. bind looks up every view by ID in a
 * fixed order and passes them all to the private constructor only when none is null. Otherwise it
 * throws at the first gap, so a partly bound instance never exists. The root must be a
 * LinearLayout because bind casts it.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.ChoseView;

public final class ActivityAddFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChoseView ageChoseView;

  @NonNull
  public final EditText etMan;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etWoman;

  /**
   * Bound from R.id.ll_name, whose spelling differs from this field's name, so search the layout
   * for ll_name when changing it.
   */
  @NonNull
  public final RelativeLayout llName;

  @NonNull
  public final ChoseView sexChoseView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextImageView tvConsultant;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextImageView tvLeaveTime;

  @NonNull
  public final TextView tvManTips;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvSexTips;

  /**
   * Bound from R.id.tv_sex_tips, an ID distinct from R.id.tvSexTips behind tvSexTips, so these two
   * fields refer to separate views.
   */
  @NonNull
  public final TextView tvSexTips1;

  @NonNull
  public final TextImageView tvTime;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvWomanTips;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view. Because the
   * fields are final, each public field stays non-null for the life of the instance.
   */
  private ActivityAddFlowBinding(@NonNull LinearLayout rootView, @NonNull ChoseView ageChoseView,
      @NonNull EditText etMan, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etRemark, @NonNull EditText etWoman, @NonNull RelativeLayout llName,
      @NonNull ChoseView sexChoseView, @NonNull TitleBar titleBar,
      @NonNull TextImageView tvConsultant, @NonNull TextView tvCount,
      @NonNull TextImageView tvLeaveTime, @NonNull TextView tvManTips, @NonNull TextView tvNameTips,
      @NonNull TextView tvPhoneTips, @NonNull TextView tvSexTips, @NonNull TextView tvSexTips1,
      @NonNull TextImageView tvTime, @NonNull TextView tvTimeTips, @NonNull TextView tvWomanTips) {
    this.rootView = rootView;
    this.ageChoseView = ageChoseView;
    this.etMan = etMan;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRemark = etRemark;
    this.etWoman = etWoman;
    this.llName = llName;
    this.sexChoseView = sexChoseView;
    this.titleBar = titleBar;
    this.tvConsultant = tvConsultant;
    this.tvCount = tvCount;
    this.tvLeaveTime = tvLeaveTime;
    this.tvManTips = tvManTips;
    this.tvNameTips = tvNameTips;
    this.tvPhoneTips = tvPhoneTips;
    this.tvSexTips = tvSexTips;
    this.tvSexTips1 = tvSexTips1;
    this.tvTime = tvTime;
    this.tvTimeTips = tvTimeTips;
    this.tvWomanTips = tvWomanTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout parameters. Attaching
    // waits for the explicit addView, which fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_add_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before calling findViewById, so a break carries out the ID of
    // the view not found and skips all later lookups.
    missingId: {
      id = R.id.ageChoseView;
      ChoseView ageChoseView = rootView.findViewById(id);
      if (ageChoseView == null) {
        break missingId;
      }

      id = R.id.etMan;
      EditText etMan = rootView.findViewById(id);
      if (etMan == null) {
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

      id = R.id.etWoman;
      EditText etWoman = rootView.findViewById(id);
      if (etWoman == null) {
        break missingId;
      }

      id = R.id.ll_name;
      RelativeLayout llName = rootView.findViewById(id);
      if (llName == null) {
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

      id = R.id.tvConsultant;
      TextImageView tvConsultant = rootView.findViewById(id);
      if (tvConsultant == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvLeaveTime;
      TextImageView tvLeaveTime = rootView.findViewById(id);
      if (tvLeaveTime == null) {
        break missingId;
      }

      id = R.id.tvManTips;
      TextView tvManTips = rootView.findViewById(id);
      if (tvManTips == null) {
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

      id = R.id.tvSexTips;
      TextView tvSexTips = rootView.findViewById(id);
      if (tvSexTips == null) {
        break missingId;
      }

      // This ID uses underscore spelling while its neighbours use camel case. The field it fills
      // is tvSexTips1, not tvSexTips.
      id = R.id.tv_sex_tips;
      TextView tvSexTips1 = rootView.findViewById(id);
      if (tvSexTips1 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextImageView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTips;
      TextView tvTimeTips = rootView.findViewById(id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.tvWomanTips;
      TextView tvWomanTips = rootView.findViewById(id);
      if (tvWomanTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when
      // every child view was found.
      return new ActivityAddFlowBinding((LinearLayout) rootView, ageChoseView, etMan, etName,
          etPhone, etRemark, etWoman, llName, sexChoseView, titleBar, tvConsultant, tvCount,
          tvLeaveTime, tvManTips, tvNameTips, tvPhoneTips, tvSexTips, tvSexTips1, tvTime, tvTimeTips,
          tvWomanTips);
    }
    // Turns the failing ID into its resource name for the message. For example, if etName and
    // etPhone are both absent, only etName is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
