/*
 * Turns the layout_comment_dialog view tree into a typed binding: a FrameLayout root with an
 * ImageView, an EditText and four TextViews. inflate creates the tree from the layout resource and
 * passes the root to bind. bind then searches it for each id in a fixed order. It builds the
 * binding only when every view is present; otherwise it stops at the first absent id and throws a
 * NullPointerException carrying that id's resource name.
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

public final class LayoutCommentDialogBinding implements ViewBinding {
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

  /**
   * Parameters follow field order; four of them are TextViews, so a swapped argument would still
   * compile and bind a field to the wrong view.
   */
  private LayoutCommentDialogBinding(@NonNull FrameLayout rootView,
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
  public static LayoutCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_dialog, parent, false);
    if (attachToParent) {
      // Only the root is added here; its children are already inside it from inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id and breaks out to the error below.
    int id;
    // Each result is assigned to its declared type through findViewById's generic return, so a
    // view under, say, et_remark that is not an EditText raises ClassCastException at that line.
    missingId: {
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

      // Example: if changeVoice and et_remark are found but tv_cancel is not, id holds
      // R.id.tv_cancel at the break, and tv_count, tv_sure and tvTitle are never looked up.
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

      // All six lookups succeeded here, and the cast requires a FrameLayout root.
      return new LayoutCommentDialogBinding((FrameLayout) rootView, changeVoice, etRemark, tvCancel,
          tvCount, tvSure, tvTitle);
    }
    // The name comes from the id left by the last failed lookup, so the message always names
    // exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
