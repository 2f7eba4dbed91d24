/*
 * Shares content to WeChat through its open SDK: a webpage link, a mini-program card, a downloaded
 * image or plain text, and it can also launch a mini program. One shared instance holds the
 * current activity and the SDK handle. reqToWx must run before any method that touches iwxapi, and
 * whichever of init or reqToWx ran last decides the activity whose dialogs, resources and
 * RxManager are used. Link and card shares first post statistics through statisticalShareTimes,
 * and only build and send the message in its callback, using the server's share URL. Image shares
 * download to a fixed file and then send either a content URI or a decoded bitmap.
 */
package com.bridanor.scrm.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bhm.sdk.bhmlibrary.utils.BitmapUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.RxConfig;
import com.bhm.sdk.rxlibrary.rxjava.RxManager;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bhm.sdk.rxlibrary.rxjava.callback.RxDownLoadCallBack;
import com.bhm.sdk.rxlibrary.utils.RxLoadingDialog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.entity.marketing.LinkIndexAddEntity;
import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.interfaces.ShareStatisticalListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

import retrofit2.HttpException;

public class ShareUtils {

    /**
     * Single instance handed out by getShareUtils and returned again by init and reqToWx.
     */
    private static ShareUtils shareUtils;
    /**
     * Overwritten on every init or reqToWx call, so later shares use the most recently supplied
     * activity.
     */
    private BaseActivity activity;
    /**
     * Created only in reqToWx and null until then; every share and launch path calls methods on
     * it.
     */
    private IWXAPI iwxapi;


    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static ShareUtils getShareUtils() {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        return shareUtils;
    }

    /**
     * Stores the activity without touching the SDK. It returns the static instance rather than
     * this, which is the same object when the caller obtained it from getShareUtils.
     */
    public ShareUtils init(BaseActivity activity) {
        this.activity = activity;
        return shareUtils;
    }

    /**
     * Reads WX_APP_ID from manifest meta-data, defaulting to empty, then creates the API handle
     * and registers that id with it.
     */
    public ShareUtils reqToWx(BaseActivity activity) {
        this.activity = activity;
        String wx_app_id = AppUtils.getAppMetaStringData(activity, "WX_APP_ID", "");
        iwxapi = WXAPIFactory.createWXAPI(activity, wx_app_id, true);
        iwxapi.registerApp(wx_app_id);
        return shareUtils;
    }

    /**
     * 判断 用户是否安装微信客户端
     */
    private boolean isWXAppUnInstalled() {
        // Inverted so that callers can return early with a toast when WeChat is absent.
        return !iwxapi.isWXAppInstalled();
    }

