/*
 * Holds typed references to the fifteen views of the activity_customer_details layout that screen
 * code works with. inflate creates the layout and hands its root to bind. bind looks each view up
 * by ID in a fixed order and stops at the first one that is absent, throwing an exception with
 * that ID's resource name. The root must be a LinearLayout, and all fields are fixed at
 * construction.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.NoScrollViewPager;
import com.bridanor.scrm.views.SelectableRoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCustomerDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that was handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several fields here are filled from IDs written with underscores, such as btn_left for btnLeft
   * and view_pager for viewPager, so the lookup in bind is the place to check when matching a
   * field to its layout entry.
   */
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final SelectableRoundedImageView ivImage;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final FrameLayout layoutLevel;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerViewLabel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFlowLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Stores what bind found without checking it; bind is the only caller and has already rejected
   * nulls.
   */
  private ActivityCustomerDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull ImageView ivCall,
      @NonNull SelectableRoundedImageView ivImage, @NonNull ImageView ivSex,
      @NonNull ImageView ivWeChat, @NonNull FrameLayout layoutLevel, @NonNull LinearLayout llBottom,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView recyclerViewLabel,
      @NonNull TitleBar titleBar, @NonNull TextView tvFlowLevel, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivCall = ivCall;
    this.ivImage = ivImage;
    this.ivSex = ivSex;
    this.ivWeChat = ivWeChat;
    this.layoutLevel = layoutLevel;
    this.llBottom = llBottom;
    this.magicIndicator = magicIndicator;
    this.recyclerViewLabel = recyclerViewLabel;
    this.titleBar = titleBar;
    this.tvFlowLevel = tvFlowLevel;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_customer_details, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which makes a non-null parent a precondition in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block exits early on the first null lookup, leaving id set to the failing ID
    // for the error path below.
    missingId: {
      // Setting id before each lookup is what lets the error report the right view. For example,
      // if btn_left and btn_right exist but iv_call does not, id is R.id.iv_call when the block
      // breaks.
      id = R.id.btn_left;
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivImage;
      SelectableRoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_weChat;
      ImageView ivWeChat = rootView.findViewById(id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.layoutLevel;
      FrameLayout layoutLevel = rootView.findViewById(id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view_label;
      RecyclerView recyclerViewLabel = rootView.findViewById(id);
      if (recyclerViewLabel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvFlowLevel;
      TextView tvFlowLevel = rootView.findViewById(id);
      if (tvFlowLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new ActivityCustomerDetailsBinding((LinearLayout) rootView, btnLeft, btnRight, ivCall,
          ivImage, ivSex, ivWeChat, layoutLevel, llBottom, magicIndicator, recyclerViewLabel,
          titleBar, tvFlowLevel, tvName, tvPhone, viewPager);
    }
    // Converts the failing numeric ID into a name such as one ending in id/iv_call, so the
    // exception message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
