/*
 * Wraps the layout_head_level view tree in an object that holds direct references to its
 * FrameLayout root, a SelectableRoundedImageView, a second FrameLayout and a TextView. Callers
 * either inflate the layout through one of the two inflate overloads, both of which end in bind,
 * or pass an already inflated tree straight to bind. bind resolves each child once, so later
 * access is a plain field read with no further findViewById calls. The object keeps no state
 * beyond these final references.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SelectableRoundedImageView;

/**
 * 头像和等级标签
 * */
public final class LayoutHeadLevelBinding implements ViewBinding {
  /**
   * Root of the tree, which bind casts to FrameLayout; a layout whose top element is another type
   * fails in bind with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectableRoundedImageView ivImage;

  @NonNull
  public final FrameLayout layoutLevel;

  @NonNull
  public final TextView tvFlowLevel;

  private LayoutHeadLevelBinding(@NonNull FrameLayout rootView,
      @NonNull SelectableRoundedImageView ivImage, @NonNull FrameLayout layoutLevel,
      @NonNull TextView tvFlowLevel) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutLevel = layoutLevel;
    this.tvFlowLevel = tvFlowLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; with
    // attachToParent true and a null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_head_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in the order ivImage, layoutLevel, tvFlowLevel; the first one that
    // findViewById cannot find ends the search.
    missingId: {
      id = R.id.ivImage;
      SelectableRoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutLevel;
      FrameLayout layoutLevel = rootView.findViewById(id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.tvFlowLevel;
      TextView tvFlowLevel = rootView.findViewById(id);
      if (tvFlowLevel == null) {
        break missingId;
      }

      return new LayoutHeadLevelBinding((FrameLayout) rootView, ivImage, layoutLevel, tvFlowLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
