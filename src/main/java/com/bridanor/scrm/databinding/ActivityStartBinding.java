/*
 * Wraps the activity_start layout, whose root LinearLayout is the only view it exposes; the
 * inflate methods end in bind, which does no child lookups.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

import java.util.Objects;

/**
 * A view binding class for the layout file {@code activity_start.xml}.
 */
public final class ActivityStartBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivityStartBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and yield a binding whose getRoot
    // returns null; instead it throws NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");
    return new ActivityStartBinding((LinearLayout) rootView);
  }
}
