// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxbus;

/**
 * Thread a @Subscribe method runs on; the app only uses MAIN (the Android main thread).
 */
public enum ThreadMode {
    MAIN
}
