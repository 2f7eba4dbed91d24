/*
 * Inflates or wraps the fragment_promote_index layout and keeps its LinearLayout root together
 * with three child views: an ImageView, a MagicIndicator and a ViewPager. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance holds all
 * three views non-null.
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
import androidx.viewpager.widget.ViewPager;

import com.bridanor.scrm.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentPromoteIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPromoteIndexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCamera,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoteIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoteIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching happens
    // through addView below, and if attachToParent is true while parent is null, that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_promote_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoteIndexBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root has to be a LinearLayout, because any other root class throws
      // ClassCastException at this cast.
      return new FragmentPromoteIndexBinding((LinearLayout) rootView, ivCamera, magicIndicator,
          viewPager);
    }
    // Here id still holds the lookup that failed. For example, if magic_indicator is absent, the
    // message ends with its full resource name of the form package:id/magic_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
