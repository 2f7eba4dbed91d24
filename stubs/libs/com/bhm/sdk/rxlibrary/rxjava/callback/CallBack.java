// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxjava.callback;

/**
 * Result of a request made with RxBuilder.setCallBack, delivered on the main thread.
 */
public class CallBack<T> {

    public CallBack() {
    }

    public void onSuccess(T t) {
    }

    public void onFail(Throwable e) {
    }
}