    /**
     * Resolves a thumbnail bitmap, then hands off to the bitmap overload. Type 2 passes xcxUrl
     * through and every other type passes null in its place.
     */
    public void shareToWx(final String title, final String shareDescription, final String url,
                          final String xcxUrl, String imageUrl, int type, ShareStatisticalEntity statisticalEntity) {
        if (isWXAppUnInstalled()) {
            DialogUtils.toastLong("请先安装最新版微信");
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            // Uses the bundled default image when no URL is given. isHead true tells the overload
            // that this bitmap was decoded here, so it is recycled after being set as the
            // thumbnail.
            Bitmap head = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_share_default);
            if (type == 2) {
                shareToWx(title, shareDescription, url, xcxUrl, head, true, type, statisticalEntity);
            } else {
                shareToWx(title, shareDescription, url, null, head, true, type, statisticalEntity);
            }
        } else {
            // The loading dialog stays up until one of the Glide callbacks dismisses it.
            activity.showLoading();
            // Glide is asked for a 440 by 352 bitmap and reports back through the listener below.
            ViewsUtils.getBitmapFromGlide(activity, imageUrl, 440, 352, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                    // Switches to the main thread before dismissing the dialog. A failed load
                    // falls back to the default image, so the share still goes ahead.
                    Observable.just(1L).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            activity.dismissLoading(null);
                            Bitmap head = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_share_default);
                            if (type == 2) {
                                shareToWx(title, shareDescription, url, xcxUrl, head, true, type, statisticalEntity);
                            } else {
                                shareToWx(title, shareDescription, url, null, head, true, type, statisticalEntity);
                            }
                        }
                    });
                    // Returning false leaves Glide's normal failure handling in place.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Only the dialog dismissal is moved to the main thread. The share call below
                    // runs on whatever thread Glide used for this callback.
                    Observable.just(1L).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            activity.dismissLoading(null);
                        }
                    });
                    //拿到Bitmap
                    if (type == 2) {
                        // The loaded bitmap goes through FilesUtils.imageZoom with 128.0 before it
                        // is used. isHead is false, so this bitmap is not recycled after use.
                        shareToWx(title, shareDescription, url, xcxUrl, FilesUtils.imageZoom(resource, 128.0), false, type, statisticalEntity);
                    } else {
                        shareToWx(title, shareDescription, url, null, FilesUtils.imageZoom(resource, 128.0), false, type, statisticalEntity);
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Sends share statistics first and builds the message in the callback. Type 2 sends a
     * mini-program card to a chat, type 0 sends a webpage to a chat, and any other type sends a
     * webpage to the timeline.
     */
    public void shareToWx(final String title, final String description, final String url, final String xcxUrl, final Bitmap head,
                          boolean isHead, int type, ShareStatisticalEntity statisticalListener) {
        if (isWXAppUnInstalled()) {
            DialogUtils.toastLong("请先安装最新版微信");
            return;
        }
        statisticalShareTimes(statisticalListener, new ShareStatisticalListener() {
            @Override
            public void callBack(ShareStatisticalEntity entity) {
                // A null entity or an empty share URL stops the share here, so every branch below
                // works with a non-empty server URL.
                if (entity == null || TextUtils.isEmpty(entity.getShare_url())) {
                    DialogUtils.toastLong("分享初始化失败1");
                    return;
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                if (type == 2) {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    if (!TextUtils.isEmpty(entity.getShare_url())) {
                        miniProgramObj.webpageUrl = entity.getShare_url() + "&mustAid=1";
                    } else {
                        miniProgramObj.webpageUrl = url + "&mustAid=1";
                    }
                    // 0 is the SDK's release mini-program type.
                    miniProgramObj.miniprogramType = 0;
                    miniProgramObj.userName = UserInfoUtils.getXCXId();
                    // "&mustAid=1" is appended with an ampersand, so the server URL is expected to
                    // already contain a query string.
                    miniProgramObj.path = entity.getShare_url() + "&mustAid=1";
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = title;
                    msg.description = description;
                    // The thumbnail is set before recycle. Only bitmaps decoded inside this class
                    // are recycled, because those are flagged with isHead true.
                    if (head != null) {
                        msg.setThumbImage(head);
                        if (isHead)
                            head.recycle();
                    }
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    // Content types 8, 3 and 1 first register a tracked link. For example, content
                    // type 3 becomes source type "10" and 1 becomes "11".
                    if (statisticalListener.getShare_content_type() == 8 || statisticalListener.getShare_content_type() == 3 || statisticalListener.getShare_content_type() == 1) {
                        int share_content_type = statisticalListener.getShare_content_type();
                        String share_source_type = "";
                        switch (share_content_type) {
                            case 3:
                                share_source_type = "10";
                                break;
                            case 1:
                                share_source_type = "11";
                                break;

                            case 8:
                                share_source_type = "15";
                                break;
                        }
                        String res_id = "";
                        int clickType = 0;
                        // A task id that is non-empty and not "0" switches clickType to 3 and
                        // becomes the res_id. Otherwise clickType stays 0 and res_id stays empty.
                        if (!TextUtils.isEmpty(statisticalListener.getTaskId()) && !"0".equals(statisticalListener.getTaskId())) {
                            clickType = 3;
                            res_id = statisticalListener.getTaskId();
                        }

                        // The message is sent from inside this callback, after the server has
                        // returned a link id. The share id comes from the statistics response, not
                        // from the input entity.
                        AppUtils.getLinkViewAdd(activity, share_source_type, statisticalListener.getTitle(),
                                statisticalListener.getShare_content_id() + "", entity.getShare_id(), clickType, res_id, (LinkIndexAddEntity linkEntity) -> {
                                    WXWebpageObject webpage = new WXWebpageObject();
                                    // For example, a share URL ".../p?id=5" with link id 42
                                    // becomes ".../p?id=5&lid=42".
                                    webpage.webpageUrl = entity.getShare_url() + "&lid=" + linkEntity.getId();
                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    msg.title = title;
                                    msg.description = description;
                                    if (head != null) {
                                        msg.setThumbImage(head);
                                        if (isHead)
                                            head.recycle();
                                    }
                                    // The current time in milliseconds serves as the request's
                                    // transaction string.
                                    req.transaction = String.valueOf(System.currentTimeMillis());
                                    req.message = msg;
                                    // Type 0 targets a chat session, and any other value reaching
                                    // this branch targets the timeline.
                                    req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                                    iwxapi.sendReq(req);
                                });
                        // Returning here keeps the sendReq at the end from sending req before the
                        // link callback has filled it.
                        return;
                    } else {
                        // All other content types share the server URL without a tracking id.
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = entity.getShare_url();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = description;
                        if (head != null) {
                            msg.setThumbImage(head);
                            if (isHead)
                                head.recycle();
                        }
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    }
                }
                // The mini-program branch and the plain webpage branch both reach this send.
                iwxapi.sendReq(req);
            }
        });

    }

    /**
     * 分享图片
     */
    public void shareToWx(String imageUrl, final int type) {
        // Downloads the image, then shares it as an image message. Type 0 goes to a chat session
        // and any other value goes to the timeline.
        if (isWXAppUnInstalled()) {
            DialogUtils.toastLong("请先安装最新版微信");
            return;
        }
        // Builds a global RxConfig with an empty default header map. Both download callbacks call
        // AppUtils.initRequestHeader once the download ends.
        HashMap<String, String> headMap = new HashMap<>();
        //公共请求头参数
        RxConfig.newBuilder()
                //设置Loading Dialog
                .setRxLoadingDialog(RxLoadingDialog.getDefaultDialog())
                //设置弹出框属性
                .setDialogAttribute(true, false, true)
                //设置延迟处理时间
                .setDelaysProcessLimitTime(500)
                //公共请求头
                .setDefaultHeader(headMap)
                //Log打印设置
                .isLogOutPut(false)
                .build();

        // Every image share downloads into the same share.png under FilesUtils.getSHPath(), so
        // each download reuses that one file.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, false, false)
                .setLoadingTitle("图片下载...")
                .setDownLoadFileAtr(FilesUtils.getSHPath(), "share.png", false, 0)
                .setIsDefaultToast(true, activity.getRxManager())
                .bindRx();

        // The download callback below drives the rest of the share. The returned Disposable is
        // registered with the activity's RxManager after this call.
        Disposable disposable = rxBuilder.beginDownLoad(rxBuilder.createApi(HttpApi.class, AppUtils.getHost(), new RxDownLoadCallBack() {
            @Override
            public void onFinish() {
                AppUtils.initRequestHeader(activity);
                // Moves to the main thread to build and send the request.
                Observable.just(1L).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        WXImageObject imgObj;
                        // When both version checks pass, the image goes out as a FileProvider
                        // content URI, using the authority from the "authorities" meta-data.
                        // Otherwise the file is decoded into a bitmap that is embedded in the
                        // message.
                        if (checkVersionValid() && checkAndroidNotBelowN()) {
                            imgObj = new WXImageObject();
                            File fileImage = new File(FilesUtils.getSHPath() + "share.png");
                            // A missing file after a reported finish ends the share with a retry
                            // toast.
                            if (!fileImage.exists()) {
                                DialogUtils.toastLong("图片下载失败，请重试");
                                return;
                            }
                            Uri uri = FileProvider.getUriForFile(activity, AppUtils.getAppMetaStringData(activity, "authorities", ""), fileImage);
                            // Grants read access on the URI to WeChat's package so that the app
                            // can open the file.
                            activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            imgObj.imagePath = uri.toString();
                        } else {
                            Bitmap bitmap = BitmapUtils.getBitmap(FilesUtils.getSHPath() + "share.png");
                            imgObj = new WXImageObject(bitmap);
                        }

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;

                        SendMessageToWX.Req rep = new SendMessageToWX.Req();
                        rep.transaction = String.valueOf(System.currentTimeMillis());
                        rep.message = msg;
                        rep.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        iwxapi.sendReq(rep);
                    }
                });
            }

            @Override
            public void onFail(String errMsg) {
                AppUtils.initRequestHeader(activity);
                // Deletes the file left by the failed download and removes the observer from the
                // activity's RxManager before showing the toast.
                FilesUtils.deleteDir(new File(FilesUtils.getSHPath() + "share.png"));
                activity.getRxManager().removeObserver();
                DialogUtils.toastLong("图片下载失败，请重试");
            }
        }).downLoad(imageUrl));

        activity.getRxManager().subscribe(disposable);
    }


    /**
     * 分享文本
     */
    public void shareText(String text, int type) {
        // 初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        // No installation check runs here, unlike the other share methods.
        textObj.text = text;


        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // 发送文本类型的消息时，title字段不起作用
        msg.description = text;

        SendMessageToWX.Req rep = new SendMessageToWX.Req();
        rep.transaction = String.valueOf(System.currentTimeMillis());
        rep.message = msg;
        // type is used as the scene directly, so callers pass the SDK scene constant, for example
        // WXSceneSession or WXSceneTimeline, rather than the 0-or-other convention used elsewhere.
        rep.scene = type;
        iwxapi.sendReq(rep);
    }


    /**
     * Opens the release build of the same mini program that cards point to. "&way=2" is appended
     * with an ampersand, so path is expected to carry a query string already.
     */
    public void jumpToXCX(String path) {
        if (isWXAppUnInstalled()) {
            DialogUtils.toastLong("请先安装最新版微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 小程序原始id
        req.userName = UserInfoUtils.getXCXId();
        //小程序页面路径
        req.path = path + "&way=2";
        // 可选打开 开发版，体验版和正式版，
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        iwxapi.sendReq(req);
    }


    /**
     * Turns the entity into form parameters, posts them and passes the returned entity to
     * listener. With a null entity the method returns without calling listener, so a share waiting
     * on it never proceeds.
     */
    public void statisticalShareTimes(ShareStatisticalEntity result, ShareStatisticalListener listener) {
        if (result == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Optional ids are sent only when they are non-empty and not "0". For example, a share id
        // of "0" leaves out shareId entirely.
        if (!TextUtils.isEmpty(result.getShare_id()) && !"0".equals(result.getShare_id())) {
            map.put("shareId", result.getShare_id());
        }
        // These four numeric fields are always sent, as decimal strings.
        map.put("sharePlatform", String.valueOf(result.getShare_platform()));
        map.put("shareType", String.valueOf(result.getShare_type()));
        map.put("shareTypeSub", String.valueOf(result.getShare_type_sub()));
        map.put("shareContentType", String.valueOf(result.getShare_content_type()));
        if (!TextUtils.isEmpty(result.getShare_content_id())) {
            map.put("shareContentId", result.getShare_content_id());
        }
        if (!TextUtils.isEmpty(result.getShare_params())) {
            map.put("shareParams", result.getShare_params());
        }
        if (!TextUtils.isEmpty(result.getTemplateType()) && !"0".equals(result.getTemplateType())) {
            map.put("shareParams[templateType]", result.getTemplateType());
        }
        if (!TextUtils.isEmpty(result.getArea_id()) && !"0".equals(result.getArea_id())) {
            map.put("shareParams[bindarea]", result.getArea_id());
        }
        if (!TextUtils.isEmpty(result.getShare()) && !"0".equals(result.getShare())) {
            map.put("shareParams[share]", result.getShare());
        }
        // A room id also sends the content id under roomPrild, and a model id further down sends
        // it again under mpid.
        if (!TextUtils.isEmpty(result.getRoomid()) && !"0".equals(result.getRoomid())) {
            map.put("shareParams[roomid]", result.getRoomid());
            map.put("shareParams[roomPrild]", result.getShare_content_id());
        }
        if (!TextUtils.isEmpty(result.getModel_id()) && !"0".equals(result.getModel_id())) {
            map.put("shareParams[mid]", result.getModel_id());
            map.put("shareParams[mpid]", result.getShare_content_id());
        }
        if (!TextUtils.isEmpty(result.getQrCodeUrl()) && !"0".equals(result.getQrCodeUrl())) {
            map.put("shareParams[path]", result.getQrCodeUrl());
        }
        // A task id must also not be the literal text "null" or "undefined". When it passes, it is
        // sent under both taskId keys.
        if (!"null".equals(result.getTaskId()) && !"undefined".equals(result.getTaskId()) && !TextUtils.isEmpty(result.getTaskId()) && !"0".equals(result.getTaskId())) {
            map.put("shareParams[taskId]", result.getTaskId());
            map.put("taskId", result.getTaskId());
        }
        // Uses timeouts of 2 and 3, a fresh RxManager and no default toast, together with an
        // OkHttp client taken from HttpInterceptor.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, false)
                .setHttpTimeOut(2, 3)
                .setIsDefaultToast(false, new RxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi httpApi = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        Observable<HttpResponse<ShareStatisticalEntity>> observable = httpApi.statisticalShareTimes(map);
        rxBuilder.setCallBack(observable, new CallBack<HttpResponse<ShareStatisticalEntity>>() {
            @Override
            public void onSuccess(HttpResponse<ShareStatisticalEntity> httpResponse) {
                super.onSuccess(httpResponse);
                // A null response still calls listener, with null, and the share callback then
                // stops with its toast.
                if (httpResponse == null) {
                    listener.callBack(null);
                } else {
                    listener.callBack(httpResponse.getData());
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // An HTTP 401 shows a toast and logs out. When an activity is set, the method
                // returns without calling listener. Every other failure passes null to listener.
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    if (httpException.code() == 401) {
                        DialogUtils.toastLong("登录已失效，或者在其他设备登录");
                        if (activity != null) {
                            AppUtils.logout(activity);
                            return;
                        }
                    }
                }
                listener.callBack(null);
            }
        });

    }


    /**
     * 判断sdk版本是否支持api
     */
    private boolean checkVersionValid() {
        //判断当前微信支持的API版本
        return iwxapi.getWXAppSupportAPI() >= 654314752;
    }

    /**
     * 检查Android是否低于N版
     */
    private boolean checkAndroidNotBelowN() {
        //判断当前Android版本 是否是Android N 及以上版本
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

}
