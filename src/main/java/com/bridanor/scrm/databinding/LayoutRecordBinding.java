/*
 * Binds the layout_record layout, whose root is a FrameLayout, to typed fields for a seek bar, a
 * progress bar, an image, a text view and several containers. Both inflate overloads end in bind.
 * bind looks up seven views by id and reuses the root itself as an eighth field. It throws, naming
 * the resource, at the first id it cannot find.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;

public final class LayoutRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutRecordBg;

  /**
   * Not looked up by id: bind sets it to the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout layoutView;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final ImageView play;

  @NonNull
  public final SeekBar playerBar;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final TextView recordLength;

  @NonNull
  public final FrameLayout rlRecord;

  /**
   * bind passes the same object as both rootView and layoutView.
   */
  private LayoutRecordBinding(@NonNull FrameLayout rootView,
                              @NonNull LinearLayout layoutRecordBg,
                              @NonNull FrameLayout layoutView, @NonNull LinearLayout layoutVoice,
                              @NonNull ImageView play, @NonNull SeekBar playerBar,
                              @NonNull ProgressBar progressbarLoading,
                              @NonNull TextView recordLength, @NonNull FrameLayout rlRecord) {
    this.rootView = rootView;
    this.layoutRecordBg = layoutRecordBg;
    this.layoutView = layoutView;
    this.layoutVoice = layoutVoice;
    this.play = play;
    this.playerBar = playerBar;
    this.progressbarLoading = progressbarLoading;
    this.recordLength = recordLength;
    this.rlRecord = rlRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the value passed to bind, and a given parent
    // only supplies layout params. A true attachToParent with a null parent throws
    // NullPointerException on the next step.
    View root = inflater.inflate(R.layout.layout_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps from this labeled block to the error path, with id naming the
    // missing view.
    missingId: {
      id = R.id.layout_record_bg;
      LinearLayout layoutRecordBg = rootView.findViewById(id);
      if (layoutRecordBg == null) {
        break missingId;
      }

      // The root doubles as layoutView. This cast runs before the remaining lookups, so a root
      // that is not a FrameLayout throws ClassCastException even if later ids are missing.
      FrameLayout layoutView = (FrameLayout) rootView;

      id = R.id.layoutVoice;
      LinearLayout layoutVoice = rootView.findViewById(id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playerBar;
      // This assignment and the next carry implicit casts. Because SeekBar extends ProgressBar, a
      // SeekBar under progressbar_loading would also pass.
      SeekBar playerBar = rootView.findViewById(id);
      if (playerBar == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = rootView.findViewById(id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.record_length;
      TextView recordLength = rootView.findViewById(id);
      if (recordLength == null) {
        break missingId;
      }

      id = R.id.rl_record;
      FrameLayout rlRecord = rootView.findViewById(id);
      if (rlRecord == null) {
        break missingId;
      }

      // The root appears twice in the result, once as the root and once as layoutView.
      return new LayoutRecordBinding((FrameLayout) rootView, layoutRecordBg, layoutView,
          layoutVoice, play, playerBar, progressbarLoading, recordLength, rlRecord);
    }
    // Example: with only play absent, layout_record_bg and layoutVoice are found and id stays
    // R.id.play. The message then ends with a name of the form package:id/play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
