/*
 * Builds and drives a promotion dashboard screen: a greeting, lead statistics, banners of
 * promotion tasks and activities, a horizontal coupon list, and many entries that open H5 pages or
 * native screens. The screen reloads in onResume and in onPageFresh: it redraws the greeting from
 * UserInfoUtils and then calls getData. getData fires four independent network requests. Each
 * reply is routed to an init method that shows either the content or a "no data" placeholder.
 * Pixel sizes for the banner indicators are read in initView, and the coupon list is bound there,
 * so initView must run before any reply is handled.
 */
package com.bridanor.scrm.ui.fragment.common;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.ActivityCenterBannerAdapter;
import com.bridanor.scrm.adapters.marketing.PromoteTaskBannerAdapter;
import com.bridanor.scrm.adapters.marketing.PromoteTicketCenterAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentPromoteBinding;
import com.bridanor.scrm.entity.common.UseInfoEntity;
import com.bridanor.scrm.entity.marketing.ActivityCenterEntity;
import com.bridanor.scrm.entity.marketing.PromoteStatisticsEntity;
import com.bridanor.scrm.entity.marketing.PromoteTaskIndexEntity;
import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;
import com.bridanor.scrm.entity.marketing.TicketEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.bridanor.scrm.ui.activity.marketing.MarketingClueActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.ShareUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.views.GridSpacingItemDecoration;
import com.bridanor.scrm.views.LengthChangeIndicator;
import com.liaoinstan.springview.widget.SpringView;
import com.tendcloud.dot.DotOnclickListener;
import com.youth.banner.config.IndicatorConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment for the promotion tab, bound to FragmentPromoteBinding, which handles clicks for every
 * entry registered in initListener.
 */
public class PromoteFragment extends BaseFragment<FragmentPromoteBinding> implements View.OnClickListener {

  /**
   * Backing list for the coupon adapter; the same instance is handed to the adapter, so
   * initTicketData refills it in place instead of replacing it.
   */
  private List<TicketEntity.TicketItemEntity> ticketItemEntities = new ArrayList<>();
  private PromoteTicketCenterAdapter ticketCenterAdapter;
  /**
   * Indicator dot size, spacing and corner radius in pixels; the literal default is overwritten in
   * initView with the dp_6 dimension, e.g. 16.5px becomes 16 after the int cast.
   */
  private int hei = 6;
  /**
   * Width in pixels of the selected indicator dot; initView replaces it with the dp_18 dimension.
   */
  private int selectHei = 18;
  /**
   * Pixel offset used as a negative bottom margin for banner indicators; initView replaces it with
   * the dp_12 dimension.
   */
  private int pad = 12;

  @Override
  protected SpringView initSpringView() {
    return binding.springView;
  }

  @Override
  public void onPageFresh(boolean isFresh) {
    // The base refresh runs first; then the greeting is redrawn and all four sections are
    // requested again.
    super.onPageFresh(isFresh);
    initBaseData(UserInfoUtils.getUseInfoEntity());
    getData();
  }

  @Override
  protected void initView() {
    super.initView();
    // The dimension values are resolved here, not in the field initialisers, because the resources
    // are only reachable once the fragment is attached.
    hei = (int) getResources().getDimension(R.dimen.dp_6);
    selectHei = (int) getResources().getDimension(R.dimen.dp_18);
    pad = (int) getResources().getDimension(R.dimen.dp_12);
    binding.layoutNoTask.tvNoDataTipsCenter.setText("哇，任务都做完啦~");
    binding.layoutNoTask.ivNoDataTipsCenter.setImageResource(R.drawable.img_no_task);
    binding.llNoActivity.tvNoDataTipsCenter.setText("暂无活动");
    binding.llNoTicket.tvNoDataTipsCenter.setText("暂无优惠券");
    binding.tvName.setFocusable(true);
    binding.tvName.setFocusableInTouchMode(true);
    binding.tvName.requestFocus();
    LinearLayoutManager manager = new LinearLayoutManager(activity);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.rvTicket.setLayoutManager(manager);
    // Every coupon cell is spaced by the dp_10 dimension plus one extra pixel.
    binding.rvTicket.addItemDecoration(new GridSpacingItemDecoration(10, (int)getResources().getDimension(R.dimen.dp_10) + 1, false));
    binding.rvTicket.setHasFixedSize(false);
    ticketCenterAdapter = new PromoteTicketCenterAdapter(activity, ticketItemEntities);
    binding.rvTicket.setAdapter(ticketCenterAdapter);
    // A stored "Is-Group" value of 1 hides the event area and most tool entries and shows the
    // second "make text image" entry instead; it reads as 0 when the key is absent, and the cast
    // throws if a non-Integer was stored.
    if ((Integer) SPUtils.get(activity, "Is-Group", 0) == 1){
      binding.layoutEvent.setVisibility(View.GONE);
      binding.llCarLibrary.setVisibility(View.GONE);
      binding.llMainAgent.setVisibility(View.GONE);
      binding.llMainCardCode.setVisibility(View.GONE);
      binding.llMainShareCard.setVisibility(View.GONE);
      binding.llMakePostersItself.setVisibility(View.GONE);
      binding.llMakeCarItself.setVisibility(View.GONE);
      binding.llMakeTextImageItself.setVisibility(View.GONE);
      binding.llMakeTextImageItself2.setVisibility(View.VISIBLE);
    }

  }

