/*
 * Gives typed access to the 33 views of the layout_promote_target_dialog layout plus its
 * LinearLayout root. Both inflate overloads end in bind. bind finds each view by id in a fixed
 * order and stops at the first one that is missing, reporting it by resource name. Otherwise it
 * passes all of them to the private constructor, and callers then reach each view through a final
 * public field and the root through getRoot, with no further lookups.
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

import com.bridanor.scrm.R;

/**
 * Holds references only: it creates no views itself, and every field is final, so nothing changes
 * after construction.
 */
public final class LayoutPromoteTargetDialogBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it so callers can place
   * the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five ImageView fields is looked up by id in bind. bind throws before construction
   * if any is absent, so none is null on a returned binding.
   */
  @NonNull
  public final ImageView ivClueTips;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLookTips;

  @NonNull
  public final ImageView ivPromoteManTips;

  @NonNull
  public final ImageView ivPromoteTips;

  /**
   * Eight LinearLayout fields follow. Their type is checked when bind assigns the lookup result,
   * so an id that names a different view class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutTab1;

  @NonNull
  public final LinearLayout layoutTab2;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llClue;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLook;

  @NonNull
  public final LinearLayout llPromote;

  @NonNull
  public final LinearLayout llPromoteMan;

  /**
   * Sixteen TextView fields follow; because EditText and Button extend TextView, a view of either
   * class under one of these ids would also bind.
   */
  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvClue;

  @NonNull
  public final TextView tvClue2;

  @NonNull
  public final TextView tvClueFinish;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvGet2;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvLook2;

  @NonNull
  public final TextView tvLookFinish;

  @NonNull
  public final TextView tvPromote;

  @NonNull
  public final TextView tvPromote2;

  @NonNull
  public final TextView tvPromoteFinish;

  @NonNull
  public final TextView tvPromoteMan;

  @NonNull
  public final TextView tvPromoteMan2;

  @NonNull
  public final TextView tvPromoteManFinish;

  @NonNull
  public final TextView tvTitle;

  /**
   * These four fields are typed as plain View, so any view class under their ids is accepted
   * without a narrowing cast.
   */
  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vTitle;

  @NonNull
  public final View vTitle2;

  /**
   * Private and called only from bind, which supplies the arguments in parameter order. Most
   * parameters share a type, so swapping two of them would still compile and would bind the wrong
   * views.
   */
  private LayoutPromoteTargetDialogBinding(@NonNull LinearLayout rootView,
                                           @NonNull ImageView ivClueTips, @NonNull ImageView ivIcon,
                                           @NonNull ImageView ivLookTips,
                                           @NonNull ImageView ivPromoteManTips,
                                           @NonNull ImageView ivPromoteTips,
                                           @NonNull LinearLayout layoutTab1,
                                           @NonNull LinearLayout layoutTab2,
                                           @NonNull LinearLayout llClose,
                                           @NonNull LinearLayout llClue,
                                           @NonNull LinearLayout llContent,
                                           @NonNull LinearLayout llLook,
                                           @NonNull LinearLayout llPromote,
                                           @NonNull LinearLayout llPromoteMan,
                                           @NonNull TextView tvBrowse, @NonNull TextView tvClue,
                                           @NonNull TextView tvClue2,
                                           @NonNull TextView tvClueFinish, @NonNull TextView tvGet,
                                           @NonNull TextView tvGet2, @NonNull TextView tvLook,
                                           @NonNull TextView tvLook2,
                                           @NonNull TextView tvLookFinish,
                                           @NonNull TextView tvPromote,
                                           @NonNull TextView tvPromote2,
                                           @NonNull TextView tvPromoteFinish,
                                           @NonNull TextView tvPromoteMan,
                                           @NonNull TextView tvPromoteMan2,
                                           @NonNull TextView tvPromoteManFinish,
                                           @NonNull TextView tvTitle, @NonNull View vBg1,
                                           @NonNull View vBg2, @NonNull View vTitle,
                                           @NonNull View vTitle2) {
    // Stores each argument in its field with no null check here; that relies on bind having
    // checked every lookup first.
    this.rootView = rootView;
    this.ivClueTips = ivClueTips;
    this.ivIcon = ivIcon;
    this.ivLookTips = ivLookTips;
    this.ivPromoteManTips = ivPromoteManTips;
    this.ivPromoteTips = ivPromoteTips;
    this.layoutTab1 = layoutTab1;
    this.layoutTab2 = layoutTab2;
    this.llClose = llClose;
    this.llClue = llClue;
    this.llContent = llContent;
    this.llLook = llLook;
    this.llPromote = llPromote;
    this.llPromoteMan = llPromoteMan;
    this.tvBrowse = tvBrowse;
    this.tvClue = tvClue;
    this.tvClue2 = tvClue2;
    this.tvClueFinish = tvClueFinish;
    this.tvGet = tvGet;
    this.tvGet2 = tvGet2;
    this.tvLook = tvLook;
    this.tvLook2 = tvLook2;
    this.tvLookFinish = tvLookFinish;
    this.tvPromote = tvPromote;
    this.tvPromote2 = tvPromote2;
    this.tvPromoteFinish = tvPromoteFinish;
    this.tvPromoteMan = tvPromoteMan;
    this.tvPromoteMan2 = tvPromoteMan2;
    this.tvPromoteManFinish = tvPromoteManFinish;
    this.tvTitle = tvTitle;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vTitle = vTitle;
    this.vTitle2 = vTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoteTargetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoteTargetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root, which bind
    // needs. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_promote_target_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoteTargetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id set to the missing view, so the error
    // path below can name it. Once one lookup fails, the views after it are not checked.
    missingId: {
      id = R.id.iv_clue_tips;
      // findViewById searches rootView and its descendants. If the layout repeats an id, whichever
      // match it returns is the one bound.
      ImageView ivClueTips = rootView.findViewById(id);
      if (ivClueTips == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_look_tips;
      ImageView ivLookTips = rootView.findViewById(id);
      if (ivLookTips == null) {
        break missingId;
      }

      id = R.id.iv_promote_man_tips;
      ImageView ivPromoteManTips = rootView.findViewById(id);
      if (ivPromoteManTips == null) {
        break missingId;
      }

      id = R.id.iv_promote_tips;
      ImageView ivPromoteTips = rootView.findViewById(id);
      if (ivPromoteTips == null) {
        break missingId;
      }

      id = R.id.layout_tab1;
      LinearLayout layoutTab1 = rootView.findViewById(id);
      if (layoutTab1 == null) {
        break missingId;
      }

      id = R.id.layout_tab2;
      LinearLayout layoutTab2 = rootView.findViewById(id);
      if (layoutTab2 == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_clue;
      LinearLayout llClue = rootView.findViewById(id);
      if (llClue == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_look;
      LinearLayout llLook = rootView.findViewById(id);
      if (llLook == null) {
        break missingId;
      }

      id = R.id.ll_promote;
      LinearLayout llPromote = rootView.findViewById(id);
      if (llPromote == null) {
        break missingId;
      }

      id = R.id.ll_promote_man;
      LinearLayout llPromoteMan = rootView.findViewById(id);
      if (llPromoteMan == null) {
        break missingId;
      }

      // Text views start here. Lookups keep the field declaration order, so a layout missing
      // several ids reports the earliest one in this sequence.
      id = R.id.tv_browse;
      TextView tvBrowse = rootView.findViewById(id);
      if (tvBrowse == null) {
        break missingId;
      }

      id = R.id.tv_clue;
      TextView tvClue = rootView.findViewById(id);
      if (tvClue == null) {
        break missingId;
      }

      id = R.id.tv_clue2;
      TextView tvClue2 = rootView.findViewById(id);
      if (tvClue2 == null) {
        break missingId;
      }

      id = R.id.tv_clue_finish;
      TextView tvClueFinish = rootView.findViewById(id);
      if (tvClueFinish == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_get2;
      TextView tvGet2 = rootView.findViewById(id);
      if (tvGet2 == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_look2;
      TextView tvLook2 = rootView.findViewById(id);
      if (tvLook2 == null) {
        break missingId;
      }

      id = R.id.tv_look_finish;
      TextView tvLookFinish = rootView.findViewById(id);
      if (tvLookFinish == null) {
        break missingId;
      }

      id = R.id.tv_promote;
      TextView tvPromote = rootView.findViewById(id);
      if (tvPromote == null) {
        break missingId;
      }

      id = R.id.tv_promote2;
      TextView tvPromote2 = rootView.findViewById(id);
      if (tvPromote2 == null) {
        break missingId;
      }

      id = R.id.tv_promote_finish;
      TextView tvPromoteFinish = rootView.findViewById(id);
      if (tvPromoteFinish == null) {
        break missingId;
      }

      id = R.id.tv_promote_man;
      TextView tvPromoteMan = rootView.findViewById(id);
      if (tvPromoteMan == null) {
        break missingId;
      }

      id = R.id.tv_promote_man2;
      TextView tvPromoteMan2 = rootView.findViewById(id);
      if (tvPromoteMan2 == null) {
        break missingId;
      }

      id = R.id.tv_promote_man_finish;
      TextView tvPromoteManFinish = rootView.findViewById(id);
      if (tvPromoteManFinish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // From here the results need no narrowing, so only absence, not view class, can make these
      // checks fail.
      id = R.id.v_bg1;
      View vBg1 = rootView.findViewById(id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.v_bg2;
      View vBg2 = rootView.findViewById(id);
      if (vBg2 == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.v_title2;
      View vTitle2 = rootView.findViewById(id);
      if (vTitle2 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The root cast still throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new LayoutPromoteTargetDialogBinding((LinearLayout) rootView, ivClueTips, ivIcon,
          ivLookTips, ivPromoteManTips, ivPromoteTips, layoutTab1, layoutTab2, llClose, llClue,
          llContent, llLook, llPromote, llPromoteMan, tvBrowse, tvClue, tvClue2, tvClueFinish, tvGet,
          tvGet2, tvLook, tvLook2, tvLookFinish, tvPromote, tvPromote2, tvPromoteFinish, tvPromoteMan,
          tvPromoteMan2, tvPromoteManFinish, tvTitle, vBg1, vBg2, vTitle, vTitle2);
    }
    // Example: if only tv_get2 is absent, the 18 lookups before it succeed and id stays
    // R.id.tv_get2. The message then ends with a name of the form package:id/tv_get2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
