/*
 * Wraps the activity_buy_car_target layout and exposes five child views as public final fields: a
 * ChoseView, an EditText, a FrameLayout, the TitleBar and a TextView. Both inflate overloads pass
 * the new tree to bind. bind resolves each id in order and throws a NullPointerException naming
 * the first one missing.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.ChoseView;

public final class ActivityBuyCarTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChoseView choseView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final FrameLayout flEnter;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ActivityBuyCarTargetBinding(@NonNull LinearLayout rootView,
      @NonNull ChoseView choseView, @NonNull EditText etDescription,
      @NonNull FrameLayout flEnter, @NonNull TitleBar titleBar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.choseView = choseView;
    this.etDescription = etDescription;
    this.flEnter = flEnter;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyCarTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCarTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root. A non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_buy_car_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCarTargetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block turns every null lookup into a jump to the throw below, with id still
    // naming the failing view.
    missingId: {
      id = R.id.choseView;
      ChoseView choseView = rootView.findViewById(id);
      if (choseView == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.flEnter;
      FrameLayout flEnter = rootView.findViewById(id);
      if (flEnter == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBuyCarTargetBinding((LinearLayout) rootView, choseView, etDescription,
          flEnter, titleBar, tvCount);
    }
    // For example, if choseView and etDescription are found but flEnter is not, the message names
    // flEnter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
