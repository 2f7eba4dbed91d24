/*
 * Resolves the sixteen child views of the activity_buy_car_used layout into public final fields.
 * Four groups share a suffix (Commercial, Household, Leisure, Other), and each group has a
 * RelativeLayout, an ImageView and a TextView. Because of that, the fl-prefixed group fields are
 * RelativeLayouts, while flEnter is a FrameLayout. Both inflate overloads end in bind, which
 * checks the ids in declaration order, throws on the first one missing, and otherwise calls the
 * private constructor with the root cast to LinearLayout.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityBuyCarUsedBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final RelativeLayout flCommercial;

  @NonNull
  public final FrameLayout flEnter;

  @NonNull
  public final RelativeLayout flHousehold;

  @NonNull
  public final RelativeLayout flLeisure;

  @NonNull
  public final RelativeLayout flOther;

  @NonNull
  public final ImageView ivCommercial;

  @NonNull
  public final ImageView ivHousehold;

  @NonNull
  public final ImageView ivLeisure;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCommercial;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHousehold;

  @NonNull
  public final TextView tvLeisure;

  @NonNull
  public final TextView tvOther;

  /**
   * Parameters must stay in the same order as the call at the end of bind. Many share a type, such
   * as the four ImageViews and the five TextViews, so a swapped pair would compile and bind the
   * wrong view.
   */
  private ActivityBuyCarUsedBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDescription, @NonNull RelativeLayout flCommercial,
      @NonNull FrameLayout flEnter, @NonNull RelativeLayout flHousehold,
      @NonNull RelativeLayout flLeisure, @NonNull RelativeLayout flOther,
      @NonNull ImageView ivCommercial, @NonNull ImageView ivHousehold,
      @NonNull ImageView ivLeisure, @NonNull ImageView ivOther, @NonNull TitleBar titleBar,
      @NonNull TextView tvCommercial, @NonNull TextView tvCount, @NonNull TextView tvHousehold,
      @NonNull TextView tvLeisure, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.flCommercial = flCommercial;
    this.flEnter = flEnter;
    this.flHousehold = flHousehold;
    this.flLeisure = flLeisure;
    this.flOther = flOther;
    this.ivCommercial = ivCommercial;
    this.ivHousehold = ivHousehold;
    this.ivLeisure = ivLeisure;
    this.ivOther = ivOther;
    this.titleBar = titleBar;
    this.tvCommercial = tvCommercial;
    this.tvCount = tvCount;
    this.tvHousehold = tvHousehold;
    this.tvLeisure = tvLeisure;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyCarUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the caller must add getRoot() to a container; until then the root's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCarUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root, not the parent. The
    // root is attached by hand below.
    View root = inflater.inflate(R.layout.activity_buy_car_used, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCarUsedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id holding the missing resource. The block
    // returns on success, so the code after it only runs on failure.
    missingId: {
      id = R.id.etDescription;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      // The type here must match the XML element: flCommercial is declared as a RelativeLayout, so
      // a different element type under this id would fail the assignment with ClassCastException.
      id = R.id.flCommercial;
      RelativeLayout flCommercial = rootView.findViewById(id);
      if (flCommercial == null) {
        break missingId;
      }

      id = R.id.flEnter;
      FrameLayout flEnter = rootView.findViewById(id);
      if (flEnter == null) {
        break missingId;
      }

      id = R.id.flHousehold;
      RelativeLayout flHousehold = rootView.findViewById(id);
      if (flHousehold == null) {
        break missingId;
      }

      id = R.id.flLeisure;
      RelativeLayout flLeisure = rootView.findViewById(id);
      if (flLeisure == null) {
        break missingId;
      }

      id = R.id.flOther;
      RelativeLayout flOther = rootView.findViewById(id);
      if (flOther == null) {
        break missingId;
      }

      // The image views are checked only after all five layout containers, so a missing container
      // is reported even when an image view is also missing.
      id = R.id.ivCommercial;
      ImageView ivCommercial = rootView.findViewById(id);
      if (ivCommercial == null) {
        break missingId;
      }

      id = R.id.ivHousehold;
      ImageView ivHousehold = rootView.findViewById(id);
      if (ivHousehold == null) {
        break missingId;
      }

      id = R.id.ivLeisure;
      ImageView ivLeisure = rootView.findViewById(id);
      if (ivLeisure == null) {
        break missingId;
      }

      id = R.id.ivOther;
      ImageView ivOther = rootView.findViewById(id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCommercial;
      TextView tvCommercial = rootView.findViewById(id);
      if (tvCommercial == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvHousehold;
      TextView tvHousehold = rootView.findViewById(id);
      if (tvHousehold == null) {
        break missingId;
      }

      id = R.id.tvLeisure;
      TextView tvLeisure = rootView.findViewById(id);
      if (tvLeisure == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      // All sixteen lookups succeeded. The cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new ActivityBuyCarUsedBinding((LinearLayout) rootView, etDescription, flCommercial,
          flEnter, flHousehold, flLeisure, flOther, ivCommercial, ivHousehold, ivLeisure, ivOther,
          titleBar, tvCommercial, tvCount, tvHousehold, tvLeisure, tvOther);
    }
    // Example: if flOther is missing, id equals R.id.flOther, the message ends with id/flOther,
    // and none of the image or text views after it are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
