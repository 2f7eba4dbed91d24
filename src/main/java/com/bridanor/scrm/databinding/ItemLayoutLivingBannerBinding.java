/*
 * Binds item_layout_living_banner, whose FrameLayout root wraps one SelectableRoundedImageView:
 * inflate creates the root, and bind looks up iv_image inside it, throwing a NullPointerException
 * with the id's resource name if it is absent.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SelectableRoundedImageView;

/**
 * A view binding class for the layout {@code item_layout_living_banner.xml}.
 */
public final class ItemLayoutLivingBannerBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot; bind casts the given view to FrameLayout only after the
   * image lookup succeeds, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectableRoundedImageView ivImage;

  private ItemLayoutLivingBannerBinding(@NonNull FrameLayout rootView,
      @NonNull SelectableRoundedImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutLivingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutLivingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added with addView
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_layout_living_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutLivingBannerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_image;
      SelectableRoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemLayoutLivingBannerBinding((FrameLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
