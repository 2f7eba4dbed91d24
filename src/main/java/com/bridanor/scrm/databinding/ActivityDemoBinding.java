/*
 * Gives typed access to the root and two child views of the activity_demo layout, either by
 * inflating that layout or by wrapping a tree that is already inflated. Both inflate overloads end
 * in bind. bind finds each child by id and throws if one is absent, so a binding it returns never
 * holds a null view.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSpeechDialog;

  @NonNull
  public final LinearLayout llSpeechDialog;

  /**
   * Private, so bind is the only caller and runs it only after every lookup has found a view.
   */
  private ActivityDemoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSpeechDialog, @NonNull LinearLayout llSpeechDialog) {
    this.rootView = rootView;
    this.ivSpeechDialog = ivSpeechDialog;
    this.llSpeechDialog = llSpeechDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout parameters. Attaching
    // happens separately below, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_speech_dialog;
      ImageView ivSpeechDialog = rootView.findViewById(id);
      if (ivSpeechDialog == null) {
        break missingId;
      }

      id = R.id.ll_speech_dialog;
      LinearLayout llSpeechDialog = rootView.findViewById(id);
      if (llSpeechDialog == null) {
        break missingId;
      }

      // The cast means the layout root must be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ActivityDemoBinding((RelativeLayout) rootView, ivSpeechDialog, llSpeechDialog);
    }
    // id still holds the lookup that failed: if ll_speech_dialog is absent, that id's full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
