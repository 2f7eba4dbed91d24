/*
 * Hosts a JavaScript-enabled WebView that loads the URL passed in its arguments. Its navigation
 * callback decodes each link and reads the upper-cased text up to the first colon. A known prefix
 * such as "SHARE:", "TEL:" or "EXIT:" becomes a native action. Any other link is reloaded after
 * the "android" bridge is attached again; that bridge keeps page data in shared preferences. Share
 * payloads are JSON that jump() decodes into H5ResultEntity and routes through ordered branches.
 * Page file uploads go through a permission request, then an image picker, then onActivityResult,
 * which answers the WebView callback that was saved.
 */
package com.bridanor.scrm.ui.fragment.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bhm.sdk.bhmlibrary.interfaces.WebViewCallBack;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.LayoutWebviewBinding;
import com.bridanor.scrm.entity.common.H5ResultEntity;
import com.bridanor.scrm.entity.marketing.CopyLinkEntity;
import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.FilesUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.ShareUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.JsonObject;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @describe：内置浏览器
 */
public class WebViewFragment extends BaseFragment<LayoutWebviewBinding> {

    /**
     * Read from the "url" argument in initView; loaded first, and passed to
     * ViewsUtils.setWebBridge on every reload done by the navigation callback.
     */
    private String baseUrl;

    private String url;

    /**
     * Assigned at the end of initView, after the WebView init call; the navigation callback reads
     * this field when it attaches the bridge again before a reload.
     */
    private Object webBridge;


    /**
     * Pending single-Uri upload callback from openFileChooser; onActivityResult or nullCallBack
     * answers it once and then clears it.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending multi-Uri upload callback from onShowFileChooser; it is answered with all picked
     * images or with null, then set back to null so it is not answered twice.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Code for the picker activity; onActivityResult uses only results carrying this code, and any
     * other result is treated as a cancelled pick.
     */
    private static final int REQUEST_CODE_CHOOSE = 10001;
    /**
     * Largest number of images the picker allows; both chooser entry points set it to 1 before the
     * picker opens.
     */
    private int PhotoCount = 1;

