/*
 * Binds the views of the marketing clue label-setting layout to typed fields. A caller either
 * inflates the layout or passes an already inflated root to bind. bind looks up six views by id,
 * in order: save button, bottom bar, container, content area, SpringView and TitleBar. bind stores
 * them only if every lookup succeeds; otherwise it throws naming the first missing id.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.liaoinstan.springview.widget.SpringView;

public final class ActivityMarketingClueSetLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so a binding exists only once bind has found all six views.
   */
  private ActivityMarketingClueSetLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSave, @NonNull LinearLayout llBottom, @NonNull LinearLayout llContainerView,
      @NonNull LinearLayout llContentView, @NonNull SpringView springView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llBottom = llBottom;
    this.llContainerView = llContainerView;
    this.llContentView = llContentView;
    this.springView = springView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingClueSetLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingClueSetLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; passing parent only supplies layout
    // params, and the addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_marketing_clue_set_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingClueSetLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups run in a fixed order and stop at the first null, so if both ll_bottom and
    // titleBar were absent, only ll_bottom would be reported.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_container_view;
      LinearLayout llContainerView = rootView.findViewById(id);
      if (llContainerView == null) {
        break missingId;
      }

      id = R.id.ll_content_view;
      LinearLayout llContentView = rootView.findViewById(id);
      if (llContentView == null) {
        break missingId;
      }

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a LinearLayout; a different root type
      // throws ClassCastException here.
      return new ActivityMarketingClueSetLabelBinding((LinearLayout) rootView, btnSave, llBottom,
          llContainerView, llContentView, springView, titleBar);
    }
    // id still holds the value from the lookup that failed, and getResourceName maps it to a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
