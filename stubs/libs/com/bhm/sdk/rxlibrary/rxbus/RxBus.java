// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus: send(code[, payload]) calls, on the main thread, the @Subscribe(code = ...) methods of
 * the registered objects. send(code) reaches methods with no parameter; send(code, payload)
 * reaches methods with one parameter whose type accepts the payload.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unRegister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void send(int code) {
        mainHandler.post(() -> deliver(code, false, null));
    }

    public void send(int code, Object payload) {
        mainHandler.post(() -> deliver(code, true, payload));
    }

    private void deliver(int code, boolean withPayload, Object payload) {
        for (Object subscriber : subscribers) {
            if (!subscribers.contains(subscriber)) {
                continue;
            }
            for (Method method : subscriber.getClass().getMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.code() != code) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if (!withPayload && types.length == 0) {
                    invoke(method, subscriber);
                } else if (withPayload && types.length == 1 && accepts(types[0], payload)) {
                    invoke(method, subscriber, payload);
                }
            }
        }
    }

    private static boolean accepts(Class<?> type, Object payload) {
        return payload == null ? !type.isPrimitive() : type.isInstance(payload);
    }

    private static void invoke(Method method, Object subscriber, Object... args) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
