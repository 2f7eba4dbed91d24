/*
 * Static helpers for the app's screens. The server and H5 base URLs are resolved from the selected
 * Constants.HOST_LIST entry and cached in static fields. Share dialogs record the user's choice on
 * a ShareStatisticalEntity and then hand off to ShareUtils for WeChat or open a poster page in
 * WebViewActivity. linkIndexAdd requests, built on RxBuilder, turn content into short links that
 * are copied to the clipboard, shared as text, or passed to a listener. Stored preferences read
 * through SPUtils ("token", "isBindingOpen", "Is-Group") feed the H5 URLs, the share branches and
 * the default request headers. The remaining methods map labels to colours and ids, or format
 * times, distances and lists.
 */
package com.bridanor.scrm.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.bhm.sdk.bhmlibrary.utils.ActivityStackUtils;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.RxConfig;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bhm.sdk.rxlibrary.utils.RxLoadingDialog;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseApplication;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.entity.common.HostEntity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.common.MatchingViewDataEntity;
import com.bridanor.scrm.entity.marketing.FaceEntity;
import com.bridanor.scrm.entity.marketing.LinkIndexAddEntity;
import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;
import com.bridanor.scrm.entity.marketing.TextImageEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.entity.sales.TestDriveEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.interfaces.ShareLinkViewAddListener;
import com.bridanor.scrm.ui.activity.common.LoginActivity;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class AppUtils {

    /**
     * Cached server base URL for the selected host entry. An empty value means it is not filled
     * yet, and getHost refills it on demand.
     */
    private static String HOST = "";
    /**
     * Cached H5 base URL. The protocol URLs and getH5Url append paths directly onto it, so any
     * separator the pages need must already be part of this value.
     */
    private static String H5HOST = "";
    /**
     * Index into Constants.HOST_LIST. It stays 0, the first entry, until setCurrentHostIndex runs.
     * Because it is package-private it can be written directly, but that leaves HOST and H5HOST
     * holding the previous entry's URLs.
     */
    static int HOST_ID = 0;

    public static String DEVICE_CODE = "";

    /**
     * Stores the index first, then reloads both cached URLs from that entry, so later getHost and
     * getH5Host calls see the new server. An index outside the list makes List.get throw before
     * either cache changes, but HOST_ID has already been overwritten by then.
     */
    public static void setCurrentHostIndex(int id) {
        HOST_ID = id;
        HOST = getCurrentHostEntity().getHost();
        H5HOST = getCurrentHostEntity().getH5Host();
    }


    /**
     * Looks up the entry for the current HOST_ID on every call. Both caches are filled only from
     * here.
     */
    private static HostEntity getCurrentHostEntity() {
        return Constants.HOST_LIST.get(HOST_ID);
    }


    /**
     * Fills lazily from HOST_ID, which is 0, the first list entry, until setCurrentHostIndex runs,
     * unless the system property scrm.host is set.
     */
    public static String getHost() {
        if (TextUtils.isEmpty(HOST)) {
            HOST = getCurrentHostEntity().getHost();
        }
        // The setting scrm.host (a base URL ending in "/") points the app at another server.
        return System.getProperty("scrm.host", HOST);
    }

    private static String getH5Host() {
        // Same lazy fill as getHost, but without the system-property override. Once set, the value
        // stays until setCurrentHostIndex runs again.
        if (TextUtils.isEmpty(H5HOST)) {
            H5HOST = getCurrentHostEntity().getH5Host();
        }
        return H5HOST;
    }

    /**
     * 获取版本号
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String versionName;
        // Reads versionName from this app's own package. The "1.0.0" fallback applies only when
        // the package lookup fails. The result also travels as the v query parameter in getH5Url
        // and as the version header in initRequestHeader.
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0.0";
        }
        return versionName;
    }

    /**
     * 获取隐私政策协议地址
     *
     * @return
     */
    public static String getPrivacyProtocolUrl() {
        // The path is appended with no separator, so the H5 host must end with whatever the page
        // path expects.
        return getH5Host() + "privacyProtocol";
    }

    /**
     * 获取服务协议地址
     *
     * @return
     */
    public static String getServiceProtocolUrl() {
        // Built the same way as the privacy URL, from the lazily filled H5 host.
        return getH5Host() + "serviceProtocol";
    }

    /**
     * 获取一个通用的设备码
     *
     * @param context
     * @return
     */
    public static String getDeviceCode(Context context) {
        // ANDROID_ID is read first, but the try block replaces it with a hardware-derived string.
        // This Settings value only reaches the catch if composing that string throws.
        String m_szDevIDShort = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Builds "35" followed by the last digit of the length of thirteen Build fields. Since the
        // string "35" comes first, each int is appended as text rather than summed. For example, a
        // 7-character BOARD and a 12-character BRAND contribute "7" and then "2", and the full
        // string has 15 characters.
        try {
            //主板信息
            m_szDevIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                    Build.SUPPORTED_ABIS[0].length() % 10 +
                    Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 +
                    Build.HOST.length() % 10 + Build.ID.length() % 10 +
                    Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 +
                    Build.TYPE.length() % 10 + Build.USER.length() % 10;
            String serial = "";
            // From API 26 the serial comes from Build.getSerial(), which throws SecurityException
            // when the app lacks phone-state permission. Older versions read the Build.SERIAL
            // field instead.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                serial = android.os.Build.getSerial();
            } else {
                serial = android.os.Build.SERIAL;
            }
            // The two String hashCodes become the UUID's most and least significant 64 bits, each
            // sign-extended from an int. The same device fields therefore produce the same code on
            // every run.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // Any exception, including a failed serial read, swaps in a fixed constant for the low
            // half. The code still depends on whatever string m_szDevIDShort holds, but no longer
            // on the serial.
            return new UUID(m_szDevIDShort.hashCode(), -1675848144).toString();
        }
    }

    /**
     * 退出登录
     *
     * @param baseActivity
     */
    public static void logout(BaseActivity baseActivity) {
        // Debounce: a repeated logout inside the window checked by AntiShakeUtils returns without
        // doing anything.
        if (AntiShakeUtils.isFastDealLogout()) {
            return;
        }
        // If the top activity is already the login screen, the method returns early. Session data
        // is not cleared again and no second login screen is started.
        if (null != ActivityStackUtils.getActivityStack() && ActivityStackUtils.getActivityStack().size() > 0) {
            if (null != ActivityStackUtils.currentActivity() && ActivityStackUtils.currentActivity() instanceof LoginActivity) {
                return;
            }
        }

        Notifications.getInstance(baseActivity).clearAllNotifications();
        // Clears the token and the login flag. It then clears the preference whose key is the
        // string stored under "webData". For example, if "webData" holds "abc", the entry "abc" is
        // overwritten with an empty string and "webData" itself is left as it was.
        SPUtils.put(baseActivity, "token", "");
        SPUtils.put(baseActivity, "isLogin", false);
        SPUtils.put(baseActivity, (String) SPUtils.get(baseActivity, "webData", ""), "");
        // Every activity is asked to finish before the login screen starts. The start still goes
        // through baseActivity, with FLAG_ACTIVITY_NEW_TASK set on the intent.
        ActivityStackUtils.finishAllActivity();
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(baseActivity, LoginActivity.class);
        baseActivity.startActivity(intent);
    }

    /**
     * 获取AndroidManifest中的meta-data内容string
     *
     * @param context
     * @return
     */
    public static String getAppMetaStringData(Context context, String key, String defaultData) {
        try {
            // GET_META_DATA is required for metaData to be populated. The caller's default comes
            // back when the key is absent (Bundle.getString's default) and when the package lookup
            // fails.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key, defaultData);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultData;
    }

    /**
     * 获取AndroidManifest中的meta-data内容int
     *
     * @param context
     * @return
     */
    public static int getAppMetaIntData(Context context, String key, int defaultData) {
        try {
            // Same lookup for an int. Bundle.getInt returns the default when the key is missing or
            // holds a value of another type.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getInt(key, defaultData);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultData;
    }

    /**
     * 展示分享弹窗
     *
     * @param baseActivity
     * @param title         标题
     * @param content       内容
     * @param url           url地址
     * @param miniprogramId 小程序ID
     * @param imgUrl        图片url地址
     * @param entity        记录分享状态信息
     */
    public static void showShareDialog(BaseActivity baseActivity, String title, String content, String url, String
            miniprogramId, String imgUrl, ShareStatisticalEntity entity) {
        // Shorthand that passes true for both andBaoxianshe and andSale, so the dialog shows both
        // optional entries.
        showShareDialog(baseActivity, title, content, url, miniprogramId, imgUrl, true, true, entity);
    }

    /**
     * 展示分享弹窗
     *
     * @param baseActivity
     * @param title         标题
     * @param content       内容
     * @param url           url地址
     * @param miniprogramId 小程序ID
     * @param imgUrl        图片url地址
     * @param entity        记录分享状态信息
     */
    public static void showShareDialog(BaseActivity baseActivity, String title, String content, String url, String
            miniprogramId, String imgUrl, boolean andBaoxianshe, boolean andSale, ShareStatisticalEntity entity) {
        // The dialog reports the chosen index. Each branch fills the caller's entity with share
        // type, sub-type, platform and URL before calling ShareUtils, so the entity is changed in
        // place and keeps the last choice made.
        DialogUtils.showShareDialog(baseActivity, new String[]{"海报分享图", "微信好友", "分享朋友圈"}, true, andBaoxianshe,
                andSale, (index, dialog) -> {
                    if (index == 0) {
                        entity.setShare_type(1);
                        entity.setShare_type_sub(1);
                        // Index 0 depends on the stored "isBindingOpen" flag. When true, it shares
                        // in mode 2 with the mini-program id as both the target and the recorded
                        // URL (platform 4). Otherwise it shares the web URL in mode 0 (platform
                        // 2).
                        if ((boolean) SPUtils.get(baseActivity, "isBindingOpen", false)) {
                            entity.setShare_platform(4);
                            entity.setShare_url(miniprogramId);
                            ShareUtils.getShareUtils().reqToWx(baseActivity).shareToWx(title, content,
                                    "", miniprogramId, imgUrl, 2, entity);
                        } else {
                            entity.setShare_platform(2);
                            entity.setShare_url(url);
                            // Overwrites the sub-type 1 set above, so the unbound path records
                            // sub-type 4.
                            entity.setShare_type_sub(4);
                            ShareUtils.getShareUtils().reqToWx(baseActivity).shareToWx(title, content,
                                    url, miniprogramId, imgUrl, 0, entity);
                        }
                    } else if (index == 1) {
                        // Index 1 shares the web URL in mode 1 with no mini-program id, recorded
                        // as platform 2, sub-type 2.
                        entity.setShare_type(1);
                        entity.setShare_platform(2);
                        entity.setShare_type_sub(2);
                        entity.setShare_url(url);
                        ShareUtils.getShareUtils().reqToWx(baseActivity).shareToWx(title, content, url,
                                null, imgUrl, 1, entity);
                    } else if (index == 2) {
                        // Index 2 opens the poster page in WebViewActivity through the "baseUrl"
                        // value. The taskId is appended only when it is present and not "0":
                        // poster_url ending "?id=5" with taskId "7" becomes "...?id=5&taskId=7".
                        // The "&" assumes poster_url already has a query string, as the
                        // getH5Url-based posters in getQRPath do.
                        entity.setShare_type(2);
                        String poster_url = entity.getPoster_url();
                        if (TextUtils.isEmpty(entity.getTaskId()) || "0".equals(entity.getTaskId())) {
                            baseActivity.setValue("baseUrl", poster_url);
                        } else {
                            baseActivity.setValue("baseUrl", poster_url + "&taskId=" + entity.getTaskId());
                        }
                        baseActivity.skipActivity(WebViewActivity.class);
                    }
                });
    }

    /**
     * 展示分享弹窗
     *
     * @param baseActivity
     * @param type          活动类型
     * @param title         标题
     * @param content       内容
     * @param url           url地址
     * @param miniprogramId 小程序ID
     * @param imgUrl        图片url地址
     * @param entity        记录分享状态信息
     */
    public static void showShareDialog(BaseActivity baseActivity, String type, String title, String content, String
            url, String
                                               miniprogramId, String imgUrl, boolean andBaoxianshe, boolean isfriend,
                                       boolean andSale, ShareStatisticalEntity entity) {
        String[] imgs2 = new String[]{"海报分享图", "微信好友", "分享朋友圈"};
        if ("11".equals(type)) {
        }

        // The dialog gets true for its second flag and isfriend for its third. Indexes 0 and 1
        // below behave exactly like the shorter overload.
        DialogUtils.showShareDialog(baseActivity, imgs2, true, true,
                isfriend, (index, dialog) -> {
                    if (index == 0) {
                        entity.setShare_type_sub(1);
                        entity.setShare_type(1);
                        if ((boolean) SPUtils.get(baseActivity, "isBindingOpen", false)) {
                            entity.setShare_platform(4);
                            entity.setShare_url(miniprogramId);
                            ShareUtils.getShareUtils().reqToWx(baseActivity).shareToWx(title, content,
                                    "", miniprogramId, imgUrl, 2, entity);
                        } else {
                            entity.setShare_platform(2);
                            entity.setShare_url(url);
                            entity.setShare_type_sub(4);
                            ShareUtils.getShareUtils().reqToWx(baseActivity).shareToWx(title, content,
                                    url, miniprogramId, imgUrl, 0, entity);
                        }
                    } else if (index == 1) {
                        entity.setShare_type(1);
                        entity.setShare_platform(2);
                        entity.setShare_type_sub(2);
                        entity.setShare_url(url);
                        ShareUtils.getShareUtils().reqToWx(baseActivity).shareToWx(title, content, url,
                                null, imgUrl, 1, entity);
                    } else if (index == 2) {
                        // Unlike the shorter overload, this always appends taskId. An empty id
                        // yields "&taskId=", "0" yields "&taskId=0", and a null id yields
                        // "&taskId=null".
                        entity.setShare_type(2);
                        String poster_url = entity.getPoster_url();
                        baseActivity.setValue("baseUrl", poster_url + "&taskId=" + entity.getTaskId());
                        baseActivity.skipActivity(WebViewActivity.class);
                    }
                });
    }

    /**
     * 展示分享弹窗(有绑定分享链接分享方式)
     *
     * @param baseActivity
     * @param relevanceId  分享内容ID
     * @param url          分享URL
     * @param imageUrl     封面展示图
     */
    public static void showLinkShareDialog(BaseActivity baseActivity, int type, int relevanceId, String
            title, String content, String subtitle, String url, String imageUrl, boolean openShare, ShareStatisticalEntity entity) {
        String[] share = new String[]{"海报分享图", "微信好友", "分享朋友圈"};
        // Index 1 has no branch here, so choosing it starts no share and leaves the entity
        // untouched.
        DialogUtils.showShareDialog(baseActivity, share, true, false,
                true, (index, dialog) -> {
                    if (index == 0) {
                        entity.setShare_type(1);
                        // With binding on, the url goes in the mini-program slot with an empty web
                        // URL, shared in mode 2 and recorded as platform 4.
                        if ((boolean) SPUtils.get(baseActivity, "isBindingOpen", false)) {
                            entity.setShare_platform(4);
                            entity.setShare_type_sub(1);
                            entity.setShare_url(url);
                            ShareUtils.getShareUtils().reqToWx(baseActivity).shareToWx(title, content,
                                    "", url, imageUrl, 2, entity);
                        } else {
                            // Without binding, a short link is requested through getCounselorCard
                            // and shared there as text. The relevance type is the content type
                            // only for 1, 13 and 14; otherwise it is "", which matches no case in
                            // that switch, so nothing is shared. For example, content type 5 sends
                            // "", although getCounselorCard has a "5" case. A null title arrives
                            // as "null".
                            entity.setShare_platform(2);
                            getCounselorCard(baseActivity, "" + (entity.getShare_content_type() ==
                                            1 || entity.getShare_content_type() == 13
                                            || entity.getShare_content_type() == 14 ?
                                            entity.getShare_content_type() : ""),
                                    "" + title, "" + relevanceId, "");
                        }
                    } else if (index == 2) {
                        entity.setShare_type(2);
                        String poster_url = entity.getPoster_url();
                        baseActivity.setValue("baseUrl", poster_url + "&taskId=" + entity.getTaskId());
                        baseActivity.skipActivity(WebViewActivity.class);
                    }
                });
    }

    public static void addTabFollowLate(BaseActivity baseActivity, String relevance_type, String relevance_name, String
            relevance_id, ShareStatisticalEntity entity) {
        // Builds the linkIndexAdd body. The from_type pair is added only when an entity is given
        // and its from_type is nonzero.
        Map<String, String> map = new HashMap<>();
        map.put("relevance_type", relevance_type);
        map.put("relevance_name", relevance_name);
        map.put("relevance_id", relevance_id);
        if (null != entity && entity.getFrom_type() != 0) {
            map.put("from_type", "" + entity.getFrom_type());
            map.put("from_type_id", "" + entity.getFrom_type_id());
        }
        // Each call builds a fresh RxBuilder bound to the activity, with default toasts off. Its
        // OkHttp client comes from an HttpInterceptor wrapped around a second bound builder.
        // getCounselorCard and getLinkViewAdd set up their requests the same way.
        RxBuilder rxBuilder = RxBuilder.newBuilder(baseActivity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, baseActivity.getRxManager()).setOkHttpClient(new
                        HttpInterceptor(RxBuilder.newBuilder(baseActivity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, getHost()).linkIndexAdd(map),
                new HttpCallBack<HttpResponse<LinkIndexAddEntity>>(baseActivity) {
                    @Override
                    public void onSuccess(HttpResponse<LinkIndexAddEntity> response) {
                        // Puts the relevance name and the returned short link into one line of
                        // clipboard text, then confirms with a long toast.
                        setSystemCopyContent(baseActivity, "点击链接查看 【" + relevance_name + "】 👉 " + response.getData().getShort_link());
                        DialogUtils.toastLong("链接已复制");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures get only HttpCallBack's default handling; nothing is copied.
                        super.onFail(e);
                    }
                }
        );
    }

    public static void getCounselorCard(BaseActivity baseActivity, String relevance_type, String relevance_name, String
            relevance_id, String phone) {
        // Same request as addTabFollowLate but without the from_type pair. The short link is
        // shared as WeChat text instead of copied.
        Map<String, String> map = new HashMap<>();
        map.put("relevance_type", relevance_type);
        map.put("relevance_name", relevance_name);
        map.put("relevance_id", relevance_id);
        RxBuilder rxBuilder = RxBuilder.newBuilder(baseActivity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, baseActivity.getRxManager()).setOkHttpClient(new
                        HttpInterceptor(RxBuilder.newBuilder(baseActivity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, getHost()).linkIndexAdd(map),
                new HttpCallBack<HttpResponse<LinkIndexAddEntity>>(baseActivity) {
                    @Override
                    public void onSuccess(HttpResponse<LinkIndexAddEntity> response) {
                        // relevance_type picks the template: an activity invitation for "1", "5",
                        // "13" and "14", a coupon for "2", and a business card for "23". Each
                        // template starts with the role name and nickname from UserInfoUtils. Any
                        // other type, including "", sends nothing and shows no message.
                        if (null != response.getData()) {
                            switch (relevance_type) {
                                case "1":
                                case "5":
                                case "13":
                                case "14":
                                    ShareUtils.getShareUtils().reqToWx(baseActivity).shareText("尊敬的客户｜【" +
                                            UserInfoUtils.getRoleName() + "】" + UserInfoUtils.getNickName() + "邀请您参与活动\n***********************\n点下面链接查看并参与活动\n" + response
                                            .getData().getShort_link(), 0);
                                    break;
                                case "2":
                                    ShareUtils.getShareUtils().reqToWx(baseActivity).shareText("尊敬的客户｜【" +
                                            UserInfoUtils.getRoleName() + "】" + UserInfoUtils.getNickName() + "给您赠送优惠券\n***********************\n点下面链接查看并领取优惠券\n" + response.getData
                                            ().getShort_link(), 0);
                                    break;
                                case "23":
                                    ShareUtils.getShareUtils().reqToWx(baseActivity).shareText("尊敬的客户｜我是您的【" +
                                            UserInfoUtils.getRoleName() + "】" + UserInfoUtils.getNickName() + "\n***********************\n点下面链接查看并收下我的名片\n" +
                                            response.getData
                                                    ().getShort_link(), 0);
                                    break;
                            }
                        } else {
                            // Only a null data payload produces this toast.
                            DialogUtils.toastLong("分享数据异常");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                }
        );
    }

    public static void getLinkViewAdd(BaseActivity baseActivity, String relevance_type, String relevance_name, String
            relevance_id, String shareId, int from_type, String from_type_id, ShareLinkViewAddListener listener) {
        // Adds share_id to the body used by the other link requests.
        Map<String, String> map = new HashMap<>();
        map.put("relevance_type", relevance_type);
        map.put("relevance_name", relevance_name);
        map.put("relevance_id", relevance_id);
        map.put("share_id", shareId);
        if (from_type != 0) {
            map.put("from_type", "" + from_type);
            map.put("from_type_id", "" + from_type_id);
        }
        RxBuilder rxBuilder = RxBuilder.newBuilder(baseActivity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, baseActivity.getRxManager()).setOkHttpClient(new
                        HttpInterceptor(RxBuilder.newBuilder(baseActivity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, getHost()).linkIndexAdd(map),
                new HttpCallBack<HttpResponse<LinkIndexAddEntity>>(baseActivity) {
                    @Override
                    public void onSuccess(HttpResponse<LinkIndexAddEntity> response) {
                        // The listener receives the payload, or null when the response itself is
                        // null. On failure it is never called, so callers should not rely on it
                        // for cleanup.
                        if (null == response) {
                            listener.callBack(null);
                        } else {
                            listener.callBack(response.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                }
        );
    }

    /**
     * 超时执行某事件
     *
     * @param tag
     * @param timeOut
     * @return true 执行事件 false 不执行事件
     */
    public static boolean timeOutDoSomething(String tag, long timeOut) {
        // Per-tag timestamp in milliseconds; 0 means the event has never run.
        long time = (long) SPUtils.get(BaseApplication.getApplication(), tag, 0L);
        // The first call for a tag records the current time and always returns true.
        if (time == 0L) {
            SPUtils.put(BaseApplication.getApplication(), tag, System.currentTimeMillis());
            return true;
        }
        // Example with a timeOut of 60000 and a stored time of 1,000,000: at 1,060,000 the
        // difference of 60000 passes, so it returns true and the stored time moves to now. At
        // 1,059,999 it returns false and keeps the stored time, so the window runs from the last
        // true result. If the clock moves backwards, the difference is negative and it returns
        // false.
        if ((System.currentTimeMillis() - time) >= timeOut) {
            SPUtils.put(BaseApplication.getApplication(), tag, System.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * 获取表情
     *
     * @return
     */
    public static List<FaceEntity> getFaceList() {
        // Builds five pages of twenty slots over face ids 0 to 98, so Constants.FACE_LIST needs at
        // least 99 names.
        List<FaceEntity> forms = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            FaceEntity form = new FaceEntity();
            List<FaceEntity.FaceItemEntity> lists = new ArrayList<>();
            for (int j = 0; j < 20; j++) {
                int pos = i * 20 + j;
                // Only the last page reaches this. With i=4 the positions run 80 to 99, and the
                // loop stops before 99, so that page holds 19 faces. Pages 0 to 3 hold 20 each, 99
                // in total.
                if (pos >= 99) {
                    break;
                }
                FaceEntity.FaceItemEntity item = new FaceEntity.FaceItemEntity();
                item.setId(pos);
                item.setName(Constants.FACE_LIST[pos]);
                lists.add(item);
            }
            // Every page ends with a delete entry. Its id 99 is one past the last face, so the id
            // alone tells it apart.
            FaceEntity.FaceItemEntity item = new FaceEntity.FaceItemEntity();
            item.setId(99);
            item.setName("删除");
            lists.add(item);
            form.setList(lists);
            forms.add(form);
        }
        return forms;
    }

    /**
     * 通过ID获取图片
     *
     * @param i
     * @return
     */
    public static Bitmap getFaceById(BaseActivity baseActivity, int i) {
        AssetManager assetManager = baseActivity.getAssets();
        Bitmap bitmap = null;
        try {
            // Opens "<i>.png" from the assets root. A missing asset throws IOException, which is
            // caught, so the method returns null.
            InputStream inputStream = assetManager.open(i + ".png");
            bitmap = BitmapFactory.decodeStream(inputStream);
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            // Both axes scale to the dp_26 dimension in pixels, so the result is square whatever
            // the source's shape. Example: a 64×48 source with dp_26 at 78 px scales by 1.21875
            // and 1.625, giving 78×78.
            float sw = baseActivity.getResources().getDimension(R.dimen.dp_26);
            float sh = baseActivity.getResources().getDimension(R.dimen.dp_26);
            matrix.postScale(sw / (bitmapWidth), sh / (bitmapHeight));
            // 得到新的图片
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) (bitmapWidth), (int) (bitmapHeight), matrix,
                    true);
            // The stream is closed only after decoding and scaling succeed.
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Example with 3725: it is below 86400 but not below 3600, giving 3725/3600 = 1 时,
     * (3725%3600)/60 = 2 分, and 3725%60 = 5 秒, so "1时2分5秒". Values from 86400 up give "很久".
     * Negative values fall into the first branch, for example "-5秒".
     */
    public static String changeTime(int num) {
        String str;
        if (num < 60) {
            str = num + "秒";
        } else if (num < 60 * 60) {
            str = num / 60 + "分" + num % 60 + "秒";
        } else if (num < 60 * 60 * 24) {
            str = num / (60 * 60) + "时" + (num % (60 * 60)) / 60 + "分" + num % 60 + "秒";
        } else {
            str = "很久";
        }
        return str;
    }

    public static LabelsEntity getLabelsEntity(String nameByType) {
        LabelsEntity item = new LabelsEntity();
        // Exact matches only. Null and unknown names fall to the default blue, the same colours as
        // 访客. "他人线索", "未留资" and "已留资" share the grey pair.
        if ("访客".equals(nameByType)) {
            item.setBgColor(R.color.color_label_blue_bg);
            item.setTextColor(R.color.color_label_blue);
        } else if ("线索".equals(nameByType)) {
            item.setBgColor(R.color.color_label_green_bg);
            item.setTextColor(R.color.color_label_green);
        } else if ("商机".equals(nameByType)) {
            item.setBgColor(R.color.color_label_origin_bg);
            item.setTextColor(R.color.color_label_origin);
        } else if ("他人线索".equals(nameByType) || "未留资".equals(nameByType) || "已留资".equals(nameByType)) {
            item.setBgColor(R.color.color_7c_bg);
            item.setTextColor(R.color.color_7c);
        } else if ("邀约".equals(nameByType)) {
            item.setBgColor(R.color.color_assist_bg);
            item.setTextColor(R.color.color_assist);
        } else if ("公海".equals(nameByType)) {
            item.setBgColor(R.color.color_label_light_blue_bg);
            item.setTextColor(R.color.color_label_light_blue);
        } else {
            item.setBgColor(R.color.color_label_blue_bg);
            item.setTextColor(R.color.color_label_blue);
        }
        return item;
    }

    /**
     * 根据标签颜色
     */
    public static int labelColor(String str) {
        // Substring checks run in order and the first hit wins, so a longer phrase must stay ahead
        // of any shorter phrase it contains. For example, "电销邀约未到店" gets label_30, not 29 or 19.
        // "预约试驾", "试驾未到店" and "智能试驾" precede "试驾", and "电话跟进" precedes "电话". Null or empty text
        // gives the blue label colour.
        if (TextUtils.isEmpty(str)) {
            return R.color.color_label_blue;
        } else if (str.contains("分配超时")) {
            return R.color.color_label_1;
        } else if (str.contains("跟进超时")) {
            return R.color.color_label_2;
        } else if (str.contains("合并")) {
            return R.color.color_label_3;
        } else if (str.contains("待定")) {
            return R.color.color_label_4;
        } else if (str.contains("非意向")) {
            return R.color.color_label_5;
        } else if (str.contains("有效")) {
            return R.color.color_label_6;
        } else if (str.contains("线索建卡")) {
            return R.color.color_label_7;
        } else if (str.contains("客流建卡")) {
            return R.color.color_label_8;
        } else if (str.contains("首次到店")) {
            return R.color.color_label_9;
        } else if (str.contains("多次到店")) {
            // "多次到店" and "再次到店" share the same colour.
            return R.color.color_label_10;
        } else if (str.contains("再次到店")) {
            return R.color.color_label_10;
        } else if (str.contains("报价")) {
            return R.color.color_label_11;
        } else if (str.contains("预约试驾")) {
            return R.color.color_label_12;
        } else if (str.contains("下订")) {
            return R.color.color_label_14;
        } else if (str.contains("取消订单")) {
            return R.color.color_label_15;
        } else if (str.contains("成交")) {
            return R.color.color_label_16;
        } else if (str.contains("申请战败")) {
            return R.color.color_label_17;
        } else if (str.contains("电销邀约未到店")) {
            return R.color.color_label_30;
        } else if (str.contains("电销邀约已到店")) {
            return R.color.color_label_31;
        } else if (str.contains("电销邀约")) {
            return R.color.color_label_29;
        } else if (str.contains("邀约未到店")) {
            return R.color.color_label_19;
        } else if (str.contains("回放")) {
            return R.color.color_label_20;
        } else if (str.contains("试驾未到店")) {
            return R.color.color_label_21;
        } else if (str.contains("智能试驾")) {
            return R.color.color_label_22;
        } else if (str.contains("试驾")) {
            return R.color.color_label_13;
        } else if (str.contains("智能通话")) {
            return R.color.color_label_23;
        } else if (str.contains("邀约到店")) {
            return R.color.color_label_25;
        } else if (str.contains("邀约")) {
            return R.color.color_label_18;
        } else if (str.contains("后台导入")) {
            return R.color.color_label_26;
        } else if (str.contains("战败后激活")) {
            return R.color.color_label_27;
        } else if (str.contains("多次战败")) {
            return R.color.color_label_28;
        } else if (str.contains("微信跟进")) {
            return R.color.color_label_32;
        } else if (str.contains("其他跟进")) {
            return R.color.color_label_33;
        } else if (str.contains("战败审批超时")) {
            return R.color.color_label_34;
        } else if (str.contains("线索未下发")) {
            return R.color.color_label_35;
        } else if (str.contains("档案回收")) {
            return R.color.color_label_36;
        } else if (str.contains("降级干预")) {
            return R.color.color_label_37;
        } else if (str.contains("拒绝战败")) {
            return R.color.color_label_38;
        } else if (str.contains("同意战败")) {
            return R.color.color_label_39;
        } else if (str.contains("电话跟进")) {
            return R.color.color_label_40;
        } else if (str.contains("电话")) {
            return R.color.color_label_24;
        } else if (str.contains("线索无效")) {
            return R.color.color_label_41;
        } else if (str.contains("共享")) {
            return R.color.color_label_42;
        } else if (str.contains("DCC下发")) {
            return R.color.color_label_43;
        } else if (str.contains("稍后联系")) {
            return R.color.color_label_44;
        } else if (str.contains("线索审核")) {
            return R.color.color_label_45;
        } else if (str.contains("驳回无效")) {
            return R.color.color_label_46;
        } else if (str.contains("战败审核")) {
            return R.color.color_label_47;
        } else if (str.contains("客户降级")) {
            return R.color.color_label_48;
        } else {
            // Non-empty text that matches none of the phrases gets colour 49.
            return R.color.color_label_49;
        }
    }

    public static String changeDistance(int num) {
        String str;
        // Examples: 999 gives "999m". 1500 gives "1.5km". 1000 gives "1.0km", because "#.0" forces
        // one decimal. 12345 becomes 12.345, which rounds half-even to "12.3km". The decimal
        // separator follows the default locale.
        if (num < 1000) {
            str = num + "m";
        } else {
            str = new DecimalFormat("#.0").format(num / 1000.0) + "km";
        }
        return str;
    }

    public static int getIdByName1(String nameByType) {
        // A switch on a null String throws NullPointerException. Names not listed return -1.
        switch (nameByType) {
            case "建档/跟进":
                return 1;
            case "看车未留档":
                return 2;
            case "交车":
                return 3;
            case "退订":
                return 4;
            case "办手续":
                return 5;
            case "维修保养":
                return 6;
            case "其他":
                return 7;
            default:
                return -1;
        }
    }

    public static String getH5Url(String path) {
        // The path is joined directly to the query, so it must end in "?" (or "&" when it already
        // has a query), as "posterShare?" does in getQRPath. The parameters are, in order: session
        // (the stored token), v, from=android, sid (the uid), and shareSwitch ("1" when
        // "isBindingOpen" is stored true, else "0"). String.format does not URL-encode these
        // values.
        String url = getH5Host() + path +
                String.format("session=%s&v=%s&from=%s&sid=%s&shareSwitch=%s", SPUtils.get(BaseApplication
                                .getApplication(), "token",
                        "").toString(), getVersionName(BaseApplication.getApplication())
                        , "android", UserInfoUtils.getUid(),
                        (boolean) SPUtils.get(BaseApplication.getApplication(), "isBindingOpen", false) ?
                                "1" : "0");
        // Appends the stored "Is-Group" value, which is 0 when unset.
        url += "&isGroup=" + SPUtils.get(BaseApplication.getApplication(), "Is-Group", 0);
        return url;
    }

    public static String getH5Url(String path, String shareSwitch) {
        // Same layout as the other getH5Url, but the given shareSwitch string is inserted as is.
        String url = getH5Host() + path +
                String.format("session=%s&v=%s&from=%s&sid=%s&shareSwitch=%s", SPUtils.get(BaseApplication
                                .getApplication(), "token",
                        "").toString(), getVersionName(BaseApplication.getApplication())
                        , "android", UserInfoUtils.getUid(), shareSwitch);
        url += "&isGroup=" + SPUtils.get(BaseApplication.getApplication(), "Is-Group", 0);
        return url;
    }

    public static String getSystemCopyContent(BaseActivity baseActivity) {
        // 第一步：获取剪切板管理器对象
        ClipboardManager clipboard = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Returns "" when there is no clipboard service, no clip, or a clip with no items. Only
        // the first item's text is read.
        if (null == clipboard || !clipboard.hasPrimaryClip() || null == clipboard.getPrimaryClip() || clipboard.getPrimaryClip().getItemCount() <= 0) {
            return "";
        }
        // 第二步：将剪切板转换为 item
        Object content = clipboard.getPrimaryClip().getItemAt(0).getText();

        // 第三步：获取剪切板内容
        String text = null == content ? "" : String.valueOf(content);
        // 第四步：判断剪切板是否为空并赋值
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        return "";
    }

    public static void setSystemCopyContent(BaseActivity baseActivity, String text) {
        // Null or empty text is ignored, and the current clipboard content stays as it is.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", text);
        if (null != clipboard) {
            clipboard.setPrimaryClip(mClipData);
        }
    }

    /**
     * 获取二维码地址
     */
    public static void getQRPath(BaseActivity baseActivity, TextImageEntity.ItemEntity item) {
        // Unlike the link requests, this uses the builder's own client and a plain CallBack.
        RxBuilder rxBuilder = RxBuilder.newBuilder(baseActivity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, baseActivity.getRxManager())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, getHost()).getGRPath(UserInfoUtils.getUid(), 6, 2, 1),
                new CallBack<HttpResponse<JsonObject>>() {
                    @Override
                    public void onSuccess(HttpResponse<JsonObject> response) {
                        super.onSuccess(response);
                        try {
                            // The data JSON is parsed again with Jackson into a map. A missing
                            // "path" or "share_id" makes requireNonNull throw, which lands in the
                            // catch below.
                            Map<String, Object> map = SingleMethodUtils.getInstance().getObjectMapper().readValue(response.getData().toString(), new TypeReference<Map<String, Object>>() {
                            });
                            String qrPath = Objects.requireNonNull(map.get("path")).toString();
                            String share_id = Objects.requireNonNull(map.get("share_id")).toString();
                            // The entity carries the returned share_id plus the item's text id and
                            // detail URL. The QR URL and the poster URL are set before the dialog
                            // opens. For id 12 the poster is getH5Url("posterShare?") followed by
                            // "&type=imageText&id=12".
                            ShareStatisticalEntity entity = new ShareStatisticalEntity(share_id, 4,
                                    1, 0, 1, String.valueOf(item.getText_id()),
                                    item.getDetail_url(), "");
                            entity.setTemplateType("1");
                            entity.setQrCodeUrl(qrPath);
                            entity.setPoster_url(getH5Url("posterShare?") + "&type=imageText&id=" + item.getText_id());
                            entity.setTitle(item.getTitle());
                            // Opens the dialog through the eleven-argument overload with isfriend
                            // true and andSale false. The image is share_img, or photo_url when
                            // share_img is a null string.
                            showShareDialog(baseActivity, "11", com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull
                                            (item.getTitle()), com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(item.getTitle()),
                                    com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(item.getDetail_url()), com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(item.getApplet_url
                                            ()), com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(item.getShare_img()) ? item.getPhoto_url() : item.getShare_img(), true, true, false, entity);
                        } catch (Exception e) {
                            LogUtils.wtf(e.getMessage());
                            // Fallback for a parse failure or missing field: the entity gets
                            // share_id "0" and no QR URL, and the same dialog follows.
                            ShareStatisticalEntity entity = new ShareStatisticalEntity("0", 4,
                                    1, 0, 1, String.valueOf(item.getText_id()),
                                    item.getDetail_url(), "");
                            entity.setTemplateType("1");
                            entity.setPoster_url(getH5Url("posterShare?") + "&type=imageText&id=" + item.getText_id());
                            entity.setTitle(item.getTitle());
                            showShareDialog(baseActivity, "11", com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull
                                            (item.getTitle()), com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(item.getTitle()),
                                    com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(item.getDetail_url()), com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(item.getApplet_url
                                            ()), com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(item.getShare_img()) ? item.getPhoto_url() : item.getShare_img(), true, true, false, entity);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A network failure builds the same fallback entity. It then goes through
                        // the seven-argument overload, so index 2 adds taskId only when one is
                        // present and not "0".
                        ShareStatisticalEntity entity = new ShareStatisticalEntity("0", 4,
                                1, 0, 1, String.valueOf(item.getText_id()),
                                item.getDetail_url(), "");
                        entity.setTemplateType("1");
                        entity.setPoster_url(getH5Url("posterShare?") + "&type=imageText&id=" + item.getText_id());
                        entity.setTitle(item.getTitle());
                        showShareDialog(baseActivity, com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull
                                        (item.getTitle()), com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(item.getTitle()),
                                com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(item.getDetail_url()), com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(item.getApplet_url
                                        ()), com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(item.getShare_img()) ? item.getPhoto_url() : item.getShare_img(), entity);
                    }
                }
        );
    }

    public static void initRequestHeader(BaseActivity baseActivity) {
        // The values are read once here: the header map holds the token, version and Is-Group flag
        // as they are at this call.
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", UserInfoUtils.getToken(baseActivity));
        header.put("version", getVersionName(baseActivity));
        header.put("platForm", "android");
        header.put("Is-Group", SPUtils.get(baseActivity, "Is-Group", 0) + "");
        // Sets the global RxConfig with the default loading dialog, a 500 ms delay limit, the
        // headers above and log output off.
        RxConfig.newBuilder().setRxLoadingDialog(RxLoadingDialog.getDefaultDialog())
                .setDialogAttribute(true, false, true)
                .setDelaysProcessLimitTime(500)
                .setDefaultHeader(header)
                .isLogOutPut(false)
                .build();
    }

    public static int getApplicationTag() {
        // Matches the "authorities" meta-data against two package prefixes in order, returning 1
        // for the first and 2 for the second. Missing meta-data gives "", which matches neither,
        // so the result is 0.
        String authorities = getAppMetaStringData(BaseApplication.getApplication(), "authorities", "");
        if (authorities.contains("com.zd")) {
            return 1;
        } else if (authorities.contains("com.gqsm")) {
            return 2;
        } else {
            return 0;
        }
    }

    public static String sexString(int sex1, int sex2) {
        // Example: (2, 1) gives "2男1女" and (0, 3) gives "3女". Zero or negative counts are left
        // out, so (0, 0) gives "".
        StringBuilder sex = new StringBuilder();
        if (sex1 > 0) {
            sex.append(sex1);
            sex.append("男");
        }
        if (sex2 > 0) {
            sex.append(sex2);
            sex.append("女");
        }
        return sex.toString();
    }

    /**
     * 客户等级
     *
     * @param level
     * @return
     */
    public static int getLevelIdByName(String level) {
        // Matches the Constants label strings exactly. Empty or unmatched input returns 0.
        if (TextUtils.isEmpty(level)) {
            return 0;
        }
        if (Constants.LEVEL_STR_H.equals(level)) {
            return Constants.LEVEL_H;
        } else if (Constants.LEVEL_STR_A.equals(level)) {
            return Constants.LEVEL_A;
        } else if (Constants.LEVEL_STR_B.equals(level)) {
            return Constants.LEVEL_B;
        } else if (Constants.LEVEL_STR_C.equals(level)) {
            return Constants.LEVEL_C;
        } else if (Constants.LEVEL_STR_D.equals(level)) {
            return Constants.LEVEL_D;
        } else if (Constants.LEVEL_STR_N.equals(level)) {
            return Constants.LEVEL_N;
        } else if (Constants.LEVEL_STR_O.equals(level)) {
            return Constants.LEVEL_O;
        } else if (Constants.LEVEL_STR_F.equals(level)) {
            return Constants.LEVEL_F;
        }
        return 0;
    }

    /**
     * 客户等级
     *
     * @param level
     * @return
     */
    public static int getLevelIdByName1(String level) {
        if (TextUtils.isEmpty(level)) {
            return 0;
        }
        // Matches the literal grade labels instead; "下订" maps to level O and "战败" maps to level F.
        if ("H级".equals(level)) {
            return Constants.LEVEL_H;
        } else if ("A级".equals(level)) {
            return Constants.LEVEL_A;
        } else if ("B级".equals(level)) {
            return Constants.LEVEL_B;
        } else if ("C级".equals(level)) {
            return Constants.LEVEL_C;
        } else if ("D级".equals(level)) {
            return Constants.LEVEL_D;
        } else if ("N级".equals(level)) {
            return Constants.LEVEL_N;
        } else if ("下订".equals(level)) {
            return Constants.LEVEL_O;
        } else if ("战败".equals(level)) {
            return Constants.LEVEL_F;
        }
        return 0;
    }

    /**
     * 流程数据
     *
     * @param item
     * @return
     */
    public static MatchingViewDataEntity toMatchingData(FlowEntity.FlowItemEntity item) {
        MatchingViewDataEntity data = new MatchingViewDataEntity();
        // A null item gives an empty entity. Otherwise the listed fields are copied one-to-one.
        if (null != item) {
            data.setArriveDate(item.getArrival_time());
            data.setLeaveDate(item.getLeave_time());
            data.setStay_time(item.getStay_time());
            data.setMale_count(item.getMale_count());
            data.setFemale_count(item.getFemale_count());
            data.setAge(item.getAge());
            data.setAge_desc(item.getAge_desc());
            data.setSex(item.getSex());
            data.setSex_desc(item.getSex_desc());
            data.setReception_advisor_name(item.getReception_advisor_name());
            data.setReception_advisor_id(item.getReception_advisor_id());
        }
        return data;
    }

    /**
     * 试驾/报价数据
     *
     * @param item
     * @return
     */
    public static MatchingViewDataEntity toMatchingData1(TestDriveEntity.DriveItemEntity item) {
        MatchingViewDataEntity data = new MatchingViewDataEntity();
        if (null != item) {
            data.setName(item.getCustomer_name());
            // created_at is turned into a string and formatted to the minute by DateUtils. The car
            // name is "brand/model", and a null part appears as "null".
            data.setDate(DateUtils.timestampToString(String.valueOf(item.getCreated_at()), "yyyy-MM-dd HH:mm"));
            data.setCar_name(item.getBrand_name() + "/" + item.getModel_name());
            data.setAdvisor_name(item.getAdvisor_name());
        }
        return data;
    }

    /**
     * 试驾/报价数据
     *
     * @param count
     * @return
     */
    public static MatchingViewDataEntity toMatchingData2(int count) {
        MatchingViewDataEntity data = new MatchingViewDataEntity();
        data.setCount(count);
        return data;
    }


    /**
     * 跟进方式
     *
     * @param str
     * @return
     */
    public static int followType(String str) {
        // Null or any other text returns 100.
        if ("电话跟进".equals(str)) {
            return 1;
        } else if ("微信跟进".equals(str)) {
            return 2;
        } else if ("店内跟进".equals(str)) {
            return 3;
        } else {
            return 100;
        }
    }

    /**
     * 车色转换字符串
     *
     * @param list
     * @return
     */
    public static String carColorToString(ArrayList<String> list) {
        // Example: ["红", "黑"] gives "红,黑". A null or empty list gives "". The trailing comma is
        // cut off.
        if (null != list && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String str : list) {
                builder.append(str);
                builder.append(",");
            }
            if (builder.toString().endsWith(",")) {
                return builder.substring(0, builder.length() - 1);
            }
        }
        return "";
    }

    /**
     * 车色转换数组
     *
     * @param carColor
     * @return
     */
    public static ArrayList<String> carColorToArray(String carColor) {
        ArrayList<String> list = new ArrayList<>();
        // Example: "红,黑" gives [红, 黑]. "红," gives [红], because split drops trailing empty strings,
        // while ",红" keeps a leading "". Input that isNullString rejects gives an empty list.
        if (!com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(carColor)) {
            if (carColor.contains(",")) {
                list.addAll(Arrays.asList(carColor.split(",")));
            } else {
                list.add(carColor);
            }
        }
        return list;
    }

    public static String getLevelNameById(int id) {
        // Unlisted ids fall back to the N label, so getLevelIdByName(getLevelNameById(x)) returns
        // x only for the eight listed ids.
        if (id == Constants.LEVEL_H) {
            return Constants.LEVEL_STR_H;
        } else if (id == Constants.LEVEL_A) {
            return Constants.LEVEL_STR_A;
        } else if (id == Constants.LEVEL_B) {
            return Constants.LEVEL_STR_B;
        } else if (id == Constants.LEVEL_C) {
            return Constants.LEVEL_STR_C;
        } else if (id == Constants.LEVEL_D) {
            return Constants.LEVEL_STR_D;
        } else if (id == Constants.LEVEL_N) {
            return Constants.LEVEL_STR_N;
        } else if (id == Constants.LEVEL_O) {
            return Constants.LEVEL_STR_O;
        } else if (id == Constants.LEVEL_F) {
            return Constants.LEVEL_STR_F;
        }
        return Constants.LEVEL_STR_N;
    }

    public static String getNameById(int id) {
        // Only ids 2 to 7 have names; 0, 1 and anything else give "--".
        switch (id) {
            case 2:
                return "初次沟通";
            case 3:
                return "邀约";
            case 4:
                return "到店";
            case 5:
                return "试驾";
            case 6:
                return "下订";
            case 7:
                return "交车";
            default:
                return "--";
        }
    }
}
