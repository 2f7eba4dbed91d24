/*
 * Configures the WebView only when init is called: it sets JavaScript, DOM storage, wide viewport
 * and file access, picks the cache mode, and loads the URL if one is given. Link navigation and
 * file choosing are forwarded to the WebViewCallBack, so that callback must not be null, since
 * every override calls it without a check.
 */
package com.bridanor.scrm.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bhm.sdk.bhmlibrary.interfaces.WebViewCallBack;

/**
 * 通用WebView：设置常用参数，把链接跳转和文件选择交给 WebViewCallBack
 */
public class BaseWebViewEx extends WebView {

    public BaseWebViewEx(Context context) {
        super(context);
    }

    public BaseWebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param activity 所在页面
     * @param url      要加载的地址，为空时不加载
     * @param isCache  true 时按默认规则使用缓存，false 时不使用缓存
     * @param callBack 链接跳转与文件选择回调
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init(Activity activity, String url, boolean isCache, WebViewCallBack callBack) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        // false gives LOAD_NO_CACHE, so pages are always fetched from the network; true leaves
        // caching to the normal HTTP rules.
        settings.setCacheMode(isCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        // Both overloads hand the callback a plain URL string, so it decides the same way on old
        // and new API levels; returning true stops the WebView from loading that URL itself.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return callBack.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return callBack.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // If the callback returns true it owns filePathCallback and must deliver a value
                // to it, or the page will not get another chooser.
                return callBack.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            // Older WebViews look this method up by name; it is not part of the public API.
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                callBack.openFileChooser(uploadMsg, acceptType, capture);
            }
        });
        // A null or empty url leaves the view blank so the caller can load a page later.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }
}
