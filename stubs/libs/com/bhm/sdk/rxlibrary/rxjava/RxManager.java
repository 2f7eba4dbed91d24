// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxjava;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of a screen so its requests can be cancelled.
 */
public class RxManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void subscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Cancels every request held so far; the manager stays usable.
     */
    public void removeObserver() {
        disposables.clear();
    }

    /**
     * Cancels every request held; called when the screen goes away.
     */
    public void unSubscribe() {
        disposables.dispose();
    }
}
