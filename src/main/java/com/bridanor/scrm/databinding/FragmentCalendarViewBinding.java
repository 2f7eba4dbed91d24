/*
 * Binds the fragment_calendar_view layout to four typed views: a calendar statistics view, a
 * date-change view, a SpringView and a NestedScrollView. inflate creates the layout and passes its
 * root to bind. bind checks each id in turn and builds the object only when all four are present;
 * otherwise it throws, naming the first missing id.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.CalendarStatisticsView;
import com.bridanor.scrm.views.DateChangeView;
import com.liaoinstan.springview.widget.SpringView;

public final class FragmentCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a view class from the app's own views package, so the found view must be an instance
   * of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CalendarStatisticsView calendarStatisticsView;

  @NonNull
  public final DateChangeView layoutDateChangeView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final NestedScrollView svContent;

  private FragmentCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarStatisticsView calendarStatisticsView,
      @NonNull DateChangeView layoutDateChangeView, @NonNull SpringView springView,
      @NonNull NestedScrollView svContent) {
    this.rootView = rootView;
    this.calendarStatisticsView = calendarStatisticsView;
    this.layoutDateChangeView = layoutDateChangeView;
    this.springView = springView;
    this.svContent = svContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so root is the layout's own top view; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_calendar_view, parent, false);
    // A true flag with a null parent fails at addView, so attachToParent needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order sets which id is reported: with springView and sv_content both absent, the
    // message names springView.
    missingId: {
      id = R.id.calendarStatisticsView;
      CalendarStatisticsView calendarStatisticsView = rootView.findViewById(id);
      if (calendarStatisticsView == null) {
        break missingId;
      }

      id = R.id.layoutDateChangeView;
      DateChangeView layoutDateChangeView = rootView.findViewById(id);
      if (layoutDateChangeView == null) {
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

      // Reached only when all four views are found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentCalendarViewBinding((LinearLayout) rootView, calendarStatisticsView,
          layoutDateChangeView, springView, svContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