  /**
   * A null user entity leaves the current greeting untouched; a null nickname is passed through
   * stringIfNull before being formatted into string_hello_name.
   */
  private void initBaseData(UseInfoEntity.DataEntity dataEntity) {
    if (dataEntity != null) {
      binding.tvName.setText(
          activity.getString(R.string.string_hello_name, TextUtils.stringIfNull(dataEntity.getNickname())));
    }
  }

  @Override
  protected void initListener() {
    super.initListener();
    // Every clickable entry is wrapped by DotOnclickListener around this fragment, so all of them
    // end up in onClick below.
    binding.llCarLibrary.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.llMainPosters.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.llMainTextImage.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.llMakePostersItself.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.llMakeTextImageItself.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.llMakeTextImageItself2.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.llMakeCarItself.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.tvPromoteTaskMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.tvActivityCenterMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.tvTicketCenterMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.ivUnKnow.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.llMainAgent.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.llMainMarketingClue.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.llMainShareCard.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.llMainCardCode.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    binding.layoutMarketing.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    // Rapid repeat taps on the same view are dropped here, after the base handler has already seen
    // the click.
    if (AntiShakeUtils.isInvalidClick(view)) { return; }
    switch (view.getId()) {
      // Each web entry stores its H5 address under "baseUrl" before skipActivity opens
      // WebViewActivity.
      case R.id.ll_car_library://车库
        setValue("baseUrl", AppUtils.getH5Url("cart?"));
        skipActivity(WebViewActivity.class);
        break;
      case R.id.ll_main_posters://海报素材
        setValue("baseUrl", AppUtils.getH5Url("siftPoster?"));
        skipActivity(WebViewActivity.class);
        break;
      case R.id.ll_main_text_image://图文素材
        setValue("baseUrl", AppUtils.getH5Url("siftImageText?"));
        skipActivity(WebViewActivity.class);
        break;
      case R.id.ll_make_posters_itself://自己制作海报
        setValue("baseUrl", AppUtils.getH5Url("createPoster?"));
        skipActivity(WebViewActivity.class);
        break;
      case R.id.ll_make_car_itself://自己制作出车图
        setValue("baseUrl", AppUtils.getH5Url("carryPoster?"));
        skipActivity(WebViewActivity.class);
        break;
      case R.id.ll_make_text_image_itself://自己制作图文
      case R.id.ll_make_text_image_itself2://自己制作图文
        // The current clipboard text is URL-encoded and appended to the H5 URL as the clip
        // parameter.
        setValue("baseUrl", AppUtils.getH5Url("createImageText?")
                + "&clip=" + Uri.encode(AppUtils.getSystemCopyContent(activity)));
        skipActivity(WebViewActivity.class);
        break;
      case R.id.tv_promote_task_more://推广任务
        // The task page is the only entry that also sets "isPromotion" to true along with its URL.
        setValue("baseUrl", AppUtils.getH5Url("task?"));
        setValue("isPromotion",true);
        skipActivity(WebViewActivity.class);
        break;
      case R.id.tv_activity_center_more://活动中心
        // The activity center page is the only one built with the two-argument getH5Url, passing
        // "1" as the extra argument.
        setValue("baseUrl", AppUtils.getH5Url("active?", "1"));
        skipActivity(WebViewActivity.class);
        break;
      case R.id.tv_ticket_center_more://优惠券
        setValue("baseUrl", AppUtils.getH5Url("coupon?"));
        skipActivity(WebViewActivity.class);
        break;
      case R.id.iv_un_know://帮助
        // Loads the help text lines from a string array resource and shows them in the
        // instructions dialog.
        String[] ss = activity.getResources().getStringArray(R.array.string_promote_task_instructions);
        DialogUtils.showPromoteTaskInstructionsDialog(activity, Arrays.asList(ss));
        break;
      case R.id.ll_main_agent://经纪人信息
        setValue("baseUrl", AppUtils.getH5Url("broker?"));
        skipActivity(WebViewActivity.class);
        break;
      // The marketing banner and the marketing clue entry share one case, so both open
      // MarketingClueActivity.
      case R.id.layoutMarketing:
      case R.id.ll_main_marketing_clue://营销线索
        skipActivity(MarketingClueActivity.class);
        break;
      case R.id.ll_main_card_code://我的名片
        setValue("baseUrl", AppUtils.getH5Url("cardDetail?"));
        skipActivity(WebViewActivity.class);
        break;
      case R.id.ll_main_share_card://分享名片
        // The "isBindingOpen" flag defaults to false, so without a stored value the card goes
        // through getCounselorCard.
        boolean isBindingOpen = (boolean) SPUtils.get(activity, "isBindingOpen", false);
        if (isBindingOpen){
          // The page path carries the user id as sid and fixes type=1; the same path is also
          // stored in the statistics entity.
          String pageUrl = "/pages/sub_pack_2/pages/cardDetail?sid=" + UserInfoUtils.getUid() + "&type=1";
          String imageUrl = UserInfoUtils.getShareBusinessCardImg();
          String title = "你好，我叫" + UserInfoUtils.getNickName() + "，这是我的名片，请惠存";
          ShareStatisticalEntity statisticalEntity = new ShareStatisticalEntity("0", 4, 1, 1, 6, String.valueOf(UserInfoUtils.getUid()), pageUrl, "");
          // Title and description both receive the same greeting text, and the description slot in
          // between is left as an empty string.
          ShareUtils.getShareUtils().reqToWx(activity).shareToWx(title, title, "", pageUrl, imageUrl, 2, statisticalEntity);
        }else{
          // String concatenation turns a null nickname into the text "null" rather than passing
          // null.
          AppUtils.getCounselorCard(activity,"23",UserInfoUtils.getNickName()+"",UserInfoUtils.getUid()+"","");
        }

        break;
    }
  }

