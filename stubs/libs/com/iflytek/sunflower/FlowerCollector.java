// Stand-in for the iFlytek usage statistics (com.iflytek.sunflower, not served by any registry here): records nothing.
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {

    public static void onResume(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
