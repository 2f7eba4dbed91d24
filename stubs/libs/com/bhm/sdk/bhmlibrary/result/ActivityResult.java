// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.result;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result and hands the result to a callback. A headless fragment added to
 * the (Fragment)Activity receives it, so the activity need not forward onActivityResult.
 */
public class ActivityResult {

    private static final String TAG = "com.bhm.sdk.bhmlibrary.result.ActivityResult";

    private final FragmentActivity activity;

    public ActivityResult(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public void startForResult(Intent intent, Callback callback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.start(intent, callback);
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * The headless fragment; public with a no-argument constructor so the system can recreate it.
     */
    public static class ResultFragment extends Fragment {
        private final SparseArray<Callback> callbacks = new SparseArray<>();
        private int nextRequestCode = 1;

        void start(Intent intent, Callback callback) {
            int requestCode = nextRequestCode++;
            callbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
