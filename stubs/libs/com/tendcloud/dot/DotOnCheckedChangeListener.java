// Stand-in for TalkingData check-change tracking (com.tendcloud.dot, not served by any registry here): tracks nothing, hands back the app's own listener.
package com.tendcloud.dot;

import android.widget.CompoundButton;

public class DotOnCheckedChangeListener {

    public static CompoundButton.OnCheckedChangeListener getOnCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        return listener;
    }
}
