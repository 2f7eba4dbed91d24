/*
 * Binds the layout_choose_host layout: a FrameLayout root holding a LinearLayout and two
 * TextViews, which bind finds by id and stores in typed final fields. The inflate overloads only
 * create the view tree and then call bind, so a binding made either way has passed the same
 * lookups.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class LayoutChooseHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private LayoutChooseHostBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llItems,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.llItems = llItems;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Pair with getRoot: the binding holds the views, but the unattached root must still be added to
   * a window or container by the caller.
   */
  @NonNull
  public static LayoutChooseHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; with attachToParent true the root is
    // added once, by addView, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_choose_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseHostBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id and breaks out to the error below.
    int id;
    // findViewById also checks rootView itself, so an id on the root would bind the root to that
    // field.
    missingId: {
      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast needs the root to be a
      // FrameLayout.
      return new LayoutChooseHostBinding((FrameLayout) rootView, llItems, tvCancel, tvSure);
    }
    // getResourceName returns the full package:type/entry name, so a missing ll_items shows up as
    // its qualified id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
