/*
 * Binds the confirm-arrival layout and exposes five child views: a title bar, a LinearLayout row,
 * two TextImageView fields and a TextView. inflate creates the layout and delegates to bind. bind
 * looks up each view in order, throws with the resource name of the first one missing, and
 * otherwise returns an instance whose final fields are all non-null.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityConfirmArriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llConsultant;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextImageView tvConsultant;

  /**
   * tvTime is a TextImageView while tvTimeTips is a plain TextView, so each must have that class
   * in the layout or the typed lookup fails.
   */
  @NonNull
  public final TextImageView tvTime;

  @NonNull
  public final TextView tvTimeTips;

  private ActivityConfirmArriveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llConsultant, @NonNull TitleBar titleBar,
      @NonNull TextImageView tvConsultant, @NonNull TextImageView tvTime,
      @NonNull TextView tvTimeTips) {
    this.rootView = rootView;
    this.llConsultant = llConsultant;
    this.titleBar = titleBar;
    this.tvConsultant = tvConsultant;
    this.tvTime = tvTime;
    this.tvTimeTips = tvTimeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmArriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmArriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does so only when the flag is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_confirm_arrive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmArriveBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is llConsultant, titleBar, tvConsultant, tvTime, tvTimeTips. If both
    // tvConsultant and tvTime are absent, id holds R.id.tvConsultant when the block is left, so
    // that name appears in the message.
    missingId: {
      id = R.id.llConsultant;
      LinearLayout llConsultant = rootView.findViewById(id);
      if (llConsultant == null) {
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

      // Every reference is already known to be non-null here; only the cast of the root to
      // LinearLayout can still fail.
      return new ActivityConfirmArriveBinding((LinearLayout) rootView, llConsultant, titleBar,
          tvConsultant, tvTime, tvTimeTips);
    }
    // The ID recorded at the break is turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
