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
import com.liaoinstan.springview.widget.SpringView;

/**
 * Binding for fragment_massage (the message tab). All fields are non-null after bind.
 */
public final class FragmentMassageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityRed;

  @NonNull
  public final ImageView ivBusinessRed;

  @NonNull
  public final ImageView ivDriveRed;

  @NonNull
  public final ImageView ivEnquiryRed;

  @NonNull
  public final ImageView ivTaskDynamicRed;

  @NonNull
  public final ImageView ivWeChatRed;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llBusiness;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final LinearLayout llDrive;

  @NonNull
  public final LinearLayout llEnquiry;

  @NonNull
  public final LinearLayout llTaskDynamic;

  @NonNull
  public final LinearLayout llWeChat;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvDrive;

  @NonNull
  public final TextView tvEnquiry;

  @NonNull
  public final TextView tvTaskDynamic;

  private FragmentMassageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityRed,
      @NonNull ImageView ivBusinessRed, @NonNull ImageView ivDriveRed,
      @NonNull ImageView ivEnquiryRed, @NonNull ImageView ivTaskDynamicRed,
      @NonNull ImageView ivWeChatRed, @NonNull LinearLayout llActivity,
      @NonNull LinearLayout llBusiness, @NonNull LinearLayout llContainerView,
      @NonNull LinearLayout llDrive, @NonNull LinearLayout llEnquiry,
      @NonNull LinearLayout llTaskDynamic, @NonNull LinearLayout llWeChat,
      @NonNull SpringView springView, @NonNull TextView tvActivity, @NonNull TextView tvDrive,
      @NonNull TextView tvEnquiry, @NonNull TextView tvTaskDynamic) {
    this.rootView = rootView;
    this.ivActivityRed = ivActivityRed;
    this.ivBusinessRed = ivBusinessRed;
    this.ivDriveRed = ivDriveRed;
    this.ivEnquiryRed = ivEnquiryRed;
    this.ivTaskDynamicRed = ivTaskDynamicRed;
    this.ivWeChatRed = ivWeChatRed;
    this.llActivity = llActivity;
    this.llBusiness = llBusiness;
    this.llContainerView = llContainerView;
    this.llDrive = llDrive;
    this.llEnquiry = llEnquiry;
    this.llTaskDynamic = llTaskDynamic;
    this.llWeChat = llWeChat;
    this.springView = springView;
    this.tvActivity = tvActivity;
    this.tvDrive = tvDrive;
    this.tvEnquiry = tvEnquiry;
    this.tvTaskDynamic = tvTaskDynamic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_massage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMassageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_activity_red;
      ImageView ivActivityRed = rootView.findViewById(id);
      if (ivActivityRed == null) {
        break missingId;
      }

      id = R.id.iv_business_red;
      ImageView ivBusinessRed = rootView.findViewById(id);
      if (ivBusinessRed == null) {
        break missingId;
      }

      id = R.id.iv_drive_red;
      ImageView ivDriveRed = rootView.findViewById(id);
      if (ivDriveRed == null) {
        break missingId;
      }

      id = R.id.iv_enquiry_red;
      ImageView ivEnquiryRed = rootView.findViewById(id);
      if (ivEnquiryRed == null) {
        break missingId;
      }

      id = R.id.iv_task_dynamic_red;
      ImageView ivTaskDynamicRed = rootView.findViewById(id);
      if (ivTaskDynamicRed == null) {
        break missingId;
      }

      id = R.id.iv_weChat_red;
      ImageView ivWeChatRed = rootView.findViewById(id);
      if (ivWeChatRed == null) {
        break missingId;
      }

      id = R.id.ll_activity;
      LinearLayout llActivity = rootView.findViewById(id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_business;
      LinearLayout llBusiness = rootView.findViewById(id);
      if (llBusiness == null) {
        break missingId;
      }

      id = R.id.ll_container_view;
      LinearLayout llContainerView = rootView.findViewById(id);
      if (llContainerView == null) {
        break missingId;
      }

      id = R.id.ll_drive;
      LinearLayout llDrive = rootView.findViewById(id);
      if (llDrive == null) {
        break missingId;
      }

      id = R.id.ll_enquiry;
      LinearLayout llEnquiry = rootView.findViewById(id);
      if (llEnquiry == null) {
        break missingId;
      }

      id = R.id.ll_task_dynamic;
      LinearLayout llTaskDynamic = rootView.findViewById(id);
      if (llTaskDynamic == null) {
        break missingId;
      }

      id = R.id.ll_weChat;
      LinearLayout llWeChat = rootView.findViewById(id);
      if (llWeChat == null) {
        break missingId;
      }

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView tvActivity = rootView.findViewById(id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_drive;
      TextView tvDrive = rootView.findViewById(id);
      if (tvDrive == null) {
        break missingId;
      }

      id = R.id.tv_enquiry;
      TextView tvEnquiry = rootView.findViewById(id);
      if (tvEnquiry == null) {
        break missingId;
      }

      id = R.id.tv_task_dynamic;
      TextView tvTaskDynamic = rootView.findViewById(id);
      if (tvTaskDynamic == null) {
        break missingId;
      }

      return new FragmentMassageBinding((LinearLayout) rootView, ivActivityRed, ivBusinessRed,
          ivDriveRed, ivEnquiryRed, ivTaskDynamicRed, ivWeChatRed, llActivity, llBusiness,
          llContainerView, llDrive, llEnquiry, llTaskDynamic, llWeChat, springView, tvActivity,
          tvDrive, tvEnquiry, tvTaskDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
