/*
 * Binds the views of the activity_test_drive_details layout, including the included layout with id
 * layoutDriveInfo. inflate inflates the layout and hands it to bind. bind looks up eleven ids in
 * order, wrapping the included view in LayoutTestDriveDetailsInfoBinding before it continues, and
 * either returns a binding or throws naming the first missing id. The views of the included layout
 * are reached through the layoutDriveInfo field rather than as fields here.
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

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

/**
 * A view binding class for the layout file {@code activity_test_drive_details.xml}.
 */
public final class ActivityTestDriveDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCreate;

  public final ImageView ivDriveInfo;

  public final ImageView ivDrivePartnerInfo;

  /**
   * Typed as a binding, not a View: bind wraps the view found under R.id.layoutDriveInfo before
   * storing it.
   */
  public final LayoutTestDriveDetailsInfoBinding layoutDriveInfo;

  public final LinearLayout llButtons;

  public final LinearLayout llDriveInfo;

  public final LinearLayout llDrivePartner;

  public final LinearLayout llDrivePartnerInfo;

  public final LinearLayout llProtocol;

  public final TitleBar titleBar;

  public final TextView tvArchive;

  private ActivityTestDriveDetailsBinding(LinearLayout rootView, TextView btnCreate,
      ImageView ivDriveInfo, ImageView ivDrivePartnerInfo,
      LayoutTestDriveDetailsInfoBinding layoutDriveInfo, LinearLayout llButtons,
      LinearLayout llDriveInfo, LinearLayout llDrivePartner, LinearLayout llDrivePartnerInfo,
      LinearLayout llProtocol, TitleBar titleBar, TextView tvArchive) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.ivDriveInfo = ivDriveInfo;
    this.ivDrivePartnerInfo = ivDrivePartnerInfo;
    this.layoutDriveInfo = layoutDriveInfo;
    this.llButtons = llButtons;
    this.llDriveInfo = llDriveInfo;
    this.llDrivePartner = llDrivePartner;
    this.llDrivePartnerInfo = llDrivePartnerInfo;
    this.llProtocol = llProtocol;
    this.titleBar = titleBar;
    this.tvArchive = tvArchive;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestDriveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestDriveDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and parent, when given, only supplies layout
    // parameters. A true attachToParent calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_test_drive_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestDriveDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving this block by break reports the view searched last.
    // For example, if llDriveInfo is missing, every lookup before it has already succeeded and the
    // message names llDriveInfo.
    missingId: {
      id = R.id.btnCreate;
      TextView btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.ivDriveInfo;
      ImageView ivDriveInfo = rootView.findViewById(id);
      if (ivDriveInfo == null) {
        break missingId;
      }

      id = R.id.ivDrivePartnerInfo;
      ImageView ivDrivePartnerInfo = rootView.findViewById(id);
      if (ivDrivePartnerInfo == null) {
        break missingId;
      }

      id = R.id.layoutDriveInfo;
      // Looked up as a plain View; only after this null check is it passed to the nested binding
      // class.
      View layoutDriveInfo = rootView.findViewById(id);
      if (layoutDriveInfo == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged. Because this runs before
      // llButtons and the later lookups, a failure here is reported ahead of any view missing
      // further down.
      LayoutTestDriveDetailsInfoBinding binding_layoutDriveInfo = LayoutTestDriveDetailsInfoBinding.bind(layoutDriveInfo);

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llDriveInfo;
      LinearLayout llDriveInfo = rootView.findViewById(id);
      if (llDriveInfo == null) {
        break missingId;
      }

      id = R.id.llDrivePartner;
      LinearLayout llDrivePartner = rootView.findViewById(id);
      if (llDrivePartner == null) {
        break missingId;
      }

      id = R.id.llDrivePartnerInfo;
      LinearLayout llDrivePartnerInfo = rootView.findViewById(id);
      if (llDrivePartnerInfo == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = rootView.findViewById(id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvArchive;
      TextView tvArchive = rootView.findViewById(id);
      if (tvArchive == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind succeed; the root must be a
      // LinearLayout or the cast throws.
      return new ActivityTestDriveDetailsBinding((LinearLayout) rootView, btnCreate, ivDriveInfo,
          ivDrivePartnerInfo, binding_layoutDriveInfo, llButtons, llDriveInfo, llDrivePartner,
          llDrivePartnerInfo, llProtocol, titleBar, tvArchive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
