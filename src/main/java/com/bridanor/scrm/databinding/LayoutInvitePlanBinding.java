/*
 * Binds layout_invite_plan: a LinearLayout root, an ImageView, and an included child layout that
 * is exposed as its own LayoutArchiveBinding instead of as a raw view. inflate builds the tree and
 * optionally attaches it, then calls bind. bind finds ivClose first, then the layoutArchive view,
 * and hands that view to LayoutArchiveBinding.bind, so the children of the included layout are
 * resolved from its own root.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

/**
 * 邀请计划
 * */
public final class LayoutInvitePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nested binding, so views of the included layout are reached through this object's fields
   * rather than by id lookups on the outer root.
   */
  @NonNull
  public final LayoutArchiveBinding layoutArchive;

  private LayoutInvitePlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LayoutArchiveBinding layoutArchive) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutArchive = layoutArchive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvitePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvitePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does that only when
    // asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_invite_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvitePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutArchive;
      // Looked up as a plain View because only its presence is checked here. Typed lookup of its
      // children is left to LayoutArchiveBinding.bind, and anything that call throws leaves this
      // method unchanged.
      View layoutArchive = rootView.findViewById(id);
      if (layoutArchive == null) {
        break missingId;
      }
      LayoutArchiveBinding binding_layoutArchive = LayoutArchiveBinding.bind(layoutArchive);

      return new LayoutInvitePlanBinding((LinearLayout) rootView, ivClose, binding_layoutArchive);
    }
    // Reached only when ivClose or the layoutArchive view is missing; a failure inside the nested
    // bind does not pass through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
