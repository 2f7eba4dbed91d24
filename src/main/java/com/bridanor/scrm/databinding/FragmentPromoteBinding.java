/*
 * Gives typed references to the views of the fragment_promote layout, whose root is a SpringView,
 * along with three nested LayoutNoDataBinding objects for sub-views. inflate builds the tree and
 * hands its root to bind. bind finds each required id in field order, wraps the three sub-views by
 * calling LayoutNoDataBinding.bind on them, reuses the root itself as springView, and only then
 * calls the private constructor. When an id is absent, bind throws a NullPointerException naming
 * it and returns nothing.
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
import com.liaoinstan.springview.widget.SpringView;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentPromoteBinding implements ViewBinding {
  /**
   * Holds the same object as springView, since bind passes the cast root for both.
   */
  @NonNull
  private final SpringView rootView;

  /**
   * Banner comes from an external widget library; the element under banner_promote_activity must
   * be that class for the cast in bind to succeed.
   */
  @NonNull
  public final Banner bannerPromoteActivity;

  @NonNull
  public final Banner bannerPromoteTask;

  @NonNull
  public final ImageView ivUnKnow;

  @NonNull
  public final LinearLayout layoutEvent;

  @NonNull
  public final LinearLayout layoutMarketing;

  /**
   * A nested binding, not a view: bind finds the view under layout_no_task and wraps it with
   * LayoutNoDataBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final LayoutNoDataBinding layoutNoTask;

  @NonNull
  public final LinearLayout llCarLibrary;

  @NonNull
  public final LinearLayout llMainAgent;

  @NonNull
  public final LinearLayout llMainCardCode;

  @NonNull
  public final LinearLayout llMainMarketingClue;

  @NonNull
  public final LinearLayout llMainPosters;

  @NonNull
  public final LinearLayout llMainShareCard;

  @NonNull
  public final LinearLayout llMainTextImage;

  @NonNull
  public final LinearLayout llMakeCarItself;

  @NonNull
  public final LinearLayout llMakePostersItself;

  @NonNull
  public final LinearLayout llMakeTextImageItself;

  @NonNull
  public final LinearLayout llMakeTextImageItself2;

  /**
   * Also a nested LayoutNoDataBinding despite its ll prefix; the same binding type wraps three
   * separate sub-views, each under its own id.
   */
  @NonNull
  public final LayoutNoDataBinding llNoActivity;

  /**
   * A plain LinearLayout found under ll_no_task, distinct from layoutNoTask, which wraps the view
   * under layout_no_task.
   */
  @NonNull
  public final LinearLayout llNoTask;

  @NonNull
  public final LayoutNoDataBinding llNoTicket;

  @NonNull
  public final RecyclerView rvTicket;

  /**
   * Not looked up by id; bind fills it with the root view itself.
   */
  @NonNull
  public final SpringView springView;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvActivityCenterMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPromoteTaskMore;

  @NonNull
  public final TextView tvThisDay;

  @NonNull
  public final TextView tvThisMonth;

  @NonNull
  public final TextView tvTicketCenterMore;

  @NonNull
  public final TextView tvTotalClue;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Called only from bind once all lookups and nested binds succeeded. Many parameters share a
   * type, so the argument order in bind must match this list exactly; a swap would still compile.
   */
  private FragmentPromoteBinding(@NonNull SpringView rootView, @NonNull Banner bannerPromoteActivity,
      @NonNull Banner bannerPromoteTask, @NonNull ImageView ivUnKnow,
      @NonNull LinearLayout layoutEvent, @NonNull LinearLayout layoutMarketing,
      @NonNull LayoutNoDataBinding layoutNoTask, @NonNull LinearLayout llCarLibrary,
      @NonNull LinearLayout llMainAgent, @NonNull LinearLayout llMainCardCode,
      @NonNull LinearLayout llMainMarketingClue, @NonNull LinearLayout llMainPosters,
      @NonNull LinearLayout llMainShareCard, @NonNull LinearLayout llMainTextImage,
      @NonNull LinearLayout llMakeCarItself, @NonNull LinearLayout llMakePostersItself,
      @NonNull LinearLayout llMakeTextImageItself, @NonNull LinearLayout llMakeTextImageItself2,
      @NonNull LayoutNoDataBinding llNoActivity, @NonNull LinearLayout llNoTask,
      @NonNull LayoutNoDataBinding llNoTicket, @NonNull RecyclerView rvTicket,
      @NonNull SpringView springView, @NonNull TextView tvActive,
      @NonNull TextView tvActivityCenterMore, @NonNull TextView tvName,
      @NonNull TextView tvPromoteTaskMore, @NonNull TextView tvThisDay,
      @NonNull TextView tvThisMonth, @NonNull TextView tvTicketCenterMore,
      @NonNull TextView tvTotalClue, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.bannerPromoteActivity = bannerPromoteActivity;
    this.bannerPromoteTask = bannerPromoteTask;
    this.ivUnKnow = ivUnKnow;
    this.layoutEvent = layoutEvent;
    this.layoutMarketing = layoutMarketing;
    this.layoutNoTask = layoutNoTask;
    this.llCarLibrary = llCarLibrary;
    this.llMainAgent = llMainAgent;
    this.llMainCardCode = llMainCardCode;
    this.llMainMarketingClue = llMainMarketingClue;
    this.llMainPosters = llMainPosters;
    this.llMainShareCard = llMainShareCard;
    this.llMainTextImage = llMainTextImage;
    this.llMakeCarItself = llMakeCarItself;
    this.llMakePostersItself = llMakePostersItself;
    this.llMakeTextImageItself = llMakeTextImageItself;
    this.llMakeTextImageItself2 = llMakeTextImageItself2;
    this.llNoActivity = llNoActivity;
    this.llNoTask = llNoTask;
    this.llNoTicket = llNoTicket;
    this.rvTicket = rvTicket;
    this.springView = springView;
    this.tvActive = tvActive;
    this.tvActivityCenterMore = tvActivityCenterMore;
    this.tvName = tvName;
    this.tvPromoteTaskMore = tvPromoteTaskMore;
    this.tvThisDay = tvThisDay;
    this.tvThisMonth = tvThisMonth;
    this.tvTicketCenterMore = tvTicketCenterMore;
    this.tvTotalClue = tvTotalClue;
    this.tvUpdateTime = tvUpdateTime;
  }

  /**
   * Narrows the return type to SpringView, returning the object bind received.
   */
  @Override
  @NonNull
  public SpringView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout attributes are not turned into
   * layout params; the caller attaches the root itself.
   */
  @NonNull
  public static FragmentPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater create fitting layout params; attaching is handled here,
   * which is why false goes to the inflater.
   */
  @NonNull
  public static FragmentPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promote, parent, false);
    // parent must be non-null in this branch. bind then runs with the root already attached, so a
    // missing view throws after the attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SpringView whose subtree holds every required id. The first failed lookup
   * ends the search, so later ids, including those inside nested bindings not yet reached, are
   * never checked.
   */
  @NonNull
  public static FragmentPromoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Order decides what is reported: with both rv_ticket and tvName absent, the break happens at
    // rv_ticket and only that id appears in the message.
    missingId: {
      id = R.id.banner_promote_activity;
      Banner bannerPromoteActivity = rootView.findViewById(id);
      if (bannerPromoteActivity == null) {
        break missingId;
      }

      id = R.id.banner_promote_task;
      Banner bannerPromoteTask = rootView.findViewById(id);
      if (bannerPromoteTask == null) {
        break missingId;
      }

      id = R.id.iv_un_know;
      ImageView ivUnKnow = rootView.findViewById(id);
      if (ivUnKnow == null) {
        break missingId;
      }

      id = R.id.layout_event;
      LinearLayout layoutEvent = rootView.findViewById(id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.layoutMarketing;
      LinearLayout layoutMarketing = rootView.findViewById(id);
      if (layoutMarketing == null) {
        break missingId;
      }

      id = R.id.layout_no_task;
      // Kept as a plain View because only LayoutNoDataBinding.bind needs its concrete type. Any
      // exception from that call propagates directly instead of leaving through this block's
      // break.
      View layoutNoTask = rootView.findViewById(id);
      if (layoutNoTask == null) {
        break missingId;
      }
      // Wrapped right away, so a failure inside this sub-view surfaces before any later id in this
      // method is checked.
      LayoutNoDataBinding binding_layoutNoTask = LayoutNoDataBinding.bind(layoutNoTask);

      id = R.id.ll_car_library;
      LinearLayout llCarLibrary = rootView.findViewById(id);
      if (llCarLibrary == null) {
        break missingId;
      }

      id = R.id.ll_main_agent;
      LinearLayout llMainAgent = rootView.findViewById(id);
      if (llMainAgent == null) {
        break missingId;
      }

      id = R.id.ll_main_card_code;
      LinearLayout llMainCardCode = rootView.findViewById(id);
      if (llMainCardCode == null) {
        break missingId;
      }

      id = R.id.ll_main_marketing_clue;
      LinearLayout llMainMarketingClue = rootView.findViewById(id);
      if (llMainMarketingClue == null) {
        break missingId;
      }

      id = R.id.ll_main_posters;
      LinearLayout llMainPosters = rootView.findViewById(id);
      if (llMainPosters == null) {
        break missingId;
      }

      id = R.id.ll_main_share_card;
      LinearLayout llMainShareCard = rootView.findViewById(id);
      if (llMainShareCard == null) {
        break missingId;
      }

      id = R.id.ll_main_text_image;
      LinearLayout llMainTextImage = rootView.findViewById(id);
      if (llMainTextImage == null) {
        break missingId;
      }

      id = R.id.ll_make_car_itself;
      LinearLayout llMakeCarItself = rootView.findViewById(id);
      if (llMakeCarItself == null) {
        break missingId;
      }

      id = R.id.ll_make_posters_itself;
      LinearLayout llMakePostersItself = rootView.findViewById(id);
      if (llMakePostersItself == null) {
        break missingId;
      }

      id = R.id.ll_make_text_image_itself;
      LinearLayout llMakeTextImageItself = rootView.findViewById(id);
      if (llMakeTextImageItself == null) {
        break missingId;
      }

      id = R.id.ll_make_text_image_itself2;
      LinearLayout llMakeTextImageItself2 = rootView.findViewById(id);
      if (llMakeTextImageItself2 == null) {
        break missingId;
      }

      id = R.id.ll_no_activity;
      View llNoActivity = rootView.findViewById(id);
      if (llNoActivity == null) {
        break missingId;
      }
      // Same pattern as layout_no_task: find the view, then build its nested binding before
      // continuing.
      LayoutNoDataBinding binding_llNoActivity = LayoutNoDataBinding.bind(llNoActivity);

      id = R.id.ll_no_task;
      LinearLayout llNoTask = rootView.findViewById(id);
      if (llNoTask == null) {
        break missingId;
      }

      id = R.id.ll_no_ticket;
      View llNoTicket = rootView.findViewById(id);
      if (llNoTicket == null) {
        break missingId;
      }
      // Third nested binding; the result, not the view, is what the constructor receives.
      LayoutNoDataBinding binding_llNoTicket = LayoutNoDataBinding.bind(llNoTicket);

      id = R.id.rv_ticket;
      RecyclerView rvTicket = rootView.findViewById(id);
      if (rvTicket == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself is the SpringView, so a root of
      // another type throws ClassCastException instead of the missing-view exception.
      SpringView springView = (SpringView) rootView;

      id = R.id.tvActive;
      TextView tvActive = rootView.findViewById(id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_activity_center_more;
      TextView tvActivityCenterMore = rootView.findViewById(id);
      if (tvActivityCenterMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_promote_task_more;
      TextView tvPromoteTaskMore = rootView.findViewById(id);
      if (tvPromoteTaskMore == null) {
        break missingId;
      }

      id = R.id.tvThisDay;
      TextView tvThisDay = rootView.findViewById(id);
      if (tvThisDay == null) {
        break missingId;
      }

      id = R.id.tvThisMonth;
      TextView tvThisMonth = rootView.findViewById(id);
      if (tvThisMonth == null) {
        break missingId;
      }

      id = R.id.tv_ticket_center_more;
      TextView tvTicketCenterMore = rootView.findViewById(id);
      if (tvTicketCenterMore == null) {
        break missingId;
      }

      id = R.id.tvTotalClue;
      TextView tvTotalClue = rootView.findViewById(id);
      if (tvTotalClue == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as springView, so both fields refer to
      // one object.
      return new FragmentPromoteBinding((SpringView) rootView, bannerPromoteActivity,
          bannerPromoteTask, ivUnKnow, layoutEvent, layoutMarketing, binding_layoutNoTask,
          llCarLibrary, llMainAgent, llMainCardCode, llMainMarketingClue, llMainPosters,
          llMainShareCard, llMainTextImage, llMakeCarItself, llMakePostersItself,
          llMakeTextImageItself, llMakeTextImageItself2, binding_llNoActivity, llNoTask,
          binding_llNoTicket, rvTicket, springView, tvActive, tvActivityCenterMore, tvName,
          tvPromoteTaskMore, tvThisDay, tvThisMonth, tvTicketCenterMore, tvTotalClue, tvUpdateTime);
    }
    // Reached only through a break. The message reads, for example, "Missing required view with
    // ID: com.bridanor.scrm:id/rv_ticket".
    String missingId = rootView.getResources().getResourceName(id);
    // Reading id after the block compiles because every break follows an assignment to id.
    // Nested-binding failures never reach this line, since they propagate from their own bind
    // calls.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
