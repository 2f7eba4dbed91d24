/*
 * Holds typed references to the views of the activity_create_order layout so that screen code can
 * reach them without repeated lookups. inflate builds the layout from
 * R.layout.activity_create_order and passes its root to bind. bind looks up twenty-eight views by
 * ID in a fixed order. It then either builds the binding or throws an exception naming the first
 * ID it could not find. The root must be a LinearLayout, and every field is set once in the
 * constructor and not reassigned.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * a call to bind.
 */
public final class ActivityCreateOrderBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which satisfies the ViewBinding contract with the
   * concrete LinearLayout type; it is the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields can be treated as non-null, because bind refuses to build a binding
   * when any lookup returns null.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPapersNum;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etVin;

  @NonNull
  public final ChoseView insuranceChoseView;

  @NonNull
  public final LinearLayout llCarColor;

  @NonNull
  public final LinearLayout llInColor;

  @NonNull
  public final LinearLayout llInColorView;

  @NonNull
  public final LinearLayout llOutColor;

  @NonNull
  public final LinearLayout llOutColorView;

  @NonNull
  public final ChoseView loanChoseView;

  /**
   * Filled from R.id.rv_custom, not from an ID spelled like the field, so renaming either side
   * must keep the lookup in bind in step.
   */
  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextImageView tvAddress;

  @NonNull
  public final TextImageView tvAdvisorName;

  @NonNull
  public final TextImageView tvCar;

  @NonNull
  public final TextView tvCertainly;

  @NonNull
  public final TextView tvInColorTips;

  @NonNull
  public final TextView tvInsuranceTips;

  @NonNull
  public final TextView tvLoanTips;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextView tvOutColorTips;

  @NonNull
  public final TextView tvPapersNumTips;

  @NonNull
  public final TextImageView tvPaperstype;

  @NonNull
  public final TextView tvSexTips;

  @NonNull
  public final TextView tvUnitTips;

  @NonNull
  public final TextView tvVinTips;

  /**
   * Only stores references and does no lookups or checks, so it relies on bind having already
   * verified each argument.
   */
  private ActivityCreateOrderBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull EditText etPapersNum, @NonNull EditText etPhone, @NonNull EditText etPrice,
      @NonNull EditText etVin, @NonNull ChoseView insuranceChoseView,
      @NonNull LinearLayout llCarColor, @NonNull LinearLayout llInColor,
      @NonNull LinearLayout llInColorView, @NonNull LinearLayout llOutColor,
      @NonNull LinearLayout llOutColorView, @NonNull ChoseView loanChoseView,
      @NonNull RecyclerView rvCustom, @NonNull TitleBar titleBar, @NonNull TextImageView tvAddress,
      @NonNull TextImageView tvAdvisorName, @NonNull TextImageView tvCar,
      @NonNull TextView tvCertainly, @NonNull TextView tvInColorTips,
      @NonNull TextView tvInsuranceTips, @NonNull TextView tvLoanTips, @NonNull TextView tvNameTips,
      @NonNull TextView tvOutColorTips, @NonNull TextView tvPapersNumTips,
      @NonNull TextImageView tvPaperstype, @NonNull TextView tvSexTips, @NonNull TextView tvUnitTips,
      @NonNull TextView tvVinTips) {
    this.rootView = rootView;
    this.etName = etName;
    this.etPapersNum = etPapersNum;
    this.etPhone = etPhone;
    this.etPrice = etPrice;
    this.etVin = etVin;
    this.insuranceChoseView = insuranceChoseView;
    this.llCarColor = llCarColor;
    this.llInColor = llInColor;
    this.llInColorView = llInColorView;
    this.llOutColor = llOutColor;
    this.llOutColorView = llOutColorView;
    this.loanChoseView = loanChoseView;
    this.rvCustom = rvCustom;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAdvisorName = tvAdvisorName;
    this.tvCar = tvCar;
    this.tvCertainly = tvCertainly;
    this.tvInColorTips = tvInColorTips;
    this.tvInsuranceTips = tvInsuranceTips;
    this.tvLoanTips = tvLoanTips;
    this.tvNameTips = tvNameTips;
    this.tvOutColorTips = tvOutColorTips;
    this.tvPapersNumTips = tvPapersNumTips;
    this.tvPaperstype = tvPaperstype;
    this.tvSexTips = tvSexTips;
    this.tvUnitTips = tvUnitTips;
    this.tvVinTips = tvVinTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, typed as LinearLayout through the cast made in bind.
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and the parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_create_order, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null or
      // addView throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets each failed lookup skip the constructor call and fall through to the
    // error path, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup, and this order is what makes the error name the right
      // view. For example, if etName is found but etPapersNum is not, id equals R.id.etPapersNum
      // at the break. Reordering these steps changes which ID is reported when several are
      // missing.
      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPapersNum;
      EditText etPapersNum = rootView.findViewById(id);
      if (etPapersNum == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.etVin;
      EditText etVin = rootView.findViewById(id);
      if (etVin == null) {
        break missingId;
      }

      id = R.id.insuranceChoseView;
      ChoseView insuranceChoseView = rootView.findViewById(id);
      if (insuranceChoseView == null) {
        break missingId;
      }

      id = R.id.llCarColor;
      LinearLayout llCarColor = rootView.findViewById(id);
      if (llCarColor == null) {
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

      id = R.id.loanChoseView;
      ChoseView loanChoseView = rootView.findViewById(id);
      if (loanChoseView == null) {
        break missingId;
      }

      // Looked up under rv_custom but stored as rvCustom, matching the field noted above.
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

      id = R.id.tvAddress;
      TextImageView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAdvisorName;
      TextImageView tvAdvisorName = rootView.findViewById(id);
      if (tvAdvisorName == null) {
        break missingId;
      }

      id = R.id.tvCar;
      TextImageView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvCertainly;
      TextView tvCertainly = rootView.findViewById(id);
      if (tvCertainly == null) {
        break missingId;
      }

      id = R.id.tvInColorTips;
      TextView tvInColorTips = rootView.findViewById(id);
      if (tvInColorTips == null) {
        break missingId;
      }

      id = R.id.tvInsuranceTips;
      TextView tvInsuranceTips = rootView.findViewById(id);
      if (tvInsuranceTips == null) {
        break missingId;
      }

      id = R.id.tvLoanTips;
      TextView tvLoanTips = rootView.findViewById(id);
      if (tvLoanTips == null) {
        break missingId;
      }

      id = R.id.tvNameTips;
      TextView tvNameTips = rootView.findViewById(id);
      if (tvNameTips == null) {
        break missingId;
      }

      id = R.id.tvOutColorTips;
      TextView tvOutColorTips = rootView.findViewById(id);
      if (tvOutColorTips == null) {
        break missingId;
      }

      id = R.id.tvPapersNumTips;
      TextView tvPapersNumTips = rootView.findViewById(id);
      if (tvPapersNumTips == null) {
        break missingId;
      }

      id = R.id.tvPaperstype;
      TextImageView tvPaperstype = rootView.findViewById(id);
      if (tvPaperstype == null) {
        break missingId;
      }

      id = R.id.tvSexTips;
      TextView tvSexTips = rootView.findViewById(id);
      if (tvSexTips == null) {
        break missingId;
      }

      id = R.id.tvUnitTips;
      TextView tvUnitTips = rootView.findViewById(id);
      if (tvUnitTips == null) {
        break missingId;
      }

      id = R.id.tvVinTips;
      TextView tvVinTips = rootView.findViewById(id);
      if (tvVinTips == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. The cast requires the root given to
      // bind to be a LinearLayout, and any other root type throws ClassCastException here.
      return new ActivityCreateOrderBinding((LinearLayout) rootView, etName, etPapersNum, etPhone,
          etPrice, etVin, insuranceChoseView, llCarColor, llInColor, llInColorView, llOutColor,
          llOutColorView, loanChoseView, rvCustom, titleBar, tvAddress, tvAdvisorName, tvCar,
          tvCertainly, tvInColorTips, tvInsuranceTips, tvLoanTips, tvNameTips, tvOutColorTips,
          tvPapersNumTips, tvPaperstype, tvSexTips, tvUnitTips, tvVinTips);
    }
    // Turns the numeric id into a readable resource name of the form package:id/entry. In the
    // example above it would end in id/etPapersNum, so the message names the view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a layout that lacks any required ID always fails here
    // rather than producing a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
