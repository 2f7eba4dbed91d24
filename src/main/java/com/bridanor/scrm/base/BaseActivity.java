/*
 * Generic base activity that inflates a ViewBinding picked from the subclass's type argument, sets
 * it as content, and then runs a fixed setup sequence. init() reads the launching intent's extras
 * and creates the permission helper, the optional immersive status bar, RxBus registration, the
 * push client-id upload, the status-layout manager and the pull-to-refresh view; initListener()
 * then wires the swipe-back and refresh callbacks. Subclasses tune this through overridable hooks
 * rather than by overriding onCreate. Incoming extras live in getBundle and are read by the typed
 * getters, while putBundle collects outgoing values that the skip methods attach to the next
 * intent. onDestroy undoes the stack entry, the Rx subscriptions and the bus registration.
 */
package com.bridanor.scrm.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.interfaces.OnViewClickListener;
import com.bhm.sdk.bhmlibrary.result.ActivityResult;
import com.bhm.sdk.bhmlibrary.utils.ActivityStackUtils;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.views.StatusLayoutManager;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.RxManager;
import com.bhm.sdk.rxlibrary.utils.RxLoadingDialog;
import com.bridanor.scrm.R;
import com.bridanor.scrm.interfaces.CallBack;
import com.bridanor.scrm.interfaces.OnFreshListener;
import com.bridanor.scrm.push.UpLoadInfoToServer;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.SpringFooterView;
import com.bridanor.scrm.views.SpringHeaderView;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.liaoinstan.springview.widget.SpringView;
import com.noober.background.BackgroundLibrary;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * @description:activity基类
 */
