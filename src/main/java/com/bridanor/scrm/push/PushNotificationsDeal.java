/*
 * Turns a JSON push payload into a PushMessageEntity and posts a system notification whose target
 * screen depends on app state. For four message types it also broadcasts the entity on RxBus.
 * doMessage is the single entry point and is called from GTIntentService. Because it is static
 * synchronized, concurrent payloads are handled one at a time on the class lock. A null context, a
 * parse failure or a null entity is logged and dropped without any notification.
 */
package com.bridanor.scrm.push;

import android.content.Context;

import com.bhm.sdk.bhmlibrary.utils.ActivityStackUtils;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.entity.common.PushMessageEntity;
import com.bridanor.scrm.ui.activity.common.LoginActivity;
import com.bridanor.scrm.ui.activity.common.MainActivity;
import com.bridanor.scrm.ui.activity.common.SplashActivity;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.Notifications;
import com.bridanor.scrm.utils.SingleMethodUtils;

//接收透传信息，解析后发起系统通知
public class PushNotificationsDeal {

    //消息类型
    public static final String CUSTOMERMESSAGE = "customerMessage";
    public static final String TASKMESSAGE = "1";
    public static final String ENQUIRYMESSAGE = "2";
    public static final String DRIVEMESSAGE = "3";
    public static final String ACTIVITYMESSAGE = "4";
    public static final String PROMOTIONMESSAGE = "5";

    public static final String MSG_TYPE_SALE_CLUE_DISTRIBUTE = "10"; //线索分配
    public static final String MSG_TYPE_SALE_CLUE_SHARE = "11"; //线索分享
    public static final String MSG_TYPE_SALE_CLUE_ACTIVE = "12"; //线索激活
    public static final String MSG_TYPE_SALE_CUSTOMER_TRANSFER = "13"; //客户转移
    public static final String MSG_TYPE_SALE_CUSTOMER_TRANSFER_SUCCESS = "14"; //客户转移成功
    public static final String MSG_TYPE_SALE_CUSTOMER_TRANSFER_FAILED = "15"; //客户转移失败
    public static final String MSG_TYPE_SALE_CUSTOMER_SHARE = "16"; //客户分享
    public static final String MSG_TYPE_SALE_DEFEATED_ACTIVE_CREATE = "17"; //重新通知分配客户
    public static final String MSG_TYPE_SALE_APPEAL_CREATE = "18"; //发起认领申诉
    public static final String MSG_TYPE_SALE_APPEAL_AGREE = "19"; //认领申诉通过
    public static final String MSG_TYPE_SALE_APPEAL_DISAGREE = "20"; //认领申诉不通过
    public static final String MSG_TYPE_SALE_CUSTOMER_DOWNGRADE = "21"; //申请降级
    public static final String MSG_TYPE_SALE_CUSTOMER_AGREE_DOWNGRADE = "22"; //同意客户降级
    public static final String MSG_TYPE_SALE_CUSTOMER_INTERVENE_DOWNGRADE = "23"; //管理员处理降级
    public static final String MSG_TYPE_SALE_DEFEATED = "24"; //发起战败申请
    public static final String MSG_TYPE_SALE_DEFEATED_AGREE = "25"; //同意战败申请
    public static final String MSG_TYPE_SALE_DEFEATED_DISAGREE = "26"; //不同意战败申请
    public static final String MSG_TYPE_SALE_FOLLOW_REVIEW = "27"; //跟进记录审核
    public static final String MSG_TYPE_SALE_FOLLOW_REPLY = "28"; //跟进记录回访
    public static final String MSG_TYPE_SALE_UNSUBSCRIBE = "30"; //预约退订

    /**
     * isFromPush true means the app was in the background when the payload arrived. In that case
     * the target screen is chosen from the activity stack and the login flag; otherwise
     * MainActivity is used unconditionally.
     */
    public static synchronized void doMessage(Context context, String msg, boolean isFromPush) {
        if (context == null) {
            LogUtils.wtf("PushNotificationsDeal -> context is null");
            return;
        }

        PushMessageEntity entity;
        try {
            // Parsing uses the shared Jackson ObjectMapper from SingleMethodUtils. Any exception
            // during parsing ends processing with only a log line.
            entity = SingleMethodUtils.getInstance().getObjectMapper().readValue(msg, PushMessageEntity.class);
        } catch (Exception ex) {
            LogUtils.wtf("PushNotificationsDeal -> 数据解析失败");
            return;
        }
        // Jackson's readValue returns null for the JSON literal null, so a payload of just "null"
        // stops here.
        if (entity == null) {
            LogUtils.wtf("PushNotificationsDeal -> entity is null");
            return;
        }

        if (isFromPush) {
            //当App处于死掉的状态、未启动activity
            if (ActivityStackUtils.getActivityStack() == null || ActivityStackUtils.getActivityStack().size() == 0) {
                // With no activity on the stack, the notification targets SplashActivity. Every
                // branch hands over the entity re-serialized to JSON together with its pushId,
                // title, content and messageType.
                Notifications.getInstance(context).notifyNotification(context, entity.getPushId(), entity.getTitle(), entity.getContent(), entity.getMessageType(), SingleMethodUtils.getInstance().objectToJson(entity), SplashActivity.class);
            } else {
                //当前界面是登录界面或者未登录
                if ((ActivityStackUtils.currentActivity() != null && ActivityStackUtils.currentActivity() instanceof LoginActivity) || !(boolean) SPUtils.get(context, "isLogin", false)) {
                    // SPUtils "isLogin" defaults to false, so a missing flag counts as logged out.
                    // Example: stack non-empty, current screen MainActivity, isLogin absent →
                    // LoginActivity.
                    Notifications.getInstance(context).notifyNotification(context, entity.getPushId(), entity.getTitle(), entity.getContent(), entity.getMessageType(), SingleMethodUtils.getInstance().objectToJson(entity), LoginActivity.class);
                } else {
                    // Logged in and not currently on the login screen, so the notification targets
                    // MainActivity.
                    Notifications.getInstance(context).notifyNotification(context, entity.getPushId(), entity.getTitle(), entity.getContent(), entity.getMessageType(), SingleMethodUtils.getInstance().objectToJson(entity), MainActivity.class);
                }
            }
        } else {
            // On the foreground path there is no stack or login check.
            Notifications.getInstance(context).notifyNotification(context, entity.getPushId(), entity.getTitle(), entity.getContent(), entity.getMessageType(), SingleMethodUtils.getInstance().objectToJson(entity), MainActivity.class);
        }

        // Only task, enquiry, drive and activity types notify open screens through event code
        // RxBusCode.BUSINESS_MESSAGE_CODE; types 5 and 10 to 30 only show a notification.
        if (TASKMESSAGE.equals(entity.getMessageType()) || ENQUIRYMESSAGE.equals(entity.getMessageType()) || DRIVEMESSAGE.equals(entity.getMessageType()) || ACTIVITYMESSAGE.equals(entity.getMessageType())) {
            // The event is sent on whatever thread doMessage runs on: the main thread for
            // foreground messages, the SDK's calling thread for background ones.
            RxBus.get().send(RxBusCode.BUSINESS_MESSAGE_CODE, entity);
        }
    }
}
