package com.bridanor.scrm.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * 防抖工具: drops repeated clicks and repeated refreshes that come too close together. Times are
 * taken from SystemClock.elapsedRealtime().
 */
public class AntiShakeUtils {
    /**
     * A second click on the same view within this time is ignored.
     */
    private static final long CLICK_INTERVAL = 500;
    private static final long LOGOUT_INTERVAL = 2000;

    private static WeakReference<View> lastClickView;
    private static long lastClickTime;
    private static long lastHttpTime;
    private static long lastMessageTime;
    private static long lastLogoutTime;

    /**
     * @return true when the click should be ignored: the same view was clicked less than
     * CLICK_INTERVAL ago. A click on another view is always valid.
     */
    public static boolean isInvalidClick(View view) {
        long now = SystemClock.elapsedRealtime();
        View last = lastClickView == null ? null : lastClickView.get();
        if (view != null && view == last && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickView = new WeakReference<>(view);
        lastClickTime = now;
        return false;
    }

    /**
     * @return true when a refresh request was let through less than ms ago (shared by the main
     * tabs, so quick tab switches do not repeat their requests).
     */
    public static boolean isFastDealHttp(int ms) {
        long now = SystemClock.elapsedRealtime();
        if (lastHttpTime != 0 && now - lastHttpTime < ms) {
            return true;
        }
        lastHttpTime = now;
        return false;
    }

    /**
     * @return true when a message event was handled less than ms ago.
     */
    public static boolean isFastDealMessage(int ms) {
        long now = SystemClock.elapsedRealtime();
        if (lastMessageTime != 0 && now - lastMessageTime < ms) {
            return true;
        }
        lastMessageTime = now;
        return false;
    }

    /**
     * @return true when a logout already started less than LOGOUT_INTERVAL ago.
     */
    public static boolean isFastDealLogout() {
        long now = SystemClock.elapsedRealtime();
        if (lastLogoutTime != 0 && now - lastLogoutTime < LOGOUT_INTERVAL) {
            return true;
        }
        lastLogoutTime = now;
        return false;
    }

    /**
     * The class behind a generic type argument, e.g. ActivityMainBinding for the T of
     * BaseActivity&lt;ActivityMainBinding&gt;.
     */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            return Array.newInstance(getRawType(componentType), 0).getClass();
        } else if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable) {
            return Object.class;
        }
        throw new IllegalArgumentException("Unsupported type: " + type);
    }
}
