/*
 * Turns each incoming one-to-one IM text message into a ChatMessageEntity, publishes it on RxBus,
 * and then decides whether to raise a system notification and which screen tapping it opens. The
 * notification ID is derived from the sender's user ID, so messages from one sender get the same
 * ID. The target screen depends on whether the app is in the background, whether any activity is
 * on the stack, and the stored login flag. Group, custom and other callbacks only call the
 * superclass.
 */
package com.bridanor.scrm.interfaces;

import com.bhm.sdk.bhmlibrary.utils.ActivityStackUtils;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bridanor.scrm.base.BaseApplication;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.entity.common.PushMessageEntity;
import com.bridanor.scrm.entity.marketing.ChatMessageEntity;
import com.bridanor.scrm.ui.activity.common.LoginActivity;
import com.bridanor.scrm.ui.activity.common.MainActivity;
import com.bridanor.scrm.ui.activity.common.SplashActivity;
import com.bridanor.scrm.ui.activity.marketing.ChatListActivity;
import com.bridanor.scrm.ui.activity.marketing.ChatRoomActivity;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.Notifications;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

public class ChatTextMessageListener extends V2TIMSimpleMsgListener {

    @Override
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
        super.onRecvC2CTextMessage(msgID, sender, text);

        // The time and its formatted string come from two separate currentTimeMillis calls, so
        // they can differ by a few milliseconds.
        ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
        chatMessageEntity.setSendType(1);
        chatMessageEntity.setContent(text);
        chatMessageEntity.setTime(System.currentTimeMillis());
        chatMessageEntity.setTimeStr(DateUtils.getDateFormat(System.currentTimeMillis()));
        chatMessageEntity.setUserID(sender.getUserID());
        chatMessageEntity.setImageUrl(sender.getFaceUrl());
        chatMessageEntity.setNickName(sender.getNickName());

        // The ID falls back to 1 whenever the sender ID is null or not an integer, because
        // parseInt then throws. All such senders therefore share notification ID 1.
        int notifyId = 1;
        try {
            String userID = sender.getUserID();
            // For IDs that contain a dash, only the part from the last dash onward is parsed.
            if (userID != null && userID.contains("-")) {
                userID = userID.substring(userID.lastIndexOf("-"));
            }
            notifyId = Integer.parseInt(userID);
            // This is true only when the ID parses to exactly Integer.MAX_VALUE, which is then
            // replaced by 1.
            if (notifyId > Integer.MAX_VALUE - 1) {
                notifyId = 1;
            }
        } catch (Exception e) {
            notifyId = 1;
        }
        // The payload wraps the same entity and is passed as JSON, tagged customerMessage, to
        // whichever notification call runs below.
        PushMessageEntity pushMessageEntity = new PushMessageEntity();
        pushMessageEntity.setMessageType("customerMessage");
        pushMessageEntity.setChatMessageEntity(chatMessageEntity);

        // Sent before the application check, so in-app subscribers on event
        // RxBusCode.CHAT_MESSAGE_CODE receive the message even when no notification is shown.
        RxBus.get().send(RxBusCode.CHAT_MESSAGE_CODE, chatMessageEntity);
        BaseApplication application = BaseApplication.getApplication();
        // With no application context nothing more is done; subscribers have already received the
        // RxBus event.
        if (application == null) {
            return;
        }
        // In the background case a notification is always shown, and only the activity it targets
        // varies.
        if (ActivityStackUtils.isAPPBackground(application)) {
            // An empty or null activity stack means no screen is alive, so the notification
            // targets SplashActivity.
            if (ActivityStackUtils.getActivityStack() != null && ActivityStackUtils.getActivityStack().size() != 0) {
                // The notification targets LoginActivity if the login screen is current or the
                // stored isLogin flag is false, and a missing flag counts as false. Otherwise it
                // targets MainActivity.
                if ((ActivityStackUtils.currentActivity() != null && ActivityStackUtils.currentActivity() instanceof LoginActivity) || !((boolean) SPUtils.get(application, "isLogin", false))) {
                    Notifications.getInstance(application).notifyNotification(application, notifyId, sender.getNickName(),
                            text, "customerMessage", SingleMethodUtils.getInstance().objectToJson(pushMessageEntity),
                            LoginActivity.class);
                } else {
                    Notifications.getInstance(application).notifyNotification(application, notifyId, sender.getNickName(),
                            text, "customerMessage", SingleMethodUtils.getInstance().objectToJson(pushMessageEntity),
                            MainActivity.class);
                }
            } else {
                Notifications.getInstance(application).notifyNotification(application, notifyId, sender.getNickName(),
                        text, "customerMessage", SingleMethodUtils.getInstance().objectToJson(pushMessageEntity),
                        SplashActivity.class);
            }
        } else {
            // In the foreground, the empty branch shows no notification while a chat room or chat
            // list is the current screen, which leaves it to the RxBus event. Any other screen
            // gets a notification that targets MainActivity.
            if (ActivityStackUtils.getActivityStack() != null && ActivityStackUtils.getActivityStack().size() > 0 &&
                    ActivityStackUtils.currentActivity() != null && (ActivityStackUtils.currentActivity() instanceof ChatRoomActivity || ActivityStackUtils.currentActivity() instanceof ChatListActivity)) {
            } else {
                Notifications.getInstance(application).notifyNotification(application, notifyId, sender.getNickName(),
                        text, "customerMessage", SingleMethodUtils.getInstance().objectToJson(pushMessageEntity),
                        MainActivity.class);
            }
        }
    }

    @Override
    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
        super.onRecvC2CCustomMessage(msgID, sender, customData);

    }

    @Override
    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
        super.onRecvGroupTextMessage(msgID, groupID, sender, text);
    }

    @Override
    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
        super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
    }
}
