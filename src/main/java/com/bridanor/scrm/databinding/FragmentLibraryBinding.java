/*
 * Binds the fragment_library layout, whose root is itself a SpringView. bind resolves three
 * included sub-layouts, a LinearLayout, two RecyclerViews and three TextViews by id, in a fixed
 * order. For each include it finds the included root as a plain View and passes it to
 * LayoutNoDataBinding.bind to get a nested binding. The first missing id ends binding with a
 * NullPointerException naming it. The root is stored twice, as rootView and as springView, and
 * both refer to the same object.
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

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final SpringView rootView;

  /**
   * A nested binding for an included layout, whose root is the view found under ll_no_posters; its
   * inner views are reached through this object rather than as fields here.
   */
  @NonNull
  public final LayoutNoDataBinding llNoPosters;

  @NonNull
  public final LayoutNoDataBinding llNoTextImage;

  @NonNull
  public final LayoutNoDataBinding llNoVideos;

  @NonNull
  public final LinearLayout llTextImage;

  @NonNull
  public final RecyclerView rvPosters;

  @NonNull
  public final RecyclerView rvVideos;

  /**
   * Not looked up by id: it is the root view itself, so springView is the same object getRoot
   * returns for every instance.
   */
  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvPostersMore;

  @NonNull
  public final TextView tvTextImageMore;

  @NonNull
  public final TextView tvVideoMore;

  private FragmentLibraryBinding(@NonNull SpringView rootView,
      @NonNull LayoutNoDataBinding llNoPosters, @NonNull LayoutNoDataBinding llNoTextImage,
      @NonNull LayoutNoDataBinding llNoVideos, @NonNull LinearLayout llTextImage,
      @NonNull RecyclerView rvPosters, @NonNull RecyclerView rvVideos,
      @NonNull SpringView springView, @NonNull TextView tvPostersMore,
      @NonNull TextView tvTextImageMore, @NonNull TextView tvVideoMore) {
    this.rootView = rootView;
    this.llNoPosters = llNoPosters;
    this.llNoTextImage = llNoTextImage;
    this.llNoVideos = llNoVideos;
    this.llTextImage = llTextImage;
    this.rvPosters = rvPosters;
    this.rvVideos = rvVideos;
    this.springView = springView;
    this.tvPostersMore = tvPostersMore;
    this.tvTextImageMore = tvTextImageMore;
    this.tvVideoMore = tvVideoMore;
  }

  @Override
  @NonNull
  public SpringView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.ll_no_posters;
      // Include targets are fetched as plain View, because only the presence of the included root
      // is checked here before it is passed on.
      View llNoPosters = rootView.findViewById(id);
      if (llNoPosters == null) {
        break missingId;
      }
      // Built right after the presence check and before the next lookup, so if
      // LayoutNoDataBinding.bind throws, its exception propagates from here and the later ids are
      // never checked.
      LayoutNoDataBinding binding_llNoPosters = LayoutNoDataBinding.bind(llNoPosters);

      id = R.id.ll_no_text_image;
      View llNoTextImage = rootView.findViewById(id);
      if (llNoTextImage == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_llNoTextImage = LayoutNoDataBinding.bind(llNoTextImage);

      id = R.id.ll_no_videos;
      View llNoVideos = rootView.findViewById(id);
      if (llNoVideos == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_llNoVideos = LayoutNoDataBinding.bind(llNoVideos);

      id = R.id.ll_text_image;
      LinearLayout llTextImage = rootView.findViewById(id);
      if (llTextImage == null) {
        break missingId;
      }

      id = R.id.rv_posters;
      RecyclerView rvPosters = rootView.findViewById(id);
      if (rvPosters == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      // The root is cast, not searched for, so no id check guards it; a root that is not a
      // SpringView throws ClassCastException here, before the TextView lookups.
      SpringView springView = (SpringView) rootView;

      id = R.id.tv_posters_more;
      TextView tvPostersMore = rootView.findViewById(id);
      if (tvPostersMore == null) {
        break missingId;
      }

      id = R.id.tv_text_image_more;
      TextView tvTextImageMore = rootView.findViewById(id);
      if (tvTextImageMore == null) {
        break missingId;
      }

      id = R.id.tv_video_more;
      TextView tvVideoMore = rootView.findViewById(id);
      if (tvVideoMore == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as springView, which was derived from
      // it above.
      return new FragmentLibraryBinding((SpringView) rootView, binding_llNoPosters,
          binding_llNoTextImage, binding_llNoVideos, llTextImage, rvPosters, rvVideos, springView,
          tvPostersMore, tvTextImageMore, tvVideoMore);
    }
    // id holds the last value assigned before the break: for example R.id.rv_videos when every
    // earlier lookup succeeded and rv_videos was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