    /**
     * Stores the URL under the key "url", the same key initView reads back into baseUrl.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments baseUrl stays null and is passed to the WebView init as is.
        this.baseUrl = getArguments() != null ? getArguments().getString("url") : null;

        AppUtils.initRequestHeader(activity);

        // The right-hand back image shows only when the "showRightBack" flag reads true; otherwise
        // it takes no layout space.
        if (getBoolean("showRightBack")) {
            binding.imgRightBack.setVisibility(View.VISIBLE);
        } else {
            binding.imgRightBack.setVisibility(View.GONE);
        }

        LogUtils.wtf(baseUrl);
        // The third argument and the callback below decide how each link the page follows is
        // handled.
        binding.webView.init(getActivity(), baseUrl, true, new WebViewCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A literal '+' becomes %2B so URLDecoder keeps it as a plus instead of a space. A
                // '%' not followed by two hex digits becomes %25 so decoding does not throw.
                // Example: "tel:10%+5" becomes "tel:10%25%2B5", which decodes back to "tel:10%+5".
                String encodedUrl = url.replaceAll("\\+", "%2B");
                encodedUrl = encodedUrl.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                try {
                    String result = URLDecoder.decode(encodedUrl, "UTF-8");
                    // Everything after the first colon. With no colon, indexOf gives -1 and data
                    // is the whole string. Example: "SHARE:{...}" gives "{...}".
                    String data = result.substring(result.indexOf(":") + 1);

                    //解析后的标识码
                    int type = -1;
                    // Prefix including the colon, upper-cased, so "share:" and "SHARE:" match the
                    // same case. A URL with no colon gives "", and "https:" gives "HTTPS:"; both
                    // match no case and leave type at -1.
                    String identificationCode = result.substring(0, result.indexOf(":") + 1).trim().toUpperCase();
                    switch (identificationCode) {
                        case "BACK:": {
                            //回退页面
                            type = 1;
                            break;
                        }
                        case "EXIT:": {
                            //退出登陆
                            type = 0;
                            break;
                        }
                        case "EXELOGIN:": {
                            //退出登陆,同时返回至login页面
                            type = 7;
                            break;
                        }
                        case "CARTURL:": {
                            //分享微信小程序
                            type = 2;
                            break;
                        }
                        case "ACTIVEURL:": {
                            //分享微信小程序串活动
                            type = 3;
                            break;
                        }
                        case "SHARE:": {
                            //分享
                            type = 4;
                            break;
                        }
                        case "TEL:": {
                            //拨号
                            type = 5;
                            break;
                        }
                        case "CLIPBOARDTEXT:": {
                            //复制到剪贴板
                            type = 6;
                            break;
                        }
                    }
                    String str;
                    // Type -1 skips every case and reaches the reload at the end. Every matched
                    // type returns true without loading anything.
                    switch (type) {
                        //登录失效
                        case 0: {
                            // The local logout runs at once with no server call; type 7 instead
                            // goes through logout(), which asks the server first.
                            DialogUtils.toastLong("登录已失效，或者在其他设备登录");
                            AppUtils.logout(activity);
                            return true;
                        }

                        //小程序分享页面
                        case 2: {
                            // Appends with '&', so data should already hold a query. Example:
                            // "pages/a?id=5" becomes
                            // "pages/a?id=5&aid=<area>&sid=<uid>&way=2&mustAid=1".
                            str = data + "&aid=" + UserInfoUtils.getAreaId() + "&sid=" + UserInfoUtils.getUid() + "&way=2&mustAid=1";
                            ShareUtils.getShareUtils().reqToWx(activity).jumpToXCX(str);
                            return true;
                        }
                        case 1: {
                            //回退页面
                            return true;
                        }
                        case 3: {
                            //串活动小程序
                            str = data + "&sid=" + UserInfoUtils.getUid() + "&way=2&share=2" + "&bindarea=" + UserInfoUtils.getAreaId();
                            ShareUtils.getShareUtils().reqToWx(activity).jumpToXCX(str);
                            return true;
                        }
                        case 4: {
                            //普通(串优惠券)分享
                            jump(data);
                            return true;
                        }
                        case 5: {
                            //拨号
                            ViewsUtils.callPhoneNumber(activity, data);
                            return true;
                        }
                        case 6: {
                            //复制到剪贴板
                            AppUtils.setSystemCopyContent(activity, data);
                            return true;
                        }
                        case 7: {
                            logout();
                            return true;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.wtf(e.getMessage());
                    ViewsUtils.setWebBridge(webView, webBridge, baseUrl, url);
                    webView.loadUrl(url);
                    return true;
                }
                // The load uses the raw url, not the decoded one. Returning true stops the WebView
                // from navigating by itself, so this call is the only load.
                ViewsUtils.setWebBridge(webView, webBridge, baseUrl, url);
                webView.loadUrl(url);
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                PhotoCount = 1;
                // Kept until onActivityResult or nullCallBack answers it.
                mFilePathCallback = filePathCallback;
                showFileChooser();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                PhotoCount = 1;
                // Kept the same way as the multi-Uri callback, but it later gets only the first
                // picked image.
                mUploadMsg = uploadMsg;
                showFileChooser();
                super.openFileChooser(uploadMsg, acceptType, capture);
            }
        });

        WebSettings webSettings = binding.webView.getSettings();
        // Pages need JavaScript enabled to call the bridge object registered below.
        webSettings.setJavaScriptEnabled(true);

        // Bridge for pages. Each key and value passes through +"", so a null becomes the text
        // "null". Reads of a missing key give "".
        webBridge = new Object() {
            @JavascriptInterface
            public void saveWebData(String key, String value) {
                SPUtils.put(activity, key + "", value + "");
                // Also records the last key saved, under "webData".
                SPUtils.put(activity, "webData", key + "");
            }

            @JavascriptInterface
            public String readWebData(String key) {
                return (String) SPUtils.get(activity, key + "", "");
            }

            @JavascriptInterface
            public void delWebData(String key) {
                // Nothing is removed; the key is set to "", so a later readWebData returns "" just
                // as it does for a key never saved.
                SPUtils.put(activity, key + "", "");
            }
        };
        // Pages reach the bridge methods as window.android.
        binding.webView.addJavascriptInterface(webBridge, "android");
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 递归删除文件夹下面的所有文件
     *
     * @param file 要删除的文件或文件夹
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }


    /**
     * Decodes the share JSON and tries the branches in order: content type 4 (coupon), then 7
     * (custom), then copy-link types 5/13/14, then 1/3/8/10, then shareMode 1 by channel, then
     * shareMode 2. Each of the first four returns once it runs. A JSON null gives a null entity,
     * and nothing happens.
     */
    private void jump(String data) throws Exception {
        H5ResultEntity entity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data, H5ResultEntity.class);
        {

            //串优惠券
            if (entity != null && entity.getShareContentType() == 4) {
                // The "isBindingOpen" preference decides the route: a direct WeChat share with a
                // bundled image, or a counselor card made by AppUtils.
                if ((boolean) SPUtils.get(activity, "isBindingOpen", false)) {
                    String title = "";
                    if (UserInfoUtils.getUseInfoEntity() != null) {
                        // With a nickname N the share title becomes "[N]送你一张优惠券"; with no user
                        // info the prefix is empty.
                        title = "[" + UserInfoUtils.getUseInfoEntity().getNickname() + "]";
                    } else {
                        title = "";
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_share_xcx_ticket);
                    ShareStatisticalEntity shareEntity = new ShareStatisticalEntity("0", 4, 1, 1, 4, entity.getShareContentId() + "", null, "");
                    ShareUtils.getShareUtils().
                            reqToWx(activity).
                            shareToWx(title + "送你一张优惠券",
                                    title + "送你一张优惠券",
                                    null,
                                    null,
                                    bitmap,
                                    true, 2, shareEntity);
                } else {
                    // Title and content id pass through +"", so nulls arrive as "null".
                    AppUtils.getCounselorCard(activity, "2", (entity.getTitle() + ""), entity.getShareContentId() + "","");
                }
                return;
            } else if (entity != null && entity.getShareContentType() == 7) {
                // 自定义内容分享
                if ((boolean) SPUtils.get(activity, "isBindingOpen", false)) {
                    ShareStatisticalEntity shareEntity = new ShareStatisticalEntity(entity.getShareId(), 4, entity.getShareBtn(), entity.getShareType(), entity.getShareContentType(), (entity.getShareContentId()), entity.getAppletUrl(), "", entity.getTemplateType(), entity.getModelId(), entity.getQrCodeUrl());
                    if (entity.getShareContentType() == 13 || entity.getShareContentType() == 14)//统计打包或者抽奖转发时落地页携带的參数
                    {
                        shareEntity.setArea_id(String.valueOf(UserInfoUtils.getAreaId()));
                        shareEntity.setShare("2");
                    }
                    ShareUtils.
                            getShareUtils().
                            reqToWx(activity).
                            shareToWx(entity.getTitle(),
                                    entity.getDescribe(),
                                    entity.getDetailsUrl(),
                                    entity.getAppletUrl(),
                                    entity.getImageUrl(), 2, shareEntity
                            );
                } else {
                    // When not bound, only the "image" channel does anything; other channels
                    // return without sharing.
                    if ("image".equals(entity.getShareChannel())) {
                        //分享 type 1:好友，2朋友圈，3保存本地
                        ShareStatisticalEntity shareEntity = new ShareStatisticalEntity(entity.getShareId(), 4, entity.getShareBtn(), entity.getShareType(), entity.getShareContentType(), (entity.getShareContentId()), entity.getImageUrl(), "", entity.getTemplateType(), entity.getModelId(), entity.getQrCodeUrl());
                        shareEntity.setRoomid(entity.getRoomId());
                        // The share is counted first, and the image action runs only in the
                        // counting callback.
                        ShareUtils.
                                getShareUtils().
                                init(activity).
                                statisticalShareTimes(shareEntity, entity1 -> {
                                    // A null counting result stops friend and moments sharing with
                                    // a toast. Saving to the album (share type 3) still runs.
                                    if (entity1 == null && entity.getShareType() != 3) {
                                        DialogUtils.toastLong("分享初始化失败");
                                    } else {
                                        if (entity.getShareType() == 1) {
                                            // Share type 1 sends to WeChat scene 0 and share type
                                            // 2 to scene 1; these follow the type meanings listed
                                            // above.
                                            ShareUtils.
                                                    getShareUtils().
                                                    reqToWx(activity).
                                                    shareToWx(entity.getImageUrl(), 0);
                                        }
                                        if (entity.getShareType() == 2) {
                                            ShareUtils.getShareUtils()
                                                    .reqToWx(activity)
                                                    .shareToWx(entity.getImageUrl(), 1);
                                        }
                                        if (entity.getShareType() == 3) {
                                            FilesUtils.saveBitmapToAlbum(activity, entity.getImageUrl());
                                        }

                                    }
                                });
                    }

                }

                return;
            }
        }
        if (entity != null) {
            // Handles activity (5), package (13) and lottery (14) content that carries copy-link
            // data; the link dialog shows instead of a direct share.
            if (entity.getCopyLink() != null && (entity.getShareContentType() == 5 || entity.getShareContentType() == 13 || entity.getShareContentType() == 14)) {
                ShareStatisticalEntity shareEntity = new ShareStatisticalEntity(entity.getShareId(), 4, entity.getShareBtn(), entity.getShareType(), entity.getShareContentType(), (entity.getShareContentId()), entity.getDetailsUrl(), "", entity.getTemplateType(), entity.getModelId(), entity.getQrCodeUrl());
                // copyLink is a JSON string of its own, decoded apart from the outer payload.
                CopyLinkEntity copyLinkEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(entity.getCopyLink(), CopyLinkEntity.class);
                shareEntity.setCopyLink(copyLinkEntity);
                // from_type and from_type_id are copied only when both are present. A value that
                // is not a number makes parseInt throw out of jump, to the caller's catch.
                if (!TextUtils.isNullString(copyLinkEntity.getFrom_type()) && !TextUtils.isNullString(copyLinkEntity.getFrom_type_id())) {
                    shareEntity.setFrom_type(Integer.parseInt(copyLinkEntity.getFrom_type()));
                    shareEntity.setFrom_type_id(Integer.parseInt(copyLinkEntity.getFrom_type_id()));
                }
                String posterType = "";
                if (entity.getShareContentType() == 5) {
                    posterType = "active";
                } else if (entity.getShareContentType() == 13) {
                    posterType = "package";
                } else if (entity.getShareContentType() == 14) {
                    posterType = "lottery";
                }
                // Example: content type 13 with id "42" gives getH5Url("posterShare?") +
                // "&type=package&id=42".
                shareEntity.setPoster_url(AppUtils.getH5Url("posterShare?") + "&type=" + posterType + "&id=" + entity.getShareContentId());
                // Maps 5→1, 13→2, 14→3 for the dialog. The content id must parse as an int, or the
                // dialog is never shown.
                int type = 0;
                if (entity.getShareContentType() == 13) {
                    type = 2;
                } else if (entity.getShareContentType() == 14) {
                    type = 3;
                } else {
                    if (entity.getShareContentType() == 5) {
                        type = 1;
                    }
                }
                AppUtils.showLinkShareDialog(activity, type, Integer.parseInt(entity.getShareContentId()), entity.getTitle(), entity.getDescribe(), entity.getDetailsUrl(), entity.getAppletUrl(), entity.getImageUrl(), true, shareEntity);
                return;
            } else if (entity.getCopyLink() != null && (entity.getShareContentType() == 1 || entity.getShareContentType() == 3 || entity.getShareContentType() == 8 || entity.getShareContentType() == 10)) {
                ShareStatisticalEntity shareEntity = new ShareStatisticalEntity(entity.getShareId(), 4, entity.getShareBtn(), entity.getShareType(), entity.getShareContentType(), (entity.getShareContentId()), entity.getDetailsUrl(), "", entity.getTemplateType(), entity.getModelId(), entity.getQrCodeUrl());
                CopyLinkEntity copyLinkEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(entity.getCopyLink(), CopyLinkEntity.class);
                shareEntity.setCopyLink(copyLinkEntity);
                if (!TextUtils.isNullString(copyLinkEntity.getFrom_type()) && !TextUtils.isNullString(copyLinkEntity.getFrom_type_id())) {
                    shareEntity.setFrom_type(Integer.parseInt(copyLinkEntity.getFrom_type()));
                    shareEntity.setFrom_type_id(Integer.parseInt(copyLinkEntity.getFrom_type_id()));
                }
                String posterType = "";
                // Type 10 matches none of these tests and keeps an empty poster type, so its
                // poster URL has "&type=&id=...".
                if (entity.getShareContentType() == 1 || entity.getShareContentType() == 8) {
                    posterType = "imageText";
                } else if (entity.getShareContentType() == 3) {
                    posterType = "vidio";
                } else {
                    if (entity.getShareContentType() == 5) {
                        posterType = "active";
                    }
                }
                {
                    String tempUrl = AppUtils.getH5Url("posterShare?") + "&type=" + posterType + "&id=" + entity.getShareContentId();
                    shareEntity.setPoster_url(tempUrl + "&templateType=" + entity.getTemplateType());
                }
                shareEntity.setTaskId(entity.getTaskId());
                shareEntity.setTitle(entity.getTitle());
                // Image-text content first fetches a QR code, and getQRPath opens the dialog.
                // Video and type 10 open the same dialog at once, without QR data.
                if ("imageText".equals(posterType)) {
                    getQRPath((BaseActivity) getActivity(), entity, shareEntity);
                } else {
                    AppUtils.showShareDialog(activity, "11", TextUtils.stringIfNull(entity.getTitle()), TextUtils.stringIfNull(entity.getDescribe()), TextUtils.stringIfNull(entity.getDetailsUrl()), TextUtils.stringIfNull(entity.getAppletUrl()), entity.getImageUrl(), true, true, true, shareEntity);
                }
                return;
            }
        }

