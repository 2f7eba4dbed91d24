/*
 * Binds the layout_webview layout, whose root is a RelativeLayout rather than a LinearLayout, to
 * an ImageView and a BaseWebViewEx. Both inflate methods end in bind, which looks up
 * img_right_back and then webView before building the instance. A returned binding therefore
 * always has both fields set.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.BaseWebViewEx;

public final class LayoutWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRightBack;

  @NonNull
  public final BaseWebViewEx webView;

  private LayoutWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRightBack,
      @NonNull BaseWebViewEx webView) {
    this.rootView = rootView;
    this.imgRightBack = imgRightBack;
    this.webView = webView;
  }

  /**
   * Returns RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.layout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_right_back;
      ImageView imgRightBack = rootView.findViewById(id);
      if (imgRightBack == null) {
        break missingId;
      }

      id = R.id.webView;
      // The assignment casts to BaseWebViewEx, so the view under R.id.webView must be that class
      // or a subclass. Otherwise ClassCastException is thrown here, not the missing-view
      // exception.
      BaseWebViewEx webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new LayoutWebviewBinding((RelativeLayout) rootView, imgRightBack, webView);
    }
    // id is R.id.img_right_back or R.id.webView, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
