/*
 * Binds item_layout_promote_task: a root LinearLayout holding two nested LinearLayouts, two
 * ImageViews and eleven TextViews, btnLeft included. Both inflate overloads end in bind, which
 * looks up the fifteen ids one by one and calls the private constructor only when all of them
 * resolve. Most ids are snake case, but tvPromotion and tvTaskTime are looked up under camel-case
 * ids, so each field's id must match the layout exactly as written. A missing id fails the whole
 * bind with a NullPointerException rather than leaving a field null.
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

/**
 * A view binding class for the layout {@code item_layout_promote_task.xml}.
 */
public final class ItemLayoutPromoteTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared and looked up as a TextView, so callers get TextView methods only; its id is
   * btn_left.
   */
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final ImageView ivTaskContent;

  @NonNull
  public final ImageView ivTaskStatus;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvDate;

  /**
   * tvPromote and tvPromotion are separate views: the first comes from R.id.tv_promote, the second
   * from R.id.tvPromotion.
   */
  @NonNull
  public final TextView tvPromote;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskStatus;

  /**
   * tvTaskTime and tvTime are separate views, looked up by R.id.tvTaskTime and R.id.tv_time.
   */
  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to create an instance; it receives every view already checked
   * non-null, in the same order as the fields.
   */
  private ItemLayoutPromoteTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull ImageView ivTaskContent, @NonNull ImageView ivTaskStatus,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llStatus, @NonNull TextView tvDate,
      @NonNull TextView tvPromote, @NonNull TextView tvPromotion, @NonNull TextView tvShare,
      @NonNull TextView tvStatus, @NonNull TextView tvTaskContent, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskStatus, @NonNull TextView tvTaskTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.ivTaskContent = ivTaskContent;
    this.ivTaskStatus = ivTaskStatus;
    this.llContent = llContent;
    this.llStatus = llStatus;
    this.tvDate = tvDate;
    this.tvPromote = tvPromote;
    this.tvPromotion = tvPromotion;
    this.tvShare = tvShare;
    this.tvStatus = tvStatus;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskName = tvTaskName;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTaskTime = tvTaskTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPromoteTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPromoteTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches separately when asked; with attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_layout_promote_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPromoteTaskBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.iv_task_content;
      ImageView ivTaskContent = rootView.findViewById(id);
      if (ivTaskContent == null) {
        break missingId;
      }

      id = R.id.iv_task_status;
      ImageView ivTaskStatus = rootView.findViewById(id);
      if (ivTaskStatus == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_promote;
      TextView tvPromote = rootView.findViewById(id);
      if (tvPromote == null) {
        break missingId;
      }

      // This id is camel case, unlike the ids around it; renaming it in the layout means changing
      // R.id.tvPromotion here as well.
      id = R.id.tvPromotion;
      TextView tvPromotion = rootView.findViewById(id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_content;
      TextView tvTaskContent = rootView.findViewById(id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tvTaskTime;
      TextView tvTaskTime = rootView.findViewById(id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ItemLayoutPromoteTaskBinding((LinearLayout) rootView, btnLeft, ivTaskContent,
          ivTaskStatus, llContent, llStatus, tvDate, tvPromote, tvPromotion, tvShare, tvStatus,
          tvTaskContent, tvTaskName, tvTaskStatus, tvTaskTime, tvTime);
    }
    // With fifteen ordered checks, the reported id is the earliest missing one; if both tv_date
    // and tv_time are absent, only tv_date appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
