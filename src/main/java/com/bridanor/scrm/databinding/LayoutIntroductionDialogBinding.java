/*
 * Binds the layout_introduction_dialog tree: a FrameLayout root holding an EditText and three
 * TextViews with the ids tv_cancel, tv_count and tv_sure. inflate builds the tree from the layout
 * resource and optionally attaches it, then passes it to bind. bind resolves each id in a fixed
 * order and either returns a fully populated binding or throws. The fields are final and are set
 * only by the private constructor, which bind calls after every child has passed its null check,
 * so a binding never holds a null child view.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

/**
 * 自定义Dialog(简介)
 * */
public final class LayoutIntroductionDialogBinding implements ViewBinding {
  /**
   * The binding returns this same view from getRoot; the child fields are descendants found
   * beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSure;

  private LayoutIntroductionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etRemark, @NonNull TextView tvCancel, @NonNull TextView tvCount,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroductionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container; the caller attaches getRoot() later, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroductionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent is used only for layout params;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_introduction_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroductionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order et_remark, tv_cancel, tv_count, tv_sure.
    missingId: {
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

      return new LayoutIntroductionDialogBinding((FrameLayout) rootView, etRemark, tvCancel,
          tvCount, tvSure);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // For example, if both et_remark and tv_sure are absent, only et_remark is reported, because
    // the search stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
