// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.utils;

import android.content.Context;

/**
 * dp / sp / px conversions, rounded to whole numbers.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
