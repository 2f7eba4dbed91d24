// Stand-in for the Huawei Scan Kit camera view (com.huawei.hms.hmsscankit, not served by any registry here; there is no
// camera here): a black view, and "the scanner reads the code that a setting names": on each onResume, when the system
// property scrm.scan.code is set, one result holding that value is posted to the main looper for the result callback.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    private static final String CODE_PROPERTY = "scrm.scan.code";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnResultCallback onResultCallback;

    RemoteView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.onResultCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        String code = System.getProperty(CODE_PROPERTY);
        if (code == null) {
            return;
        }
        handler.post(() -> {
            if (onResultCallback != null) {
                onResultCallback.onResult(new HmsScan[]{new HmsScan(code)});
            }
        });
    }

    public void onPause() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onStop() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public static class Builder {

        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
