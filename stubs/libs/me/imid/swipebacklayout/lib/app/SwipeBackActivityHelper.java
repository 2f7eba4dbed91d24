// Stand-in for me.imid.swipebacklayout.lib:library (not served by any registry here): only the members this app calls.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/** Gives an activity its SwipeBackLayout; the activity's views are left as they are (no gesture). */
public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
