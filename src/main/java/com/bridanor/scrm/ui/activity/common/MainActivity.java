/*
 * Builds the app's home screen: a paged set of tab fragments chosen by the stored group flag, the
 * user's role checks and the granted menu keys, switched only by a bottom bar. init sets up push,
 * IM, analytics and the tab list. It then handles a notification payload found in the bundle,
 * checks for an update and refreshes a stored binding flag. onNewIntent hands a later payload to
 * the same dealSkip routing and sets isNewIntentCome, which makes init skip those three start-up
 * steps once. Each tab tap maps to a pager page by looking up that tab's fragment in the shared
 * fragments list.
 */
package com.bridanor.scrm.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityMainBinding;
import com.bridanor.scrm.entity.common.EventStatisticsEntity;
import com.bridanor.scrm.entity.common.PushMessageEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.marketing.ChatRoomActivity;
import com.bridanor.scrm.ui.activity.marketing.MessageListActivity;
import com.bridanor.scrm.ui.activity.sales.AwaitAdoptClientActivity;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.ui.activity.sales.ManagerBacklogActivity;
import com.bridanor.scrm.ui.activity.sales.NewOrderDetailsActivity;
import com.bridanor.scrm.ui.activity.sales.PendingClueActivity;
import com.bridanor.scrm.ui.fragment.common.MessageFragment;
import com.bridanor.scrm.ui.fragment.common.MineFragment;
import com.bridanor.scrm.ui.fragment.common.PromoteIndexFragment;
import com.bridanor.scrm.ui.fragment.common.WebViewFragment;
import com.bridanor.scrm.ui.fragment.sales.CustomerFragment;
import com.bridanor.scrm.ui.fragment.sales.FlowFragment;
import com.bridanor.scrm.ui.fragment.sales.WorkFragment;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.IMUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.Notifications;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.StatisticsUtils;
import com.bridanor.scrm.utils.UpdateAppUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

