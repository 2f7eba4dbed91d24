/*
 * Binds the layout_tips_dialog layout: a LinearLayout root with an ImageView, a nested
 * LinearLayout and two TextViews. Instances exist only through bind, reached directly or from
 * either inflate method. bind resolves iv_title_bg, ll_content, tv_get and tv_title in that order.
 * It either returns a binding with all four set or throws, naming the first id it could not find.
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

public final class LayoutTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBg;

  /**
   * A container found by id anywhere under the root. Views added to it later are not tracked by
   * this binding, which holds only this reference.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvTitle;

  private LayoutTipsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBg,
      @NonNull LinearLayout llContent, @NonNull TextView tvGet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTitleBg = ivTitleBg;
    this.llContent = llContent;
    this.tvGet = tvGet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's own top view rather than the parent,
    // which is what bind expects to cast.
    View root = inflater.inflate(R.layout.layout_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_title_bg;
      ImageView ivTitleBg = rootView.findViewById(id);
      if (ivTitleBg == null) {
        break missingId;
      }

      // If iv_title_bg is found but ll_content is not, the break leaves id as R.id.ll_content. The
      // message then names ll_content, and tv_get and tv_title are never looked up.
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTipsDialogBinding((LinearLayout) rootView, ivTitleBg, llContent, tvGet,
          tvTitle);
    }
    // Only reached through a break, so id always holds the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
