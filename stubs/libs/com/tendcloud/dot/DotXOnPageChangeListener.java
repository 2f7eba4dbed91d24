// Stand-in for TalkingData page-change tracking (com.tendcloud.dot, not served by any registry here): tracks nothing, hands back the app's own listener.
package com.tendcloud.dot;

import androidx.viewpager.widget.ViewPager;

public class DotXOnPageChangeListener {

    public static ViewPager.OnPageChangeListener getDotOnPageChangeListener(ViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        return listener;
    }
}
