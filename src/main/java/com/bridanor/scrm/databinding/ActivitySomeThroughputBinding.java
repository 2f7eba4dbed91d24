/*
 * Holds typed references to the views of the activity_some_throughput layout: a MagicIndicator, a
 * TitleBar, a padding View and a NoScrollViewPager under a LinearLayout root. Both inflate
 * overloads inflate the layout and then hand it to bind, so bind is the one place where views are
 * found and checked. bind either returns a binding holding every view or throws, naming the first
 * id it could not find. All fields are final, so a binding does not change after it is created.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding class for the layout file {@code activity_some_throughput.xml}.
 */
public final class ActivitySomeThroughputBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MagicIndicator magicIndicator;

  public final TitleBar titleBar;

  public final View vPadding;

  public final NoScrollViewPager viewPager;

  private ActivitySomeThroughputBinding(LinearLayout rootView, MagicIndicator magicIndicator,
      TitleBar titleBar, View vPadding, NoScrollViewPager viewPager) {
    this.rootView = rootView;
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
  public static ActivitySomeThroughputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySomeThroughputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters for the root, and any attaching happens on the next line. Passing true for
    // attachToParent with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_some_throughput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySomeThroughputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id keeps the last id tried, so breaking out of this
    // block leaves id at the first missing view. For example, with no titleBar in the tree, the
    // message ends in the resource name of R.id.titleBar.
    missingId: {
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

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivitySomeThroughputBinding((LinearLayout) rootView, magicIndicator, titleBar,
          vPadding, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
