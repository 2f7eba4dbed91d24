/*
 * Holds typed references to the views of the activity_add_address layout, so callers use them
 * without repeated lookups. Both inflate methods end in bind, and a caller can also call bind
 * directly on a root it already has. bind finds each required view by ID and builds the instance,
 * or throws if any view is absent. It also casts the root to LinearLayout, so a root of another
 * type fails there.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextImageView tvAddress;

  @NonNull
  public final TextView tvCount;

  private ActivityAddAddressBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull TitleBar titleBar, @NonNull TextImageView tvAddress, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the view; attaching is done explicitly below. With attachToParent true and a null
    // parent, the failure comes at addView.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextImageView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ActivityAddAddressBinding((LinearLayout) rootView, etAddress, titleBar,
          tvAddress, tvCount);
    }
    // id still holds the ID whose lookup returned null, so the message names the first missing
    // view in lookup order. For example, with etAddress present and titleBar absent, the titleBar
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
