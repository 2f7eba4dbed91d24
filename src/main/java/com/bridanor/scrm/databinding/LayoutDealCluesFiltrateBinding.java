/*
 * Binds the layout_deal_clues_filtrate layout, whose root is a LinearLayout. It holds 26 child
 * views: six ChoseViews, two LinearLayouts and eighteen TextViews. Callers inflate the layout or
 * hand an existing root to bind. bind searches that root for each id in the order the fields are
 * declared, assigning each result to its declared type. Only when all 26 are found does it call
 * the private constructor; the first missing id ends the search and becomes the subject of a
 * NullPointerException. Once built, every field is final and refers to a view in the same tree as
 * getRoot.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.ChoseView;

public final class LayoutDealCluesFiltrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by findViewById with the generic return assigned to ChoseView, so the layout must
   * declare this id on a ChoseView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ChoseView channelChoseView;

  @NonNull
  public final ChoseView labelChoseView;

  /**
   * Found inside the root LinearLayout; held apart from the date TextViews below, which bind looks
   * up separately by their own ids.
   */
  @NonNull
  public final LinearLayout layoutFollowDate;

  @NonNull
  public final ChoseView levelChoseView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ChoseView resultChoseView;

  @NonNull
  public final ChoseView scoreChoseView;

  @NonNull
  public final TextView tvClueTypeTips;

  @NonNull
  public final TextView tvCounselor;

  @NonNull
  public final TextView tvCounselorTips;

  /**
   * Paired with tvDateStart. Both come from tv_date_end and tv_date_start, which are separate ids
   * from the follow-date pair, so each field binds to its own view.
   */
  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvDealResultTips;

  /**
   * Bound from tv_follow_date_end; field names are the camel-cased ids, so renaming an id in the
   * layout changes which lookup and field match it.
   */
  @NonNull
  public final TextView tvFollowDateEnd;

  @NonNull
  public final TextView tvFollowDateStart;

  @NonNull
  public final TextView tvFollowTimeTips;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvIntentionCar;

  @NonNull
  public final TextView tvIntentionCarTips;

  @NonNull
  public final TextView tvLabelTips;

  @NonNull
  public final TextView tvLevelTips;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvScoreTips;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final ChoseView typeChoseView;

  /**
   * Parameters come in alphabetical order of field name, the same order bind uses; eighteen are
   * TextViews and six are ChoseViews, so only position tells them apart.
   */
  private LayoutDealCluesFiltrateBinding(@NonNull LinearLayout rootView,
      @NonNull ChoseView channelChoseView, @NonNull ChoseView labelChoseView,
      @NonNull LinearLayout layoutFollowDate, @NonNull ChoseView levelChoseView,
      @NonNull LinearLayout llContent, @NonNull ChoseView resultChoseView,
      @NonNull ChoseView scoreChoseView, @NonNull TextView tvClueTypeTips,
      @NonNull TextView tvCounselor, @NonNull TextView tvCounselorTips,
      @NonNull TextView tvDateEnd, @NonNull TextView tvDateStart,
      @NonNull TextView tvDealResultTips, @NonNull TextView tvFollowDateEnd,
      @NonNull TextView tvFollowDateStart, @NonNull TextView tvFollowTimeTips,
      @NonNull TextView tvGo, @NonNull TextView tvIntentionCar,
      @NonNull TextView tvIntentionCarTips, @NonNull TextView tvLabelTips,
      @NonNull TextView tvLevelTips, @NonNull TextView tvReset, @NonNull TextView tvScoreTips,
      @NonNull TextView tvSource, @NonNull TextView tvTimeTips,
      @NonNull ChoseView typeChoseView) {
    this.rootView = rootView;
    this.channelChoseView = channelChoseView;
    this.labelChoseView = labelChoseView;
    this.layoutFollowDate = layoutFollowDate;
    this.levelChoseView = levelChoseView;
    this.llContent = llContent;
    this.resultChoseView = resultChoseView;
    this.scoreChoseView = scoreChoseView;
    this.tvClueTypeTips = tvClueTypeTips;
    this.tvCounselor = tvCounselor;
    this.tvCounselorTips = tvCounselorTips;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.tvDealResultTips = tvDealResultTips;
    this.tvFollowDateEnd = tvFollowDateEnd;
    this.tvFollowDateStart = tvFollowDateStart;
    this.tvFollowTimeTips = tvFollowTimeTips;
    this.tvGo = tvGo;
    this.tvIntentionCar = tvIntentionCar;
    this.tvIntentionCarTips = tvIntentionCarTips;
    this.tvLabelTips = tvLabelTips;
    this.tvLevelTips = tvLevelTips;
    this.tvReset = tvReset;
    this.tvScoreTips = tvScoreTips;
    this.tvSource = tvSource;
    this.tvTimeTips = tvTimeTips;
    this.typeChoseView = typeChoseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealCluesFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; use the three-argument form to size the
    // root for a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealCluesFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false means its layout params apply to the root but the root is not
    // yet a child; the addView below does that only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_deal_clues_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealCluesFiltrateBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id and breaks out to the error below.
    int id;
    // The block's label is the only way out other than the return, so execution past its closing
    // brace always means some lookup failed.
    missingId: {
      id = R.id.channelChoseView;
      ChoseView channelChoseView = rootView.findViewById(id);
      if (channelChoseView == null) {
        break missingId;
      }

      id = R.id.labelChoseView;
      ChoseView labelChoseView = rootView.findViewById(id);
      if (labelChoseView == null) {
        break missingId;
      }

      id = R.id.layoutFollowDate;
      LinearLayout layoutFollowDate = rootView.findViewById(id);
      if (layoutFollowDate == null) {
        break missingId;
      }

      id = R.id.levelChoseView;
      ChoseView levelChoseView = rootView.findViewById(id);
      if (levelChoseView == null) {
        break missingId;
      }

      // Because findViewById searches the whole subtree, if two views share ll_content the first
      // one met in the tree is the one bound.
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.resultChoseView;
      ChoseView resultChoseView = rootView.findViewById(id);
      if (resultChoseView == null) {
        break missingId;
      }

      id = R.id.scoreChoseView;
      ChoseView scoreChoseView = rootView.findViewById(id);
      if (scoreChoseView == null) {
        break missingId;
      }

      id = R.id.tvClueTypeTips;
      TextView tvClueTypeTips = rootView.findViewById(id);
      if (tvClueTypeTips == null) {
        break missingId;
      }

      id = R.id.tvCounselor;
      TextView tvCounselor = rootView.findViewById(id);
      if (tvCounselor == null) {
        break missingId;
      }

      id = R.id.tvCounselorTips;
      TextView tvCounselorTips = rootView.findViewById(id);
      if (tvCounselorTips == null) {
        break missingId;
      }

      // Lookups follow field-name order, not layout order: tv_date_end is checked before
      // tv_date_start.
      id = R.id.tv_date_end;
      TextView tvDateEnd = rootView.findViewById(id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      TextView tvDateStart = rootView.findViewById(id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.tvDealResultTips;
      TextView tvDealResultTips = rootView.findViewById(id);
      if (tvDealResultTips == null) {
        break missingId;
      }

      id = R.id.tv_follow_date_end;
      TextView tvFollowDateEnd = rootView.findViewById(id);
      if (tvFollowDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_follow_date_start;
      TextView tvFollowDateStart = rootView.findViewById(id);
      if (tvFollowDateStart == null) {
        break missingId;
      }

      id = R.id.tvFollowTimeTips;
      TextView tvFollowTimeTips = rootView.findViewById(id);
      if (tvFollowTimeTips == null) {
        break missingId;
      }

      // tv_go and tv_reset are checked like the rest; neither gets any special handling in this
      // class.
      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvIntentionCar;
      TextView tvIntentionCar = rootView.findViewById(id);
      if (tvIntentionCar == null) {
        break missingId;
      }

      id = R.id.tvIntentionCarTips;
      TextView tvIntentionCarTips = rootView.findViewById(id);
      if (tvIntentionCarTips == null) {
        break missingId;
      }

      id = R.id.tvLabelTips;
      TextView tvLabelTips = rootView.findViewById(id);
      if (tvLabelTips == null) {
        break missingId;
      }

      id = R.id.tvLevelTips;
      TextView tvLevelTips = rootView.findViewById(id);
      if (tvLevelTips == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvScoreTips;
      TextView tvScoreTips = rootView.findViewById(id);
      if (tvScoreTips == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTimeTips;
      TextView tvTimeTips = rootView.findViewById(id);
      if (tvTimeTips == null) {
        break missingId;
      }

      // Last lookup; a layout missing only typeChoseView still costs all 25 earlier searches
      // before the exception.
      id = R.id.typeChoseView;
      ChoseView typeChoseView = rootView.findViewById(id);
      if (typeChoseView == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so this list must stay in the
      // constructor's order; a swap would compile and leave fields pointing at the wrong views.
      return new LayoutDealCluesFiltrateBinding((LinearLayout) rootView, channelChoseView,
          labelChoseView, layoutFollowDate, levelChoseView, llContent, resultChoseView,
          scoreChoseView, tvClueTypeTips, tvCounselor, tvCounselorTips, tvDateEnd, tvDateStart,
          tvDealResultTips, tvFollowDateEnd, tvFollowDateStart, tvFollowTimeTips, tvGo, tvIntentionCar,
          tvIntentionCarTips, tvLabelTips, tvLevelTips, tvReset, tvScoreTips, tvSource, tvTimeTips,
          typeChoseView);
    }
    // Example: if every view except tvSource is present, id still holds R.id.tvSource here and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
