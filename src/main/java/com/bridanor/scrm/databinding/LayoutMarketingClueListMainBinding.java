/*
 * Binds layout_marketing_clue_list_main: a LinearLayout root with eight children, including an
 * AndroidX RecyclerView, a SpringView and a TitleBar from the imported libraries, and plain
 * ImageView, TextView and LinearLayout widgets. The inflate overloads create the tree from the
 * layout resource and optionally attach it, then call bind. bind resolves all eight ids in a fixed
 * order and stops at the first one it cannot find. The private constructor runs only when every
 * lookup has succeeded, so a binding either has all eight children or is never created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * 营销线索列表 主页面
 * */
public final class LayoutMarketingClueListMainBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from bind's argument, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final LinearLayout llFiltrate;

  /**
   * Typed as RecyclerView, so findViewById only yields it if the tv-less recycler_view element is
   * a RecyclerView; another widget type there fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SpringView from the imported library, bound like any other child; this class does no setup on
   * it.
   */
  @NonNull
  public final SpringView springView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The tv_phase id is bound as an ImageView, so callers get image methods on it rather than
   * TextView methods.
   */
  @NonNull
  public final ImageView tvPhase;

  @NonNull
  public final TextView tvSorting;

  @NonNull
  public final TextView tvSource;

  private LayoutMarketingClueListMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainerView, @NonNull LinearLayout llFiltrate,
      @NonNull RecyclerView recyclerView, @NonNull SpringView springView,
      @NonNull TitleBar titleBar, @NonNull ImageView tvPhase, @NonNull TextView tvSorting,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.llContainerView = llContainerView;
    this.llFiltrate = llFiltrate;
    this.recyclerView = recyclerView;
    this.springView = springView;
    this.titleBar = titleBar;
    this.tvPhase = tvPhase;
    this.tvSorting = tvSorting;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketingClueListMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketingClueListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, the addView below attaches and throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.layout_marketing_clue_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketingClueListMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order is ll_container_view, ll_filtrate, recycler_view, spring_view, titleBar,
      // tv_phase, tv_sorting, tv_source; for example, if spring_view is the first absent id, it is
      // the one reported.
      id = R.id.ll_container_view;
      LinearLayout llContainerView = rootView.findViewById(id);
      if (llContainerView == null) {
        break missingId;
      }

      id = R.id.ll_filtrate;
      LinearLayout llFiltrate = rootView.findViewById(id);
      if (llFiltrate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.tv_phase;
      ImageView tvPhase = rootView.findViewById(id);
      if (tvPhase == null) {
        break missingId;
      }

      id = R.id.tv_sorting;
      TextView tvSorting = rootView.findViewById(id);
      if (tvSorting == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast happens here, after the child
      // checks.
      return new LayoutMarketingClueListMainBinding((LinearLayout) rootView, llContainerView,
          llFiltrate, recyclerView, springView, titleBar, tvPhase, tvSorting, tvSource);
    }
    // The id still holds the value stored just before the failed lookup, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
