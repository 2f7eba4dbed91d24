/*
 * Binds layout_no_data: a LinearLayout root with an ImageView and a TextView below it. inflate
 * creates the tree and optionally attaches it, then calls bind. bind looks up the two children by
 * id, but the llNoData field is filled with the root itself rather than by a lookup. As a result,
 * getRoot() and llNoData return the same object.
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
 * 页面无数据处理
 * */
public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoDataTipsCenter;

  /**
   * Same object as rootView: bind does not look this view up by id but casts the root, so the
   * layout's top element must be this LinearLayout.
   */
  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final TextView tvNoDataTipsCenter;

  private LayoutNoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoDataTipsCenter,
      @NonNull LinearLayout llNoData, @NonNull TextView tvNoDataTipsCenter) {
    this.rootView = rootView;
    this.ivNoDataTipsCenter = ivNoDataTipsCenter;
    this.llNoData = llNoData;
    this.tvNoDataTipsCenter = tvNoDataTipsCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller places getRoot() into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_no_data_tips_center;
      ImageView ivNoDataTipsCenter = rootView.findViewById(id);
      if (ivNoDataTipsCenter == null) {
        break missingId;
      }

      // This cast runs before tv_no_data_tips_center is checked, so a root that is not a
      // LinearLayout throws ClassCastException here even when that TextView is also absent.
      LinearLayout llNoData = (LinearLayout) rootView;

      id = R.id.tv_no_data_tips_center;
      TextView tvNoDataTipsCenter = rootView.findViewById(id);
      if (tvNoDataTipsCenter == null) {
        break missingId;
      }

      return new LayoutNoDataBinding((LinearLayout) rootView, ivNoDataTipsCenter, llNoData,
          tvNoDataTipsCenter);
    }
    // Reached only when one of the two id lookups fails; the root itself is never reported as
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
