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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.utils.FilesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Finding and working the views of the visitor-flow and test-drive screens in tests. */
public final class Screens {

    private Screens() {
    }

    /** The visible view showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under root, root included. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String text) {
        TextView view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + AppTest.texts(root));
        }
        // A tap on the text reaches the nearest view that takes clicks.
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** The right-hand action of the screen's title bar. */
    public static void titleRight(Activity activity) {
        ((View) ((TitleBar) activity.findViewById(R.id.titleBar)).getRightTextView().getParent()).performClick();
    }

    /** The list row (a RecyclerView item) that shows the text. */
    public static View row(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no row with \"" + text + "\" in " + AppTest.texts(root));
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Hands the finished child's result back to the screen that started it for a result. */
    public static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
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

    /**
     * FileProvider keeps the folders it resolved in a static cache, and each test's app has new
     * folders; the cache is emptied so that pictures and uploads of this test resolve.
     */
    public static void forgetFileProviderFolders() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + activity.getClass().getSimpleName());
        }
        return intent;
    }
}
