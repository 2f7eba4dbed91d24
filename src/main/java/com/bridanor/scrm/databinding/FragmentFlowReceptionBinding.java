/*
 * Binds the fragment_flow_reception layout: two ImageViews, a MagicIndicator and a ViewPager under
 * a LinearLayout root. The inflate overloads inflate without attaching, attach on request, and
 * then hand off to bind. bind resolves each view by id and throws a NullPointerException naming
 * the first one missing.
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

public final class FragmentFlowReceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddClue;

  @NonNull
  public final ImageView ivFiltrate;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after all four lookups are non-null; ivAddClue and ivFiltrate share a
   * type, so their order in that call must match this parameter list.
   */
  private FragmentFlowReceptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddClue, @NonNull ImageView ivFiltrate,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivAddClue = ivAddClue;
    this.ivFiltrate = ivFiltrate;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowReceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowReceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root, which bind expects, even when
    // a parent is given.
    View root = inflater.inflate(R.layout.fragment_flow_reception, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowReceptionBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.ivAddClue;
      ImageView ivAddClue = rootView.findViewById(id);
      if (ivAddClue == null) {
        break missingId;
      }

      id = R.id.ivFiltrate;
      ImageView ivFiltrate = rootView.findViewById(id);
      if (ivFiltrate == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFlowReceptionBinding((LinearLayout) rootView, ivAddClue, ivFiltrate,
          magicIndicator, viewPager);
    }
    // Reached only through a break, so id holds the lookup that failed: for example
    // R.id.magicIndicator when both ImageViews were found but the indicator was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
