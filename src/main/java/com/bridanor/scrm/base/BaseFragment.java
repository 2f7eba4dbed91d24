package com.bridanor.scrm.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.interfaces.OnViewClickListener;
import com.bhm.sdk.bhmlibrary.result.ActivityResult;
import com.bhm.sdk.bhmlibrary.views.StatusLayoutManager;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxManager;
import com.bridanor.scrm.R;
import com.bridanor.scrm.interfaces.CallBack;
import com.bridanor.scrm.interfaces.OnFreshListener;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.SpringFooterView;
import com.bridanor.scrm.views.SpringHeaderView;
import com.liaoinstan.springview.widget.SpringView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * @description:fragment基类，BaseActivity 的 fragment 版本
 * The host must be a BaseActivity. Data is loaded lazily: lazyLoad runs when the page is
 * resumed (DefaultViewPagerAdapter resumes only the page on screen), on the first time only
 * when setLoadDataOnce() is true, otherwise on every visit.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements
        OnViewClickListener, OnFreshListener {

    public T binding;                                           //viewbingding根视图
    protected BaseActivity activity;
    protected StatusLayoutManager layoutManager;
    protected SpringView springView;
    protected RxManager rxManager = new RxManager();
    protected RxPermissions rxPermissions;
    private View rootView;
    /**
     * True until the first lazyLoad has run; subclasses pass it as the show-dialog flag.
     */
    protected boolean isFirstLoad = true;
    private boolean isLoaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The concrete subclass must extend BaseFragment<SomeBinding> directly.
        binding = getBinding(inflater, container);
        rootView = binding.getRoot();
        init();
        initView();
        initListener();
        if (isRxBus()) {
            RxBus.get().register(this);
        }
        return rootView;
    }

    /**
     * 反射绑定布局
     */
    protected T getBinding(LayoutInflater inflater, ViewGroup container) {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) type;
            try {
                //通过反射获取bind中的inflate方法
                Class<?> clazz = AntiShakeUtils.getRawType(pType.getActualTypeArguments()[0]);
                Method method = clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                return (T) method.invoke(null, inflater, container, false);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    protected void init() {
        rxPermissions = activity.getRxPermissions();
        // Built before initView, so initView can style the status views.
        if (setContainerViewId() > 0 && setContentViewId() > 0) {
            layoutManager = StatusLayoutManager.newBuilder(activity)
                    .rootView(rootView)
                    .containerViewId(setContainerViewId())
                    .contentViewId(setContentViewId())
                    .itemViewsId(ViewsUtils.getItemViewsId())
                    .OnViewClickListener(this)
                    .build();
        }
        // initSpringView must return the same instance each time it is called.
        if (initSpringView() != null) {
            springView = initSpringView();
            if (hasSpringHeaderView()) {
                springView.setHeader(new SpringHeaderView(activity));
            }
            if (hasSpringFooterView()) {
                springView.setFooter(new SpringFooterView());
            }
            springView.setType(getSpringType());
        }
    }

    protected void initView() {

    }

    protected void initListener() {
        if (initSpringView() != null) {
            springView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh reports false and load-more reports true.
                    onPageFresh(false);
                }

                @Override
                public void onLoadmore() {
                    onPageFresh(true);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page on screen is resumed, so this is the "visible" moment.
        if (!isLoaded || !setLoadDataOnce()) {
            isLoaded = true;
            lazyLoad();
            isFirstLoad = false;
        }
    }

    /**
     * 懒加载数据，页面可见时调用
     */
    protected void lazyLoad() {

    }

    /**
     * 是否只加载一次数据（false 为每次可见都加载）
     */
    protected boolean setLoadDataOnce() {
        return true;
    }

    /**
     * 重写刷新时回调事件
     */
    @Override
    public void onPageFresh(boolean isLoadMore) {
        ViewsUtils.hideSoftInput(activity, rootView);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置SpringView
     */
    protected SpringView initSpringView() {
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
        return true;
    }

    /**
     * 返回SpringView的刷新显示样式
     */
    protected SpringView.Type getSpringType() {
        return SpringView.Type.FOLLOW;
    }

    /**
     * 设置状态布局
     */
    protected int setContentViewId() {
        return 0;
    }

    /**
     * 设置状态布局根部
     */
    protected int setContainerViewId() {
        return 0;
    }

    /*
     * 是否是用于RxBus接收
     * */
    protected boolean isRxBus() {
        return false;
    }

    /**
     * 显示内容页
     */
    protected void showContentView() {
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
            if (TextUtils.isEmpty(remindText)) {
                layoutManager.showViewByTag("no_data");
            } else {
                layoutManager.showViewByTag("no_data",
                        R.id.tv_no_data_tips_center, remindText);
            }
        }
        if (springView != null) {
            springView.setEnableFooter(false);
        }
    }

    public void showLoading() {
        activity.showLoading();
    }

    public void dismissLoading(CallBack callBack) {
        activity.dismissLoading(callBack);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isRxBus()) {
            RxBus.get().unRegister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxManager.unSubscribe();
    }

    //——————————————————————————————————————host activity 的传值与跳转——————————————————————————————————————————————
    // Values and navigation go through the host BaseActivity, so its bundle and page
    // animations are used.

    public void setValue(String key, Object value) {
        activity.setValue(key, value);
    }

    /**
     * Reads the host activity's intent extras (not the fragment arguments).
     */
    protected String getString(String key) {
        return activity.getString(key);
    }

    protected int getInt(String key) {
        return activity.getInt(key);
    }

    protected boolean getBoolean(String key) {
        return activity.getBoolean(key);
    }

    public void skipActivity(Class<?> cls) {
        activity.skipActivity(activity, cls);
    }

    public void skipActivityForResult(Activity activity, Class<?> cls, ActivityResult.Callback callBack) {
        this.activity.skipActivityForResult(activity, cls, callBack);
    }

    public void skipActivityAndFinish(Activity activity, Class<?> cls) {
        this.activity.skipActivityAndFinish(activity, cls);
    }
}
