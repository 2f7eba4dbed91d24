/*
 * Gives typed, non-null references to the views of the fragment_mine layout, so callers use fields
 * instead of repeated findViewById calls. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up each required id in a fixed order and calls the
 * private constructor only when every lookup succeeded. If any id is absent, bind throws a
 * NullPointerException naming the first one missing, and no binding is returned. The root must be
 * a LinearLayout because bind casts it, and getRoot hands back that same object.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SelectableRoundedImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so every instance comes from bind, and all fields are set once and never change.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDataStatistic;

  @NonNull
  public final ImageView ivCallIndex;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearMore;

  /**
   * Typed as the project's SelectableRoundedImageView, so the element with id iv_headImage must be
   * that class or a subclass; otherwise the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final SelectableRoundedImageView ivHeadImage;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final ImageView ivPasswordRed;

  @NonNull
  public final ImageView ivPromote;

  @NonNull
  public final ImageView ivResults;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVersion;

  @NonNull
  public final ImageView ivVersionRed;

  @NonNull
  public final RelativeLayout layoutDataStatistics;

  @NonNull
  public final RelativeLayout llCallIndex;

  @NonNull
  public final LinearLayout llChangeRole;

  @NonNull
  public final RelativeLayout llClear;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout llPassword;

  @NonNull
  public final RelativeLayout llPromote;

  @NonNull
  public final RelativeLayout llResults;

  @NonNull
  public final RelativeLayout llService;

  @NonNull
  public final RelativeLayout llShare;

  @NonNull
  public final RelativeLayout llVersion;

  @NonNull
  public final TextView loginAccount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvChangeRole;

  /**
   * Typed as ImageView even though its prefix matches the TextView fields. The type follows the
   * element found under tv_change_store, so callers must treat it as an image view.
   */
  @NonNull
  public final ImageView tvChangeStore;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvPasswordTips;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvVersionTips;

  /**
   * Called only from bind, after all lookups returned non-null. Many parameters share a type, so
   * the argument order in bind must match this list exactly; a swap would still compile and wire
   * the wrong view to a field.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDataStatistic,
      @NonNull ImageView ivCallIndex, @NonNull ImageView ivClear, @NonNull ImageView ivClearMore,
      @NonNull SelectableRoundedImageView ivHeadImage, @NonNull ImageView ivPassword,
      @NonNull ImageView ivPasswordRed, @NonNull ImageView ivPromote, @NonNull ImageView ivResults,
      @NonNull ImageView ivService, @NonNull ImageView ivShare, @NonNull ImageView ivVersion,
      @NonNull ImageView ivVersionRed, @NonNull RelativeLayout layoutDataStatistics,
      @NonNull RelativeLayout llCallIndex, @NonNull LinearLayout llChangeRole,
      @NonNull RelativeLayout llClear, @NonNull LinearLayout llInfo,
      @NonNull RelativeLayout llPassword, @NonNull RelativeLayout llPromote,
      @NonNull RelativeLayout llResults, @NonNull RelativeLayout llService,
      @NonNull RelativeLayout llShare, @NonNull RelativeLayout llVersion,
      @NonNull TextView loginAccount, @NonNull TextView name, @NonNull TextView tvCache,
      @NonNull TextView tvChangeRole, @NonNull ImageView tvChangeStore, @NonNull TextView tvClear,
      @NonNull TextView tvExit, @NonNull TextView tvPasswordTips, @NonNull TextView tvRoleName,
      @NonNull TextView tvStore, @NonNull TextView tvVersionTips) {
    this.rootView = rootView;
    this.imgDataStatistic = imgDataStatistic;
    this.ivCallIndex = ivCallIndex;
    this.ivClear = ivClear;
    this.ivClearMore = ivClearMore;
    this.ivHeadImage = ivHeadImage;
    this.ivPassword = ivPassword;
    this.ivPasswordRed = ivPasswordRed;
    this.ivPromote = ivPromote;
    this.ivResults = ivResults;
    this.ivService = ivService;
    this.ivShare = ivShare;
    this.ivVersion = ivVersion;
    this.ivVersionRed = ivVersionRed;
    this.layoutDataStatistics = layoutDataStatistics;
    this.llCallIndex = llCallIndex;
    this.llChangeRole = llChangeRole;
    this.llClear = llClear;
    this.llInfo = llInfo;
    this.llPassword = llPassword;
    this.llPromote = llPromote;
    this.llResults = llResults;
    this.llService = llService;
    this.llShare = llShare;
    this.llVersion = llVersion;
    this.loginAccount = loginAccount;
    this.name = name;
    this.tvCache = tvCache;
    this.tvChangeRole = tvChangeRole;
    this.tvChangeStore = tvChangeStore;
    this.tvClear = tvClear;
    this.tvExit = tvExit;
    this.tvPasswordTips = tvPasswordTips;
    this.tvRoleName = tvRoleName;
    this.tvStore = tvStore;
    this.tvVersionTips = tvVersionTips;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, returning the object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root element's layout attributes are not turned
   * into layout params for any container; the caller adds the returned root where it belongs.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build matching layout params for the root.
   * Attaching is done here rather than by the inflater, which is why false is passed on.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null when attachToParent is true, since only this branch dereferences it
    // and addView on null would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id, for example a root inflated elsewhere.
   * findViewById also matches the view itself, and the first failed lookup ends the search, so
   * later ids are never checked.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow field order: with both iv_clear and tv_exit absent, id is R.id.iv_clear when
    // the break happens, so only iv_clear is reported.
    missingId: {
      id = R.id.img_data_statistic;
      // findViewById is generic, so this assignment casts the result; a view of another class
      // under this id throws ClassCastException instead of taking the break.
      ImageView imgDataStatistic = rootView.findViewById(id);
      if (imgDataStatistic == null) {
        break missingId;
      }

      id = R.id.iv_call_index;
      ImageView ivCallIndex = rootView.findViewById(id);
      if (ivCallIndex == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_clear_more;
      ImageView ivClearMore = rootView.findViewById(id);
      if (ivClearMore == null) {
        break missingId;
      }

      id = R.id.iv_headImage;
      SelectableRoundedImageView ivHeadImage = rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = rootView.findViewById(id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_red;
      ImageView ivPasswordRed = rootView.findViewById(id);
      if (ivPasswordRed == null) {
        break missingId;
      }

      id = R.id.iv_promote;
      ImageView ivPromote = rootView.findViewById(id);
      if (ivPromote == null) {
        break missingId;
      }

      id = R.id.iv_results;
      ImageView ivResults = rootView.findViewById(id);
      if (ivResults == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = rootView.findViewById(id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_version;
      ImageView ivVersion = rootView.findViewById(id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.iv_version_red;
      ImageView ivVersionRed = rootView.findViewById(id);
      if (ivVersionRed == null) {
        break missingId;
      }

      id = R.id.layout_data_statistics;
      RelativeLayout layoutDataStatistics = rootView.findViewById(id);
      if (layoutDataStatistics == null) {
        break missingId;
      }

      id = R.id.ll_call_index;
      RelativeLayout llCallIndex = rootView.findViewById(id);
      if (llCallIndex == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase, as llChangeRole here and loginAccount below; each field
      // name is the camel-case form of its id.
      id = R.id.llChangeRole;
      LinearLayout llChangeRole = rootView.findViewById(id);
      if (llChangeRole == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      RelativeLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_password;
      RelativeLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_promote;
      RelativeLayout llPromote = rootView.findViewById(id);
      if (llPromote == null) {
        break missingId;
      }

      id = R.id.ll_results;
      RelativeLayout llResults = rootView.findViewById(id);
      if (llResults == null) {
        break missingId;
      }

      id = R.id.ll_service;
      RelativeLayout llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_share;
      RelativeLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_version;
      RelativeLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.loginAccount;
      TextView loginAccount = rootView.findViewById(id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvChangeRole;
      TextView tvChangeRole = rootView.findViewById(id);
      if (tvChangeRole == null) {
        break missingId;
      }

      id = R.id.tv_change_store;
      ImageView tvChangeStore = rootView.findViewById(id);
      if (tvChangeStore == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = rootView.findViewById(id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      id = R.id.tvRoleName;
      TextView tvRoleName = rootView.findViewById(id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tvStore;
      TextView tvStore = rootView.findViewById(id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_version_tips;
      TextView tvVersionTips = rootView.findViewById(id);
      if (tvVersionTips == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has passed, so a root of another
      // type fails here with ClassCastException rather than the missing-view exception.
      return new FragmentMineBinding((LinearLayout) rootView, imgDataStatistic, ivCallIndex,
          ivClear, ivClearMore, ivHeadImage, ivPassword, ivPasswordRed, ivPromote, ivResults,
          ivService, ivShare, ivVersion, ivVersionRed, layoutDataStatistics, llCallIndex,
          llChangeRole, llClear, llInfo, llPassword, llPromote, llResults, llService, llShare,
          llVersion, loginAccount, name, tvCache, tvChangeRole, tvChangeStore, tvClear, tvExit,
          tvPasswordTips, tvRoleName, tvStore, tvVersionTips);
    }
    // Reached only through a break. getResourceName returns "package:type/entry", so the message
    // reads, for example, "Missing required view with ID: com.bridanor.scrm:id/iv_clear".
    String missingId = rootView.getResources().getResourceName(id);
    // Reading id after the block compiles because every break follows an assignment to id, so Java
    // treats it as definitely assigned on each path that reaches this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
