/*
 * Binds item_layout_text_image, a root LinearLayout holding an ImageView, a plain View, a nested
 * LinearLayout and five TextViews. inflate creates the root, and bind checks all eight ids in
 * field order before building the binding. Any absent id makes bind throw a NullPointerException
 * naming it. The fields are final and public, so callers read the views directly but cannot
 * replace them.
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
 * A view binding class for the layout {@code item_layout_text_image.xml}.
 */
public final class ItemLayoutTextImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as a plain View because bind looks it up as View; only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llClickContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPromote;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  private ItemLayoutTextImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull View line, @NonNull LinearLayout llClickContent, @NonNull TextView tvContent,
      @NonNull TextView tvCount, @NonNull TextView tvPromote, @NonNull TextView tvShare,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.line = line;
    this.llClickContent = llClickContent;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvPromote = tvPromote;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutTextImageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Looked up as View, so a view of any type with the id line passes this check.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Assigned to a LinearLayout variable, so if the view with this id is another type, the cast
      // on findViewById's generic result throws ClassCastException instead of breaking out.
      id = R.id.ll_click_content;
      LinearLayout llClickContent = rootView.findViewById(id);
      if (llClickContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_promote;
      TextView tvPromote = rootView.findViewById(id);
      if (tvPromote == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemLayoutTextImageBinding((LinearLayout) rootView, ivImage, line, llClickContent,
          tvContent, tvCount, tvPromote, tvShare, tvTime);
    }
    // If ll_click_content is missing, id was set to R.id.ll_click_content just before the failed
    // lookup, and that name is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
