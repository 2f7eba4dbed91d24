/*
 * Binds layout_marketing_clue_filtrate: a LinearLayout root, a content LinearLayout and two
 * TextViews with the ids tv_go and tv_reset. inflate builds the tree from the layout resource,
 * attaches it only on request, and passes it to bind. bind checks ll_content, tv_go and tv_reset
 * in that order and returns a binding only when all three exist, otherwise it throws
 * NullPointerException.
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

/**
 * 营销线索筛选
 * */
public final class LayoutMarketingClueFiltrateBinding implements ViewBinding {
  /**
   * Top element of the layout; bind casts the incoming view to this LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvReset;

  private LayoutMarketingClueFiltrateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvGo, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvGo = tvGo;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketingClueFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketingClueFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the optional addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_marketing_clue_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketingClueFiltrateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // ll_content is checked first, so if it is absent the error names it even when tv_go and
      // tv_reset are absent too.
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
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

      return new LayoutMarketingClueFiltrateBinding((LinearLayout) rootView, llContent, tvGo,
          tvReset);
    }
    // Runs only after a break, so id holds the resource id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
