/*
 * Binds the 22 views of R.layout.layout_bottom_bar under a LinearLayout root to final fields.
 * Seven name stems each appear as an ImageView, a LinearLayout and a TextView; ivMessageRed is the
 * extra eighth ImageView, with no matching container or label. Callers either inflate the layout,
 * which ends in bind, or call bind on an already inflated view. bind finds each id under the root
 * and throws a NullPointerException naming the first one that is absent.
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
 * Built only through bind, because the constructor is private, so every field a caller sees has
 * passed a null check.
 */
public final class LayoutBottomBarBinding implements ViewBinding {
  /**
   * Returned by getRoot as the concrete LinearLayout type instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivFlow;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMessageRed;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivPromote;

  @NonNull
  public final ImageView ivStatistics;

  @NonNull
  public final ImageView ivWork;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llFlow;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llPromote;

  @NonNull
  public final LinearLayout llStatistics;

  @NonNull
  public final LinearLayout llWork;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvPromote;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvWork;

  /**
   * Only assigns references. The parameter order here must match the argument order in bind,
   * because several neighbouring parameters share a type and a swap would still compile.
   */
  private LayoutBottomBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCustomer,
      @NonNull ImageView ivFlow, @NonNull ImageView ivMessage, @NonNull ImageView ivMessageRed,
      @NonNull ImageView ivMine, @NonNull ImageView ivPromote, @NonNull ImageView ivStatistics,
      @NonNull ImageView ivWork, @NonNull LinearLayout llCustomer, @NonNull LinearLayout llFlow,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llMine,
      @NonNull LinearLayout llPromote, @NonNull LinearLayout llStatistics,
      @NonNull LinearLayout llWork, @NonNull TextView tvCustomer, @NonNull TextView tvFlow,
      @NonNull TextView tvMessage, @NonNull TextView tvMine, @NonNull TextView tvPromote,
      @NonNull TextView tvStatistics, @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.ivCustomer = ivCustomer;
    this.ivFlow = ivFlow;
    this.ivMessage = ivMessage;
    this.ivMessageRed = ivMessageRed;
    this.ivMine = ivMine;
    this.ivPromote = ivPromote;
    this.ivStatistics = ivStatistics;
    this.ivWork = ivWork;
    this.llCustomer = llCustomer;
    this.llFlow = llFlow;
    this.llMessage = llMessage;
    this.llMine = llMine;
    this.llPromote = llPromote;
    this.llStatistics = llStatistics;
    this.llWork = llWork;
    this.tvCustomer = tvCustomer;
    this.tvFlow = tvFlow;
    this.tvMessage = tvMessage;
    this.tvMine = tvMine;
    this.tvPromote = tvPromote;
    this.tvStatistics = tvStatistics;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs; parent is used
    // only to build LayoutParams for it.
    View root = inflater.inflate(R.layout.layout_bottom_bar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run as all ImageViews, then all LinearLayouts, then all TextViews, each group in
    // name order. So if both ivWork and tvWork are missing, ivWork is the one reported, because
    // its check comes first and ends the block.
    missingId: {
      id = R.id.ivCustomer;
      ImageView ivCustomer = rootView.findViewById(id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.ivFlow;
      ImageView ivFlow = rootView.findViewById(id);
      if (ivFlow == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      // ivMessageRed is required like every other view here, so a layout without it fails the
      // whole bind.
      id = R.id.ivMessageRed;
      ImageView ivMessageRed = rootView.findViewById(id);
      if (ivMessageRed == null) {
        break missingId;
      }

      id = R.id.ivMine;
      ImageView ivMine = rootView.findViewById(id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.ivPromote;
      ImageView ivPromote = rootView.findViewById(id);
      if (ivPromote == null) {
        break missingId;
      }

      id = R.id.ivStatistics;
      ImageView ivStatistics = rootView.findViewById(id);
      if (ivStatistics == null) {
        break missingId;
      }

      id = R.id.ivWork;
      ImageView ivWork = rootView.findViewById(id);
      if (ivWork == null) {
        break missingId;
      }

      id = R.id.llCustomer;
      LinearLayout llCustomer = rootView.findViewById(id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.llFlow;
      LinearLayout llFlow = rootView.findViewById(id);
      if (llFlow == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llMine;
      LinearLayout llMine = rootView.findViewById(id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.llPromote;
      LinearLayout llPromote = rootView.findViewById(id);
      if (llPromote == null) {
        break missingId;
      }

      id = R.id.llStatistics;
      LinearLayout llStatistics = rootView.findViewById(id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.llWork;
      LinearLayout llWork = rootView.findViewById(id);
      if (llWork == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvFlow;
      TextView tvFlow = rootView.findViewById(id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMine;
      TextView tvMine = rootView.findViewById(id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tvPromote;
      TextView tvPromote = rootView.findViewById(id);
      if (tvPromote == null) {
        break missingId;
      }

      id = R.id.tvStatistics;
      TextView tvStatistics = rootView.findViewById(id);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.tvWork;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      // All 22 child ids were found by now; the cast throws ClassCastException if rootView is not
      // a LinearLayout.
      return new LayoutBottomBarBinding((LinearLayout) rootView, ivCustomer, ivFlow, ivMessage,
          ivMessageRed, ivMine, ivPromote, ivStatistics, ivWork, llCustomer, llFlow, llMessage,
          llMine, llPromote, llStatistics, llWork, tvCustomer, tvFlow, tvMessage, tvMine, tvPromote,
          tvStatistics, tvWork);
    }
    // id still holds the lookup that broke out, and getResourceName expands it to
    // package:id/entry. A missing llPromote gives a message ending in ":id/llPromote".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever gets a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
