/*
 * Wraps the activity_verification_discounts layout so callers reach its twenty-two child views
 * through typed fields instead of repeated lookups. Callers either call inflate, which inflates
 * the layout and hands the new root to bind, or call bind on a root view they already hold. bind
 * looks up each id in a fixed order and only then calls the private constructor. Once built, the
 * object holds fixed references, and getRoot returns the same LinearLayout that bind received.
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

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityVerificationDiscountsBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the root it receives to LinearLayout, so a root of any
   * other type fails with a ClassCastException, but only after every lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.btn_right. Like imgTicketType and layoutFlow, its name is the camel-case
   * form of an underscored id; every other field carries its id name unchanged.
   */
  @NonNull
  public final TextView btnRight;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView imgTicketType;

  @NonNull
  public final LinearLayout layoutFlow;

  /**
   * Typed as the imported TitleBar class, so the view found under R.id.titleBar must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancelDate;

  @NonNull
  public final TextView tvCarBrand;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponId;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvCustomerType;

  @NonNull
  public final TextView tvDiscountsMoney;

  @NonNull
  public final TextView tvGetTypeTitle;

  @NonNull
  public final TextView tvMaintain;

  @NonNull
  public final TextView tvUseArea;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvVinNumber;

  /**
   * Private, so instances come only from bind, which passes only views it has checked for null,
   * matching the NonNull annotations on every field.
   */
  private ActivityVerificationDiscountsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRight, @NonNull EditText etRemark, @NonNull ImageView imgTicketType,
      @NonNull LinearLayout layoutFlow, @NonNull TitleBar titleBar,
      @NonNull TextView tvCancelDate, @NonNull TextView tvCarBrand, @NonNull TextView tvCarNumber,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponId,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvCouponType,
      @NonNull TextView tvCreatedDate, @NonNull TextView tvCustomerName,
      @NonNull TextView tvCustomerPhone, @NonNull TextView tvCustomerType,
      @NonNull TextView tvDiscountsMoney, @NonNull TextView tvGetTypeTitle,
      @NonNull TextView tvMaintain, @NonNull TextView tvUseArea, @NonNull TextView tvValidity,
      @NonNull TextView tvVinNumber) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.etRemark = etRemark;
    this.imgTicketType = imgTicketType;
    this.layoutFlow = layoutFlow;
    this.titleBar = titleBar;
    this.tvCancelDate = tvCancelDate;
    this.tvCarBrand = tvCarBrand;
    this.tvCarNumber = tvCarNumber;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponId = tvCouponId;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCouponType = tvCouponType;
    this.tvCreatedDate = tvCreatedDate;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvCustomerType = tvCustomerType;
    this.tvDiscountsMoney = tvDiscountsMoney;
    this.tvGetTypeTitle = tvGetTypeTitle;
    this.tvMaintain = tvMaintain;
    this.tvUseArea = tvUseArea;
    this.tvValidity = tvValidity;
    this.tvVinNumber = tvVinNumber;
  }

  /**
   * Returns the root handed to bind, not a new view; when reached through inflate it is the
   * freshly inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityVerificationDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets the inflater use parent for the root's
    // layout params. It also keeps bind receiving the layout root, whereas inflate returns the
    // parent when it attaches the view itself.
    View root = inflater.inflate(R.layout.activity_verification_discounts, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationDiscountsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in constructor order, which decides what gets reported. If both tvCarBrand and
    // tvVinNumber are missing, the chain stops at tvCarBrand, and only that name reaches the
    // message.
    missingId: {
      id = R.id.btn_right;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // tree satisfies the check.
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.img_ticket_type;
      ImageView imgTicketType = rootView.findViewById(id);
      if (imgTicketType == null) {
        break missingId;
      }

      id = R.id.layout_flow;
      LinearLayout layoutFlow = rootView.findViewById(id);
      if (layoutFlow == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCancelDate;
      TextView tvCancelDate = rootView.findViewById(id);
      if (tvCancelDate == null) {
        break missingId;
      }

      id = R.id.tvCarBrand;
      TextView tvCarBrand = rootView.findViewById(id);
      if (tvCarBrand == null) {
        break missingId;
      }

      id = R.id.tvCarNumber;
      TextView tvCarNumber = rootView.findViewById(id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tvCouponAmount;
      TextView tvCouponAmount = rootView.findViewById(id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tvCouponId;
      TextView tvCouponId = rootView.findViewById(id);
      if (tvCouponId == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      TextView tvCouponTitle = rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvCouponType;
      TextView tvCouponType = rootView.findViewById(id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tvCreatedDate;
      TextView tvCreatedDate = rootView.findViewById(id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvCustomerPhone;
      TextView tvCustomerPhone = rootView.findViewById(id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tvCustomerType;
      TextView tvCustomerType = rootView.findViewById(id);
      if (tvCustomerType == null) {
        break missingId;
      }

      id = R.id.tvDiscountsMoney;
      TextView tvDiscountsMoney = rootView.findViewById(id);
      if (tvDiscountsMoney == null) {
        break missingId;
      }

      id = R.id.tvGetTypeTitle;
      TextView tvGetTypeTitle = rootView.findViewById(id);
      if (tvGetTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvMaintain;
      TextView tvMaintain = rootView.findViewById(id);
      if (tvMaintain == null) {
        break missingId;
      }

      id = R.id.tvUseArea;
      TextView tvUseArea = rootView.findViewById(id);
      if (tvUseArea == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = rootView.findViewById(id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tvVinNumber;
      TextView tvVinNumber = rootView.findViewById(id);
      if (tvVinNumber == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the LinearLayout cast is the
      // last point that can fail.
      return new ActivityVerificationDiscountsBinding((LinearLayout) rootView, btnRight, etRemark,
          imgTicketType, layoutFlow, titleBar, tvCancelDate, tvCarBrand, tvCarNumber, tvCouponAmount,
          tvCouponId, tvCouponTitle, tvCouponType, tvCreatedDate, tvCustomerName, tvCustomerPhone,
          tvCustomerType, tvDiscountsMoney, tvGetTypeTitle, tvMaintain, tvUseArea, tvValidity,
          tvVinNumber);
    }
    // getResourceName turns the integer id into its full package:type/entry name, which makes the
    // message readable. It throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with an unchecked exception instead of leaving a null field to break
    // later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
