/*
 * Binds the views of R.layout.layout_archive to typed fields so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called on a view
 * inflated elsewhere. bind looks up every required id under the root in a fixed order. If one is
 * absent it throws a NullPointerException naming it; otherwise it hands all found views to the
 * private constructor. The root must be a LinearLayout, and the child found under
 * R.id.layoutHeadLevel is stored as its own nested binding rather than as a raw view.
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
import com.bridanor.scrm.views.AutoFlowLayout;

/**
 * Instances can only be built through bind, because the constructor is private, so every public
 * field a caller sees has already passed a null check.
 */
public final class LayoutArchiveBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete LinearLayout type rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFlowLayout flTags;

  @NonNull
  public final ImageView ivCall;

  /**
   * Holds the nested binding that LayoutHeadLevelBinding.bind built from the view found under
   * R.id.layoutHeadLevel, not that view itself.
   */
  @NonNull
  public final LayoutHeadLevelBinding layoutHeadLevel;

  @NonNull
  public final LinearLayout llCounselor;

  @NonNull
  public final LinearLayout llFive;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llPlanTime;

  @NonNull
  public final LinearLayout llRealTime;

  @NonNull
  public final LinearLayout llSix;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCounselor;

  @NonNull
  public final TextView tvCounselorTips;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFiveTips;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFourTips;

  @NonNull
  public final TextView tvGradeChange;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvPlanTimeTips;

  @NonNull
  public final TextView tvRealTime;

  @NonNull
  public final TextView tvRealTimeTips;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvSixTips;

  @NonNull
  public final TextView tvState;

  /**
   * Only stores references; all checking is done beforehand in bind, which is the sole caller.
   */
  private LayoutArchiveBinding(@NonNull LinearLayout rootView, @NonNull AutoFlowLayout flTags,
      @NonNull ImageView ivCall, @NonNull LayoutHeadLevelBinding layoutHeadLevel,
      @NonNull LinearLayout llCounselor, @NonNull LinearLayout llFive, @NonNull LinearLayout llFour,
      @NonNull LinearLayout llPlanTime, @NonNull LinearLayout llRealTime,
      @NonNull LinearLayout llSix, @NonNull TextView tvCar, @NonNull TextView tvCounselor,
      @NonNull TextView tvCounselorTips, @NonNull TextView tvFive, @NonNull TextView tvFiveTips,
      @NonNull TextView tvFour, @NonNull TextView tvFourTips, @NonNull TextView tvGradeChange,
      @NonNull TextView tvName, @NonNull TextView tvPlanTime, @NonNull TextView tvPlanTimeTips,
      @NonNull TextView tvRealTime, @NonNull TextView tvRealTimeTips, @NonNull TextView tvSix,
      @NonNull TextView tvSixTips, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.flTags = flTags;
    this.ivCall = ivCall;
    this.layoutHeadLevel = layoutHeadLevel;
    this.llCounselor = llCounselor;
    this.llFive = llFive;
    this.llFour = llFour;
    this.llPlanTime = llPlanTime;
    this.llRealTime = llRealTime;
    this.llSix = llSix;
    this.tvCar = tvCar;
    this.tvCounselor = tvCounselor;
    this.tvCounselorTips = tvCounselorTips;
    this.tvFive = tvFive;
    this.tvFiveTips = tvFiveTips;
    this.tvFour = tvFour;
    this.tvFourTips = tvFourTips;
    this.tvGradeChange = tvGradeChange;
    this.tvName = tvName;
    this.tvPlanTime = tvPlanTime;
    this.tvPlanTimeTips = tvPlanTimeTips;
    this.tvRealTime = tvRealTime;
    this.tvRealTimeTips = tvRealTimeTips;
    this.tvSix = tvSix;
    this.tvSixTips = tvSixTips;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the call returns the layout's own root rather than
    // parent. bind must run on that root, and parent still lets the inflater build LayoutParams
    // from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.layout_archive, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so views are located by id, not by
   * position in the tree.
   */
  @NonNull
  public static LayoutArchiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. The
    // order of these steps decides which id is reported when several are missing; with both llSix
    // and tvState absent, llSix is named.
    missingId: {
      id = R.id.flTags;
      AutoFlowLayout flTags = rootView.findViewById(id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.layoutHeadLevel;
      View layoutHeadLevel = rootView.findViewById(id);
      if (layoutHeadLevel == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      LayoutHeadLevelBinding binding_layoutHeadLevel = LayoutHeadLevelBinding.bind(layoutHeadLevel);

      id = R.id.llCounselor;
      LinearLayout llCounselor = rootView.findViewById(id);
      if (llCounselor == null) {
        break missingId;
      }

      id = R.id.llFive;
      LinearLayout llFive = rootView.findViewById(id);
      if (llFive == null) {
        break missingId;
      }

      id = R.id.llFour;
      LinearLayout llFour = rootView.findViewById(id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.llPlanTime;
      LinearLayout llPlanTime = rootView.findViewById(id);
      if (llPlanTime == null) {
        break missingId;
      }

      id = R.id.llRealTime;
      LinearLayout llRealTime = rootView.findViewById(id);
      if (llRealTime == null) {
        break missingId;
      }

      id = R.id.llSix;
      LinearLayout llSix = rootView.findViewById(id);
      if (llSix == null) {
        break missingId;
      }

      id = R.id.tvCar;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvCounselor;
      TextView tvCounselor = rootView.findViewById(id);
      if (tvCounselor == null) {
        break missingId;
      }

      id = R.id.tvCounselorTips;
      TextView tvCounselorTips = rootView.findViewById(id);
      if (tvCounselorTips == null) {
        break missingId;
      }

      id = R.id.tvFive;
      TextView tvFive = rootView.findViewById(id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvFiveTips;
      TextView tvFiveTips = rootView.findViewById(id);
      if (tvFiveTips == null) {
        break missingId;
      }

      id = R.id.tvFour;
      TextView tvFour = rootView.findViewById(id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvFourTips;
      TextView tvFourTips = rootView.findViewById(id);
      if (tvFourTips == null) {
        break missingId;
      }

      id = R.id.tvGradeChange;
      TextView tvGradeChange = rootView.findViewById(id);
      if (tvGradeChange == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlanTime;
      TextView tvPlanTime = rootView.findViewById(id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tvPlanTimeTips;
      TextView tvPlanTimeTips = rootView.findViewById(id);
      if (tvPlanTimeTips == null) {
        break missingId;
      }

      id = R.id.tvRealTime;
      TextView tvRealTime = rootView.findViewById(id);
      if (tvRealTime == null) {
        break missingId;
      }

      id = R.id.tvRealTimeTips;
      TextView tvRealTimeTips = rootView.findViewById(id);
      if (tvRealTimeTips == null) {
        break missingId;
      }

      id = R.id.tvSix;
      TextView tvSix = rootView.findViewById(id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tvSixTips;
      TextView tvSixTips = rootView.findViewById(id);
      if (tvSixTips == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // All 25 child ids have been found by this point; the cast then throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutArchiveBinding((LinearLayout) rootView, flTags, ivCall,
          binding_layoutHeadLevel, llCounselor, llFive, llFour, llPlanTime, llRealTime, llSix,
          tvCar, tvCounselor, tvCounselorTips, tvFive, tvFiveTips, tvFour, tvFourTips, tvGradeChange,
          tvName, tvPlanTime, tvPlanTimeTips, tvRealTime, tvRealTimeTips, tvSix, tvSixTips, tvState);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:id/entry name, so a missing tvName gives a message ending in ":id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
