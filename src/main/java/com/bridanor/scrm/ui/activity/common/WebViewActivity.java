/*
 * Shows a web page inside a native screen and turns some of the page's navigations into app
 * actions. Each URL the page navigates to is decoded, and its text up to the first colon is
 * matched against a fixed set of commands: go back, open a mini-program path, log out, share, call
 * a number or copy text. Any other URL is loaded again with the JavaScript bridge attached. SHARE:
 * payloads are parsed into H5ResultEntity and routed by jump to a share action, a share dialog or
 * a statistics call. File-chooser requests from the page are kept in fields until a permission
 * check, the Matisse picker and onActivityResult answer them once.
 */
package com.bridanor.scrm.ui.activity.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bhm.sdk.bhmlibrary.interfaces.WebViewCallBack;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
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
import com.tendcloud.dot.DotOnclickListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.internal.schedulers.NewThreadScheduler;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WebViewActivity extends BaseActivity<LayoutWebviewBinding> {
    /**
     * Read from the "baseUrl" extra in init; used for the first load and passed to setWebBridge on
     * every navigation the page makes.
     */
    private String baseUrl;
    /**
     * From the "isPromotion" extra; passed inverted to the share dialogs as the argument after the
     * first true flag.
     */
    private boolean isPromotion;
    /**
     * Assigned at the end of init, after the web view callback is created; the callback reads this
     * field when each navigation happens, so it sees the assigned object.
     */
    private Object webBridge;

    @Override
    protected void init() {
        super.init();
        // Runs before binding.webView.init, so the header setup is in place before the first page
        // load.
        AppUtils.initRequestHeader(activity);
        // Both branches turn off fitsSystemWindows on the root and let the immersion bar handle
        // insets; they differ only in status bar colour and how dark the status bar text is.
        if (getBoolean("changeStatusBar")) {
            rootView.setFitsSystemWindows(false);
            mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(false).statusBarColor(R.color.color_main).init();
        } else {
            rootView.setFitsSystemWindows(false);
            mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
        }
        // This button's click finishes the activity directly (see initListener), without going
        // through the page.
        if (getBoolean("showRightBack")) {
            binding.imgRightBack.setVisibility(View.VISIBLE);
        } else {
            binding.imgRightBack.setVisibility(View.GONE);
        }
        baseUrl = getString("baseUrl");
        isPromotion = getBoolean("isPromotion");
        LogUtils.wtf(baseUrl);
        binding.webView.init(this, baseUrl, true, new WebViewCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLDecoder turns '+' into a space, so each literal '+' is first escaped to %2B
                // and decodes back to '+'.
                String targetUrl = url;
                targetUrl = targetUrl.replaceAll("\\+", "%2B");
                // Matches a '%' not followed by two hex digits. For example "50%off" becomes
                // "50%25off" and decodes to "50%off", where it would otherwise make decode throw;
                // valid escapes such as %3A are left alone.
                String regex = "%(?![0-9a-fA-F]{2})";
                targetUrl = targetUrl.replaceAll(regex, "%25");
                String backUrl;
                String title;
                try {
                    targetUrl = URLDecoder.decode(targetUrl, "UTF-8");
                    title = targetUrl.substring(targetUrl.indexOf(":") + 1);
                    backUrl = targetUrl.substring(0, targetUrl.indexOf(":") + 1).trim().toUpperCase();
                    // Each matched command is handled natively and returns true, so the URL is
                    // never loaded.
                    switch (backUrl) {
                        case "BACK:":
                            activityFinish();
                            return true;
                        case "CARTURL:":
                            // Parameters are added with '&' straight after the argument: area id,
                            // uid, way=2 and mustAid=1. ACTIVEURL: below adds a different set
                            // (share=2 and bindarea) in another order.
                            backUrl = title + "&aid=" + UserInfoUtils.getAreaId() + "&sid=" + UserInfoUtils.getUid() + "&way=" + 2 + "&mustAid=" + 1;
                            ShareUtils.getShareUtils().reqToWx(activity).jumpToXCX(backUrl);
                            return true;
                        case "ACTIVEURL:":
                            backUrl = title + "&sid=" + UserInfoUtils.getUid() + "&way=" + 2 + "&share=2" + "&bindarea=" + UserInfoUtils.getAreaId();
                            ShareUtils.getShareUtils().reqToWx(activity).jumpToXCX(backUrl);
                            return true;
                        case "EXIT:":
                            // EXIT: only shows a toast and logs out locally. EXELOGIN: goes
                            // through logout(), which calls the server first.
                            DialogUtils.toastLong("登录已失效，或者在其他设备登录");
                            AppUtils.logout(activity);
                            return true;
                        case "SHARE:":
                            // jump throws if the JSON payload cannot be parsed; the catch below
                            // then loads the raw URL.
                            jump(title);
                            return true;
                        case "TEL:":
                            ViewsUtils.callPhoneNumber(activity, title);
                            return true;
                        case "CLIPBOARDTEXT:":
                            AppUtils.setSystemCopyContent(activity, title);
                            return true;
                        case "EXELOGIN:":
                            logout();
                            return true;
                        default:
                            break;
                    }
                    // Unmatched URLs are loaded in their original, undecoded form. Because the
                    // method returns true, the WebView does not navigate by itself, and this
                    // explicit load is the only one.
                    ViewsUtils.setWebBridge(view, webBridge, baseUrl, url);
                    view.loadUrl(url);
                } catch (Exception e) {
                    LogUtils.wtf(e.getMessage());
                    ViewsUtils.setWebBridge(view, webBridge, baseUrl, url);
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The picker is limited to PhotoCount images. Returning true tells the WebView the
                // app will answer filePathCallback later, either from onActivityResult or from
                // nullCallBack.
                PhotoCount = 1;
                mFilePathCallback = filePathCallback;
                showFileChooser();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                PhotoCount = 1;
                mUploadMsg = uploadMsg;
                showFileChooser();
                super.openFileChooser(uploadMsg, acceptType, capture);
            }
        });
        // JavaScript is switched on after webView.init, on the same settings object the page keeps
        // using.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        //设置js数据接取类
        webBridge = new Object() {
            @JavascriptInterface
            public void saveWebData(String key, String value) {
                // Appending "" turns a null key or value into the string "null". The "webData"
                // entry is overwritten on each save, so it holds only the most recently saved key.
                SPUtils.put(activity, key + "", value + "");
                SPUtils.put(activity, "webData", key + "");
            }

            @JavascriptInterface
            public String readWebData(String key) {
                // A key that was never saved reads as "", which is the default passed to
                // SPUtils.get.
                return (String) SPUtils.get(activity, key + "", "");
            }

            @JavascriptInterface
            public void delWebData(String key) {
                // Deleting writes "" instead of removing the entry, so a later readWebData returns
                // "" just as for a missing key.
                SPUtils.put(activity, key + "", "");
            }
        };
        binding.webView.addJavascriptInterface(webBridge, "android");
    }


    /**
     * 清除缓存目录
     */
    @SuppressWarnings("unused")
    private void clearCache() {
        // Removes the whole cache directory tree, the directory itself included, through the
        // recursive deleteFile below.
        deleteFile(this.getCacheDir().getAbsoluteFile());
    }

    /**
     * 递归删除文件或文件夹（包括文件夹本身）
     */
    public void deleteFile(File file) {
        // Depth-first: a directory's children are deleted before the directory, because a
        // directory that is not empty cannot be deleted. The final delete below runs for both
        // files and directories.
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
     * Routes a SHARE: payload. Branches are tried in order: content type 4, content type 7, a copy
     * link with type 5/13/14, a copy link with type 1/3/8/10, and finally shareMode. Types 4 and 7
     * therefore never reach the copy-link handling. Parse errors are thrown to the caller.
     */
    private void jump(String url) throws Exception {
        H5ResultEntity sourceEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(url, H5ResultEntity.class);
        if (sourceEntity != null) {
            if (sourceEntity.getShareContentType() == 4) {
                // The "isBindingOpen" preference, false when it is missing, chooses between
                // sharing directly and requesting a counselor card.
                boolean isBinding = (boolean) SPUtils.get(activity, "isBindingOpen", false);
                if (isBinding) {
                    String desc = "";
                    if (UserInfoUtils.getUseInfoEntity() != null) {
                        desc = "[" + UserInfoUtils.getUseInfoEntity().getNickname() + "]";
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_share_xcx_ticket);
                    // Built from fixed values, with only the content id taken from the payload;
                    // the user's nickname, when known, is added to the title as "[nickname]".
                    ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity("0",
                            4, 1,
                            1, 4, sourceEntity.getShareContentId() + "", null, "");
                    ShareUtils.getShareUtils().reqToWx(activity).shareToWx(desc + "送你一张优惠券"
                            , desc + "送你一张优惠券"
                            , null, null
                            , bitmap, true, 2
                            , shareStatisticalEntity);
                } else {
                    AppUtils.getCounselorCard(activity, "2", sourceEntity.getTitle() + "",
                            sourceEntity.getShareContentId() + "", "");
                }
            } else if (sourceEntity.getShareContentType() == 7) {
                boolean isBinding = (boolean) SPUtils.get(activity, "isBindingOpen", false);
                if (isBinding) {
                    ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity(sourceEntity.getShareId(),
                            4,
                            sourceEntity.getShareBtn(),
                            sourceEntity.getShareType(),
                            sourceEntity.getShareContentType(),
                            sourceEntity.getShareContentId(),
                            sourceEntity.getAppletUrl(),
                            "", sourceEntity.getTemplateType(), sourceEntity.getModelId(), sourceEntity.getQrCodeUrl());
                    if (sourceEntity.getShareContentType() == 13 || sourceEntity.getShareContentType() == 14) {
                        shareStatisticalEntity.setArea_id(String.valueOf(UserInfoUtils.getAreaId()));
                        shareStatisticalEntity.setShare("2");
                    }
                    ShareUtils.getShareUtils().reqToWx(activity).shareToWx(sourceEntity.getTitle()
                            , sourceEntity.getDescribe()
                            , sourceEntity.getDetailsUrl(),
                            sourceEntity.getAppletUrl()
                            , sourceEntity.getImageUrl(), 2, shareStatisticalEntity);
                } else if ("image".equals(sourceEntity.getShareChannel())) {
                    //图片
                    ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity(sourceEntity.getShareId(),
                            4,
                            sourceEntity.getShareBtn(),
                            sourceEntity.getShareType(),
                            sourceEntity.getShareContentType(),
                            sourceEntity.getShareContentId(),
                            sourceEntity.getImageUrl(),
                            "", sourceEntity.getTemplateType(), sourceEntity.getModelId(), sourceEntity.getQrCodeUrl());
                    shareStatisticalEntity.setRoomid(sourceEntity.getRoomId());
                    // The share is sent only after the statistics call answers. A null result
                    // stops with a toast unless shareType is 3, which saves the image to the album
                    // anyway. shareType 1 shares the image with scene 0, and 2 with scene 1.
                    ShareUtils.getShareUtils().init(activity).statisticalShareTimes(shareStatisticalEntity, entity -> {
                        if (entity == null && sourceEntity.getShareType() != 3) {
                            DialogUtils.toastLong("分享初始化失败");
                            return;
                        }
                        if (sourceEntity.getShareType() == 1) {
                            ShareUtils.getShareUtils().reqToWx(activity).shareToWx(sourceEntity.getImageUrl(), 0);
                        }
                        if (sourceEntity.getShareType() == 2) {
                            ShareUtils.getShareUtils().reqToWx(activity).shareToWx(sourceEntity.getImageUrl(), 1);
                        }
                        if (sourceEntity.getShareType() == 3) {
                            FilesUtils.saveBitmapToAlbum(activity, sourceEntity.getImageUrl());
                        }
                    });
                }
            } else if (sourceEntity.getCopyLink() != null
                    && (sourceEntity.getShareContentType() == 5
                    || sourceEntity.getShareContentType() == 13 || sourceEntity.getShareContentType() == 14)) {
                ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity(sourceEntity.getShareId(),
                        4,
                        sourceEntity.getShareBtn(),
                        sourceEntity.getShareType(),
                        sourceEntity.getShareContentType(),
                        sourceEntity.getShareContentId(),
                        sourceEntity.getDetailsUrl(),
                        "", sourceEntity.getTemplateType(), sourceEntity.getModelId(), sourceEntity.getQrCodeUrl());
                // copyLink is a JSON string of its own and is parsed separately; a parse failure
                // propagates out of jump.
                CopyLinkEntity copyLinkEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(sourceEntity.getCopyLink(), CopyLinkEntity.class);
                shareStatisticalEntity.setCopyLink(copyLinkEntity);
                // The from_type fields are copied only when both are non-empty, and each must be
                // numeric, because parseInt throws otherwise.
                if (!TextUtils.isNullString(copyLinkEntity.getFrom_type()) && !TextUtils.isNullString(copyLinkEntity.getFrom_type_id())) {
                    shareStatisticalEntity.setFrom_type(Integer.parseInt(copyLinkEntity.getFrom_type()));
                    shareStatisticalEntity.setFrom_type_id(Integer.parseInt(copyLinkEntity.getFrom_type_id()));
                }
                // The poster type word comes from the content type: 5 gives active, 13 gives
                // package, 14 gives lottery. Content type 13 with id "42" yields the getH5Url
                // result followed by "&type=package&id=42".
                String type = "";
                if (sourceEntity.getShareContentType() == 5) {
                    type = "active";
                } else if (sourceEntity.getShareContentType() == 13) {
                    type = "package";
                } else if (sourceEntity.getShareContentType() == 14) {
                    type = "lottery";
                }
                shareStatisticalEntity.setPoster_url(AppUtils.getH5Url("posterShare?") + "&type=" + type + "&id=" + sourceEntity.getShareContentId());

                // Content type 5 maps to dialog type 1, 13 to 2 and 14 to 3. The share content id
                // must parse as an int.
                int shareType = 0;
                if (sourceEntity.getShareContentType() == 13) {
                    shareType = 2;
                } else if (sourceEntity.getShareContentType() == 14) {
                    shareType = 3;
                } else if (sourceEntity.getShareContentType() == 5) {
                    shareType = 1;
                }
                AppUtils.showLinkShareDialog(activity, shareType, Integer.parseInt(sourceEntity.getShareContentId())
                        , sourceEntity.getTitle()
                        , sourceEntity.getDescribe()
                        , sourceEntity.getDetailsUrl(),
                        sourceEntity.getAppletUrl()
                        , sourceEntity.getImageUrl(), true, shareStatisticalEntity);
            } else if (sourceEntity.getCopyLink() != null
                    && (sourceEntity.getShareContentType() == 1
                    || sourceEntity.getShareContentType() == 3
                    || sourceEntity.getShareContentType() == 8
                    || sourceEntity.getShareContentType() == 10)) {
                ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity(sourceEntity.getShareId(),
                        4,
                        sourceEntity.getShareBtn(),
                        sourceEntity.getShareType(),
                        sourceEntity.getShareContentType(),
                        sourceEntity.getShareContentId(),
                        sourceEntity.getDetailsUrl(),
                        "", sourceEntity.getTemplateType(), sourceEntity.getModelId(), sourceEntity.getQrCodeUrl());
                CopyLinkEntity copyLinkEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(sourceEntity.getCopyLink(), CopyLinkEntity.class);
                shareStatisticalEntity.setCopyLink(copyLinkEntity);
                if (!TextUtils.isNullString(copyLinkEntity.getFrom_type()) && !TextUtils.isNullString(copyLinkEntity.getFrom_type_id())) {
                    shareStatisticalEntity.setFrom_type(Integer.parseInt(copyLinkEntity.getFrom_type()));
                    shareStatisticalEntity.setFrom_type_id(Integer.parseInt(copyLinkEntity.getFrom_type_id()));
                }
                // Types 1 and 8 map to "imageText" and 3 to "vidio"; type 10 keeps the empty
                // string, which shows up as "type=&" in the poster URL.
                String type = "";
                if (sourceEntity.getShareContentType() == 1 || sourceEntity.getShareContentType() == 8) {
                    type = "imageText";
                } else if (sourceEntity.getShareContentType() == 3) {
                    type = "vidio";
                } else if (sourceEntity.getShareContentType() == 5) {
                    type = "active";
                }
                String ss = AppUtils.getH5Url("posterShare?") + "&type=" + type + "&id=" + sourceEntity.getShareContentId();
                // Unlike the branch above, the template type is appended to the poster URL, and
                // the task id and title are copied onto the statistics entity.
                shareStatisticalEntity.setPoster_url(ss + "&templateType=" + sourceEntity.getTemplateType());
                shareStatisticalEntity.setTaskId(sourceEntity.getTaskId());
                shareStatisticalEntity.setTitle(sourceEntity.getTitle());
                // Image-text content first fetches a QR code path from the server; other types
                // open the share dialog right away with the fields they already have.
                if ("imageText".equals(type)) {
                    getQRPath(this, sourceEntity, shareStatisticalEntity, isPromotion);
                } else {
                    AppUtils.showShareDialog(activity, "11", TextUtils.stringIfNull(sourceEntity.getTitle())
                            , TextUtils.stringIfNull(sourceEntity.getDescribe())
                            , TextUtils.stringIfNull(sourceEntity.getDetailsUrl())
                            , TextUtils.stringIfNull(sourceEntity.getAppletUrl())
                            , sourceEntity.getImageUrl(), true, !isPromotion, true, shareStatisticalEntity);
                }
            } else {
                // Fallback for payloads that match none of the branches above: mode 1 shares
                // directly on the named channel, mode 2 opens the share dialog, and any other mode
                // does nothing.
                if (sourceEntity.getShareMode() == 1) {
                    if ("applet".equals(sourceEntity.getShareChannel())) {
                        ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity(sourceEntity.getShareId(),
                                4,
                                sourceEntity.getShareBtn(),
                                sourceEntity.getShareType(),
                                sourceEntity.getShareContentType(),
                                sourceEntity.getShareContentId(),
                                sourceEntity.getAppletUrl(),
                                "", sourceEntity.getTemplateType(), sourceEntity.getModelId(), sourceEntity.getQrCodeUrl());
                        if (sourceEntity.getShareContentType() == 13 || sourceEntity.getShareContentType() == 14) {
                            shareStatisticalEntity.setArea_id(String.valueOf(UserInfoUtils.getAreaId()));
                            shareStatisticalEntity.setShare("2");
                        }
                        ShareUtils.getShareUtils().reqToWx(activity).shareToWx(sourceEntity.getTitle()
                                , sourceEntity.getDescribe()
                                , sourceEntity.getDetailsUrl(),
                                sourceEntity.getAppletUrl()
                                , sourceEntity.getImageUrl(), 2, shareStatisticalEntity);
                    } else if ("image".equals(sourceEntity.getShareChannel())) {
                        ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity(sourceEntity.getShareId(),
                                4,
                                sourceEntity.getShareBtn(),
                                sourceEntity.getShareType(),
                                sourceEntity.getShareContentType(),
                                sourceEntity.getShareContentId(),
                                sourceEntity.getImageUrl(),
                                "", sourceEntity.getTemplateType(), sourceEntity.getModelId(), sourceEntity.getQrCodeUrl());
                        // Besides the room id, this copy also records the task id, which the
                        // "image" branch under content type 7 does not.
                        shareStatisticalEntity.setRoomid(sourceEntity.getRoomId());
                        shareStatisticalEntity.setTaskId(sourceEntity.getTaskId());
                        ShareUtils.getShareUtils().init(activity).statisticalShareTimes(shareStatisticalEntity, entity -> {
                            if (entity == null && sourceEntity.getShareType() != 3) {
                                DialogUtils.toastLong("分享初始化失败");
                                return;
                            }
                            if (sourceEntity.getShareType() == 1) {
                                ShareUtils.getShareUtils().reqToWx(activity).shareToWx(sourceEntity.getImageUrl(), 0);
                            }
                            if (sourceEntity.getShareType() == 2) {
                                ShareUtils.getShareUtils().reqToWx(activity).shareToWx(sourceEntity.getImageUrl(), 1);
                            }
                            if (sourceEntity.getShareType() == 3) {
                                FilesUtils.saveBitmapToAlbum(activity, sourceEntity.getImageUrl());
                            }
                        });
                    } else if ("txt".equals(sourceEntity.getShareChannel())) {
                        ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity(sourceEntity.getShareId(),
                                4,
                                sourceEntity.getShareBtn(),
                                sourceEntity.getShareType(),
                                sourceEntity.getShareContentType(),
                                sourceEntity.getShareContentId(),
                                sourceEntity.getDetailsUrl(),
                                "", sourceEntity.getTemplateType(), sourceEntity.getModelId(), sourceEntity.getQrCodeUrl());
                        // Payload share types map to the scene argument: 2 gives 1, 3 gives 2, and
                        // anything else gives 0.
                        int shareType = 0;
                        if (sourceEntity.getShareType() == 2) {
                            shareType = 1;
                        } else if (sourceEntity.getShareType() == 3) {
                            shareType = 2;
                        }
                        ShareUtils.getShareUtils().reqToWx(activity)
                                .shareToWx(sourceEntity.getTitle(), sourceEntity.getDescribe()
                                        , sourceEntity.getDetailsUrl(), sourceEntity.getAppletUrl()
                                        , sourceEntity.getImageUrl(), shareType, shareStatisticalEntity);
                    }
                } else if (sourceEntity.getShareMode() == 2) {
                    // Mode 2 lets the user choose a target in the generic share dialog instead of
                    // sharing straight away.
                    ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity(sourceEntity.getShareId(),
                            4,
                            sourceEntity.getShareBtn(),
                            sourceEntity.getShareType(),
                            sourceEntity.getShareContentType(),
                            sourceEntity.getShareContentId(),
                            sourceEntity.getDetailsUrl(),
                            "", sourceEntity.getTemplateType(), sourceEntity.getModelId(), sourceEntity.getQrCodeUrl());
                    AppUtils.showShareDialog(activity, sourceEntity.getTitle()
                            , sourceEntity.getDescribe()
                            , sourceEntity.getDetailsUrl(),
                            sourceEntity.getAppletUrl()
                            , sourceEntity.getImageUrl(), shareStatisticalEntity);
                }
            }
        }
    }


    //图文
    public static void getQRPath(BaseActivity activity, H5ResultEntity obj, ShareStatisticalEntity shareCopy, boolean isPromotion) {
        // Asks the server for a QR code path and share id, puts them on shareCopy, and then opens
        // the share dialog. On success, on a parse error (including a missing "path" or "share_id"
        // key) and on request failure, the same dialog is shown, so it always appears; the QR
        // fields are simply left unset when the data is missing.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getGRPath(UserInfoUtils.getUid(), 6, 2, 1), new CallBack<HttpResponse<JsonObject>>() {
                    @Override
                    public void onSuccess(HttpResponse<JsonObject> data) {
                        super.onSuccess(data);
                        try {
                            // The Gson JsonObject is turned back into text and read with Jackson
                            // as a plain Map.
                            Map<String, Object> map = SingleMethodUtils.getInstance().getObjectMapper().
                                    readValue(data.getData().toString(),
                                            new TypeReference<Map<String, Object>>() {
                                            });
                            String path = map.get("path").toString();
                            String shareId = map.get("share_id").toString();
                            shareCopy.setShare_id(shareId);
                            // Overrides the template type that came from the page: content type 1
                            // gives "1" and 8 gives "2".
                            if (obj.getShareContentType() == 1) {
                                shareCopy.setTemplateType("1");
                            } else if (obj.getShareContentType() == 8) {
                                shareCopy.setTemplateType("2");
                            }
                            shareCopy.setQrCodeUrl(path);
                            AppUtils.showShareDialog(activity, "11", TextUtils.stringIfNull(obj.getTitle()), TextUtils.stringIfNull(obj.getDescribe()), TextUtils.stringIfNull(obj.getDetailsUrl()), TextUtils.stringIfNull(obj.getAppletUrl()), obj.getImageUrl(), true, !isPromotion, true, shareCopy);
                        } catch (Exception ex) {
                            LogUtils.wtf(ex.getMessage());
                            AppUtils.showShareDialog(activity, "11", TextUtils.stringIfNull(obj.getTitle()), TextUtils.stringIfNull(obj.getDescribe()), TextUtils.stringIfNull(obj.getDetailsUrl()), TextUtils.stringIfNull(obj.getAppletUrl()), obj.getImageUrl(), true, !isPromotion, true, shareCopy);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        AppUtils.showShareDialog(activity, "11", TextUtils.stringIfNull(obj.getTitle()), TextUtils.stringIfNull(obj.getDescribe()), TextUtils.stringIfNull(obj.getDetailsUrl()), TextUtils.stringIfNull(obj.getAppletUrl()), obj.getImageUrl(), true, !isPromotion, true, shareCopy);
                    }
                });
    }

    /**
     * Logs out on the server first; local logout runs only after the call succeeds. On failure,
     * only the HttpCallBack base handling runs. The OkHttp client comes from an HttpInterceptor
     * built around a second builder.
     */
    private void logout() {
        RxBuilder builder = RxBuilder.newBuilder(activity).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).groupLogout(), new HttpCallBack<HttpResponse<Object>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<Object> data) {
                        AppUtils.logout(activity);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Ties the Matisse result to onActivityResult; any other request code is answered with null.
     */
    private static final int REQUEST_CODE_CHOOSE = 10001;
    /**
     * Pending chooser callbacks from the page; each one is set to null right after it receives a
     * value, so it is answered only once.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Set to 1 before every chooser request and used as maxSelectable in fileChooser.
     */
    private int PhotoCount = 1;

    private void showFileChooser() {
        // Storage and camera are requested together. If permission is not granted, the pending
        // callbacks are answered with null so the page's file input is not left waiting.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                fileChooser();
            } else {
                nullCallBack();
                DialogUtils.toastLong("无法获取权限，请在设置中授权");
            }
        });

    }

    private void fileChooser() {
        // Images only, with camera capture enabled; the capture FileProvider authority is read
        // from the "authorities" manifest meta-data, and the result arrives in onActivityResult
        // under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, AppUtils.getAppMetaStringData(this, "authorities", "")))
                .maxSelectable(PhotoCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 未选择文件时向H5回传null，结束本次文件选择回调。
     */
    private void nullCallBack() {
        // Both callback forms are checked, because either one may be pending.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After 800 ms, on a new thread, the soft keyboard is hidden if it is still open.
        // toggleSoftInput flips the keyboard's state, so the isSoftShowing check keeps it from
        // opening the keyboard instead.
        Observable.timer(800, TimeUnit.MILLISECONDS).observeOn(new NewThreadScheduler()).subscribe((obj) -> {
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);//获取输入法管理类对象
            if (imm.isActive() && ViewsUtils.isSoftShowing(activity)) {
                // 隐藏软键盘
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code delivers images; cancellation, other
        // codes and empty selections all fall to nullCallBack.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            //通过图片路径获取到图片的uri
            if (mSelected != null && mSelected.size() > 0) {
                try {
                    if (mFilePathCallback != null) {
                        // The selection is copied into an array for the Uri[] callback; the older
                        // single-Uri callback receives only the first image.
                        Uri[] uriArr = new Uri[mSelected.size()];
                        for (int i = 0; i < mSelected.size(); i++) {
                            uriArr[i] = mSelected.get(i);
                        }
                        mFilePathCallback.onReceiveValue(uriArr);
                        mFilePathCallback = null;
                    }
                    if (mUploadMsg != null) {
                        mUploadMsg.onReceiveValue(mSelected.get(0));
                        mUploadMsg = null;
                    }
                } catch (Exception e) {
                    // If delivery throws, any callback not yet cleared is answered with null.
                    nullCallBack();
                }
            } else {
                nullCallBack();
            }
        } else {
            nullCallBack();
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Closes the screen with a plain finish(), whereas the page's BACK: command goes through
        // activityFinish().
        binding.imgRightBack.setOnClickListener(DotOnclickListener.getDotOnclickListener((v) -> finish()));
    }
}
