/*
 * Binds the fragment_sale_clue_details_info layout, a detail view made of a SpringView, three
 * LinearLayouts and eight TextViews. inflate creates the tree, and bind resolves all twelve ids in
 * a fixed order, then passes them with the LinearLayout root to the private constructor. The first
 * absent id stops the lookups and is reported in a NullPointerException. A binding holds no state
 * beyond these final view references.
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

public final class FragmentSaleClueDetailsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIntentionInfo;

  @NonNull
  public final LinearLayout llVisit;

  @NonNull
  public final LinearLayout llVisitView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvBuyCity;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvCompetitionCar;

  @NonNull
  public final TextView tvConsultant;

  @NonNull
  public final TextView tvLiveCity;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvWeChat;

  /**
   * The parameters are positional, with eight adjacent TextView arguments. Reordering either this
   * signature or the call in bind would swap fields without any compile error, because the types
   * match.
   */
  private FragmentSaleClueDetailsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIntentionInfo, @NonNull LinearLayout llVisit,
      @NonNull LinearLayout llVisitView, @NonNull SpringView springView,
      @NonNull TextView tvBuyCity, @NonNull TextView tvChannel,
      @NonNull TextView tvCompetitionCar, @NonNull TextView tvConsultant,
      @NonNull TextView tvLiveCity, @NonNull TextView tvRemark, @NonNull TextView tvSource,
      @NonNull TextView tvWeChat) {
    this.rootView = rootView;
    this.llIntentionInfo = llIntentionInfo;
    this.llVisit = llVisit;
    this.llVisitView = llVisitView;
    this.springView = springView;
    this.tvBuyCity = tvBuyCity;
    this.tvChannel = tvChannel;
    this.tvCompetitionCar = tvCompetitionCar;
    this.tvConsultant = tvConsultant;
    this.tvLiveCity = tvLiveCity;
    this.tvRemark = tvRemark;
    this.tvSource = tvSource;
    this.tvWeChat = tvWeChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The result is the LinearLayout passed to bind; its class is fixed by the cast made there.
    return rootView;
  }

  @NonNull
  public static FragmentSaleClueDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no addView call happens and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleClueDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the view returned here is the layout root itself.
    // That is what bind needs, because it casts this view to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_sale_clue_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleClueDetailsInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups follow the constructor order, and a break at any step skips all later ids, so only
      // the first missing view is reported.
      id = R.id.llIntentionInfo;
      LinearLayout llIntentionInfo = rootView.findViewById(id);
      if (llIntentionInfo == null) {
        break missingId;
      }

      id = R.id.llVisit;
      LinearLayout llVisit = rootView.findViewById(id);
      if (llVisit == null) {
        break missingId;
      }

      // llVisit and llVisitView are distinct ids, and each must be present on its own for binding
      // to succeed.
      id = R.id.llVisitView;
      LinearLayout llVisitView = rootView.findViewById(id);
      if (llVisitView == null) {
        break missingId;
      }

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      // Any TextView subclass, such as Button, satisfies these TextView lookups. Only a view
      // outside that hierarchy throws ClassCastException.
      id = R.id.tvBuyCity;
      TextView tvBuyCity = rootView.findViewById(id);
      if (tvBuyCity == null) {
        break missingId;
      }

      id = R.id.tvChannel;
      TextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvCompetitionCar;
      TextView tvCompetitionCar = rootView.findViewById(id);
      if (tvCompetitionCar == null) {
        break missingId;
      }

      id = R.id.tvConsultant;
      TextView tvConsultant = rootView.findViewById(id);
      if (tvConsultant == null) {
        break missingId;
      }

      id = R.id.tvLiveCity;
      TextView tvLiveCity = rootView.findViewById(id);
      if (tvLiveCity == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvWeChat;
      TextView tvWeChat = rootView.findViewById(id);
      if (tvWeChat == null) {
        break missingId;
      }

      // By this point every one of the twelve lookups has returned a non-null view. Only the root
      // cast can still fail.
      return new FragmentSaleClueDetailsInfoBinding((LinearLayout) rootView, llIntentionInfo,
          llVisit, llVisitView, springView, tvBuyCity, tvChannel, tvCompetitionCar, tvConsultant,
          tvLiveCity, tvRemark, tvSource, tvWeChat);
    }
    // For example, if tvBuyCity through tvConsultant resolve but tvLiveCity does not, id holds
    // R.id.tvLiveCity, and the message ends with id/tvLiveCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
