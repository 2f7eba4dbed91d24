// Stand-in for me.imid.swipebacklayout.lib:library (not served by any registry here): only the members this app calls.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the swipe-back switch and listeners of an activity. This replacement has no edge-swipe
 * gesture (SwipeBackActivityHelper does not put it around the content), so the listeners are kept
 * but never called.
 */
public class SwipeBackLayout extends FrameLayout {
    private boolean enableGesture = true;
    private final List<SwipeListener> listeners = new ArrayList<>();

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }
}