  @Override
  protected void lazyLoad() {
    // Adds nothing to the base lazy load; loading happens in onResume and onPageFresh instead.
    super.lazyLoad();
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtils.wtf("推广页刷新---");
    // Each return to the page redraws the greeting and requests all sections; callFresh is then
    // invoked on the refresh container.
    initBaseData(UserInfoUtils.getUseInfoEntity());
    getData();
    binding.springView.callFresh();
  }

  /**
   * The four requests run independently and in no fixed order. Each callback calls
   * onFinishFreshAndLoad on its own, and nothing waits for all four to complete.
   */
  private void getData() {
    getStatisticsData(new HttpCallBack<HttpResponse<PromoteStatisticsEntity>>(activity) {
      @Override
      public void onSuccess(HttpResponse<PromoteStatisticsEntity> response) {
        // A response with no data leaves the statistic texts as they were. A missing update date
        // is shown as "00:00", and the counts are converted with String.valueOf.
        if (response.getData() != null) {
          binding.tvUpdateTime.setText(
              "数据于" + TextUtils.stringIfNull(response.getData().getUpdate_date(), "00:00") + "更新");
          binding.tvTotalClue.setText(String.valueOf(response.getData().getTotal_num()));
          binding.tvThisMonth.setText(String.valueOf(response.getData().getMonth_num()));
          binding.tvThisDay.setText(String.valueOf(response.getData().getToday_num()));
          binding.tvActive.setText(String.valueOf(response.getData().getActive_num()));

        }
        binding.springView.onFinishFreshAndLoad();
      }

      @Override
      public void onFail(Throwable e) {
        super.onFail(e);
        binding.springView.onFinishFreshAndLoad();
      }
    });
    getPromoteTaskIndex(new HttpCallBack<HttpResponse<PromoteTaskIndexEntity>>(activity) {
      @Override
      public void onSuccess(HttpResponse<PromoteTaskIndexEntity> response) {
        initPromoteTaskData(response);
        binding.springView.onFinishFreshAndLoad();
      }

      @Override
      public void onFail(Throwable e) {
        super.onFail(e);
        // On failure the task placeholder is shown and the banner is hidden, the same outcome as
        // an empty list.
        binding.llNoTask.setVisibility(View.VISIBLE);
        binding.bannerPromoteTask.setVisibility(View.GONE);
        binding.springView.onFinishFreshAndLoad();
      }
    });
    getActivityData(new HttpCallBack<HttpResponse<ActivityCenterEntity>>(activity) {
      @Override
      public void onSuccess(HttpResponse<ActivityCenterEntity> response) {
        initActivityCenterData(response);
        binding.springView.onFinishFreshAndLoad();
      }

      @Override
      public void onFail(Throwable e) {
        super.onFail(e);
        // On failure the activity placeholder is shown and its banner is hidden.
        binding.llNoActivity.getRoot().setVisibility(View.VISIBLE);
        binding.bannerPromoteActivity.setVisibility(View.GONE);
        binding.springView.onFinishFreshAndLoad();
      }
    });
    getTicketData(new HttpCallBack<HttpResponse<TicketEntity>>(activity) {
      @Override
      public void onSuccess(HttpResponse<TicketEntity> response) {
        initTicketData(response);
        binding.springView.onFinishFreshAndLoad();
      }

      @Override
      public void onFail(Throwable e) {
        super.onFail(e);
        // On failure the coupon placeholder is shown and the list is hidden, while the earlier
        // coupon items stay in the backing list.
        binding.llNoTicket.getRoot().setVisibility(View.VISIBLE);
        binding.rvTicket.setVisibility(View.GONE);
        binding.springView.onFinishFreshAndLoad();
      }
    });
  }


