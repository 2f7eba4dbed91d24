/*
 * Shows a full-screen launch screen that waits 2000 ms and then either shows the privacy dialog or
 * forwards the launch extras to MainActivity or LoginActivity, depending on stored login state.
 * init first checks for a relaunch into an existing task, then next schedules nextPage on the
 * handler. onDestroy clears that handler, so no delayed page switch runs after the screen is gone.
 * The "privacyPolicy" preference stays true until the dialog is accepted, and it decides which
 * branch nextPage takes.
 */
package com.bridanor.scrm.ui.activity.common;

import android.content.Intent;
import android.os.Handler;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseApplication;
import com.bridanor.scrm.databinding.ActivityStartBinding;
import com.bridanor.scrm.utils.PrivacyPolicyUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.igexin.sdk.PushManager;

public class SplashActivity extends BaseActivity<ActivityStartBinding> {

    private final Handler handler = new Handler();

    @Override
    protected boolean isRefusedBackPress() {
        return true;
    }

    @Override
    protected boolean isAnimASActivity() {
        return false;
    }

    @Override
    protected boolean isScreenOrientationPortrait() {
        return false;
    }

    @Override
    protected boolean isSetFullScreen() {
        return true;
    }

    @Override
    protected boolean isUploadClientId() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        // Swipe-back is turned off, so the splash cannot be dragged away while it waits.
        getSwipeBackLayout().setEnableGesture(false);
        // Relaunched from the launcher while the app's task already exists: just close this splash.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        next();
    }

    private void next() {
        // The 2000 ms delay runs on the main thread's looper. After the privacy dialog is
        // accepted, this is called again, so the dialog never skips the wait. A splash destroyed
        // within the wait drops it; a recreated one starts its own.
        handler.postDelayed(() -> nextPage(), 2000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void nextPage() {
        // The preference defaults to true, so an install with nothing stored yet always gets the
        // dialog.
        if ((boolean) SPUtils.get(activity, "privacyPolicy", true)) {
            PrivacyPolicyUtils.of(activity).showMainDialog((which, dialog) -> {
                // which == 1 exits the process without writing either preference, so the dialog
                // appears again on the next launch.
                if (which == 1) {
                    dialog.cancel();
                    System.exit(0);
                } else {
                    // Any other choice runs the deferred app and push setup, stores both flags and
                    // calls next again; the second nextPage finds privacyPolicy false and
                    // navigates.
                    BaseApplication.getApplication().init();
                    PushManager.getInstance().initialize(this);
                    SPUtils.put(activity, "ysxy", true);
                    SPUtils.put(activity, "privacyPolicy", false);
                    next();
                }
            });
        } else {
            // Extras of the launching Intent are handed on to whichever screen opens next, or null
            // when there is no Intent.
            setBundle(getIntent() != null ? getIntent().getExtras() : null);
            if (checkLogin()) {
                skipActivityAndFinish(this, MainActivity.class);
            } else {
                skipActivityAndFinish(this, LoginActivity.class);
            }
        }
    }

    private boolean checkLogin() {
        // Both the stored isLogin flag and cached user info are required; a true flag with null
        // user info still routes to LoginActivity.
        return (boolean) SPUtils.get(this, "isLogin", false) && UserInfoUtils.getUseInfoEntity() != null;
    }
}
