/*
 * Binds the complete-flow form layout, exposing eleven child views: an editable remark field, a
 * list, three LinearLayout rows and several labels, two of which are TextImageView. inflate builds
 * the tree and delegates to bind, and bind can also attach a binding to a root inflated elsewhere.
 * bind checks each view in a fixed order and only constructs the binding once all of them are
 * found. After that the fields never change and are never null.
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

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityCompleteFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so callers read and set the remark text through this reference rather than
   * searching the tree again.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout llCar;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextImageView tvCar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextImageView tvCustomer;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextView tvNameTips1;

  /**
   * Parameters must stay in the same order as the arguments in bind. Swapping two views of the
   * same type, such as tvNameTips and tvNameTips1, would still compile but bind each field to the
   * wrong view.
   */
  private ActivityCompleteFlowBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull LinearLayout llCar, @NonNull LinearLayout llCustomer, @NonNull LinearLayout llRemark,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextImageView tvCar, @NonNull TextView tvCount,
      @NonNull TextImageView tvCustomer, @NonNull TextView tvNameTips,
      @NonNull TextView tvNameTips1) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.llCar = llCar;
    this.llCustomer = llCustomer;
    this.llRemark = llRemark;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCar = tvCar;
    this.tvCount = tvCount;
    this.tvCustomer = tvCustomer;
    this.tvNameTips = tvNameTips;
    this.tvNameTips1 = tvNameTips1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the root; the addView below attaches it only
    // when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_complete_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteFlowBinding bind(@NonNull View rootView) {
    // findViewById infers its return type from the variable, so a view whose class differs from
    // the declared one, such as tvCar not being a TextImageView, fails with ClassCastException at
    // the assignment rather than producing null.
    int id;
    // Each miss breaks out of the block with id still set to that view's ID. For example, if
    // tv_name_tips1 is the only view absent, the ten earlier lookups succeed and the message names
    // tv_name_tips1.
    missingId: {
      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.llCar;
      LinearLayout llCar = rootView.findViewById(id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.llCustomer;
      LinearLayout llCustomer = rootView.findViewById(id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCar;
      TextImageView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextImageView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_name_tips;
      TextView tvNameTips = rootView.findViewById(id);
      if (tvNameTips == null) {
        break missingId;
      }

      id = R.id.tv_name_tips1;
      TextView tvNameTips1 = rootView.findViewById(id);
      if (tvNameTips1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root cast still requires a
      // LinearLayout at the top of the layout.
      return new ActivityCompleteFlowBinding((LinearLayout) rootView, etRemark, llCar, llCustomer,
          llRemark, recyclerView, titleBar, tvCar, tvCount, tvCustomer, tvNameTips, tvNameTips1);
    }
    // The resource name makes the exception readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
