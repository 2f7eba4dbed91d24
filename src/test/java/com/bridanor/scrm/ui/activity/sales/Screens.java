package com.bridanor.scrm.ui.activity.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.bridanor.scrm.utils.FilesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/** Working the views of the visitor-flow and test-drive screens in tests. */
public final class Screens {

    private Screens() {
    }

    /** A finger stroke across the view. */
    public static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 50, 0));
    }

    /**
     * Answers the camera the screen opened with a picture, as a camera app would, and returns the
     * file name the screen saved it under.
     */
    public static String takePhoto(Activity activity) {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            throw new AssertionError("no camera opened: " + camera);
        }
        // The screen's picture folder, where the camera is asked to write.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(FilesUtils.getSHPath(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        File folder = new File(FilesUtils.getSHPath());
        List<String> before = Arrays.asList(folder.list());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        for (String name : folder.list()) {
            if (name.startsWith("pic_") && !before.contains(name)) {
                return name;
            }
        }
        throw new AssertionError("no picture saved in " + folder);
    }
}
