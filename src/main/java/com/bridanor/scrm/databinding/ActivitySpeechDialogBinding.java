/*
 * Gives typed access to the activity_speech_dialog layout: a LinearLayout root and the nested
 * LinearLayout with id ll_speech_dialog. Both inflate overloads inflate the layout and pass the
 * result to bind, which returns a binding or throws if that child is absent.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

/**
 * A view binding class for the layout file {@code activity_speech_dialog.xml}.
 */
public final class ActivitySpeechDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llSpeechDialog;

  private ActivitySpeechDialogBinding(LinearLayout rootView, LinearLayout llSpeechDialog) {
    this.rootView = rootView;
    this.llSpeechDialog = llSpeechDialog;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only provides layout parameters. If
    // attaching is asked for, it is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_speech_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the throw with id still
    // set to ll_speech_dialog, whose resource name goes into the message.
    missingId: {
      id = R.id.ll_speech_dialog;
      LinearLayout llSpeechDialog = rootView.findViewById(id);
      if (llSpeechDialog == null) {
        break missingId;
      }

      return new ActivitySpeechDialogBinding((LinearLayout) rootView, llSpeechDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
