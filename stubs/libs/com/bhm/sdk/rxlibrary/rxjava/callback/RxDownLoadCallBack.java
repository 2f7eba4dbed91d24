// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxjava.callback;

/**
 * Progress and end of a download started with RxBuilder.beginDownLoad, reported on the main thread.
 */
public class RxDownLoadCallBack {

    public RxDownLoadCallBack() {
    }

    /**
     * @param progress percent 0-100
     * @param current bytes written so far
     * @param total bytes expected (-1 when the server does not say)
     */
    public void onProgress(int progress, long current, long total) {
    }

    public void onFinish() {
    }

    public void onFail(String errorInfo) {
    }
}
