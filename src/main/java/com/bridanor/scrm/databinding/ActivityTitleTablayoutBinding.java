/*
 * Binds layout activity_title_tablayout to typed fields: inflate builds the view tree and passes
 * it to bind, which finds the close frame, indicator and pager by id and throws if any is absent.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTitleTablayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityTitleTablayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flClose, @NonNull MagicIndicator magicIndicator,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below; parent, when given, only supplies the root's layout
    // params here.
    View root = inflater.inflate(R.layout.activity_title_tablayout, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleTablayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id naming the missing view; if flClose exists but
    // magicIndicator does not, the message names magicIndicator and viewPager is never searched.
    missingId: {
      id = R.id.flClose;
      FrameLayout flClose = rootView.findViewById(id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityTitleTablayoutBinding((LinearLayout) rootView, flClose, magicIndicator,
          viewPager);
    }
    // getResourceName yields the id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