public abstract class BaseActivity<T extends ViewBinding> extends MultipleBaseActivity implements
        OnViewClickListener, OnFreshListener {

    /**
     * Built in init() only when both setContainerViewId() and setContentViewId() return positive
     * ids, and stays null otherwise, which is why the show methods check it.
     */
    protected StatusLayoutManager layoutManager;
    /**
     * Holds whatever initSpringView() returned, so it is null under the default hook.
     */
    protected SpringView springView;
    /**
     * Set to this in onCreate so that the anonymous listeners and the delayed dismissal can reach
     * the activity.
     */
    public BaseActivity activity;
    /**
     * Holds Rx subscriptions, which are unsubscribed in onDestroy unless
     * setIsRxManagerUnSubscribeAsActivityDestroyed(false) was called.
     */
    protected RxManager rxManager = new RxManager();
    protected RxPermissions rxPermissions;
    protected ImmersionBar mImmersionBar;
    /**
     * Extras of the intent that started this activity, or of the one last delivered to
     * onNewIntent; read by the typed getters and nulled in onDestroy.
     */
    protected Bundle getBundle;
    /**
     * Outgoing extras filled by setValue and setIntegerArrayList and attached by the skip methods;
     * it is cleared in onStop, so values should be set just before navigating.
     */
    protected Bundle putBundle;
    protected View rootView;
    /**
     * Returned by getInt when a key is missing or cannot be read; a stored -100 reads back the
     * same as a missing key.
     */
    public static final int ERROR_CODE = -100;
    /**
     * Milliseconds of the last showLoading call; stays 0 until the first one.
     */
    private long currentRequestDateTamp = 0;                //用于判断是否需要延时取消加载动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done first so that it comes before the binding is inflated further down.
        BackgroundLibrary.inject(this);
        // requestWindowFeature has to run before content is set, so the full-screen setup comes
        // ahead of super.onCreate and setContentView.
        if (isSetFullScreen()) {
            setFullScreen();
        }
        super.onCreate(savedInstanceState);
        isScreenOrientationPortrait();

        // The binding class comes from the subclass's type argument; see getBinding.
        binding = getBinding();
        rootView = binding.getRoot();
        // Lets the root view pad itself for the system bars.
        rootView.setFitsSystemWindows(true);
        setContentView(rootView);
        activity = this;

        // The push SDK starts only once the stored "ysxy" flag is true; with the default false it
        // is left uninitialised.
        if ((Boolean) SPUtils.get(this, "ysxy", false))
            PushManager.getInstance().initialize(this);
        // init has to run before initListener, because initListener uses the springView that init
        // assigns.
        init();
        initListener();
        // Registered only after setup has run; onDestroy removes it again.
        ActivityStackUtils.addActivity(this);
    }

    public T binding;                                           //viewbingding根视图

    /**
     * 反射绑定布局和初始化视图view
     *
     * @return binding
     */
    protected T getBinding() {
        // Reads the first type argument of the runtime class's direct superclass: for Foo extends
        // BaseActivity<FooBinding> this gives FooBinding. If that superclass is not parameterized,
        // null is returned.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) type;
            try {
                //通过反射获取bind中的inflate方法
                Class<?> clazz = AntiShakeUtils.getRawType(pType.getActualTypeArguments()[0]);
                // Generated binding classes have a static inflate(LayoutInflater), so the method
                // is invoked with a null receiver.
                Method method = clazz.getMethod("inflate", LayoutInflater.class);
                //返回示例
                return (T) method.invoke(null, getLayoutInflater());
            } catch (Exception e) {
                // Any reflection failure is only logged, and null is returned.
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    //onNewIntent()生命周期
    @Override
    protected void onNewIntent(Intent intent) {
        // Only getBundle is refreshed; getIntent() still returns the earlier intent because
        // setIntent is not called, and init does not run again.
        super.onNewIntent(intent);
        if (intent != null) {
            getBundle = intent.getExtras();
        }
    }

    protected void init() {
        if (getIntent() != null) {
            getBundle = getIntent().getExtras();
        }
        // A fresh outgoing bundle for each init; setValue also creates one lazily if it has been
        // nulled.
        putBundle = new Bundle();
        rxPermissions = new RxPermissions(this);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        isNeededPermission();
        if (isRxBus()) {
            RxBus.get().register(this);
        }
        // The client-id upload needs both the subclass opt-in (default true) and the stored "ysxy"
        // flag.
        if (isUploadClientId() && (Boolean) SPUtils.get(this, "ysxy", false)) {
            UpLoadInfoToServer.upLoadClientID(this);
        }
        // Status views are managed only when both ids are positive; the default ids of 0 leave
        // layoutManager null.
        if (setContainerViewId() > 0 && setContentViewId() > 0) {
            layoutManager = StatusLayoutManager.newBuilder(this)
                    .rootView(rootView)
                    .containerViewId(setContainerViewId())
                    .contentViewId(setContentViewId())
                    .itemViewsId(ViewsUtils.getItemViewsId())
                    .OnViewClickListener(this)
                    .build();
        }
        // initSpringView is called twice here and again in initListener, so an override must
        // return the same view each time.
        if (initSpringView() != null) {
            springView = initSpringView();
            if (hasSpringHeaderView()) {
                springView.setHeader(new SpringHeaderView(this));
            }
            if (hasSpringFooterView()) {
                springView.setFooter(new SpringFooterView());
            }
            springView.setType(getSpringType());
        }
    }

    protected void initListener() {
        // mHelper is inherited and may be null, so the swipe listener is only added when the
        // helper and its layout exist.
        if (mHelper != null) {
            if (mHelper.getSwipeBackLayout() != null) {
                mHelper.getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
                    @Override
                    public void onScrollStateChange(int state, float scrollPercent) {
                        // The keyboard is hidden only when the reported state is 2; the edge and
                        // threshold callbacks do nothing.
                        if (2 == state) {
                            ViewsUtils.hideSoftInput(activity, rootView);
                        }
                    }

                    @Override
                    public void onEdgeTouch(int edgeFlag) {

                    }

                    @Override
                    public void onScrollOverThreshold() {

                    }
                });
            }
        }
        // A pull-down refresh calls onPageFresh(false) and a load-more calls onPageFresh(true).
        if (initSpringView() != null) {
            springView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    onPageFresh(false);
                }

                @Override
                public void onLoadmore() {
                    onPageFresh(true);
                }
            });
        }
    }

    /**
     * 重写刷新时回调事件
     *
     * @param isLoadMore
     */
    @Override
    public void onPageFresh(boolean isLoadMore) {
        // The base version only hides the keyboard, so overrides keep that behaviour only by
        // calling super.
        ViewsUtils.hideSoftInput(this, rootView);
    }

    /**
     * 是否需要弹窗权限
     */
    protected boolean isNeededPermission() {
        return true;
    }

    /**
     * 是否屏幕竖屏
     */
    protected boolean isScreenOrientationPortrait() {
        return true;
    }

    /**
     * 是否需要设置页面切换动画
     */
    protected boolean isAnimASActivity() {
        // Read by activityFinish and every skip method to decide whether the custom transition
        // animations are applied.
        return true;
    }

    /**
     * 设置SpringView
     */
    protected SpringView initSpringView() {
        // With the default null, init and initListener skip all pull-to-refresh setup.
        return null;
    }

    /**
     * 是否有头部刷新
     */
    protected boolean hasSpringHeaderView() {
        return true;
    }

    /**
     * 是否有分页加载更多
     */
    protected boolean hasSpringFooterView() {
        // Also decides whether showContentView turns load-more back on.
        return true;
    }

    /**
     * 返回SpringView的刷新显示样式（ScrollBack为传统刷新样式）
     */
    protected SpringView.Type getSpringType() {
        return SpringView.Type.FOLLOW;
    }

    /**
     * 设置状态布局
     */
    protected int setContentViewId() {
        // Must be positive, together with setContainerViewId, for init to build the status layout
        // manager.
        return 0;
    }

    /**
     * 设置状态布局根部
     */
    protected int setContainerViewId() {
        return 0;
    }

    /**
     * 显示内容页
     */
    protected void showContentView() {
        // Turns load-more back on after showNoDataView switched it off, but only when the footer
        // hook allows it.
        if (layoutManager != null) {
            layoutManager.showContent();
        }
        if (springView != null && hasSpringFooterView()) {
            springView.setEnableFooter(true);
        }
    }

    /**
     * 显示没有数据页
     */
    protected void showNoDataView() {
        showNoDataView(null);
    }

    protected void showNoDataView(String remindText) {
        if (layoutManager != null) {
            // Null or empty text shows the "no_data" view as laid out; otherwise the text goes
            // into tv_no_data_tips_center.
            if (TextUtils.isEmpty(remindText)) {
                layoutManager.showViewByTag("no_data");
            } else {
                layoutManager.showViewByTag("no_data",
                        R.id.tv_no_data_tips_center, remindText);
            }
        }
        // Load-more is switched off whenever the empty view is requested, even without a layout
        // manager.
        if (springView != null) {
            springView.setEnableFooter(false);
        }
    }

    /*
     * 是否是用于RxBus接收
     * */
    protected boolean isRxBus() {
        // When true, init registers this activity with RxBus and onDestroy unregisters it.
        return false;
    }

    /**
     * 是否设置状态栏字体颜色
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * 是否上传推送clientId
     */
    protected boolean isUploadClientId() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar text, a white bar and fitsSystemWindows are applied only under this
        // hook; keyboardEnable and init below run either way.
        if (isStatusBarDarkFont()) {
            mImmersionBar
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white);
        }
        mImmersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /**
     * 是否启用沉浸式
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Checked in onDestroy; with the default true, rxManager subscriptions end with the activity.
     */
    private boolean isRxManagerUnSubscribeAsActivityDestroyed = true;

    /**
     * 是否在activity销毁时取消解除rx注册
     */
    public boolean isRxManagerUnSubscribeAsActivityDestroyed() {
        return isRxManagerUnSubscribeAsActivityDestroyed;
    }

    /**
     * 是否在activity销毁时取消解除rx注册
     */
    public void setIsRxManagerUnSubscribeAsActivityDestroyed(boolean isUnSubscribe) {
        this.isRxManagerUnSubscribeAsActivityDestroyed = isUnSubscribe;
    }

    /**
     * 设置全屏
     */

    protected boolean isSetFullScreen() {
        return false;
    }

    private void setFullScreen() {
        // Translucent status and navigation flags let the content draw behind the system bars.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * 屏蔽返回键
     */
    protected boolean isRefusedBackPress() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back refused, KEYCODE_BACK is consumed and nothing else runs.
        if (isRefusedBackPress()) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Otherwise back runs activityFinish, which dismisses loading, hides the keyboard and
            // sets the exit animation, before the default key handling.
            activityFinish();
        }
        return super.onKeyDown(keyCode, event);

    }

    public void activityFinish() {
        // The loading dialog is dismissed with a null callback, so it closes at once without the
        // 500 ms delay. The exit animation is set after finish(), as overridePendingTransition
        // requires.
        finish();
        dismissLoading(null);
        ViewsUtils.hideSoftInput(this, rootView);
        if (isAnimASActivity()) {
            overridePendingTransition(R.anim.activity_last_in, R.anim.activity_last_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The concrete class name is used as the page name, and onPause ends the same page.
        TCAgent.onPageStart(this, getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClass().getName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (putBundle != null) {
            // Outgoing extras are wiped once the activity is hidden, so values set before one
            // navigation do not carry into the next.
            putBundle.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate added to the shared stack.
        ActivityStackUtils.getActivityStack().remove(this);
        if (isRxManagerUnSubscribeAsActivityDestroyed()) {
            rxManager.unSubscribe();
        }
        if (isRxBus()) {
            RxBus.get().unRegister(this);
        }
        // With both bundles nulled, the getters fall back to their defaults and setValue recreates
        // putBundle if it is called later.
        putBundle = null;
        getBundle = null;
    }

    @Override
    public void onClick(View v) {

    }

    protected Bundle getBundle() {
        return getBundle;
    }

    protected void setBundle(Bundle bundle) {
        // Replaces the outgoing bundle wholesale; onStop will clear this same object.
        this.putBundle = bundle;
    }

    public void setValue(String key, Object value) {
        // Dispatches on the runtime type of value, and types not listed here, null included, are
        // ignored. Any ArrayList is stored through putStringArrayList, so Integer lists go through
        // setIntegerArrayList instead.
        if (putBundle == null) {
            putBundle = new Bundle();
        }
        if (value instanceof Boolean) {
            putBundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof boolean[]) {
            putBundle.putBooleanArray(key, (boolean[]) value);
        } else if (value instanceof String) {
            putBundle.putString(key, (String) value);
        } else if (value instanceof String[]) {
            putBundle.putStringArray(key, (String[]) value);
        } else if (value instanceof ArrayList) {
            putBundle.putStringArrayList(key, (ArrayList<String>) value);
        } else if (value instanceof Integer) {
            putBundle.putInt(key, (Integer) value);
        } else if (value instanceof int[]) {
            putBundle.putIntArray(key, (int[]) value);
        } else if (value instanceof Long) {
            putBundle.putLong(key, (Long) value);
        } else if (value instanceof long[]) {
            putBundle.putLongArray(key, (long[]) value);
        } else if (value instanceof Double) {
            putBundle.putDouble(key, (Double) value);
        } else if (value instanceof double[]) {
            putBundle.putDoubleArray(key, (double[]) value);
        } else if (value instanceof Float) {
            putBundle.putFloat(key, (Float) value);
        } else if (value instanceof float[]) {
            putBundle.putFloatArray(key, (float[]) value);
        }
    }

    //传递IntegerArrayList
    public void setIntegerArrayList(String key, ArrayList<Integer> value) {
        if (putBundle == null) {
            putBundle = new Bundle();
        }
        putBundle.putIntegerArrayList(key, value);
    }

    /**
     * 接收传入StringArrayList的方法
     */
    protected ArrayList<String> getStringArrayList(String key) {
        // A missing bundle or key gives a new empty list, not null.
        if (getBundle != null && getBundle.containsKey(key)) {
            return getBundle.getStringArrayList(key);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 接收传入IntegerArrayList的方法
     */
    protected ArrayList<Integer> getIntArrayList(String key) {
        if (getBundle != null && getBundle.containsKey(key)) {
            return getBundle.getIntegerArrayList(key);
        } else {
            return new ArrayList<>();
        }
    }

    protected String getString(String key) {
        // When the key holds a non-String value, getString returns null and the value is read as
        // an int, so an Integer extra 42 comes back as "42". A missing key gives "".
        if (getBundle != null && getBundle.containsKey(key)) {
            try {
                if (getBundle.getString(key) == null) {
                    return getBundle.getInt(key) + "";
                } else {
                    return getBundle.getString(key);
                }
            } catch (Exception e) {
                return getBundle.getInt(key) + "";
            }
        }
        return "";
    }

    protected boolean getBoolean(String key) {
        if (getBundle != null && getBundle.containsKey(key)) {
            return getBundle.getBoolean(key);
        }
        return false;
    }

    protected int getInt(String key) {
        // Non-negative values and ERROR_CODE itself are returned as stored, so a stored 7 gives 7;
        // a missing key or a read that throws gives ERROR_CODE.
        if (getBundle != null && getBundle.containsKey(key)) {
            try {
                if (getBundle.getInt(key) < 0 && getBundle.getInt(key) != ERROR_CODE) {
                    try {
                        return Integer.parseInt(getBundle.getString(key));
                    } catch (Exception e) {
                        return ERROR_CODE;
                    }
                } else {
                    return getBundle.getInt(key);
                }
            } catch (Exception e) {
                return ERROR_CODE;
            }
        }
        return ERROR_CODE;
    }

    /**
     * 显示加载动画
     */

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String text) {
        // Records the start time before showing the shared default dialog, which is bound to this
        // activity through RxBuilder.
        currentRequestDateTamp = System.currentTimeMillis();
        RxLoadingDialog.getDefaultDialog().showLoading(RxBuilder.newBuilder(this)
                .setLoadingTitle(text).bindRx());
    }

    /**
     * 取消加载动画
     */
    public void dismissLoading(CallBack callBack) {
        // With a callback and at most 500 ms since showLoading, both the callback and the
        // dismissal wait 500 ms on the main thread: shown at t=1000 and dismissed at t=1300 means
        // they run at about t=1800. Otherwise the callback runs at once, then the dialog is
        // cancelled.
        if (callBack != null && (System.currentTimeMillis() - currentRequestDateTamp <= 500)) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        callBack.callBack(null);
                        RxLoadingDialog.getDefaultDialog().cancelLoading(activity);
                    });
        } else {
            if (callBack != null) {
                callBack.callBack(null);
            }
            RxLoadingDialog.getDefaultDialog().cancelLoading(activity);
        }
    }

    //——————————————————————————————————————acitivity跳转方法——————————————————————————————————————————————————————————————//
    public void skipActivityAndFinish(Activity activity, Class<?> cls) {
        // Starts the target from the given activity with the outgoing extras attached, then
        // finishes this activity through activityFinish.
        Intent intent = new Intent(activity, cls);
        if (putBundle != null) {
            intent.putExtras(putBundle);
        }
        activity.startActivity(intent);
        if (isAnimASActivity()) {
            overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
        }
        activityFinish();
    }

    /**
     * 跳转新的Activity
     */
    public void skipActivity(Activity activity, Intent intent) {
        // The intent is used as given; putBundle is not attached on this path.
        activity.startActivity(intent);
        if (isAnimASActivity()) {
            overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
        }
    }

    public void skipActivity(Class<?> cls) {
        // Uses this activity as the launcher.
        skipActivity(this, cls);
    }

    public void skipActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        if (putBundle != null) {
            intent.putExtras(putBundle);
        }
        activity.startActivity(intent);
        if (isAnimASActivity()) {
            overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
        }
    }

    /**
     * 跳转带result的新的Activity
     */
    public void skipActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (putBundle != null) {
            intent.putExtras(putBundle);
        }
        // The result comes back to the given activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
        if (isAnimASActivity()) {
            overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
        }
    }

    public void skipActivityForResult(Activity activity, Class<?> cls, ActivityResult.Callback callBack) {
        // Builds the intent with the outgoing extras and hands it to the callback-based overload.
        Intent intent = new Intent(activity, cls);
        if (putBundle != null) {
            intent.putExtras(putBundle);
        }
        skipActivityForResult(activity, intent, callBack);
    }

    public void skipActivityForResult(Activity activity, Intent intent, ActivityResult.Callback callBack) {
        // ActivityResult routes the result to callBack rather than to onActivityResult.
        new ActivityResult(activity).startForResult(intent, callBack);
        if (isAnimASActivity()) {
            overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
        }
    }

    public Bundle getPutBundle() {
        return putBundle;
    }

    public RxManager getRxManager() {
        return rxManager;
    }

    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }
}
