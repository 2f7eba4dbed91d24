/*
 * Wraps the view tree of the fragment_sales_work layout and exposes, as final fields, its
 * LinearLayout root and eleven child views, among them three RecyclerViews, a NestedScrollView and
 * five TextViews. Either inflate overload builds the tree and hands it to bind, which resolves
 * each child by id in a fixed order. The object is created only when every lookup succeeds; the
 * first null ends the lookups and becomes a NullPointerException naming that id.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * No public constructor exists, so holding an instance means all eleven views were found under the
 * root.
 */
public final class FragmentSalesWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvStatistics;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final RecyclerView rvToDo;

  /**
   * Bound from the id springView, while most other fields here come from snake_case ids such as
   * sv_content or tv_current_month.
   */
  @NonNull
  public final SpringView springView;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvCurrentMonth;

  @NonNull
  public final TextView tvStatisticsTitle;

  @NonNull
  public final TextView tvTaskTips;

  @NonNull
  public final TextView tvToDo;

  @NonNull
  public final TextView tvToday;

  /**
   * Three RecyclerViews and five TextViews travel as positional arguments of the same type, so
   * their order here must match the call in bind, or views end up in the wrong fields without a
   * compile error.
   */
  private FragmentSalesWorkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvStatistics,
      @NonNull RecyclerView rvTask, @NonNull RecyclerView rvToDo, @NonNull SpringView springView,
      @NonNull NestedScrollView svContent, @NonNull TextView tvCurrentMonth,
      @NonNull TextView tvStatisticsTitle, @NonNull TextView tvTaskTips, @NonNull TextView tvToDo,
      @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rvStatistics = rvStatistics;
    this.rvTask = rvTask;
    this.rvToDo = rvToDo;
    this.springView = springView;
    this.svContent = svContent;
    this.tvCurrentMonth = tvCurrentMonth;
    this.tvStatisticsTitle = tvStatisticsTitle;
    this.tvTaskTips = tvTaskTips;
    this.tvToDo = tvToDo;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalesWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach; the manual addView for attachToParent true needs parent
   * to be non-null.
   */
  @NonNull
  public static FragmentSalesWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sales_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalesWorkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks out here, skipping construction and leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_statistics;
      RecyclerView rvStatistics = rootView.findViewById(id);
      if (rvStatistics == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = rootView.findViewById(id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.rv_toDo;
      RecyclerView rvToDo = rootView.findViewById(id);
      if (rvToDo == null) {
        break missingId;
      }

      id = R.id.springView;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_current_month;
      TextView tvCurrentMonth = rootView.findViewById(id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.tvStatisticsTitle;
      TextView tvStatisticsTitle = rootView.findViewById(id);
      if (tvStatisticsTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskTips;
      TextView tvTaskTips = rootView.findViewById(id);
      if (tvTaskTips == null) {
        break missingId;
      }

      id = R.id.tv_toDo;
      TextView tvToDo = rootView.findViewById(id);
      if (tvToDo == null) {
        break missingId;
      }

      // As the last lookup, a missing tv_today is reported only after the other ten succeed; if
      // several views are absent, only the earliest in this order is named.
      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      return new FragmentSalesWorkBinding((LinearLayout) rootView, llContent, rvStatistics, rvTask,
          rvToDo, springView, svContent, tvCurrentMonth, tvStatisticsTitle, tvTaskTips, tvToDo,
          tvToday);
    }
    // getResourceName expands the int into package:type/entry, so a missing tv_today produces a
    // message ending in id/tv_today.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
