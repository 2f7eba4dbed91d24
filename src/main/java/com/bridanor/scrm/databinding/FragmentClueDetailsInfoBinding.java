/*
 * Binds the fragment_clue_details_info layout: two button TextViews, a bottom LinearLayout, a
 * SpringView and seven detail TextViews, all held as final fields. Through inflate or bind, each
 * view is located once under the root by its id. A missing view stops construction with a
 * NullPointerException that names its id, so a built object never carries a null field.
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
import com.liaoinstan.springview.widget.SpringView;

public final class FragmentClueDetailsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.btn_left. Every field here comes from the underscored form of its name, for
   * example tvUpdateTime from tv_update_time and tvWeChat from tv_weChat.
   */
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Found under spring_view, while the calendar binding finds its SpringView under springView, so
   * the two layouts name the same kind of view differently.
   */
  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuyCity;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWeChat;

  /**
   * Private; only bind calls it, after all eleven lookups succeed.
   */
  private FragmentClueDetailsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull LinearLayout llBottom,
      @NonNull SpringView springView, @NonNull TextView tvAddress, @NonNull TextView tvBuyCity,
      @NonNull TextView tvCar, @NonNull TextView tvNote, @NonNull TextView tvSource,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvWeChat) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.llBottom = llBottom;
    this.springView = springView;
    this.tvAddress = tvAddress;
    this.tvBuyCity = tvBuyCity;
    this.tvCar = tvCar;
    this.tvNote = tvNote;
    this.tvSource = tvSource;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWeChat = tvWeChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClueDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClueDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs, while a
    // supplied parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_clue_details_info, parent, false);
    // When true, parent must be non-null because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClueDetailsInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups run in field order. If tv_note and tv_weChat were both absent, id would hold
    // tv_note when the block is left, so only that name appears in the message.
    missingId: {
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

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_buy_city;
      TextView tvBuyCity = rootView.findViewById(id);
      if (tvBuyCity == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_weChat;
      TextView tvWeChat = rootView.findViewById(id);
      if (tvWeChat == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a LinearLayout, which getRoot then returns
      // unchanged.
      return new FragmentClueDetailsInfoBinding((LinearLayout) rootView, btnLeft, btnRight,
          llBottom, springView, tvAddress, tvBuyCity, tvCar, tvNote, tvSource, tvUpdateTime,
          tvWeChat);
    }
    // getResourceName gives the id's full resource name for the message, and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
