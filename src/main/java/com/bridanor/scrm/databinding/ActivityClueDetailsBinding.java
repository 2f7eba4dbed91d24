/*
 * Wraps the clue details layout so callers get typed references to its ten child views instead of
 * looking each one up by ID. inflate builds the layout and hands its root to bind, and bind can
 * also be called directly on a root that was already inflated. bind searches the tree in a fixed
 * order and either returns an instance with every reference filled in or throws, naming the first
 * missing ID. The references are final, so getRoot and the public fields stay tied to that one
 * view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityClueDetailsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's top element must be one or
   * binding fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerViewLabel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityClueDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCall,
      @NonNull ImageView ivHead, @NonNull ImageView ivSex, @NonNull ImageView ivWeChat,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView recyclerViewLabel,
      @NonNull TitleBar titleBar, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.ivWeChat = ivWeChat;
    this.magicIndicator = magicIndicator;
    this.recyclerViewLabel = recyclerViewLabel;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityClueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params and the
    // addView below does the attaching. Passing true for attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_clue_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClueDetailsBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so after a break it still holds the ID that was not
    // found.
    int id;
    // Any null lookup breaks out of this block to the throw below, and reaching the return means
    // all ten views were found. For example, if iv_head is absent and iv_call is present, the
    // break happens with id equal to R.id.iv_head, and the message names that view even if later
    // ones are also absent.
    missingId: {
      id = R.id.iv_call;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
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

      // If the root is not a LinearLayout, this cast throws ClassCastException, which the null
      // checks above do not catch.
      return new ActivityClueDetailsBinding((LinearLayout) rootView, ivCall, ivHead, ivSex,
          ivWeChat, magicIndicator, recyclerViewLabel, titleBar, tvName, tvPhone, viewPager);
    }
    // Java keeps labels and local variables in separate namespaces, so this String can share the
    // label's name. getResourceName turns the int ID into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
