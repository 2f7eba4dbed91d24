/*
 * Gives typed access to the indicator text and the pager of the activity_image_pager layout. The
 * inflate overloads end in bind, which finds both views and throws on the first one that is
 * missing.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.HackyViewPager;

public final class ActivityImagePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView indicator;

  /**
   * Declared as the app's HackyViewPager. The layout must use that class, or a subclass, under
   * R.id.pager, or bind throws ClassCastException.
   */
  @NonNull
  public final HackyViewPager pager;

  private ActivityImagePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView indicator, @NonNull HackyViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout parameters. Attaching below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePagerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.indicator;
      TextView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Other root classes fail at this cast.
      return new ActivityImagePagerBinding((RelativeLayout) rootView, indicator, pager);
    }
    // id names the lookup that broke out: if only pager is missing, its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
