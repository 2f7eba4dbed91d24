// Stand-in for TalkingData analytics (com.tendcloud.tenddata, not served by any registry here): records nothing; only the members this app calls.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static boolean LOG_ON = true;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onLogin(String accountId, TDAccount.AccountType type, String name) {
    }
}
