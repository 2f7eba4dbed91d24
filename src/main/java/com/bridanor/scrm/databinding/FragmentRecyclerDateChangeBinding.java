/*
 * Binds the fragment_recycler_date_change layout, which holds a DateChangeView, two LinearLayouts,
 * a RecyclerView, a SpringView and a TextView. inflate builds the view tree and hands it to bind.
 * bind resolves six ids from the root in a fixed order and constructs the binding only when all of
 * them are found; otherwise it throws, naming the first id that failed.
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

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.DateChangeView;
import com.liaoinstan.springview.widget.SpringView;

public final class FragmentRecyclerDateChangeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateChangeView layoutDateChangeView;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvCount;

  private FragmentRecyclerDateChangeBinding(@NonNull LinearLayout rootView,
      @NonNull DateChangeView layoutDateChangeView, @NonNull LinearLayout llContainerView,
      @NonNull LinearLayout llCount, @NonNull RecyclerView recyclerView,
      @NonNull SpringView springView, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.layoutDateChangeView = layoutDateChangeView;
    this.llContainerView = llContainerView;
    this.llCount = llCount;
    this.recyclerView = recyclerView;
    this.springView = springView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerDateChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, layout params declared on the XML
    // root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerDateChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recycler_date_change, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps bind operating on the layout root rather than on the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerDateChangeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Each lookup searches rootView and its descendants. If an id appears twice, for example in
      // an included layout, the field gets whichever view findViewById returns first.
      id = R.id.layoutDateChangeView;
      DateChangeView layoutDateChangeView = rootView.findViewById(id);
      if (layoutDateChangeView == null) {
        break missingId;
      }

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

      id = R.id.spring_view;
      SpringView springView = rootView.findViewById(id);
      if (springView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Every argument here has passed its null check; the only remaining failure is the
      // LinearLayout cast when the root has another class.
      return new FragmentRecyclerDateChangeBinding((LinearLayout) rootView, layoutDateChangeView,
          llContainerView, llCount, recyclerView, springView, tvCount);
    }
    // For example, if ll_container_view is absent, layoutDateChangeView resolves first, then the
    // break leaves id at R.id.ll_container_view, and the exception message ends with
    // id/ll_container_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
