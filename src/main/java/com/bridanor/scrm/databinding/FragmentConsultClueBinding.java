/*
 * Binds fragment_consult_clue: a container LinearLayout, a count row with its TextView, a
 * RecyclerView and a SpringView. bind locates the five ids under the root and fails on the first
 * one absent; the private constructor then stores them. inflate inflates the layout and routes its
 * root through bind.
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
import com.liaoinstan.springview.widget.SpringView;

public final class FragmentConsultClueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainerView;

  /**
   * Found under llCount, while its neighbours use underscored ids such as ll_container_view and
   * recycler_view, so both naming styles live in this layout.
   */
  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvCount;

  private FragmentConsultClueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainerView, @NonNull LinearLayout llCount,
      @NonNull RecyclerView recyclerView, @NonNull SpringView springView,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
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
  public static FragmentConsultClueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself for bind; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_consult_clue, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultClueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fields resolve in declaration order. If llCount alone is missing, the chain breaks at the
    // second lookup and the message carries llCount's resource name.
    missingId: {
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

      return new FragmentConsultClueBinding((LinearLayout) rootView, llContainerView, llCount,
          recyclerView, springView, tvCount);
    }
    // getResourceName expands the integer id into its full resource name, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
