// Stand-in for TalkingData click tracking (com.tendcloud.dot, not served by any registry here): tracks nothing, hands back the app's own listener.
package com.tendcloud.dot;

import android.view.View;

public class DotOnclickListener {

    public static View.OnClickListener getDotOnclickListener(View.OnClickListener listener) {
        return listener;
    }
}
