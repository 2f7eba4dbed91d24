/*
 * Wraps the view tree of the fragment_sales_customer layout, exposing its LinearLayout root and
 * ten child views as final fields. inflate builds the tree from the layout resource and passes it
 * to bind. bind looks each child up by id in a fixed order and builds the object only when all ten
 * exist; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bridanor.scrm.R;
import com.bridanor.scrm.views.SearchView;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Fields are set once by the private constructor, which only bind calls after every lookup has
 * returned a view.
 */
public final class FragmentSalesCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFiltrate;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llContainerView;

  @NonNull
  public final LinearLayout llCount;

  /**
   * Bound from the id recycler_view; likewise llContainerView and springView come from
   * ll_container_view and spring_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvToReceive;

  /**
   * The three TextView parameters, and the two ImageView ones, are positional and interchangeable
   * to the compiler, so their order must match the call in bind.
   */
  private FragmentSalesCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFiltrate, @NonNull ImageView ivSort,
      @NonNull LinearLayout llContainerView, @NonNull LinearLayout llCount,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull SpringView springView, @NonNull TextView tvCount, @NonNull TextView tvCreate,
      @NonNull TextView tvToReceive) {
    this.rootView = rootView;
    this.ivFiltrate = ivFiltrate;
    this.ivSort = ivSort;
    this.llContainerView = llContainerView;
    this.llCount = llCount;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.springView = springView;
    this.tvCount = tvCount;
    this.tvCreate = tvCreate;
    this.tvToReceive = tvToReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container from which to build layout params for the
   * root.
   */
  @NonNull
  public static FragmentSalesCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then calls addView itself when attachToParent is
   * true, which therefore requires a non-null parent.
   */
  @NonNull
  public static FragmentSalesCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sales_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalesCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the constructor to the lines after this block, with id naming
    // that lookup.
    missingId: {
      id = R.id.ivFiltrate;
      ImageView ivFiltrate = rootView.findViewById(id);
      if (ivFiltrate == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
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

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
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

      // For example, if tvCreate is absent, eight lookups have already succeeded, id is
      // R.id.tvCreate at the break, and tvToReceive is never looked up.
      id = R.id.tvCreate;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvToReceive;
      TextView tvToReceive = rootView.findViewById(id);
      if (tvToReceive == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new FragmentSalesCustomerBinding((LinearLayout) rootView, ivFiltrate, ivSort,
          llContainerView, llCount, recyclerView, searchView, springView, tvCount, tvCreate,
          tvToReceive);
    }
    // getResourceName gives the package:type/entry form, so the example above yields a message
    // ending in id/tvCreate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