        // Reached only when no earlier branch returned; shareMode 1 shares directly through the
        // channel, and shareMode 2 opens the generic share dialog.
        if (entity != null && entity.getShareMode() == 1) {
            if ("applet".equals(entity.getShareChannel())) {
                ShareStatisticalEntity shareEntity = new ShareStatisticalEntity(entity.getShareId(), 4, entity.getShareBtn(), entity.getShareType(), entity.getShareContentType(), (entity.getShareContentId()), entity.getAppletUrl(), "", entity.getTemplateType(), entity.getModelId(), entity.getQrCodeUrl());
                // Package and lottery shares add the area id and share=2 to the statistics record.
                if (entity.getShareContentType() == 13 || entity.getShareContentType() == 14)//统计打包或者抽奖转发时落地页携带的參数
                {
                    shareEntity.setArea_id(String.valueOf(UserInfoUtils.getAreaId()));
                    shareEntity.setShare("2");
                }
                ShareUtils.getShareUtils().reqToWx(activity).shareToWx(entity.getTitle(), entity.getDescribe(), entity.getDetailsUrl(), entity.getAppletUrl(), entity.getImageUrl(), 2, shareEntity);

            } else if ("image".equals(entity.getShareChannel())) {
                //分享 type 1:好友，2朋友圈，3保存本地
                ShareStatisticalEntity shareEntity = new ShareStatisticalEntity(entity.getShareId(), 4, entity.getShareBtn(), entity.getShareType(), entity.getShareContentType(), (entity.getShareContentId()), entity.getImageUrl(), "", entity.getTemplateType(), entity.getModelId(), entity.getQrCodeUrl());
                shareEntity.setRoomid(entity.getRoomId());
                shareEntity.setTaskId(entity.getTaskId());
                // Same counting step as the unbound custom-content path, but it also records the
                // task id. The share types here are exclusive else-if choices.
                ShareUtils.getShareUtils().init(activity).statisticalShareTimes(shareEntity, entity1 -> {
                    if (entity1 == null && entity.getShareType() != 3) {
                        DialogUtils.toastLong("分享初始化失败");
                    } else {
                        if (entity.getShareType() == 1) {
                            ShareUtils.getShareUtils().reqToWx(activity).shareToWx(entity.getImageUrl(), 0);
                        } else if (entity.getShareType() == 2) {
                            ShareUtils.getShareUtils().reqToWx(activity).shareToWx(entity.getImageUrl(), 1);
                        } else if (entity.getShareType() == 3) {
                            FilesUtils.saveBitmapToAlbum(activity, entity.getImageUrl());
                        }
                    }
                });
            } else if ("txt".equals(entity.getShareChannel())) {
                ShareStatisticalEntity shareEntity = new ShareStatisticalEntity(entity.getShareId(), 4, entity.getShareBtn(), entity.getShareType(), entity.getShareContentType(), (entity.getShareContentId()), entity.getDetailsUrl(), "", entity.getTemplateType(), entity.getModelId(), entity.getQrCodeUrl());
                // Maps share type to WeChat scene: 2→1, 3→2, and anything else to 0.
                int type = 0;
                if (entity.getShareType() == 2) {
                    type = 1;
                } else if (entity.getShareType() == 3) {
                    type = 2;
                }
                ShareUtils.getShareUtils().reqToWx(activity).shareToWx(entity.getTitle(), entity.getDescribe(), entity.getDetailsUrl(), entity.getAppletUrl(), entity.getImageUrl(), type, shareEntity);
            }

        } else if (entity != null && entity.getShareMode() == 2) {
            ShareStatisticalEntity shareEntity = new ShareStatisticalEntity(entity.getShareId(), 4, entity.getShareBtn(), entity.getShareType(), entity.getShareContentType(), (entity.getShareContentId()), entity.getDetailsUrl(), "", entity.getTemplateType(), entity.getModelId(), entity.getQrCodeUrl());
            AppUtils.showShareDialog(activity, entity.getTitle(), entity.getDescribe(), entity.getDetailsUrl(), entity.getAppletUrl(), entity.getImageUrl(), shareEntity);
        }
    }

    /**
     * 获取分享二维码
     */
    public static void getQRPath(BaseActivity activity, H5ResultEntity h5ResultEntity, ShareStatisticalEntity entity) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, activity.getRxManager()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getGRPath(UserInfoUtils.getUid(), 6, 2, 1), new CallBack<HttpResponse<JsonObject>>() {
            @Override
            public void onSuccess(HttpResponse<JsonObject> response) {
                super.onSuccess(response);
                try {
                    // The response data is turned back into JSON text and read as a plain map.
                    Map<String, Object> map = SingleMethodUtils.getInstance().getObjectMapper().readValue(response.getData().toString(), new TypeReference<Map<String, Object>>() {
                    });
                    // A missing "path" or "share_id" throws here before any field is set, and the
                    // catch opens the dialog with the entity unchanged.
                    String path = Objects.requireNonNull(map.get("path")).toString();
                    String share_id = Objects.requireNonNull(map.get("share_id")).toString();
                    entity.setShare_id(share_id);
                    if (h5ResultEntity.getShareContentType() == 1) {
                        entity.setTemplateType("1");
                    } else if (h5ResultEntity.getShareContentType() == 8) {
                        entity.setTemplateType("2");
                    }
                    entity.setQrCodeUrl(path);
                    AppUtils.showShareDialog(activity, "11", TextUtils.stringIfNull(h5ResultEntity.getTitle()), TextUtils.stringIfNull(h5ResultEntity.getDescribe()), TextUtils.stringIfNull(h5ResultEntity.getDetailsUrl()), TextUtils.stringIfNull(h5ResultEntity.getAppletUrl()), h5ResultEntity.getImageUrl(), true, true, true, entity);
                } catch (Exception ex) {
                    LogUtils.wtf(ex.getMessage());
                    AppUtils.showShareDialog(activity, "11", TextUtils.stringIfNull(h5ResultEntity.getTitle()), TextUtils.stringIfNull(h5ResultEntity.getDescribe()), TextUtils.stringIfNull(h5ResultEntity.getDetailsUrl()), TextUtils.stringIfNull(h5ResultEntity.getAppletUrl()), h5ResultEntity.getImageUrl(), true, true, true, entity);
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                AppUtils.showShareDialog(activity, "11", TextUtils.stringIfNull(h5ResultEntity.getTitle()), TextUtils.stringIfNull(h5ResultEntity.getDescribe()), TextUtils.stringIfNull(h5ResultEntity.getDetailsUrl()), TextUtils.stringIfNull(h5ResultEntity.getAppletUrl()), h5ResultEntity.getImageUrl(), true, true, true, entity);
            }
        });
    }

    private void logout() {
        // The default toast is off for this request, and it runs on a client built from a second
        // RxBuilder wrapped by HttpInterceptor.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setIsDefaultToast(false, rxManager).setOkHttpClient(
                new HttpInterceptor(
                        RxBuilder.newBuilder(activity).bindRx()
                ).getOkHttpClient()
        ).bindRx();

        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).groupLogout(), new HttpCallBack<HttpResponse<Object>>(activity) {

            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // The local logout runs only after the server accepts the group logout; failures
                // go to HttpCallBack's handling.
                AppUtils.logout(activity);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
            }
        });
    }

    private void showFileChooser() {
        // RxPermissions emits a single value here, true only when both storage and camera
        // permission are granted.
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe(granted -> {
            if (granted) {
                fileChooser();
            } else {
                // On denial the pending callback gets null, so the page's file request finishes
                // instead of staying open.
                nullCallBack();
                DialogUtils.toastLong("无法获取权限，请在设置中授权");
            }
        });
    }

    private void fileChooser() {
        // Opens the image-only picker with camera capture, up to PhotoCount images. The capture
        // provider authority is read from the manifest meta-data key "authorities".
        Matisse.from(this)
                .choose(MimeType.ofImage())//只显示图片
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, AppUtils.getAppMetaStringData(getActivity(), "authorities", "")))
                .maxSelectable(PhotoCount)//可选的最大数
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)//缩略图的比例
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())//图片加载引擎
                .showPreview(false)
                .forResult(REQUEST_CODE_CHOOSE);//请求码
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null when the request code differs, the user cancels, or the result is not OK; each case
        // answers the pending callbacks with null.
        List<Uri> selected = requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK ? Matisse.obtainResult(data) : null;
        if (selected == null || selected.isEmpty()) {
            nullCallBack();
            return;
        }
        if (mFilePathCallback != null) {
            // The multi-Uri callback gets every picked image. If both callbacks were pending, the
            // legacy one below still gets the first image.
            mFilePathCallback.onReceiveValue(selected.toArray(new Uri[0]));
            mFilePathCallback = null;
        }
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(selected.get(0));
            mUploadMsg = null;
        }
    }

    /**
     * Answers both pending callbacks with null and clears them, so a later chooser request starts
     * with no callback left over.
     */
    private void nullCallBack() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
    }
}
