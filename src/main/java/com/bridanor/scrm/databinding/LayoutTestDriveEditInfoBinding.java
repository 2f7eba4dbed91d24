/*
 * Holds typed references to the views of the layout_test_drive_edit_info layout: two EditTexts,
 * four ImageViews, six nested LinearLayouts, four TextViews and seven TextImageViews under a
 * LinearLayout root. Callers get an instance from either inflate method or by calling bind on a
 * view they already inflated. Both routes end in bind, which looks up every child by id in a fixed
 * order and only then calls the private constructor. As a result, a finished instance never has a
 * null field, and a layout lacking any of the ids fails at binding time instead of at first use.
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
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bridanor.scrm.R;

/**
 * Implements ViewBinding so generic code can reach the layout through getRoot alone. Instances
 * come only from bind, because the constructor is private.
 */
public final class LayoutTestDriveEditInfoBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivCertificateFront;

  @NonNull
  public final ImageView ivCertificateFrontTips;

  @NonNull
  public final ImageView ivCertificateSecond;

  @NonNull
  public final ImageView ivCertificateSecondTips;

  /**
   * findViewById searches the whole subtree, so these containers and the views inside them are all
   * resolved from the same root in one pass.
   */
  @NonNull
  public final LinearLayout llBeginDate;

  @NonNull
  public final LinearLayout llCertificateFront;

  @NonNull
  public final LinearLayout llCertificateSecond;

  @NonNull
  public final LinearLayout llDriveInfo;

  @NonNull
  public final LinearLayout llDriveLevel;

  @NonNull
  public final LinearLayout llGetDate;

  @NonNull
  public final TextImageView tvAddress;

  @NonNull
  public final TextImageView tvBeginDate;

  @NonNull
  public final TextImageView tvBirthday;

  @NonNull
  public final TextView tvCertificateFront;

  @NonNull
  public final TextView tvCertificateSecond;

  @NonNull
  public final TextImageView tvDriveLevel;

  @NonNull
  public final TextImageView tvEndDate;

  @NonNull
  public final TextImageView tvGetDate;

  @NonNull
  public final TextView tvIdTypeTips;

  /**
   * Maps to its own id, R.id.tvIdTypeTips1, separate from tvIdTypeTips, and both are required by
   * bind.
   */
  @NonNull
  public final TextView tvIdTypeTips1;

  @NonNull
  public final TextImageView tvSex;

  /**
   * Only stores references and does no lookup or null check of its own; it relies on bind to have
   * verified every argument. The parameter order matches the call in bind, so adding a view means
   * changing the field, this signature and that call together.
   */
  private LayoutTestDriveEditInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etIdNumber,
      @NonNull EditText etName, @NonNull ImageView ivCertificateFront,
      @NonNull ImageView ivCertificateFrontTips, @NonNull ImageView ivCertificateSecond,
      @NonNull ImageView ivCertificateSecondTips, @NonNull LinearLayout llBeginDate,
      @NonNull LinearLayout llCertificateFront, @NonNull LinearLayout llCertificateSecond,
      @NonNull LinearLayout llDriveInfo, @NonNull LinearLayout llDriveLevel,
      @NonNull LinearLayout llGetDate, @NonNull TextImageView tvAddress,
      @NonNull TextImageView tvBeginDate, @NonNull TextImageView tvBirthday,
      @NonNull TextView tvCertificateFront, @NonNull TextView tvCertificateSecond,
      @NonNull TextImageView tvDriveLevel, @NonNull TextImageView tvEndDate,
      @NonNull TextImageView tvGetDate, @NonNull TextView tvIdTypeTips,
      @NonNull TextView tvIdTypeTips1, @NonNull TextImageView tvSex) {
    this.rootView = rootView;
    this.etIdNumber = etIdNumber;
    this.etName = etName;
    this.ivCertificateFront = ivCertificateFront;
    this.ivCertificateFrontTips = ivCertificateFrontTips;
    this.ivCertificateSecond = ivCertificateSecond;
    this.ivCertificateSecondTips = ivCertificateSecondTips;
    this.llBeginDate = llBeginDate;
    this.llCertificateFront = llCertificateFront;
    this.llCertificateSecond = llCertificateSecond;
    this.llDriveInfo = llDriveInfo;
    this.llDriveLevel = llDriveLevel;
    this.llGetDate = llGetDate;
    this.tvAddress = tvAddress;
    this.tvBeginDate = tvBeginDate;
    this.tvBirthday = tvBirthday;
    this.tvCertificateFront = tvCertificateFront;
    this.tvCertificateSecond = tvCertificateSecond;
    this.tvDriveLevel = tvDriveLevel;
    this.tvEndDate = tvEndDate;
    this.tvGetDate = tvGetDate;
    this.tvIdTypeTips = tvIdTypeTips;
    this.tvIdTypeTips1 = tvIdTypeTips1;
    this.tvSex = tvSex;
  }

  /**
   * Covariant override of ViewBinding.getRoot returning LinearLayout instead of View, so callers
   * can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestDriveEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root
    // element's layout_ attributes are dropped. A later addView gives it the parent's default
    // params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestDriveEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout params of the parent's type from the
    // root's layout_ attributes. attachToRoot stays false because with true, inflate would return
    // the parent, and bind needs this layout's own root.
    View root = inflater.inflate(R.layout.layout_test_drive_edit_info, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
    // addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestDriveEditInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed.
    missingId: {
      // Lookups run in field order and stop at the first missing view. Example: if the layout has
      // etIdNumber and etName but not ivCertificateFront, the third check breaks with id =
      // R.id.ivCertificateFront, and the exception names only that view even if later ids are also
      // absent.
      id = R.id.etIdNumber;
      // findViewById returns the first match in rootView or its descendants. The assignment casts
      // to EditText, so a view of another type under this id throws ClassCastException here rather
      // than yielding null.
      EditText etIdNumber = rootView.findViewById(id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivCertificateFront;
      ImageView ivCertificateFront = rootView.findViewById(id);
      if (ivCertificateFront == null) {
        break missingId;
      }

      id = R.id.ivCertificateFrontTips;
      ImageView ivCertificateFrontTips = rootView.findViewById(id);
      if (ivCertificateFrontTips == null) {
        break missingId;
      }

      id = R.id.ivCertificateSecond;
      ImageView ivCertificateSecond = rootView.findViewById(id);
      if (ivCertificateSecond == null) {
        break missingId;
      }

      id = R.id.ivCertificateSecondTips;
      ImageView ivCertificateSecondTips = rootView.findViewById(id);
      if (ivCertificateSecondTips == null) {
        break missingId;
      }

      id = R.id.llBeginDate;
      LinearLayout llBeginDate = rootView.findViewById(id);
      if (llBeginDate == null) {
        break missingId;
      }

      id = R.id.llCertificateFront;
      LinearLayout llCertificateFront = rootView.findViewById(id);
      if (llCertificateFront == null) {
        break missingId;
      }

      id = R.id.llCertificateSecond;
      LinearLayout llCertificateSecond = rootView.findViewById(id);
      if (llCertificateSecond == null) {
        break missingId;
      }

      id = R.id.llDriveInfo;
      LinearLayout llDriveInfo = rootView.findViewById(id);
      if (llDriveInfo == null) {
        break missingId;
      }

      id = R.id.llDriveLevel;
      LinearLayout llDriveLevel = rootView.findViewById(id);
      if (llDriveLevel == null) {
        break missingId;
      }

      id = R.id.llGetDate;
      LinearLayout llGetDate = rootView.findViewById(id);
      if (llGetDate == null) {
        break missingId;
      }

      // The lookup only requires that the view under this id is a TextImageView or a subclass; the
      // same holds for the other TextImageView fields.
      id = R.id.tvAddress;
      TextImageView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBeginDate;
      TextImageView tvBeginDate = rootView.findViewById(id);
      if (tvBeginDate == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextImageView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvCertificateFront;
      TextView tvCertificateFront = rootView.findViewById(id);
      if (tvCertificateFront == null) {
        break missingId;
      }

      id = R.id.tvCertificateSecond;
      TextView tvCertificateSecond = rootView.findViewById(id);
      if (tvCertificateSecond == null) {
        break missingId;
      }

      id = R.id.tvDriveLevel;
      TextImageView tvDriveLevel = rootView.findViewById(id);
      if (tvDriveLevel == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextImageView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvGetDate;
      TextImageView tvGetDate = rootView.findViewById(id);
      if (tvGetDate == null) {
        break missingId;
      }

      id = R.id.tvIdTypeTips;
      TextView tvIdTypeTips = rootView.findViewById(id);
      if (tvIdTypeTips == null) {
        break missingId;
      }

      id = R.id.tvIdTypeTips1;
      TextView tvIdTypeTips1 = rootView.findViewById(id);
      if (tvIdTypeTips1 == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextImageView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The cast of rootView to LinearLayout comes
      // last, so a root of another type throws ClassCastException after every child was found.
      return new LayoutTestDriveEditInfoBinding((LinearLayout) rootView, etIdNumber, etName,
          ivCertificateFront, ivCertificateFrontTips, ivCertificateSecond, ivCertificateSecondTips,
          llBeginDate, llCertificateFront, llCertificateSecond, llDriveInfo, llDriveLevel,
          llGetDate, tvAddress, tvBeginDate, tvBirthday, tvCertificateFront, tvCertificateSecond,
          tvDriveLevel, tvEndDate, tvGetDate, tvIdTypeTips, tvIdTypeTips1, tvSex);
    }
    // getResourceName returns the full name, such as com.bridanor.scrm:id/etName, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
