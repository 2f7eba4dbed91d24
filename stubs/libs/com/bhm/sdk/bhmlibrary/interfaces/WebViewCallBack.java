// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.interfaces;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hooks a web view host (the app's views.BaseWebViewEx) passes on to its page. The app overrides
 * them and calls super.openFileChooser, so each has a default here.
 */
public class WebViewCallBack {

    public WebViewCallBack() {
    }

    /**
     * @return true when the url was handled and must not be loaded
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * @return true when the chooser was shown and filePathCallback will be answered
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }
}
