/*
 * Holds typed references to the views of the activity_tablayout layout under a LinearLayout root:
 * two TextView buttons, an ImageView, a bottom LinearLayout, a MagicIndicator, a TitleBar, a
 * padding View and a NoScrollViewPager. Both inflate overloads inflate the layout and pass it to
 * bind, the single place where views are found and checked. bind requires all eight views, and a
 * binding exists only when every one was found, so its public fields are never null.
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

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding class for the layout file {@code activity_tablayout.xml}.
 */
public final class ActivityTablayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView btnLeft;

  public final TextView btnRight;

  public final ImageView ivAdd;

  public final LinearLayout llBottom;

  public final MagicIndicator magicIndicator;

  public final TitleBar titleBar;

  public final View vPadding;

  public final NoScrollViewPager viewPager;

  private ActivityTablayoutBinding(LinearLayout rootView, TextView btnLeft, TextView btnRight,
      ImageView ivAdd, LinearLayout llBottom, MagicIndicator magicIndicator, TitleBar titleBar,
      View vPadding, NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivAdd = ivAdd;
    this.llBottom = llBottom;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.vPadding = vPadding;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater. With true it
    // requires a non-null parent, since parent.addView is called directly.
    View root = inflater.inflate(R.layout.activity_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTablayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a view is missing the break leaves id
    // pointing at it. For instance, if btn_left and btn_right exist but ivAdd does not, the
    // exception names ivAdd and the remaining five ids are never searched.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vPadding;
      View vPadding = rootView.findViewById(id);
      if (vPadding == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityTablayoutBinding((LinearLayout) rootView, btnLeft, btnRight, ivAdd,
          llBottom, magicIndicator, titleBar, vPadding, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
