/*
 * Posts an analytics event and keeps, per event name, the only_uuid most recently sent or returned
 * by the server in a public static map. Each call records the uuid it was given, and a successful
 * response overwrites that entry with the server's onlyUuid. The literal "null" stands for "no
 * uuid" in both places.
 */
package com.bridanor.scrm.utils;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class StatisticsUtils {
    /**
     * Maps each event name to its latest uuid string. It is shared across the app and never
     * cleared in this class except by the removal below.
     */
    public static HashMap<String, String> onlyUUIDList = new HashMap<>();

    public static void eventStatistics(BaseActivity activity, String onlyUUID, String event_name, int eventId, int oneEventId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform_type", "1");//平台用户类型
        map.put("apply_type", String.valueOf(AppUtils.getApplicationTag()));//应用类型
        map.put("desc", event_name);//描述  name
        if (!TextUtils.isNullString(onlyUUID)) {
            map.put("only_uuid", onlyUUID);
        }
        String uuid = onlyUUID;
        // An empty uuid is stored as the text "null", so the entry is never an empty string.
        if (android.text.TextUtils.isEmpty(onlyUUID)) {
            uuid = "null";
        }
        onlyUUIDList.put(event_name, uuid);

        // A non-positive eventId is not sent, and the name's entry is dropped before the request.
        // A successful response can store a value for that name again.
        if (eventId > 0) {
            map.put("event_id", String.valueOf(eventId));
        } else {
            onlyUUIDList.remove(event_name);
        }
        // one_event_id is sent only when it is positive.
        if (oneEventId > 0) {
            map.put("one_event_id", String.valueOf(oneEventId));
        }
        // No dialog toast and no RxManager are used. The OkHttp client is taken from
        // HttpInterceptor.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, null)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();

        HttpApi httpApi = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        Observable<HttpResponse<JsonObject>> observable = httpApi.eventStatistics(map);
        rxBuilder.setCallBack(observable, new CallBack<HttpResponse<JsonObject>>() {
            @Override
            public void onSuccess(HttpResponse<JsonObject> jsonObjectHttpResponse) {
                try {
                    // Reads the response data as a flat string map with Jackson. Null data or any
                    // parse error is caught and logged, and the map then keeps the value stored
                    // before the request.
                    Map<String, String> jsonValue = SingleMethodUtils.getInstance().getObjectMapper().readValue(jsonObjectHttpResponse.getData().toString(),
                            new TypeReference<Map<String, String>>() {
                            });
                    String onlyUuid = jsonValue.get("onlyUuid");
                    if (android.text.TextUtils.isEmpty(onlyUuid)) {
                        onlyUuid = "null";
                    }
                    // A missing or empty onlyUuid is stored as "null", matching the rule applied
                    // to the input.
                    onlyUUIDList.put(event_name, onlyUuid);

                } catch (Exception e) {
                    LogUtils.wtf(e.getMessage());
                }
            }
        });
    }

}
