/*
 * Resolves the activity_add_test_drive_partner layout into typed fields. One of those fields is a
 * binding object for an included layout rather than a plain view. Inflation always ends in bind,
 * which checks six ids in order, throws on the first one it cannot find, and otherwise passes the
 * LinearLayout-cast root to the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

public final class ActivityAddTestDrivePartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llContent;

  /**
   * A nested binding, so views inside the included layout are reached through this object's own
   * fields rather than through this class.
   */
  @NonNull
  public final LayoutTestDriveEditInfoBinding llContentView;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPhoneTips;

  private ActivityAddTestDrivePartnerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPhone, @NonNull LinearLayout llContent,
      @NonNull LayoutTestDriveEditInfoBinding llContentView,
      @NonNull NestedScrollView svContent, @NonNull TitleBar titleBar,
      @NonNull TextView tvPhoneTips) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.llContent = llContent;
    this.llContentView = llContentView;
    this.svContent = svContent;
    this.titleBar = titleBar;
    this.tvPhoneTips = tvPhoneTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTestDrivePartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTestDrivePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root. The parent only
    // supplies LayoutParams, and the root is added to it by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_test_drive_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTestDrivePartnerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContentView;
      // Fetched as a plain View because only the include's id is checked at this level; the typed
      // access comes from the nested bind below.
      View llContentView = rootView.findViewById(id);
      if (llContentView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by the nested bind propagates
      // before sv_content, titleBar and tvPhoneTips are checked.
      LayoutTestDriveEditInfoBinding binding_llContentView = LayoutTestDriveEditInfoBinding.bind(llContentView);

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      // The nested binding object, not the raw included view, is stored in llContentView.
      return new ActivityAddTestDrivePartnerBinding((LinearLayout) rootView, etPhone, llContent,
          binding_llContentView, svContent, titleBar, tvPhoneTips);
    }
    // id holds the last id tried. For example, if etPhone is found but ll_content is not, the
    // message names ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
