/*
 * Binds the activity_verification_camera layout, whose root is a FrameLayout, to four typed view
 * fields. inflate builds the tree, and bind resolves each id once before the private constructor
 * stores the results. Callers use the fields and getRoot; a tree that lacks any of the four ids
 * produces an exception naming the first one missing.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class ActivityVerificationCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivScan;

  /**
   * Held as a plain FrameLayout; the binding only exposes it and places nothing inside.
   */
  @NonNull
  public final FrameLayout previewView;

  @NonNull
  public final FrameLayout rlBackground;

  private ActivityVerificationCameraBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivScan, @NonNull FrameLayout previewView,
      @NonNull FrameLayout rlBackground) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivScan = ivScan;
    this.previewView = previewView;
    this.rlBackground = rlBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; any
    // requested attachment follows through addView.
    View root = inflater.inflate(R.layout.activity_verification_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCameraBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.preview_view;
      FrameLayout previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_background;
      FrameLayout rlBackground = rootView.findViewById(id);
      if (rlBackground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout to match getRoot's type, so any other root type fails the
      // cast even after all four lookups succeed.
      return new ActivityVerificationCameraBinding((FrameLayout) rootView, ivClose, ivScan,
          previewView, rlBackground);
    }
    // Reached only through a break, with id holding the lookup that returned null, such as
    // R.id.preview_view when iv_close and iv_scan were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
