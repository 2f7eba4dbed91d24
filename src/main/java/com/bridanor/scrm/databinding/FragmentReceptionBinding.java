/*
 * Binds the fragment_reception layout by finding eight child views of mixed types, including two
 * TextViews, a custom DateChangeView and a NoScrollViewPager, and keeping them as public final
 * fields next to the LinearLayout root. Callers reach an instance only through inflate or bind.
 * bind checks the lookups one by one before it calls the private constructor, so a built binding
 * never holds a null view.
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

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.DateChangeView;
import com.bridanor.scrm.views.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentReceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final DateChangeView layoutDateChangeView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Typed as plain View, so any view class placed under R.id.vPadding satisfies the lookup.
   */
  @NonNull
  public final View vPadding;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The constructor is private and only bind calls it, after all eight lookups have passed their
   * null checks.
   */
  private FragmentReceptionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull ImageView ivAdd,
      @NonNull DateChangeView layoutDateChangeView, @NonNull LinearLayout llBottom,
      @NonNull MagicIndicator magicIndicator, @NonNull View vPadding,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivAdd = ivAdd;
    this.layoutDateChangeView = layoutDateChangeView;
    this.llBottom = llBottom;
    this.magicIndicator = magicIndicator;
    this.vPadding = vPadding;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflater's own attach is bypassed so that bind receives the
    // layout root itself rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_reception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceptionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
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

      // Id names here mix styles (btn_left, ivAdd, viewPager), and each one must match the
      // layout's declaration exactly. R.id.viewPager is a separate id from the R.id.view_pager
      // used in the promote index binding.
      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.layoutDateChangeView;
      DateChangeView layoutDateChangeView = rootView.findViewById(id);
      if (layoutDateChangeView == null) {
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

      id = R.id.vPadding;
      View vPadding = rootView.findViewById(id);
      if (vPadding == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findViewById takes NoScrollViewPager as its type from this assignment. A plain ViewPager
      // under this id would therefore throw ClassCastException instead of taking the null branch.
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentReceptionBinding((LinearLayout) rootView, btnLeft, btnRight, ivAdd,
          layoutDateChangeView, llBottom, magicIndicator, vPadding, viewPager);
    }
    // This line is reached only through a break. For example, if btn_left is found but btn_right
    // is not, id is left at R.id.btn_right and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
