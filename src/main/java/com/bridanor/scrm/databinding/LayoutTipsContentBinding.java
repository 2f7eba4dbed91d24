/*
 * Binds the layout_tips_content layout: a LinearLayout root holding one TextView and two views
 * typed only as View. Both inflate methods lead into bind, which checks the three ids in order. It
 * builds the instance only when all three are present; otherwise it throws NullPointerException
 * with the first missing id's resource name.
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

public final class LayoutTipsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentItem;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id, and callers get only
   * View methods.
   */
  @NonNull
  public final View viewPoint;

  @NonNull
  public final View viewPoint1;

  private LayoutTipsContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContentItem,
      @NonNull View viewPoint, @NonNull View viewPoint1) {
    this.rootView = rootView;
    this.tvContentItem = tvContentItem;
    this.viewPoint = viewPoint;
    this.viewPoint1 = viewPoint1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    // The caller must attach the result and supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is this layout's own root, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_tips_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_content_item is missing, id stays R.id.tv_content_item at the break, and view_point
    // and view_point1 are never looked up.
    missingId: {
      id = R.id.tv_content_item;
      TextView tvContentItem = rootView.findViewById(id);
      if (tvContentItem == null) {
        break missingId;
      }

      id = R.id.view_point;
      View viewPoint = rootView.findViewById(id);
      if (viewPoint == null) {
        break missingId;
      }

      id = R.id.view_point1;
      View viewPoint1 = rootView.findViewById(id);
      if (viewPoint1 == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once all three children were found.
      return new LayoutTipsContentBinding((LinearLayout) rootView, tvContentItem, viewPoint,
          viewPoint1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
