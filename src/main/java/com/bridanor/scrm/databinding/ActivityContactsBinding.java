/*
 * Binds the contacts layout, whose root is a RelativeLayout, and exposes six child views: a list,
 * a SidebarView, a SpringView, a TextView, a title bar and a container. inflate builds the tree
 * and passes it to bind. bind finds each child in a fixed order and throws on the first absent
 * one, naming its resource. Otherwise it returns an instance whose final fields are all non-null,
 * and getRoot returns that root with its RelativeLayout type.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SidebarView;
import com.liaoinstan.springview.widget.SpringView;

public final class ActivityContactsBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the other bindings, so bind's cast requires this layout's top
   * element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Reads the same ll_container_view ID that the common list binding reads as a LinearLayout. The
   * field type follows this layout, so the view must be a RelativeLayout here.
   */
  @NonNull
  public final RelativeLayout llContainerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SidebarView sidebarView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView textViewDialog;

  @NonNull
  public final TitleBar titleBar;

  private ActivityContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llContainerView, @NonNull RecyclerView recyclerView,
      @NonNull SidebarView sidebarView, @NonNull SpringView springView,
      @NonNull TextView textViewDialog, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llContainerView = llContainerView;
    this.recyclerView = recyclerView;
    this.sidebarView = sidebarView;
    this.springView = springView;
    this.textViewDialog = textViewDialog;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses the parent for layout params; a true flag also needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order ll_container_view, recycler_view, sidebarView, spring_view,
    // textView_dialog, titleBar. If sidebarView is the first one missing, id equals
    // R.id.sidebarView at the break, and later views are not examined.
    missingId: {
      id = R.id.ll_container_view;
      RelativeLayout llContainerView = rootView.findViewById(id);
      if (llContainerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sidebarView;
      SidebarView sidebarView = rootView.findViewById(id);
      if (sidebarView == null) {
        break missingId;
      }

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.textView_dialog;
      TextView textViewDialog = rootView.findViewById(id);
      if (textViewDialog == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. If the root is not a RelativeLayout, the cast
      // throws ClassCastException.
      return new ActivityContactsBinding((RelativeLayout) rootView, llContainerView, recyclerView,
          sidebarView, springView, textViewDialog, titleBar);
    }
    // getResourceName gives the readable name of the missing view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
