/*
 * Binds the item_layout_calendar_statistics layout. Its root LinearLayout holds two parallel sets
 * of views, ivCount, llCount and tvCount and their counterparts with a 1 suffix, plus tvDay.
 * inflate produces the root view and defers to bind, which resolves all seven ids before
 * constructing the binding. The fields are final, so a binding keeps referring to the views of the
 * one layout instance it was built from; views from another inflation need their own binding from
 * bind.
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

/**
 * A view binding class for the layout {@code item_layout_calendar_statistics.xml}.
 */
public final class ItemLayoutCalendarStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCount;

  @NonNull
  public final ImageView ivCount1;

  /**
   * llCount and llCount1 are looked up by their own ids; the 1 suffix is part of the resource id,
   * so R.id.ll_count and R.id.ll_count1 are separate entries.
   */
  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCount1;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCount1;

  @NonNull
  public final TextView tvDay;

  private ItemLayoutCalendarStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCount, @NonNull ImageView ivCount1, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCount1, @NonNull TextView tvCount, @NonNull TextView tvCount1,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivCount = ivCount;
    this.ivCount1 = ivCount1;
    this.llCount = llCount;
    this.llCount1 = llCount1;
    this.tvCount = tvCount;
    this.tvCount1 = tvCount1;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCalendarStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller is responsible
    // for adding getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutCalendarStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_calendar_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCalendarStatisticsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each step overwrites id before its lookup. If, say, ivCount is found but ivCount1 is not,
    // the exception reports iv_count1 and no later view is searched.
    missingId: {
      id = R.id.iv_count;
      ImageView ivCount = rootView.findViewById(id);
      if (ivCount == null) {
        break missingId;
      }

      id = R.id.iv_count1;
      ImageView ivCount1 = rootView.findViewById(id);
      if (ivCount1 == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_count1;
      LinearLayout llCount1 = rootView.findViewById(id);
      if (llCount1 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count1;
      TextView tvCount1 = rootView.findViewById(id);
      if (tvCount1 == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemLayoutCalendarStatisticsBinding((LinearLayout) rootView, ivCount, ivCount1,
          llCount, llCount1, tvCount, tvCount1, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
