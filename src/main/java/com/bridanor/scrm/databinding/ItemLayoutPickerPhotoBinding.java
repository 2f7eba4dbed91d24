/*
 * Binds item_layout_picker_photo, whose root is a SquareItemLayout holding two ImageViews, ivPhoto
 * and vDelete. inflate turns the layout resource into that root and passes it to bind. bind needs
 * both ids before it creates the binding and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SquareItemLayout;

/**
 * A view binding class for the layout {@code item_layout_picker_photo.xml}.
 */
public final class ItemLayoutPickerPhotoBinding implements ViewBinding {
  /**
   * Typed as SquareItemLayout, so getRoot returns that class directly; the cast in bind fails with
   * ClassCastException if the layout's root is another view type.
   */
  @NonNull
  private final SquareItemLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView vDelete;

  private ItemLayoutPickerPhotoBinding(@NonNull SquareItemLayout rootView,
      @NonNull ImageView ivPhoto, @NonNull ImageView vDelete) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.vDelete = vDelete;
  }

  @Override
  @NonNull
  public SquareItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPickerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPickerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_picker_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPickerPhotoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // ivPhoto is checked before vDelete, so when both ids are absent the message names iv_photo.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.v_delete;
      ImageView vDelete = rootView.findViewById(id);
      if (vDelete == null) {
        break missingId;
      }

      return new ItemLayoutPickerPhotoBinding((SquareItemLayout) rootView, ivPhoto, vDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
