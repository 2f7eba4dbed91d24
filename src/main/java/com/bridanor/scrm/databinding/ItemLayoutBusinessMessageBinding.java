/*
 * Binds the item_layout_business_message layout: the root LinearLayout plus one nested
 * LinearLayout and four TextViews found by id inside it. Callers either inflate the layout through
 * an inflate overload or pass an already inflated view to bind. Both routes end in bind, which
 * builds the instance only when all five lookups succeed.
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
 * A view binding class for the layout {@code item_layout_business_message.xml}.
 */
public final class ItemLayoutBusinessMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not public, and bind fills it by casting
   * the view passed in rather than by a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested inside the root and distinct from rootView; bind finds it with
   * findViewById, which searches rootView and its descendants.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvCommentReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFirstContent;

  @NonNull
  public final TextView tvTime;

  private ItemLayoutBusinessMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvCommentReply,
      @NonNull TextView tvContent, @NonNull TextView tvFirstContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvCommentReply = tvCommentReply;
    this.tvContent = tvContent;
    this.tvFirstContent = tvFirstContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBusinessMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBusinessMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; addView then attaches it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_layout_business_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBusinessMessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply;
      TextView tvCommentReply = rootView.findViewById(id);
      if (tvCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_first_content;
      TextView tvFirstContent = rootView.findViewById(id);
      if (tvFirstContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemLayoutBusinessMessageBinding((LinearLayout) rootView, layoutContent,
          tvCommentReply, tvContent, tvFirstContent, tvTime);
    }
    // Reached only through a break, so id holds the first of the five ids that findViewById could
    // not find; getResourceName gives the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
