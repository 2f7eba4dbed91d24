/*
 * Binds the spring-header layout, whose LinearLayout root contains one ImageView looked up by id;
 * inflate creates the tree, optionally adds it to a parent, and delegates to bind, which wraps the
 * found view or throws.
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

public final class LayoutSpringHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  private LayoutSpringHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpringHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpringHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the manual addView after
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_spring_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpringHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      return new LayoutSpringHeaderBinding((LinearLayout) rootView, ivHeader);
    }
    // Reached only by breaking out of the block above, so id still holds iv_header and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