  private void getPromoteTaskData(HttpCallBack back) {
    RxBuilder rxBuilder =
        RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true).setIsDefaultToast(false, rxManager)
            .setOkHttpClient(
                new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
    rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getPromoteTaskData(1, 2, 1, 3),
        back);

  }

  /**
   * Each request builder below follows the same pattern: a second throwaway builder is bound only
   * to supply the HttpInterceptor's OkHttpClient, and the API is created against
   * AppUtils.getHost(); the callback receives the parsed response.
   */
  private void getPromoteTaskIndex(HttpCallBack back) {
    RxBuilder rxBuilder =
        RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true).setIsDefaultToast(false, rxManager)
            .setOkHttpClient(
                new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
    // The fixed arguments are the two field names "status" and "task_id" plus four numeric
    // parameters, passed to the task index endpoint as they stand.
    rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
        .getPromoteTaskIndex("status", "task_id", 2, 1, 1, 3), back);
    
  }

  private void getActivityData(HttpCallBack back) {
    RxBuilder rxBuilder =
        RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true).setIsDefaultToast(false, rxManager)
            .setOkHttpClient(
                new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
    // Requests the activity center list with fixed arguments 1 and 3.
    rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getActivityCenterData(1, 3),
        back);
  }

  private void getTicketData(HttpCallBack back) {
    RxBuilder rxBuilder =
        RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true).setIsDefaultToast(false, rxManager)
            .setOkHttpClient(
                new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
    // Requests the coupon list with fixed arguments 1 and 3.
    rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getTicketData(1, 3), back);
  }

  private void getStatisticsData(HttpCallBack back) {
    RxBuilder rxBuilder =
        RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true).setIsDefaultToast(false, rxManager)
            .setOkHttpClient(
                new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
    // The statistics endpoint takes no arguments.
    rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getPromoteStatisticsData(),
        back);
  }

  private void initPromoteTaskData(HttpResponse<PromoteTaskIndexEntity> data) {
    // The banner is only shown for a non-null response whose list has at least one item; a null
    // response, null data, a null list or an empty list all fall through to the placeholder.
    if (data != null && data.getData() != null && data.getData().getList() != null
            && data.getData().getList().size() >= 1) {
      binding.llNoTask.setVisibility(View.GONE);
      binding.bannerPromoteTask.setVisibility(View.VISIBLE);
      // The adapter is rebuilt on each successful load, so a refresh replaces the previous banner
      // pages.
      binding.bannerPromoteTask.setAdapter(new PromoteTaskBannerAdapter(activity,data.getData().getList()),false);
      // The indicator is sized from the fields set in initView: for example, with hei = 16 and
      // selectHei = 49, normal dots are 16px wide, the selected dot is 49px, the spacing is 16px,
      // and the indicator sits pad pixels below the banner's bottom edge because of the negative
      // margin.
      binding.bannerPromoteTask.addBannerLifecycleObserver(this)//添加生命周期观察者
              .isAutoLoop(false)
              .setIndicator(new LengthChangeIndicator(activity))
              .setIndicatorHeight(hei)
              .setIndicatorRadius(hei)
              .setIndicatorNormalColorRes(R.color.color_assist_80)
              .setIndicatorSelectedColorRes(R.color.color_assist)
              .setIndicatorNormalWidth(hei)
              .setIndicatorSelectedWidth(selectHei)
              .setIndicatorSpace(hei)
              .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, -pad))
              .start();
    } else {
      binding.llNoTask.setVisibility(View.VISIBLE);
      binding.bannerPromoteTask.setVisibility(View.GONE);
    }
  }

  private void initActivityCenterData(HttpResponse<ActivityCenterEntity> data) {
    // Same rule as the task banner: at least one item shows the activity banner, and anything else
    // shows the placeholder.
    if (data != null && data.getData() != null && data.getData().getList() != null
            && data.getData().getList().size() >= 1) {
      binding.llNoActivity.getRoot().setVisibility(View.GONE);
      binding.bannerPromoteActivity.setVisibility(View.VISIBLE);
      binding.bannerPromoteActivity.setAdapter(new ActivityCenterBannerAdapter(activity,data.getData().getList()),false);
      // Uses the same non-looping indicator setup as the task banner, so both banners look alike.
      binding.bannerPromoteActivity.addBannerLifecycleObserver(this)//添加生命周期观察者
              .isAutoLoop(false)
              .setIndicator(new LengthChangeIndicator(activity))
              .setIndicatorHeight(hei)
              .setIndicatorRadius(hei)
              .setIndicatorNormalColorRes(R.color.color_assist_80)
              .setIndicatorSelectedColorRes(R.color.color_assist)
              .setIndicatorNormalWidth(hei)
              .setIndicatorSelectedWidth(selectHei)
              .setIndicatorSpace(hei)
              .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, -pad))
              .start();
    } else {
      binding.llNoActivity.getRoot().setVisibility(View.VISIBLE);
      binding.bannerPromoteActivity.setVisibility(View.GONE);
    }
  }

  private void initTicketData(HttpResponse<TicketEntity> data) {
    // At least one coupon shows the list; a null or empty result shows the placeholder and keeps
    // the earlier items in the backing list.
    if (data != null && data.getData() != null && data.getData().getList() != null
        && data.getData().getList().size() >= 1) {
      binding.llNoTicket.getRoot().setVisibility(View.GONE);
      binding.rvTicket.setVisibility(View.VISIBLE);
      // The list is cleared before new items are added, so repeated refreshes do not stack
      // duplicates; notifyDataSetChanged then redraws all cells.
      ticketItemEntities.clear();
      ticketItemEntities.addAll(data.getData().getList());
      ticketCenterAdapter.notifyDataSetChanged();
    } else {
      binding.llNoTicket.getRoot().setVisibility(View.VISIBLE);
      binding.rvTicket.setVisibility(View.GONE);
    }
  }

  @Override
  protected boolean hasSpringFooterView() {
    // Only pull-down refresh is used; no load-more footer is shown.
    return false;
  }

  @Override
  protected boolean isRxBus() {
    // Returns true to subscribe this fragment to the bus, which is what lets rxBusEvent below
    // receive user info updates.
    return true;
  }

  /**
   * Bus event RxBusCode.UPDATE_USER_INFO refreshes only the greeting on the main thread. The data
   * sections are not reloaded.
   */
  @Subscribe(code = RxBusCode.UPDATE_USER_INFO, threadMode = ThreadMode.MAIN)
  public void rxBusEvent() {
    initBaseData(UserInfoUtils.getUseInfoEntity());
  }
}
