/*
 * Holds typed references to the activity_test_drive_protocol layout under a LinearLayout root: a
 * next button, three step ImageViews, two LinearLayout containers, a NestedScrollView, a TitleBar
 * and a TextView. Every binding is created through bind, reached either directly or from the
 * inflate overloads after the layout is inflated. bind checks nine ids in a fixed order and builds
 * the binding only if all of them are present.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

/**
 * A view binding class for the layout file {@code activity_test_drive_protocol.xml}.
 */
public final class ActivityTestDriveProtocolBinding implements ViewBinding {
  /**
   * Private and final; getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  private final LinearLayout rootView;

  public final TextView btnNext;

  public final ImageView ivStep1;

  public final ImageView ivStep2;

  public final ImageView ivStep3;

  public final LinearLayout llButtons;

  public final LinearLayout llContent;

  public final NestedScrollView svContent;

  public final TitleBar titleBar;

  public final TextView tvDriveProtocol;

  private ActivityTestDriveProtocolBinding(LinearLayout rootView, TextView btnNext,
      ImageView ivStep1, ImageView ivStep2, ImageView ivStep3, LinearLayout llButtons,
      LinearLayout llContent, NestedScrollView svContent, TitleBar titleBar,
      TextView tvDriveProtocol) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.llButtons = llButtons;
    this.llContent = llContent;
    this.svContent = svContent;
    this.titleBar = titleBar;
    this.tvDriveProtocol = tvDriveProtocol;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestDriveProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestDriveProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater returns the layout root itself rather than the
    // parent. This is why a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_drive_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestDriveProtocolBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. Because id is reassigned
    // before each search, a missing ivStep2 leaves id equal to R.id.ivStep2 and the message ends
    // with that id's resource name; ivStep3 and the rest are not searched.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivStep1;
      ImageView ivStep1 = rootView.findViewById(id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.ivStep2;
      ImageView ivStep2 = rootView.findViewById(id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.ivStep3;
      ImageView ivStep3 = rootView.findViewById(id);
      if (ivStep3 == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDriveProtocol;
      TextView tvDriveProtocol = rootView.findViewById(id);
      if (tvDriveProtocol == null) {
        break missingId;
      }

      // Reached only after all nine views are found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityTestDriveProtocolBinding((LinearLayout) rootView, btnNext, ivStep1, ivStep2,
          ivStep3, llButtons, llContent, svContent, titleBar, tvDriveProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
