/*
 * Holds typed references to the five views of the activity_delivery_order layout. inflate creates
 * the layout and passes its root to bind, which looks up each view by ID. bind then builds the
 * binding or throws an exception naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityDeliveryOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to LinearLayout, so the layout root must have that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCarNumber;

  @NonNull
  public final EditText etVIN;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextImageView tvTime;

  /**
   * Only stores the five views and the root; the null checks happen beforehand in bind.
   */
  private ActivityDeliveryOrderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCarNumber, @NonNull EditText etVIN, @NonNull TitleBar titleBar,
      @NonNull TextView tvPhoneTips, @NonNull TextImageView tvTime) {
    this.rootView = rootView;
    this.etCarNumber = etCarNumber;
    this.etVIN = etVIN;
    this.titleBar = titleBar;
    this.tvPhoneTips = tvPhoneTips;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout root; attaching
    // happens separately.
    View root = inflater.inflate(R.layout.activity_delivery_order, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // On the first null lookup the block exits with id still set to that ID. For example, a layout
    // lacking tvPhoneTips leaves id at R.id.tvPhoneTips.
    missingId: {
      id = R.id.etCarNumber;
      EditText etCarNumber = rootView.findViewById(id);
      if (etCarNumber == null) {
        break missingId;
      }

      id = R.id.etVIN;
      EditText etVIN = rootView.findViewById(id);
      if (etVIN == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextImageView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityDeliveryOrderBinding((LinearLayout) rootView, etCarNumber, etVIN,
          titleBar, tvPhoneTips, tvTime);
    }
    // Turns the numeric ID into a readable name for the exception message that follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
