/*
 * Gives typed, non-null access to the root LinearLayout of the item_layout_activity_center layout
 * and seven views inside it. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each child by id and calls the private constructor only after all seven are
 * found, so every instance holds all seven references. If the layout lacks any of the ids, bind
 * throws a NullPointerException naming the first missing one instead of returning a partial
 * binding.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SelectableRoundedImageView;

/**
 * A view binding class for the layout {@code item_layout_activity_center.xml}.
 */
public final class ItemLayoutActivityCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout; bind
   * sets it by casting the view it was given, not by an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final SelectableRoundedImageView ivActivityContent;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvPromote;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final TextView tvTime;

  private ItemLayoutActivityCenterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull SelectableRoundedImageView ivActivityContent,
      @NonNull TextView tvActivityName, @NonNull TextView tvPromote, @NonNull TextView tvShare,
      @NonNull TextView tvTaskStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivActivityContent = ivActivityContent;
    this.tvActivityName = tvActivityName;
    this.tvPromote = tvPromote;
    this.tvShare = tvShare;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and gets no LayoutParams from a
   * parent during inflation.
   */
  @NonNull
  public static ItemLayoutActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; the parent only lets the
    // inflater build layout params, and attaching happens in the next step. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_layout_activity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutActivityCenterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_activity_content;
      SelectableRoundedImageView ivActivityContent = rootView.findViewById(id);
      if (ivActivityContent == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = rootView.findViewById(id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_promote;
      TextView tvPromote = rootView.findViewById(id);
      if (tvPromote == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemLayoutActivityCenterBinding((LinearLayout) rootView, flContent,
          ivActivityContent, tvActivityName, tvPromote, tvShare, tvTaskStatus, tvTime);
    }
    // id still holds the value assigned just before the failing lookup; if tv_promote is absent,
    // the checks stop there and the message names tv_promote, never a later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
