/*
 * Gives typed access to every view of the activity_follow_details layout that has an id, either by
 * inflating that layout or by wrapping a tree that is already inflated. Both inflate overloads go
 * through bind. bind checks each id in one fixed order and builds the binding only when every view
 * is found. Callers then read the public fields directly; nothing is looked up again after bind
 * returns.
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

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.PictureSelectionShowView;

/**
 * Implements ViewBinding with a LinearLayout root, and narrows getRoot's return type from View to
 * LinearLayout.
 */
public final class ActivityFollowDetailsBinding implements ViewBinding {
  /**
   * The exact object passed to bind, cast to LinearLayout. It is private and reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btn_comment. Snake_case ids become camelCase field names, as with
   * layout_play_record, progressbar_loading and rl_record.
   */
  @NonNull
  public final TextView btnComment;

  @NonNull
  public final LinearLayout btnReply;

  /**
   * Declared as the app's AutoFlowLayout. The view behind R.id.flTags must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AutoFlowLayout flTags;

  @NonNull
  public final LinearLayout layouFlTags;

  @NonNull
  public final LinearLayout layoutPlayRecord;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final LinearLayout llItems1;

  @NonNull
  public final LinearLayout llItems1View;

  @NonNull
  public final LinearLayout llItems2;

  @NonNull
  public final LinearLayout llItems2View;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llPicture;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout llReview;

  /**
   * Declared as the app's PictureSelectionShowView; the layout must place that exact class, or a
   * subclass, under this id.
   */
  @NonNull
  public final PictureSelectionShowView pictureSelectionShowView;

  @NonNull
  public final ImageView play;

  @NonNull
  public final SeekBar playerBar;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final TextView recordLength;

  /**
   * Typed FrameLayout. The lookup for R.id.rl_record casts to this class, so changing the layout's
   * element type means changing this declaration too.
   */
  @NonNull
  public final FrameLayout rlRecord;

