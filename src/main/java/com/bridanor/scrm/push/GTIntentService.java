/*
 * Receives events from the com.igexin push SDK and hands them on. A pass-through message payload
 * is decoded to a string, logged and passed to PushNotificationsDeal.doMessage, with the app's
 * foreground or background state deciding the thread and the isFromPush flag. A newly issued
 * client id goes to UpLoadInfoToServer.setClientID, which keeps only the first non-empty one. The
 * remaining SDK callbacks have empty bodies.
 */
package com.bridanor.scrm.push;

import android.content.Context;

import com.bhm.sdk.bhmlibrary.utils.ActivityStackUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GTIntentService extends com.igexin.sdk.GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        if (payload != null) {
            // new String(byte[]) decodes with the platform default charset.
            String msg = new String(payload);
            LogUtils.wtf("GTPushIntentService -> msg = " + msg);
            //App在前台时切到主线程处理，在后台时直接处理
            if (!ActivityStackUtils.isAPPBackground(context)) {
                // Observable.just(1L) only serves to hop onto the main thread, and the emitted
                // value is ignored. Foreground messages pass isFromPush=false, so doMessage always
                // targets MainActivity for them.
                Observable.just(1L).observeOn(AndroidSchedulers.mainThread()).subscribe(table -> PushNotificationsDeal.doMessage(context, msg, false));
            } else {
                PushNotificationsDeal.doMessage(context, msg, true);
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        LogUtils.wtf("GTPushIntentService -> clientId = " + s);
        UpLoadInfoToServer.setClientID(s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }
}
