/*
 * Wraps the fragment_image_detail layout, whose RelativeLayout root holds one required PhotoView.
 * bind finds it by id and builds the binding, or throws a NullPointerException naming that id if
 * it is absent.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentImageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView fragmentImageDetailImg;

  private FragmentImageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView fragmentImageDetailImg) {
    this.rootView = rootView;
    this.fragmentImageDetailImg = fragmentImageDetailImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageDetailBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so breaking out always means fragment_image_detail_img was not
    // found, and the error names that id.
    missingId: {
      id = R.id.fragment_image_detail_img;
      PhotoView fragmentImageDetailImg = rootView.findViewById(id);
      if (fragmentImageDetailImg == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after the lookup, so a wrong root type fails with
      // ClassCastException instead.
      return new FragmentImageDetailBinding((RelativeLayout) rootView, fragmentImageDetailImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