  /**
   * TitleBar and TextImageView below come from the bhmlibrary package. Their ids are looked up and
   * cast like any other view.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCallText;

  @NonNull
  public final TextView tvCallTextTips;

  @NonNull
  public final TextImageView tvOrder;

  @NonNull
  public final TextView tvPictureTips;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvReviewContent;

  @NonNull
  public final TextView tvReviewManager;

  @NonNull
  public final TextView tvReviewTime;

  /**
   * Takes every view bind has already found, in field order. Being private, it can never run with
   * a missing view.
   */
  private ActivityFollowDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnComment, @NonNull LinearLayout btnReply,
      @NonNull AutoFlowLayout flTags, @NonNull LinearLayout layouFlTags,
      @NonNull LinearLayout layoutPlayRecord, @NonNull LinearLayout layoutRecord,
      @NonNull LinearLayout layoutVoice, @NonNull LinearLayout llItems1,
      @NonNull LinearLayout llItems1View, @NonNull LinearLayout llItems2,
      @NonNull LinearLayout llItems2View, @NonNull LinearLayout llOrder,
      @NonNull LinearLayout llPicture, @NonNull LinearLayout llReply,
      @NonNull LinearLayout llReview,
      @NonNull PictureSelectionShowView pictureSelectionShowView, @NonNull ImageView play,
      @NonNull SeekBar playerBar, @NonNull ProgressBar progressbarLoading,
      @NonNull TextView recordLength, @NonNull FrameLayout rlRecord, @NonNull TitleBar titleBar,
      @NonNull TextView tvCallText, @NonNull TextView tvCallTextTips,
      @NonNull TextImageView tvOrder, @NonNull TextView tvPictureTips,
      @NonNull TextView tvReplyContent, @NonNull TextView tvReplyName,
      @NonNull TextView tvReplyTime, @NonNull TextView tvReviewContent,
      @NonNull TextView tvReviewManager, @NonNull TextView tvReviewTime) {
    // Plain field assignments. No view is configured or changed here, so a binding has no effect
    // on the views when it is created.
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnReply = btnReply;
    this.flTags = flTags;
    this.layouFlTags = layouFlTags;
    this.layoutPlayRecord = layoutPlayRecord;
    this.layoutRecord = layoutRecord;
    this.layoutVoice = layoutVoice;
    this.llItems1 = llItems1;
    this.llItems1View = llItems1View;
    this.llItems2 = llItems2;
    this.llItems2View = llItems2View;
    this.llOrder = llOrder;
    this.llPicture = llPicture;
    this.llReply = llReply;
    this.llReview = llReview;
    this.pictureSelectionShowView = pictureSelectionShowView;
    this.play = play;
    this.playerBar = playerBar;
    this.progressbarLoading = progressbarLoading;
    this.recordLength = recordLength;
    this.rlRecord = rlRecord;
    this.titleBar = titleBar;
    this.tvCallText = tvCallText;
    this.tvCallTextTips = tvCallTextTips;
    this.tvOrder = tvOrder;
    this.tvPictureTips = tvPictureTips;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyName = tvReplyName;
    this.tvReplyTime = tvReplyTime;
    this.tvReviewContent = tvReviewContent;
    this.tvReviewManager = tvReviewManager;
    this.tvReviewTime = tvReviewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root can be attached below only on request. With a non-null
    // parent, the root still gets that parent's layout parameters.
    View root = inflater.inflate(R.layout.activity_follow_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means a failed lookup throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFollowDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below. Reaching the
    // return means all lookups found a view.
    missingId: {
      // The checks run in this fixed order, which decides the name reported when several views are
      // missing. If both btnReply and playerBar are absent, btnReply is reported because it is
      // checked first.
      id = R.id.btn_comment;
      TextView btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnReply;
      LinearLayout btnReply = rootView.findViewById(id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.flTags;
      // findViewById is generic, so its result is cast to the declared type at this assignment. A
      // view of another class under this id throws ClassCastException instead of breaking to the
      // error below.
      AutoFlowLayout flTags = rootView.findViewById(id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.layouFlTags;
      LinearLayout layouFlTags = rootView.findViewById(id);
      if (layouFlTags == null) {
        break missingId;
      }

      id = R.id.layout_play_record;
      LinearLayout layoutPlayRecord = rootView.findViewById(id);
      if (layoutPlayRecord == null) {
        break missingId;
      }

      id = R.id.layout_record;
      LinearLayout layoutRecord = rootView.findViewById(id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = R.id.layoutVoice;
      LinearLayout layoutVoice = rootView.findViewById(id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.llItems1;
      LinearLayout llItems1 = rootView.findViewById(id);
      if (llItems1 == null) {
        break missingId;
      }

      id = R.id.llItems1View;
      LinearLayout llItems1View = rootView.findViewById(id);
      if (llItems1View == null) {
        break missingId;
      }

      id = R.id.llItems2;
      LinearLayout llItems2 = rootView.findViewById(id);
      if (llItems2 == null) {
        break missingId;
      }

      id = R.id.llItems2View;
      LinearLayout llItems2View = rootView.findViewById(id);
      if (llItems2View == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = rootView.findViewById(id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.llPicture;
      LinearLayout llPicture = rootView.findViewById(id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.llReply;
      LinearLayout llReply = rootView.findViewById(id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.llReview;
      LinearLayout llReview = rootView.findViewById(id);
      if (llReview == null) {
        break missingId;
      }

      id = R.id.pictureSelectionShowView;
      PictureSelectionShowView pictureSelectionShowView = rootView.findViewById(id);
      if (pictureSelectionShowView == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playerBar;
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
      // The generic lookup casts to FrameLayout at this assignment. A LinearLayout placed here
      // would throw rather than break.
      FrameLayout rlRecord = rootView.findViewById(id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCallText;
      TextView tvCallText = rootView.findViewById(id);
      if (tvCallText == null) {
        break missingId;
      }

      id = R.id.tvCallTextTips;
      TextView tvCallTextTips = rootView.findViewById(id);
      if (tvCallTextTips == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextImageView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvPictureTips;
      TextView tvPictureTips = rootView.findViewById(id);
      if (tvPictureTips == null) {
        break missingId;
      }

      id = R.id.tvReplyContent;
      TextView tvReplyContent = rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tvReplyName;
      TextView tvReplyName = rootView.findViewById(id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.tvReplyTime;
      TextView tvReplyTime = rootView.findViewById(id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tvReviewContent;
      TextView tvReviewContent = rootView.findViewById(id);
      if (tvReviewContent == null) {
        break missingId;
      }

      id = R.id.tvReviewManager;
      TextView tvReviewManager = rootView.findViewById(id);
      if (tvReviewManager == null) {
        break missingId;
      }

      id = R.id.tvReviewTime;
      TextView tvReviewTime = rootView.findViewById(id);
      if (tvReviewTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's type.
      return new ActivityFollowDetailsBinding((LinearLayout) rootView, btnComment, btnReply,
          flTags, layouFlTags, layoutPlayRecord, layoutRecord, layoutVoice, llItems1, llItems1View,
          llItems2, llItems2View, llOrder, llPicture, llReply, llReview, pictureSelectionShowView,
          play, playerBar, progressbarLoading, recordLength, rlRecord, titleBar, tvCallText,
          tvCallTextTips, tvOrder, tvPictureTips, tvReplyContent, tvReplyName, tvReplyTime,
          tvReviewContent, tvReviewManager, tvReviewTime);
    }
    // Reached only through a break, with id left at the failed lookup. A missing tvReviewTime, the
    // last id checked, is reported only after all the others were found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets a binding with only some views
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
