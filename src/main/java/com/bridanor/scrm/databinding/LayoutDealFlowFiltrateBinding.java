/*
 * Binds the layout_deal_flow_filtrate layout: a LinearLayout root with one ChoseView, one inner
 * LinearLayout and five TextViews, held in typed final fields. Both inflate methods end in bind,
 * which searches the root's subtree for seven ids. If all seven are found it returns the binding;
 * otherwise it throws a NullPointerException naming the first one that is absent.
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

public final class LayoutDealFlowFiltrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a ChoseView in the layout; a view of another type under flowTypeView makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ChoseView flowTypeView;

  /**
   * Shares the ll_content id with other bindings shown here; findViewById only searches this
   * root's subtree, so those views do not clash.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTimeTips;

  /**
   * Five TextView parameters sit side by side, so argument order alone decides which view each
   * field gets.
   */
  private LayoutDealFlowFiltrateBinding(@NonNull LinearLayout rootView,
      @NonNull ChoseView flowTypeView, @NonNull LinearLayout llContent,
      @NonNull TextView tvDateEnd, @NonNull TextView tvDateStart, @NonNull TextView tvGo,
      @NonNull TextView tvReset, @NonNull TextView tvTimeTips) {
    this.rootView = rootView;
    this.flowTypeView = flowTypeView;
    this.llContent = llContent;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.tvGo = tvGo;
    this.tvReset = tvReset;
    this.tvTimeTips = tvTimeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealFlowFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealFlowFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation happens before any lookup, so a layout error surfaces from inflate before bind
    // runs.
    View root = inflater.inflate(R.layout.layout_deal_flow_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealFlowFiltrateBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id and breaks out to the error below.
    int id;
    // Seven lookups in field-name order; the first null ends the block with its id still in id.
    missingId: {
      id = R.id.flowTypeView;
      ChoseView flowTypeView = rootView.findViewById(id);
      if (flowTypeView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      TextView tvDateEnd = rootView.findViewById(id);
      if (tvDateEnd == null) {
        break missingId;
      }

      // tv_date_end is checked before tv_date_start because the order follows field names, so a
      // layout missing both reports tv_date_end.
      id = R.id.tv_date_start;
      TextView tvDateStart = rootView.findViewById(id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvTimeTips;
      TextView tvTimeTips = rootView.findViewById(id);
      if (tvTimeTips == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast needs a LinearLayout root.
      return new LayoutDealFlowFiltrateBinding((LinearLayout) rootView, flowTypeView, llContent,
          tvDateEnd, tvDateStart, tvGo, tvReset, tvTimeTips);
    }
    // The message carries the resource name of the failing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
