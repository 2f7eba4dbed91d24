/*
 * Binds the test-drive details layout: a LinearLayout root with two ImageViews, ten LinearLayouts
 * and sixteen TextViews, all of them required. inflate creates the tree and passes its root to
 * bind. bind looks up each of the 28 ids in alphabetical order and either builds the binding
 * through the private constructor or throws a NullPointerException naming the first id not found.
 * Every field except the root is public and final; the root is read through getRoot.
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

public final class LayoutTestDriveDetailsInfoBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two image views; like every field below, they are set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  /**
   * Ten LinearLayout children. llDriveCarName has no matching TextView field, while
   * llDriveCarName1 to 3 each have a tvDriveCarName with the same number.
   */
  @NonNull
  public final LinearLayout llBeginDate;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDriveCarName;

  @NonNull
  public final LinearLayout llDriveCarName1;

  @NonNull
  public final LinearLayout llDriveCarName2;

  @NonNull
  public final LinearLayout llDriveCarName3;

  @NonNull
  public final LinearLayout llDriveLevel;

  @NonNull
  public final LinearLayout llDriveType;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llGetDate;

  /**
   * Sixteen TextView children, declared in alphabetical order of their ids, which is the same
   * order bind uses to look them up.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBeginDate;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvDriveCarName1;

  @NonNull
  public final TextView tvDriveCarName2;

  @NonNull
  public final TextView tvDriveCarName3;

  @NonNull
  public final TextView tvDriveLevel;

  @NonNull
  public final TextView tvDriveType;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvGetDate;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvImageTips;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvSex;

  private LayoutTestDriveDetailsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull LinearLayout llBeginDate,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDriveCarName,
      @NonNull LinearLayout llDriveCarName1, @NonNull LinearLayout llDriveCarName2,
      @NonNull LinearLayout llDriveCarName3, @NonNull LinearLayout llDriveLevel,
      @NonNull LinearLayout llDriveType, @NonNull LinearLayout llEndDate,
      @NonNull LinearLayout llGetDate, @NonNull TextView tvAddress, @NonNull TextView tvBeginDate,
      @NonNull TextView tvBirthday, @NonNull TextView tvDriveCarName1,
      @NonNull TextView tvDriveCarName2, @NonNull TextView tvDriveCarName3,
      @NonNull TextView tvDriveLevel, @NonNull TextView tvDriveType, @NonNull TextView tvEndDate,
      @NonNull TextView tvGetDate, @NonNull TextView tvIdNumber, @NonNull TextView tvImageTips,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTips,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.llBeginDate = llBeginDate;
    this.llContent = llContent;
    this.llDriveCarName = llDriveCarName;
    this.llDriveCarName1 = llDriveCarName1;
    this.llDriveCarName2 = llDriveCarName2;
    this.llDriveCarName3 = llDriveCarName3;
    this.llDriveLevel = llDriveLevel;
    this.llDriveType = llDriveType;
    this.llEndDate = llEndDate;
    this.llGetDate = llGetDate;
    this.tvAddress = tvAddress;
    this.tvBeginDate = tvBeginDate;
    this.tvBirthday = tvBirthday;
    this.tvDriveCarName1 = tvDriveCarName1;
    this.tvDriveCarName2 = tvDriveCarName2;
    this.tvDriveCarName3 = tvDriveCarName3;
    this.tvDriveLevel = tvDriveLevel;
    this.tvDriveType = tvDriveType;
    this.tvEndDate = tvEndDate;
    this.tvGetDate = tvGetDate;
    this.tvIdNumber = tvIdNumber;
    this.tvImageTips = tvImageTips;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhoneTips = tvPhoneTips;
    this.tvSex = tvSex;
  }

  /**
   * Returns the stored root, the same view that was handed to bind, which inflate may already have
   * added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestDriveDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestDriveDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false makes the inflater return the layout
    // root, not the parent, so bind searches the right tree; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_test_drive_details_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestDriveDetailsInfoBinding bind(@NonNull View rootView) {
    // id holds the first view that is not found, for the error below.
    int id;
    // Breaking out of this labeled block is the only exit for a failed lookup; falling through to
    // the return means all 28 views were found.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if both ivImage2 and tvSex are
      // absent, the error names ivImage2.
      id = R.id.ivImage1;
      ImageView ivImage1 = rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = rootView.findViewById(id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.llBeginDate;
      LinearLayout llBeginDate = rootView.findViewById(id);
      if (llBeginDate == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so each view only has to be somewhere
      // inside the tree, at any depth.
      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDriveCarName;
      LinearLayout llDriveCarName = rootView.findViewById(id);
      if (llDriveCarName == null) {
        break missingId;
      }

      id = R.id.llDriveCarName1;
      LinearLayout llDriveCarName1 = rootView.findViewById(id);
      if (llDriveCarName1 == null) {
        break missingId;
      }

      id = R.id.llDriveCarName2;
      LinearLayout llDriveCarName2 = rootView.findViewById(id);
      if (llDriveCarName2 == null) {
        break missingId;
      }

      id = R.id.llDriveCarName3;
      LinearLayout llDriveCarName3 = rootView.findViewById(id);
      if (llDriveCarName3 == null) {
        break missingId;
      }

      id = R.id.llDriveLevel;
      LinearLayout llDriveLevel = rootView.findViewById(id);
      if (llDriveLevel == null) {
        break missingId;
      }

      id = R.id.llDriveType;
      LinearLayout llDriveType = rootView.findViewById(id);
      if (llDriveType == null) {
        break missingId;
      }

      id = R.id.llEndDate;
      LinearLayout llEndDate = rootView.findViewById(id);
      if (llEndDate == null) {
        break missingId;
      }

      id = R.id.llGetDate;
      LinearLayout llGetDate = rootView.findViewById(id);
      if (llGetDate == null) {
        break missingId;
      }

      // The TextView lookups start here. Assigning the result casts the found view, so an id that
      // resolves to a view of another type throws ClassCastException instead of breaking out.
      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBeginDate;
      TextView tvBeginDate = rootView.findViewById(id);
      if (tvBeginDate == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvDriveCarName1;
      TextView tvDriveCarName1 = rootView.findViewById(id);
      if (tvDriveCarName1 == null) {
        break missingId;
      }

      id = R.id.tvDriveCarName2;
      TextView tvDriveCarName2 = rootView.findViewById(id);
      if (tvDriveCarName2 == null) {
        break missingId;
      }

      id = R.id.tvDriveCarName3;
      TextView tvDriveCarName3 = rootView.findViewById(id);
      if (tvDriveCarName3 == null) {
        break missingId;
      }

      id = R.id.tvDriveLevel;
      TextView tvDriveLevel = rootView.findViewById(id);
      if (tvDriveLevel == null) {
        break missingId;
      }

      id = R.id.tvDriveType;
      TextView tvDriveType = rootView.findViewById(id);
      if (tvDriveType == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvGetDate;
      TextView tvGetDate = rootView.findViewById(id);
      if (tvGetDate == null) {
        break missingId;
      }

      id = R.id.tvIdNumber;
      TextView tvIdNumber = rootView.findViewById(id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tvImageTips;
      TextView tvImageTips = rootView.findViewById(id);
      if (tvImageTips == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      // tvSex is the last lookup; once it resolves, every required view is non-null.
      id = R.id.tvSex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout,
      // even after all children were found; the arguments follow constructor order.
      return new LayoutTestDriveDetailsInfoBinding((LinearLayout) rootView, ivImage1, ivImage2, llBeginDate,
          llContent, llDriveCarName, llDriveCarName1, llDriveCarName2, llDriveCarName3, llDriveLevel,
          llDriveType, llEndDate, llGetDate, tvAddress, tvBeginDate, tvBirthday, tvDriveCarName1,
          tvDriveCarName2, tvDriveCarName3, tvDriveLevel, tvDriveType, tvEndDate, tvGetDate,
          tvIdNumber, tvImageTips, tvName, tvPhone, tvPhoneTips, tvSex);
    }
    // Reached only through a break, so id holds the failing id; getResourceName converts it to its
    // full resource name, so a missing tvPhone shows that name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
