/*
 * Opens the app as the launcher would and records where it lands. The manifest's launch intent
 * names the activity, which is built and set up, and then the main looper runs through three
 * seconds of scheduled work. The texts of the launched activity and of any dialog still showing
 * are printed. Both are then painted onto a 720x1280 bitmap written to target/start.png, with draw
 * placing each view at the size measure gives it.
 */
package com.bridanor.scrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start: launches the manifest's launcher activity against the stand-in server, runs the
 * main looper through the splash delay, prints the texts of the screen it reaches and saves a
 * screenshot as target/start.png. Run with: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is known only from the manifest at run time, so it is loaded by name
        // and cast unchecked.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Advances the paused main looper's clock by three seconds, running every delayed post
        // that falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Texts: " + texts(screen));
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(screen, canvas, 0);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // Centres the dialog horizontally: a dialog measured 600 wide gets left = (720 - 600)
            // / 2 = 60.
            draw(window, canvas, (720 - measure(window)) / 2);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static int measure(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        return view.getMeasuredWidth();
    }

    private static void draw(View view, Canvas canvas, int left) throws IOException {
        int width = measure(view);
        view.layout(0, 0, width, view.getMeasuredHeight());
        canvas.save();
        // Vertical centring applies only when there is a horizontal offset. The full screen (left
        // 0) is drawn from the top, while a 400-tall dialog at left 60 moves down (1280 - 400) / 2
        // = 440. Save and restore keep this shift from touching later drawing.
        canvas.translate(left, (1280 - view.getMeasuredHeight()) / 2f * (left > 0 ? 1 : 0));
        view.draw(canvas);
        canvas.restore();
    }
}
