// Stand-in for the GeTui push SDK (com.igexin.sdk, not served by any registry here; its push server can't be reached):
// initialize() hands a client id, stable per install, to the GTIntentService subclass the app's manifest declares.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Modifier;
import java.util.UUID;

/**
 * Unlike the GeTui SDK, which registers with its push server and gets the client id from it, this
 * stub makes a random id kept in shared preferences and hands it to a reflectively created
 * instance of the first concrete declared GTIntentService, not a started service.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String clientId = getClientId(app);
        Class<? extends GTIntentService> serviceClass = findIntentService(app);
        if (serviceClass == null) {
            Log.w(TAG, "no GTIntentService declared in the manifest");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                GTIntentService service = serviceClass.newInstance();
                service.onReceiveClientId(app, clientId);
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "cannot create " + serviceClass.getName(), e);
            }
        });
    }

    private static String getClientId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
        String clientId = sp.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("client_id", clientId).apply();
        }
        return clientId;
    }

    private static Class<? extends GTIntentService> findIntentService(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.services == null) {
            return null;
        }
        for (ServiceInfo service : info.services) {
            try {
                Class<?> cls = Class.forName(service.name, false, context.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(cls) && !Modifier.isAbstract(cls.getModifiers())) {
                    return cls.asSubclass(GTIntentService.class);
                }
            } catch (ClassNotFoundException e) {
                // a declared service that isn't on the class path is skipped
            }
        }
        return null;
    }
}