import io.reactivex.Observable;
import io.reactivex.internal.schedulers.NewThreadScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Pages of the view pager in insertion order, so a fragment's position here is its page index;
     * the tab listener and dealSkip find pages with indexOf instead of fixed numbers.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Menu keys granted to the user, read once in init; null sends the non-group case to the
     * fallback of promotion, message and mine tabs, and the tab listener tests it again to pick
     * its branch.
     */
    private List<String> menuKeyList;
    /**
     * Created only when the sales-role branch sees the workbench key, so it stays null otherwise
     * and indexOf on it returns -1.
     */
    private WorkFragment workFragment;
    private PromoteIndexFragment promoteFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    /**
     * Created only in the sales-role branch with the customer key; dealSkip's customer-tab jumps
     * look it up, so without it their indexOf result is -1.
     */
    private CustomerFragment customerFragment;
    private WebViewFragment webViewFragment;
    /**
     * Created only for the reception role with the workbench key, and reached through the llFlow
     * tab.
     */
    private FlowFragment flowFragment;
    /**
     * Set by onNewIntent before it runs dealSkip; init consumes it, skipping its own routing,
     * update check and binding check once and resetting it to false.
     */
    private boolean isNewIntentCome = false;

    @Override
    protected void init() {
        super.init();
        // Runs first so the missing-permission prompt appears as soon as the screen starts,
        // independent of how the tabs are later built.
        checkNotificationManager();
        AppUtils.initRequestHeader(activity);
        IMUtils.initIM(activity);
        IMUtils.checkIMLoginStatus(activity, true);
        // Reports the login to the TCAgent analytics SDK as a registered account, keyed by the IM
        // uid and labelled with the nickname.
        TCAgent.onLogin(UserInfoUtils.getIMUid(), TDAccount.AccountType.REGISTERED, UserInfoUtils.getNickName());
        Notifications.getInstance(this).createChannels(this);
        // Swipe-back is turned off because this screen is the app's root; leaving it would be
        // handled by onKeyDown instead.
        getSwipeBackLayout().setEnableGesture(false);
        rootView.setFitsSystemWindows(false);
        mImmersionBar.keyboardEnable(false).keyboardMode(2).init();
        // The promote, web view, message and mine fragments are created unconditionally because
        // every branch below may add them; only the role-specific ones are created on demand.
        promoteFragment = new PromoteIndexFragment();
        webViewFragment = new WebViewFragment();
        // The statistics page URL carries the stored token, group id, area id, user id and the
        // stored Is-Group value as query parameters, read at the moment init runs.
        webViewFragment = WebViewFragment.newInstance("https://stats.app.example/home?session=" + SPUtils.get(activity, "token", "").toString() + "&groupId=" + UserInfoUtils.getUseInfoEntity().getGroupId() + "&areaId=" + UserInfoUtils.getAreaId() + "&userInfo_id=" + UserInfoUtils.getUid() + "&isGroup=" + SPUtils.get(activity, "Is-Group", 0) + "&from=android");
        messageFragment = new MessageFragment();
        mineFragment = new MineFragment();
        menuKeyList = UserInfoUtils.getCheckedMenuKey();
        // Is-Group is stored as an int with 0 as the default; only the value 1 selects the four
        // fixed group tabs, and any other value falls through to the role checks.
        if ((int) SPUtils.get(activity, "Is-Group", 0) == 1) {
            fragments.add(promoteFragment);
            fragments.add(webViewFragment);
            fragments.add(messageFragment);
            fragments.add(mineFragment);
        } else {
            // Any of the four sales or admin roles gets up to five tabs; each add depends on its
            // own menu key, so a user granted only promotion and mine keys gets exactly two pages,
            // at indices 0 and 1.
            if (menuKeyList != null && (UserInfoUtils.isNetSalesRole() || UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole())) {
                if (menuKeyList.contains("app:workbench")) {
                    workFragment = new WorkFragment();
                    fragments.add(workFragment);
                }
                if (menuKeyList.contains("app:promotion")) {
                    fragments.add(promoteFragment);
                }
                if (menuKeyList.contains("app:customer")) {
                    customerFragment = new CustomerFragment();
                    fragments.add(customerFragment);
                }
                if (menuKeyList.contains("app:message")) {
                    fragments.add(messageFragment);
                }
                if (menuKeyList.contains("app:mine")) {
                    fragments.add(mineFragment);
                }
            } else if (menuKeyList != null && UserInfoUtils.isReceptionRole()) {
                if (menuKeyList.contains("app:workbench")) {
                    flowFragment = new FlowFragment();
                    fragments.add(flowFragment);
                }
                if (menuKeyList.contains("app:promotion")) {
                    fragments.add(promoteFragment);
                }
                if (menuKeyList.contains("app:message")) {
                    fragments.add(messageFragment);
                }
                if (menuKeyList.contains("app:mine")) {
                    fragments.add(mineFragment);
                }
            } else if (menuKeyList != null) {
                if (menuKeyList.contains("app:promotion")) {
                    fragments.add(promoteFragment);
                }
                if (menuKeyList.contains("app:message")) {
                    fragments.add(messageFragment);
                }
                if (menuKeyList.contains("app:mine")) {
                    fragments.add(mineFragment);
                }
            } else {
                fragments.add(promoteFragment);
                fragments.add(messageFragment);
                fragments.add(mineFragment);
            }
        }
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        binding.viewPager.setCurrentItem(0, false);
        // Keeps every page other than the visible one alive, e.g. four tabs give a limit of three,
        // so switching tabs never recreates a fragment.
        binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Swiping is disabled; pages change only through the bottom bar listener or dealSkip.
        binding.viewPager.setNoScroll(true);
        // When a new intent already ran dealSkip, the flag is cleared and the start-up routing,
        // update check and binding check are skipped for this call.
        if (isNewIntentCome) {
            isNewIntentCome = false;
        } else {
            dealSkip();
            UpdateAppUtils.checkUpdate(activity, true);
            clueShareTake();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Waits 800 ms after the activity comes back before checking the keyboard, then works off
        // the main thread.
        Observable.timer(800, TimeUnit.MILLISECONDS).observeOn(new NewThreadScheduler()).subscribe(aLong -> {
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, so it is called only when the keyboard is
            // detected as showing, which makes the toggle hide it.
            if (imm.isActive()) {
                if (ViewsUtils.isSoftShowing(activity)) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }


    private void checkNotificationManager() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(activity);
        // The dialog appears only when notifications are disabled for the app; the cancel button
        // has no action and an outside tap also dismisses it.
        if (!notification.areNotificationsEnabled()) {
            BaseAlertDialog.with().init(activity)
                    .setOnlyTitle("通知权限未开启，可能错过重要推送消息，现在开启？", 15)
                    .isCanceledOnTouchOutside(true)
                    .setLeftButton("取消", R.color.color_9, null)
                    .setRightButton("开启", v -> {
                        // Opens the system app details settings page for this package, built from
                        // a package-scheme Uri, where the user can enable notifications.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        startActivity(intent);
                    })
                    .build();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The tab id is mapped to a page through the same group flag and role checks as init, so
        // any change to the tab building there must be mirrored here.
        binding.bottomBarView.setOnTabChangeListener((tabId, binding) -> {
            // The group flag is re-read from storage on every tap rather than cached, matching the
            // value init used only if it has not changed since.
            if ((int) SPUtils.get(activity, "Is-Group", 0) == 1) {
                if (tabId == R.id.llPromote) {
                    this.binding.viewPager.setCurrentItem(fragments.indexOf(promoteFragment), false);

                } else if (tabId == R.id.llStatistics) {
                    this.binding.viewPager.setCurrentItem(fragments.indexOf(webViewFragment), false);

                } else if (tabId == R.id.llMessage) {
                    this.binding.viewPager.setCurrentItem(fragments.indexOf(messageFragment), false);

                } else if (tabId == R.id.llMine) {
                    this.binding.viewPager.setCurrentItem(fragments.indexOf(mineFragment), false);
                }
            } else {
                // Here menuKeyList is not consulted per key; a tab whose fragment was not added
                // yields indexOf -1 as the page.
                if (menuKeyList != null && (UserInfoUtils.isNetSalesRole() || UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole())) {
                    if (tabId == R.id.llWork) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(workFragment), false);
                    } else if (tabId == R.id.llPromote) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(promoteFragment), false);
                    } else if (tabId == R.id.llCustomer) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(customerFragment), false);
                    } else if (tabId == R.id.llMessage) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(messageFragment), false);
                    } else if (tabId == R.id.llMine) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(mineFragment), false);
                    }
                } else if (menuKeyList != null && UserInfoUtils.isReceptionRole()) {
                    if (tabId == R.id.llFlow) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(flowFragment), false);
                    } else if (tabId == R.id.llPromote) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(promoteFragment), false);
                    } else if (tabId == R.id.llMessage) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(messageFragment), false);
                    } else if (tabId == R.id.llMine) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(mineFragment), false);
                    }
                } else {
                    if (tabId == R.id.llPromote) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(promoteFragment), false);
                    } else if (tabId == R.id.llMessage) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(messageFragment), false);
                    } else if (tabId == R.id.llMine) {
                        this.binding.viewPager.setCurrentItem(fragments.indexOf(mineFragment), false);
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen instead of finishing, so this root activity stays
        // in its task; only if launching home throws does the activity finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            } catch (Exception e) {
                finish();
            }
            // Returning true consumes the back key so the default finish does not also happen.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected boolean isAnimASActivity() {
        // Tells the base class not to run its activity transition animation for this screen.
        return false;
    }

    @Override
    protected boolean isRxBus() {
        // Opts this activity into the base class's RxBus hook, which the @Subscribe methods below
        // need to receive events.
        return true;
    }

    @Subscribe(code = RxBusCode.IM_CODE_LOGOUT, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {

    }

    private void dealSkip() {
        // Routing needs a bundle whose isFromNotification value is exactly the string "1";
        // anything else, including a missing value, leaves the screen as is.
        if (getBundle() != null) {
            if ("1".equals(getString("isFromNotification"))) {
                String json = getString("json");
                try {
                    // The json extra is parsed into a PushMessageEntity; a parse failure, or a
                    // null data object for the types that read it, throws into the catch below,
                    // which only logs.
                    PushMessageEntity entity = SingleMethodUtils.getInstance().getObjectMapper().readValue(json, PushMessageEntity.class);
                    if (entity != null) {
                        // The type checks are separate ifs rather than else-if, but since each
                        // compares with a different string at most one branch runs per payload.
                        if ("customerMessage".equals(entity.getMessageType())) {
                            if (entity.getChatMessageEntity() != null) {
                                // Chat peer id, nickname and avatar are stored before the jump
                                // only when chat data is present; the chat room is opened either
                                // way.
                                activity.setValue("open_id", entity.getChatMessageEntity().getUserID());
                                activity.setValue("title", entity.getChatMessageEntity().getNickName());
                                activity.setValue("avatar", entity.getChatMessageEntity().getImageUrl());
                            }
                            skipActivity(ChatRoomActivity.class);
                        }
                        if ("1".equals(entity.getMessageType())) {//留言
                            // Types 1 to 4 all open the message list and differ only in the type
                            // value passed along, 1 to 4 matching the message type.
                            setValue("type", 1);
                            skipActivity(MessageListActivity.class);
                        }
                        if ("2".equals(entity.getMessageType())) {//日程
                            setValue("type", 2);
                            skipActivity(MessageListActivity.class);
                        }
                        if ("3".equals(entity.getMessageType())) {//公告
                            setValue("type", 3);
                            skipActivity(MessageListActivity.class);
                        }
                        if ("4".equals(entity.getMessageType())) {//审批通知
                            setValue("type", 4);
                            skipActivity(MessageListActivity.class);
                        }
                        if ("5".equals(entity.getMessageType())) {//任务提醒
                            // Task reminders open the web view screen on the H5 task page built
                            // from the app's H5 base URL.
                            setValue("baseUrl", AppUtils.getH5Url("task?"));
                            skipActivity(WebViewActivity.class);
                        }
                        if ("10".equals(entity.getMessageType())) {//新线索提醒
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                // Types 10 and 11 open the pending clue screen on its first tab
                                // (vp_type 0), type 12 on its second (vp_type 1), and only for
                                // normal or net sales roles.
                                setValue("vp_type", 0);
                                skipActivity(PendingClueActivity.class);
                            }
                        }
                        if ("11".equals(entity.getMessageType())) {//战败线索提醒
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                setValue("vp_type", 0);
                                skipActivity(PendingClueActivity.class);
                            }
                        }
                        if ("12".equals(entity.getMessageType())) {//线索回收提醒
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                setValue("vp_type", 1);
                                skipActivity(PendingClueActivity.class);
                            }
                        }
                        if ("13".equals(entity.getMessageType())) {//待领取客户提醒
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                skipActivity(AwaitAdoptClientActivity.class);
                            }
                        }
                        if ("14".equals(entity.getMessageType())) {//客户被转出提醒
                            if (UserInfoUtils.isNetSalesRole()) {
                                // Types 14 and 15 open customer details only for the net sales
                                // role, while 16 also allows normal sales; each needs a data
                                // object carrying customer_id.
                                setValue("customer_id", entity.getData().getCustomer_id());
                                skipActivity(CustomerDetailsActivity.class);
                            }
                        }
                        if ("15".equals(entity.getMessageType())) {//客户被转入提醒
                            if (UserInfoUtils.isNetSalesRole()) {
                                setValue("customer_id", entity.getData().getCustomer_id());
                                skipActivity(CustomerDetailsActivity.class);
                            }
                        }
                        if ("16".equals(entity.getMessageType())) {//客户被收回提醒
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                setValue("customer_id", entity.getData().getCustomer_id());
                                skipActivity(CustomerDetailsActivity.class);
                            }
                        }
                        if ("17".equals(entity.getMessageType())) {//跟进提醒
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                // The bottom bar is set to position 2 while the pager page comes
                                // from indexOf, so both show the customer tab only when it was
                                // added third, after workbench and promotion.
                                binding.bottomBarView.setCurrentItem(2);
                                this.binding.viewPager.setCurrentItem(fragments.indexOf(customerFragment), false);
                            }
                        }
                        if ("18".equals(entity.getMessageType())) {//领取新线索提醒
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                // Sales roles see the claimed customer directly; managers instead
                                // get their backlog screen with jump_type 17 and type and status
                                // both 1.
                                setValue("customer_id", entity.getData().getCustomer_id());
                                skipActivity(CustomerDetailsActivity.class);
                            } else if (UserInfoUtils.isManagerSalesRole()) {
                                //管理者 - 待办事项 - 已领取 - 新线索
                                setValue("jump_type", 17);
                                setValue("type", 1);
                                setValue("status", 1);
                                skipActivity(ManagerBacklogActivity.class);
                            }
                        }
                        if ("19".equals(entity.getMessageType())) {//今日提醒事件
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                binding.bottomBarView.setCurrentItem(2);
                                this.binding.viewPager.setCurrentItem(fragments.indexOf(customerFragment), false);
                            }
                        }
                        if ("20".equals(entity.getMessageType())) {//待办客户转入公海
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                binding.bottomBarView.setCurrentItem(2);
                                this.binding.viewPager.setCurrentItem(fragments.indexOf(customerFragment), false);
                            }
                        }
                        if ("21".equals(entity.getMessageType())) {//拒绝邀约客户审核
                            if (UserInfoUtils.isManagerSalesRole()) {
                                //管理者 - 待办事项 - 已认领公海 - 拒绝审批
                                setValue("jump_type", 19);
                                setValue("type", 1);
                                setValue("status", 1);
                                skipActivity(ManagerBacklogActivity.class);
                            }
                        }
                        if ("22".equals(entity.getMessageType())) {//邀约客户待办提醒
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                binding.bottomBarView.setCurrentItem(2);
                                this.binding.viewPager.setCurrentItem(fragments.indexOf(customerFragment), false);
                            }
                        }
                        if ("23".equals(entity.getMessageType())) {//邀约客户待办转入公海
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                binding.bottomBarView.setCurrentItem(2);
                                this.binding.viewPager.setCurrentItem(fragments.indexOf(customerFragment), false);
                            }
                        }
                        if ("24".equals(entity.getMessageType())) {//跟进客户待办审批
                            if (UserInfoUtils.isManagerSalesRole()) {
                                //管理者 - 待办事项 - 已申请公海 - 待审批
                                setValue("jump_type", 16);
                                setValue("type", 1);
                                setValue("status", 1);
                                skipActivity(ManagerBacklogActivity.class);
                            }
                        }
                        if ("25".equals(entity.getMessageType())) {//跟进客户待办今日提醒
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                binding.bottomBarView.setCurrentItem(2);
                                this.binding.viewPager.setCurrentItem(fragments.indexOf(customerFragment), false);
                            }
                        }
                        if ("26".equals(entity.getMessageType())) {//跟进客户待办转入公海
                            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                                binding.bottomBarView.setCurrentItem(2);
                                this.binding.viewPager.setCurrentItem(fragments.indexOf(customerFragment), false);
                            }
                        }
                        if ("30".equals(entity.getMessageType())) {
                            // Order notices open order details for any role, using the order id
                            // from the data object.
                            setValue("orderId", entity.getData().getOrder_id());
                            skipActivity(NewOrderDetailsActivity.class);
                        }
                    }
                } catch (Exception e) {
                    // Every failure in routing ends here and is only logged, so a bad payload
                    // leaves the user on the main screen.
                    LogUtils.wtf("MainActivity -> entity is null");
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is set before routing so a following init call knows this payload was already
        // handled and does not route or run its start-up checks again.
        isNewIntentCome = true;
        // The new intent's extras replace the stored bundle, so dealSkip reads the latest
        // notification, not the one the activity was created with.
        setBundle(intent.getExtras());
        dealSkip();
    }


    @Subscribe(code = RxBusCode.EVENT_STATISTICS, threadMode = ThreadMode.MAIN)
    public void rxBusEvent(EventStatisticsEntity entity) {
        // Null events are ignored; otherwise the key, event name and both event ids are passed on
        // to the statistics helper on the main thread.
        if (entity != null) {
            StatisticsUtils.eventStatistics(activity, entity.getKey(), entity.getEvent_name(), entity.getEvent_id(), entity.getOne_event_id());
        }
    }

    /**
     * 是否线索分享接单
     */
    public void clueShareTake() {
        // The request body is an empty map; the endpoint is called without parameters.
        HashMap<String, String> clueShareMap = new HashMap<>();

        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // The result is kept in the isBindingOpen preference for other screens to read, and every
        // outcome overwrites it.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).verifyBindingOpen(clueShareMap), new HttpCallBack<HttpResponse<HttpResponse>>(activity) {
            @Override
            public void onSuccess(HttpResponse<HttpResponse> response) {
                if (null != response.getData()) {
                    // Only a non-null data object with an inner code of 0 stores true; a null data
                    // object or any other code, e.g. 1, stores false.
                    if (response.getData().getCode() == 0) {
                        SPUtils.put(MainActivity.this.activity, "isBindingOpen", true);
                    } else {
                        SPUtils.put(MainActivity.this.activity, "isBindingOpen", false);
                    }
                } else {
                    SPUtils.put(MainActivity.this.activity, "isBindingOpen", false);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed request also stores false, so a network error turns the feature off
                // until the next successful check.
                SPUtils.put(MainActivity.this.activity, "isBindingOpen", false);
            }
        });
    }
}
