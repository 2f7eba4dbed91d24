// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxjava.callback;

/**
 * Marks an api created for an upload (RxBuilder.createApi(Class, String, RxUpLoadCallBack)).
 * The app reports nothing through it.
 */
public class RxUpLoadCallBack {

    public RxUpLoadCallBack() {
    }
}
