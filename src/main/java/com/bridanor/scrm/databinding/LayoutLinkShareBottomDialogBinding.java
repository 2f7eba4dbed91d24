/*
 * Binds layout_link_share_bottom_dialog: a LinearLayout root holding two LinearLayouts and three
 * TextViews with the ids ll_share_friend, ll_share_link, tv_layout_bottom_dialog_cancel,
 * tv_share_friend and tv_share_link. inflate creates the tree and optionally adds it to a parent
 * before delegating to bind. bind looks up the five children in that order and builds the binding
 * only once all of them are found. Callers then reach each view through the final fields.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

/**
 * 链接分享弹窗
 * */
public final class LayoutLinkShareBottomDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root and kept separately from tvShareFriend, so the container and its
   * TextView are two distinct fields.
   */
  @NonNull
  public final LinearLayout llShareFriend;

  @NonNull
  public final LinearLayout llShareLink;

  @NonNull
  public final TextView tvLayoutBottomDialogCancel;

  @NonNull
  public final TextView tvShareFriend;

  @NonNull
  public final TextView tvShareLink;

  private LayoutLinkShareBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShareFriend, @NonNull LinearLayout llShareLink,
      @NonNull TextView tvLayoutBottomDialogCancel, @NonNull TextView tvShareFriend,
      @NonNull TextView tvShareLink) {
    this.rootView = rootView;
    this.llShareFriend = llShareFriend;
    this.llShareLink = llShareLink;
    this.tvLayoutBottomDialogCancel = tvLayoutBottomDialogCancel;
    this.tvShareFriend = tvShareFriend;
    this.tvShareLink = tvShareLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLinkShareBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attaching; the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLinkShareBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent contributes only layout params; addView then
    // attaches when asked, and it throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.layout_link_share_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLinkShareBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from ll_share_friend to tv_share_link; the first null result exits the labeled
      // block with that id still stored.
      id = R.id.ll_share_friend;
      LinearLayout llShareFriend = rootView.findViewById(id);
      if (llShareFriend == null) {
        break missingId;
      }

      id = R.id.ll_share_link;
      LinearLayout llShareLink = rootView.findViewById(id);
      if (llShareLink == null) {
        break missingId;
      }

      id = R.id.tv_layout_bottom_dialog_cancel;
      TextView tvLayoutBottomDialogCancel = rootView.findViewById(id);
      if (tvLayoutBottomDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_friend;
      TextView tvShareFriend = rootView.findViewById(id);
      if (tvShareFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_link;
      TextView tvShareLink = rootView.findViewById(id);
      if (tvShareLink == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views, so every field of the new
      // binding is set.
      return new LayoutLinkShareBottomDialogBinding((LinearLayout) rootView, llShareFriend,
          llShareLink, tvLayoutBottomDialogCancel, tvShareFriend, tvShareLink);
    }
    // The message carries the resource name of the single missing id found first, not a list of
    // every absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
