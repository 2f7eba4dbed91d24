/*
 * Binds layout_later_dialog: a FrameLayout root with an ImageView, an EditText and four TextViews.
 * The two inflate overloads create the tree from the layout resource and end in bind; bind can
 * also be called on a tree the caller already has. bind requires all six ids to resolve, then
 * builds the binding in a single constructor call. If any id is missing, nothing is returned and a
 * NullPointerException naming the first missing id is thrown. All references are final, so a
 * binding stays tied to one inflated tree.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

/**
 * 稍后跟进dialog
 * */
public final class LayoutLaterDialogBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the top element of the layout must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView changeVoice;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private LayoutLaterDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView changeVoice, @NonNull EditText etRemark, @NonNull TextView tvCancel,
      @NonNull TextView tvCount, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.changeVoice = changeVoice;
    this.etRemark = etRemark;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLaterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, which leaves the root
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLaterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; calling with attachToParent true and a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_later_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLaterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order is changeVoice, et_remark, tv_cancel, tv_count, tv_sure, tvTitle. If changeVoice
      // is present but et_remark and tvTitle are both absent, only et_remark shows up in the
      // exception.
      id = R.id.changeVoice;
      ImageView changeVoice = rootView.findViewById(id);
      if (changeVoice == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutLaterDialogBinding((FrameLayout) rootView, changeVoice, etRemark, tvCancel,
          tvCount, tvSure, tvTitle);
    }
    // The id still holds the value assigned just before the failed lookup, which is why every step
    // stores the id before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
