/*
 * Binds the views of the fragment_customer_details_info layout to typed final fields, so callers
 * can reach them without their own lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up each required child by id in a fixed order and calls the private
 * constructor only when every lookup has succeeded. A missing child stops binding with a
 * NullPointerException naming that id, so a returned binding never holds a null view. Fields are
 * set once and shared by whoever holds the binding, while the views stay owned by the inflated
 * hierarchy.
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
import com.liaoinstan.springview.widget.SpringView;

/**
 * Instances come only from bind, reached through inflate or by calling bind on a view that is
 * already inflated, so no binding can exist with only some of its views.
 */
public final class FragmentCustomerDetailsInfoBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the layout, exposed through getRoot; bind casts the passed view
   * to this type only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inColor;

  @NonNull
  public final ImageView ivArchive;

  @NonNull
  public final ImageView ivIntention;

  @NonNull
  public final LinearLayout llArchive;

  @NonNull
  public final LinearLayout llArchiveInfo;

  @NonNull
  public final LinearLayout llIntention;

  @NonNull
  public final LinearLayout llIntentionInfo;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout outColor;

  /**
   * Looked up under R.id.spring_view, so the field name is a camel-case form of that id; most
   * other ids here match their field names exactly.
   */
  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBuyCity;

  @NonNull
  public final TextView tvBuyFocus;

  @NonNull
  public final TextView tvBuyStyle;

  @NonNull
  public final TextView tvBuyTarget;

  @NonNull
  public final TextView tvBuyType;

  @NonNull
  public final TextView tvBuyUsed;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvCompetitionCar;

  @NonNull
  public final TextView tvConsultant;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvIntentionCar;

  @NonNull
  public final TextView tvKeepCar;

  @NonNull
  public final TextView tvLiveCity;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final TextView tvWeChat;

  /**
   * Private and called only from bind once every lookup has returned a non-null view, which is
   * what keeps the NonNull annotations on the public fields true. The argument order must match
   * the call in bind exactly, because many neighbouring parameters share a type and a swapped pair
   * would still compile.
   */
  private FragmentCustomerDetailsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inColor, @NonNull ImageView ivArchive, @NonNull ImageView ivIntention,
      @NonNull LinearLayout llArchive, @NonNull LinearLayout llArchiveInfo,
      @NonNull LinearLayout llIntention, @NonNull LinearLayout llIntentionInfo,
      @NonNull LinearLayout llItems, @NonNull LinearLayout outColor,
      @NonNull SpringView springView, @NonNull TextView tvBirthday, @NonNull TextView tvBuyCity,
      @NonNull TextView tvBuyFocus, @NonNull TextView tvBuyStyle, @NonNull TextView tvBuyTarget,
      @NonNull TextView tvBuyType, @NonNull TextView tvBuyUsed, @NonNull TextView tvChannel,
      @NonNull TextView tvCompetitionCar, @NonNull TextView tvConsultant,
      @NonNull TextView tvDescription, @NonNull TextView tvIdNumber,
      @NonNull TextView tvIntentionCar, @NonNull TextView tvKeepCar, @NonNull TextView tvLiveCity,
      @NonNull TextView tvSource, @NonNull TextView tvTrans, @NonNull TextView tvWeChat) {
    this.rootView = rootView;
    this.inColor = inColor;
    this.ivArchive = ivArchive;
    this.ivIntention = ivIntention;
    this.llArchive = llArchive;
    this.llArchiveInfo = llArchiveInfo;
    this.llIntention = llIntention;
    this.llIntentionInfo = llIntentionInfo;
    this.llItems = llItems;
    this.outColor = outColor;
    this.springView = springView;
    this.tvBirthday = tvBirthday;
    this.tvBuyCity = tvBuyCity;
    this.tvBuyFocus = tvBuyFocus;
    this.tvBuyStyle = tvBuyStyle;
    this.tvBuyTarget = tvBuyTarget;
    this.tvBuyType = tvBuyType;
    this.tvBuyUsed = tvBuyUsed;
    this.tvChannel = tvChannel;
    this.tvCompetitionCar = tvCompetitionCar;
    this.tvConsultant = tvConsultant;
    this.tvDescription = tvDescription;
    this.tvIdNumber = tvIdNumber;
    this.tvIntentionCar = tvIntentionCar;
    this.tvKeepCar = tvKeepCar;
    this.tvLiveCity = tvLiveCity;
    this.tvSource = tvSource;
    this.tvTrans = tvTrans;
    this.tvWeChat = tvWeChat;
  }

  /**
   * Returns the very view that bind received, typed as LinearLayout through a covariant return on
   * the ViewBinding method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentCustomerDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent passed with attachToParent false still lets the inflater build layout params for the
   * root from it; attachToParent true requires a non-null parent, because addView is then called
   * on it.
   */
  @NonNull
  public static FragmentCustomerDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind needs that root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_customer_details_info, parent, false);
    // Attaching happens before binding, so if bind then throws, the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. findViewById searches the root and all of
   * its descendants, so ids nested at any depth are found.
   */
  @NonNull
  public static FragmentCustomerDetailsInfoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in "id".
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first in that order
    // is reported: if tvBirthday and tvWeChat are both absent, the error names tvBirthday.
    missingId: {
      id = R.id.inColor;
      LinearLayout inColor = rootView.findViewById(id);
      if (inColor == null) {
        break missingId;
      }

      id = R.id.ivArchive;
      ImageView ivArchive = rootView.findViewById(id);
      if (ivArchive == null) {
        break missingId;
      }

      id = R.id.ivIntention;
      ImageView ivIntention = rootView.findViewById(id);
      if (ivIntention == null) {
        break missingId;
      }

      id = R.id.llArchive;
      LinearLayout llArchive = rootView.findViewById(id);
      if (llArchive == null) {
        break missingId;
      }

      id = R.id.llArchiveInfo;
      LinearLayout llArchiveInfo = rootView.findViewById(id);
      if (llArchiveInfo == null) {
        break missingId;
      }

      id = R.id.llIntention;
      LinearLayout llIntention = rootView.findViewById(id);
      if (llIntention == null) {
        break missingId;
      }

      id = R.id.llIntentionInfo;
      LinearLayout llIntentionInfo = rootView.findViewById(id);
      if (llIntentionInfo == null) {
        break missingId;
      }

      id = R.id.llItems;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.outColor;
      LinearLayout outColor = rootView.findViewById(id);
      if (outColor == null) {
        break missingId;
      }

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBuyCity;
      TextView tvBuyCity = rootView.findViewById(id);
      if (tvBuyCity == null) {
        break missingId;
      }

      id = R.id.tvBuyFocus;
      TextView tvBuyFocus = rootView.findViewById(id);
      if (tvBuyFocus == null) {
        break missingId;
      }

      id = R.id.tvBuyStyle;
      TextView tvBuyStyle = rootView.findViewById(id);
      if (tvBuyStyle == null) {
        break missingId;
      }

      id = R.id.tvBuyTarget;
      TextView tvBuyTarget = rootView.findViewById(id);
      if (tvBuyTarget == null) {
        break missingId;
      }

      id = R.id.tvBuyType;
      TextView tvBuyType = rootView.findViewById(id);
      if (tvBuyType == null) {
        break missingId;
      }

      id = R.id.tvBuyUsed;
      TextView tvBuyUsed = rootView.findViewById(id);
      if (tvBuyUsed == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvIdNumber;
      TextView tvIdNumber = rootView.findViewById(id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tvIntentionCar;
      TextView tvIntentionCar = rootView.findViewById(id);
      if (tvIntentionCar == null) {
        break missingId;
      }

      id = R.id.tvKeepCar;
      TextView tvKeepCar = rootView.findViewById(id);
      if (tvKeepCar == null) {
        break missingId;
      }

      id = R.id.tvLiveCity;
      TextView tvLiveCity = rootView.findViewById(id);
      if (tvLiveCity == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTrans;
      TextView tvTrans = rootView.findViewById(id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tvWeChat;
      TextView tvWeChat = rootView.findViewById(id);
      if (tvWeChat == null) {
        break missingId;
      }

      // Reached only when all 28 child lookups succeeded; if the root is not a LinearLayout, this
      // cast throws ClassCastException, not the NullPointerException below.
      return new FragmentCustomerDetailsInfoBinding((LinearLayout) rootView, inColor, ivArchive,
          ivIntention, llArchive, llArchiveInfo, llIntention, llIntentionInfo, llItems, outColor,
          springView, tvBirthday, tvBuyCity, tvBuyFocus, tvBuyStyle, tvBuyTarget, tvBuyType,
          tvBuyUsed, tvChannel, tvCompetitionCar, tvConsultant, tvDescription, tvIdNumber,
          tvIntentionCar, tvKeepCar, tvLiveCity, tvSource, tvTrans, tvWeChat);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, using the
    // root's Resources, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also propagates out of inflate, so callers see it at inflation time rather
    // than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
