/*
 * Wraps the IM SDK. initIM starts it and forwards connection state as RxBus codes, and
 * checkIMLoginStatus decides whether a cached user signature can be reused. The signature, its
 * lifetime in seconds and its issue time are cached through SPUtils; getIMUserSig fetches a fresh
 * set from the backend, stores it and then logs in. On a successful login, IMLogin registers the
 * two shared static message listeners and pushes the user's profile, and IMLogout removes those
 * listeners. The remaining methods forward messaging, history and conversation calls, using page
 * sizes of 20.
 */
package com.bridanor.scrm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.entity.common.UseInfoEntity;
import com.bridanor.scrm.entity.marketing.IMLoginEntity;
import com.bridanor.scrm.interfaces.ChatTextMessageListener;
import com.bridanor.scrm.interfaces.ChatTextMessageReadListener;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * IM相关工具类, 使用腾讯云IM
 */
public class IMUtils {

    /**
     * Shared across logins so the same instances can be removed and added again; IMLogin recreates
     * them if they are null.
     */
    private static ChatTextMessageListener chatTextMessageListener = new ChatTextMessageListener();
    private static ChatTextMessageReadListener chatTextMessageReadListener = new ChatTextMessageReadListener();

    /**
     * 初始化IMSDK
     *
     * @param context
     */
    public static void initIM(Context context) {
        //初始化 config 参数
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        //设置 config 参数
        config.setLogLevel(4);
        //初始化 SDK 并设置 V2TIMSDKListener 的监听对象
        int sdkAppId = Integer.parseInt(AppUtils.getAppMetaIntData(context, "TencentIMSDK", 0) + "");
        // Login and messaging calls below depend on the SDK being initialised here first. The app
        // id comes from AppUtils.getAppMetaIntData with a default of 0 and is parsed to an int
        // through its string form.
        V2TIMManager.getInstance().initSDK(context, sdkAppId, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                //正在连接到腾讯云服务器
                RxBus.get().send(RxBusCode.IM_CODE_CONNECTING);
            }

            @Override
            public void onConnectSuccess() {
                //已经成功连接到腾讯云服务器
                RxBus.get().send(RxBusCode.IM_CODE_CONNECTED);
            }

            @Override
            public void onConnectFailed(int code, String error) {
                //连接腾讯云服务器失败
                RxBus.get().send(RxBusCode.IM_CODE_UN_CONNECT);
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                //登录票据已经过期
                RxBus.get().send(RxBusCode.IM_CODE_LOGOUT);
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                //用户被踢下线
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);
                //当前用户的资料发生了更新
            }
        });
    }

    /**
     * 判断IM的 userSig 秘钥是否有效
     *
     * @param activity
     *
     * @return
     */
    private static boolean checkIMUserSigValid(BaseActivity activity) {
        // Reads three cached values: the signature, its lifetime in seconds and its issue time in
        // epoch seconds. Missing values default to empty or 0.
        String imUserSig = SPUtils.get(activity, "im_userSig", "").toString();
        Integer imUserSigValid = Integer.parseInt(SPUtils.get(activity, "im_userSig_valid", 0).toString());
        Long imUserSigSaveTime = Long.parseLong(SPUtils.get(activity, "im_userSig_save_time", 0L).toString());
        // Treats the signature as expired two hours before its real end. For example, a lifetime
        // of 86400 issued at T counts as expired once the current time passes T + 79200 seconds.
        // An empty signature is always expired, and a lifetime of two hours or less expires at
        // once.
        boolean isExpired = TextUtils.isEmpty(imUserSig) || System.currentTimeMillis() / 1000 - imUserSigSaveTime > imUserSigValid - 2 * 60 * 60;
        return !isExpired;
    }

    /**
     * 验证IM 用户登录状态，
     * userSig 秘钥过期了或者为空时重新请求
     *
     * @param activity
     * @param needCheckIMNumber 是否需要验证IM账号是否有效
     */
    public static void checkIMLoginStatus(BaseActivity activity, boolean needCheckIMNumber) {
        // An expired or missing sig is requested again before login; a valid one is used as cached.
        boolean isValid = checkIMUserSigValid(activity);
        // A valid signature with needCheckIMNumber false does nothing; an invalid one always leads
        // to a fetch and a login, whatever the flag.
        if (isValid) {
            if (needCheckIMNumber) {
                IMLogin(activity, UserInfoUtils.getIMUid(), SPUtils.get(activity, "im_userSig", "").toString());
            }
        } else {
            getIMUserSig(activity);
        }
    }

    /**
     * 获取IM账号的 userSig 秘钥，并缓存到本地
     *
     * @param activity
     */
    public static void getIMUserSig(BaseActivity activity) {
        // The id is read before the request, so the later login uses the id current at call time.
        String userId = UserInfoUtils.getIMUid();
        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, activity.getRxManager()).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();

        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                .getIMUserSig(1), new CallBack<HttpResponse<IMLoginEntity>>() {
            @Override
            public void onSuccess(HttpResponse<IMLoginEntity> value) {
                super.onSuccess(value);
                // A null response or null data skips caching and login silently; only errors reach
                // onFail.
                if (value != null && value.getData() != null) {
                    //获取到UserSig
                    SPUtils.put(activity, "im_userSig", value.getData().getUserSig());
                    //缓存UserSig有效秒数
                    SPUtils.put(activity, "im_userSig_valid", value.getData().getExpire_time());
                    //缓存UserSig生成时间
                    SPUtils.put(activity, "im_userSig_save_time", value.getData().getInit_time());
                    //重新登录IMSDK
                    IMLogin(activity, userId, value.getData().getUserSig());
                }
            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                LogUtils.wtf(ex.getMessage());
            }
        });
    }

    /**
     * 使用指定的账号信息登录IMSDK
     *
     * @param activity
     * @param uid 用户名
     * @param uSig 腾讯IM的秘钥
     */
    private static void IMLogin(BaseActivity activity, String uid, String uSig) {
        V2TIMManager.getInstance().login(uid, uSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.wtf("IM登录成功");
                //登录成功添加消息监听器
                if (chatTextMessageListener == null) chatTextMessageListener = new ChatTextMessageListener();
                // Removing before adding keeps a repeated login from registering the same listener
                // twice.
                V2TIMManager.getInstance().removeSimpleMsgListener(chatTextMessageListener);
                V2TIMManager.getInstance().addSimpleMsgListener(chatTextMessageListener);
                if (chatTextMessageReadListener == null)
                    chatTextMessageReadListener = new ChatTextMessageReadListener();
                V2TIMManager.getMessageManager().removeAdvancedMsgListener(chatTextMessageReadListener);
                V2TIMManager.getMessageManager().addAdvancedMsgListener(chatTextMessageReadListener);
                //同时更新头像、昵称等信息
                UseInfoEntity.DataEntity userInfo = UserInfoUtils.getUseInfoEntity();
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.setFaceUrl(userInfo.getAvatar());
                info.setAllowType(0);
                info.setGender(userInfo.getGender());
                info.setNickname(userInfo.getNickname());
                updateIMUserInfo(info);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.wtf(desc);
                // Clearing the signature makes checkIMUserSigValid report it expired, so the next
                // check fetches a new one.
                SPUtils.put(activity, "im_userSig", "");//把本地缓存的IM的秘钥清空
            }
        });
    }

    /**
     * 登出IMSDK
     */
    public static void IMLogout() {
        // Listeners are removed only when logout succeeds; the static instances stay for the next
        // login.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (chatTextMessageListener != null)
                    V2TIMManager.getInstance().removeSimpleMsgListener(chatTextMessageListener);
                if (chatTextMessageReadListener != null)
                    V2TIMManager.getMessageManager().removeAdvancedMsgListener(chatTextMessageReadListener);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * 更新IM用户资料
     *
     * @param info
     */
    public static void updateIMUserInfo(V2TIMUserFullInfo info) {
        // Both the success and the error result are ignored.
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * 发送文本消息
     */
    public static void sendC2CTextMessage(String userId, String msg, V2TIMValueCallback<V2TIMMessage> callBack) {
        // The argument order is swapped for the SDK, which takes the text first and then the
        // receiver id.
        V2TIMManager.getInstance().sendC2CTextMessage(msg, userId, callBack);
    }

    /**
     * 获取用户的单聊聊天记录
     */
    public static void getChatHistoryMessage(String userId, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callBack) {
        // Fetches pages of 20 messages, anchored at lastMsg.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, 20, lastMsg, callBack);
    }

    /**
     * 获取当前用户的聊天列表
     *
     * @param nextSeq 标记从第几条开始获取会话
     * @param callBack
     */
    public static void getConversationList(long nextSeq, V2TIMValueCallback<V2TIMConversationResult> callBack) {
        // Uses a default page size of 20 conversations; nextSeq selects where the page starts.
        getConversationList(nextSeq, 20, callBack);
    }

    /**
     * 获取当前用户的聊天列表
     *
     * @param nextSeq 标记从第几条开始获取会话
     * @param count 拉取会话数量
     * @param callBack
     */
    public static void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callBack) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, count, callBack);
    }

    /**
     * 把对方发送给自己的所有消息都置为已读
     *
     * @param userId
     */
    public static void markC2CMessageAsRead(String userId) {
        // Success and error are both ignored, so callers get no confirmation.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
