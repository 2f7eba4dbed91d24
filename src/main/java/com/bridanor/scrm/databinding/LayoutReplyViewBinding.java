/*
 * Binds the layout_reply_view layout, a LinearLayout root holding an EditText and an ImageView, so
 * callers reach both without their own lookups. bind throws if either id is missing.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class LayoutReplyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEnter;

  @NonNull
  public final ImageView ivSend;

  /**
   * Private; bind is its only caller and has already rejected null views.
   */
  private LayoutReplyViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etEnter,
      @NonNull ImageView ivSend) {
    this.rootView = rootView;
    this.etEnter = etEnter;
    this.ivSend = ivSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, reaches bind. Attaching
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only the first missing id is reported: if etEnter is absent, id stays R.id.etEnter and
    // ivSend is never searched.
    missingId: {
      id = R.id.etEnter;
      EditText etEnter = rootView.findViewById(id);
      if (etEnter == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutReplyViewBinding((LinearLayout) rootView, etEnter, ivSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
