/*
 * Gives typed access to the nine child views of the activity_business_view layout, among them a
 * RecyclerView, a SpringView, a NoScrollViewPager and a ChoseView. The two inflate overloads
 * create the view tree and pass it to bind, and bind can also wrap a tree that already exists.
 * Every field is resolved once, in declaration order, and never reassigned. A missing id aborts
 * with a NullPointerException that names it.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.ChoseView;
import com.bridanor.scrm.views.NoScrollViewPager;
import com.liaoinstan.springview.widget.SpringView;

public final class ActivityBusinessViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type the cast in bind requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChoseView;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ChoseView searchChoseView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type, such
   * as the three LinearLayouts, so swapped arguments would still compile and wire the wrong views.
   */
  private ActivityBusinessViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChoseView, @NonNull LinearLayout llContainerView,
      @NonNull LinearLayout llCount, @NonNull RecyclerView recyclerView,
      @NonNull ChoseView searchChoseView, @NonNull SpringView springView,
      @NonNull TitleBar titleBar, @NonNull TextView tvCount,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.llChoseView = llChoseView;
    this.llContainerView = llContainerView;
    this.llCount = llCount;
    this.recyclerView = recyclerView;
    this.searchChoseView = searchChoseView;
    this.springView = springView;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree, so the caller is responsible for adding getRoot() to a container.
   */
  @NonNull
  public static ActivityBusinessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because parent is only dereferenced
    // there.
    View root = inflater.inflate(R.layout.activity_business_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing resource. A
    // successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.llChoseView;
      LinearLayout llChoseView = rootView.findViewById(id);
      if (llChoseView == null) {
        break missingId;
      }

      // Several ids are snake_case in the layout (ll_container_view, recycler_view, spring_view,
      // view_pager) while the fields are camelCase, so the lookups follow the XML names.
      id = R.id.ll_container_view;
      LinearLayout llContainerView = rootView.findViewById(id);
      if (llContainerView == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchChoseView;
      ChoseView searchChoseView = rootView.findViewById(id);
      if (searchChoseView == null) {
        break missingId;
      }

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // every child lookup succeeded.
      return new ActivityBusinessViewBinding((LinearLayout) rootView, llChoseView, llContainerView,
          llCount, recyclerView, searchChoseView, springView, titleBar, tvCount, viewPager);
    }
    // Example: if recycler_view is missing, the three LinearLayouts before it were found, id
    // equals R.id.recycler_view, and the message names it; searchChoseView and the later ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
