// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry here): only the members this app calls.
package com.iflytek.cloud;

public class Setting {

    public static void setShowLog(boolean showLog) {
    }
}
