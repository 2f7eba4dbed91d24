/*
 * Binds the activity_verification_combo layout to thirteen typed views under a LinearLayout root,
 * among them an editable remark field, a RecyclerView and a nested LinearLayout container. inflate
 * creates the tree and hands it to bind, which resolves each id in a fixed order and passes the
 * results to the private constructor; getRoot returns the root for display. The binding sets no
 * content, adapter or listener itself and only holds references. Any missing id stops binding with
 * an exception that names that id.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityVerificationComboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final EditText etRemark;

  /**
   * A nested LinearLayout distinct from rootView; both have the same type, but only this one is
   * found by id.
   */
  @NonNull
  public final LinearLayout llContainerView;

  /**
   * Found by id only; no adapter is set here, so whatever the list shows must be supplied through
   * this field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvComboId;

  @NonNull
  public final TextView tvComboName;

  @NonNull
  public final TextView tvSelectItem;

  @NonNull
  public final TextView tvSumItem;

  @NonNull
  public final TextView tvUsable;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvValidity;

  /**
   * Stores the resolved views unchanged; bind is the only caller, so each argument has already
   * been checked for null.
   */
  private ActivityVerificationComboBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRight, @NonNull EditText etRemark, @NonNull LinearLayout llContainerView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull TextView tvCardType,
      @NonNull TextView tvComboId, @NonNull TextView tvComboName, @NonNull TextView tvSelectItem,
      @NonNull TextView tvSumItem, @NonNull TextView tvUsable, @NonNull TextView tvUserName,
      @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.etRemark = etRemark;
    this.llContainerView = llContainerView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCardType = tvCardType;
    this.tvComboId = tvComboId;
    this.tvComboName = tvComboName;
    this.tvSelectItem = tvSelectItem;
    this.tvSumItem = tvSumItem;
    this.tvUsable = tvUsable;
    this.tvUserName = tvUserName;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind then casts to
    // LinearLayout; adding it with addView afterwards keeps that return value while still
    // honouring attachToParent.
    View root = inflater.inflate(R.layout.activity_verification_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationComboBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as etRemark beside btn_right. Each must match the
      // layout's id exactly, or the lookup returns null and binding fails.
      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_container_view;
      LinearLayout llContainerView = rootView.findViewById(id);
      if (llContainerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The search covers only this root's tree, so the TitleBar found is this layout's own, even
      // though other bindings use the same id name.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = rootView.findViewById(id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvComboId;
      TextView tvComboId = rootView.findViewById(id);
      if (tvComboId == null) {
        break missingId;
      }

      id = R.id.tvComboName;
      TextView tvComboName = rootView.findViewById(id);
      if (tvComboName == null) {
        break missingId;
      }

      id = R.id.tvSelectItem;
      TextView tvSelectItem = rootView.findViewById(id);
      if (tvSelectItem == null) {
        break missingId;
      }

      id = R.id.tvSumItem;
      TextView tvSumItem = rootView.findViewById(id);
      if (tvSumItem == null) {
        break missingId;
      }

      id = R.id.tvUsable;
      TextView tvUsable = rootView.findViewById(id);
      if (tvUsable == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = rootView.findViewById(id);
      if (tvValidity == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here even
      // after all thirteen lookups succeed.
      return new ActivityVerificationComboBinding((LinearLayout) rootView, btnRight, etRemark,
          llContainerView, recyclerView, titleBar, tvCardType, tvComboId, tvComboName, tvSelectItem,
          tvSumItem, tvUsable, tvUserName, tvValidity);
    }
    // id still holds the failed lookup, for instance R.id.tvUsable if every earlier view was
    // found, and getResourceName renders it as a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
