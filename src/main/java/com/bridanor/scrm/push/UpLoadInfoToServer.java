/*
 * Holds the push client id and uploads it, together with the device code, to the server.
 * setClientID must run first, because upLoadClientID returns immediately while ClientID is empty.
 * After a 1.5 s delay httpPost sends both values. The static isSuccessful flag is shared by all
 * callers: a success blocks every later upload, and a failure clears it so the next call tries
 * again.
 */
package com.bridanor.scrm.push;

import android.os.Handler;
import android.text.TextUtils;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.RxManager;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.base.MultipleBaseActivity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AppUtils;

import java.util.List;

//上传个推的clientID到服务器
public class UpLoadInfoToServer {

    /**
     * Stays empty until the SDK reports an id, and is never replaced once set.
     */
    private static String ClientID = "";

    private static RxManager rxManager = new RxManager();

    public static boolean isSuccessful = false;

    //在接收个推token的方法中接收ClientID
    public static void setClientID(String Token) {
        // Later ids from the SDK are ignored, even if they differ from the stored one.
        if (TextUtils.isEmpty(ClientID) && !TextUtils.isEmpty(Token)) {
            ClientID = Token;
        }
    }

    public static void upLoadClientID(MultipleBaseActivity activity) {
        if (activity == null || TextUtils.isEmpty(ClientID) || isSuccessful) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so upLoadClientID must be called on
        // a thread that has one, such as the main thread. The 1500 ms delay postpones the request.
        new Handler().postDelayed(() -> httpPost(activity), 1500);
    }

    private static void httpPost(MultipleBaseActivity activity) {
        // DEVICE_CODE is refreshed from getDeviceCode before the request, so the upload always
        // sends the current code.
        if (!AppUtils.DEVICE_CODE.equals(AppUtils.getDeviceCode(activity))) {
            isSuccessful = false;
            AppUtils.DEVICE_CODE = AppUtils.getDeviceCode(activity);
        }
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, false, false)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).upLoadClientId(AppUtils.DEVICE_CODE, ClientID), new CallBack<HttpResponse<List<String>>>() {
            @Override
            public void onSuccess(HttpResponse<List<String>> listHttpResponse) {
                isSuccessful = true;
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                isSuccessful = false;
            }
        });
    }
}
