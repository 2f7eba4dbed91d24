/*
 * Binds the layout_search_view layout to typed fields: an EditText, two ImageViews, an inner
 * LinearLayout and a TextView under a LinearLayout root. Both inflate overloads delegate to bind.
 * bind finds the five views by id in declaration order and throws, naming the resource, at the
 * first one that is missing.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class LayoutSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEnter;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llEnter;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only bind calls this, passing views that were already checked against null.
   */
  private LayoutSearchViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etEnter,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch, @NonNull LinearLayout llEnter,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etEnter = etEnter;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llEnter = llEnter;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false, and bind
    // depends on that.
    View root = inflater.inflate(R.layout.layout_search_view, parent, false);
    // Precondition: the parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The etEnter id is also used by LayoutReplyViewBinding, but each binding resolves ids only
    // within its own rootView tree.
    missingId: {
      id = R.id.etEnter;
      EditText etEnter = rootView.findViewById(id);
      if (etEnter == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llEnter;
      LinearLayout llEnter = rootView.findViewById(id);
      if (llEnter == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new LayoutSearchViewBinding((LinearLayout) rootView, etEnter, ivClear, ivSearch,
          llEnter, tvCancel);
    }
    // Example: with only tvCancel absent, the first four lookups pass and id stays R.id.tvCancel.
    // The message then ends with a name of the form package:id/tvCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
