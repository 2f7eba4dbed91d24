/*
 * Exposes the views of the activity_tag_no_intention layout inside a LinearLayout root: an
 * ImageView, an EditText, a MatchingView, a TitleBar, a counter TextView and a TextImageView.
 * inflate inflates the layout and calls bind. bind resolves the six ids in a fixed order and
 * either builds the binding or throws NullPointerException carrying the first missing id's
 * resource name.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.MatchingView;

/**
 * A view binding class for the layout file {@code activity_tag_no_intention.xml}.
 */
public final class ActivityTagNoIntentionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView changeVoice;

  public final EditText etDescription;

  public final MatchingView matchingView;

  public final TitleBar titleBar;

  public final TextView tvCount;

  public final TextImageView tvReason;

  private ActivityTagNoIntentionBinding(LinearLayout rootView, ImageView changeVoice,
      EditText etDescription, MatchingView matchingView, TitleBar titleBar, TextView tvCount,
      TextImageView tvReason) {
    this.rootView = rootView;
    this.changeVoice = changeVoice;
    this.etDescription = etDescription;
    this.matchingView = matchingView;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
    this.tvReason = tvReason;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagNoIntentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagNoIntentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and parent, if given, only supplies layout
    // parameters. Attaching through addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_tag_no_intention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagNoIntentionBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants, so any of these ids may sit at any
    // depth. The order below decides which id is reported when several are missing: with both
    // matchingView and tvCount absent, the message names matchingView.
    missingId: {
      id = R.id.changeVoice;
      ImageView changeVoice = rootView.findViewById(id);
      if (changeVoice == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.matchingView;
      MatchingView matchingView = rootView.findViewById(id);
      if (matchingView == null) {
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

      id = R.id.tvReason;
      TextImageView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityTagNoIntentionBinding((LinearLayout) rootView, changeVoice, etDescription,
          matchingView, titleBar, tvCount, tvReason);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the id as written in the layout rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
