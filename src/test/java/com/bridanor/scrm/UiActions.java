package com.bridanor.scrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a user does on the screens: find dialogs, turn picker wheels. */
public final class UiActions {

    private UiActions() {
    }

    /** The content of the dialog shown last, when it shows the text; else null. */
    public static View dialogWith(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || AppTest.withText(dialog.getWindow().getDecorView(), text) == null) {
            return null;
        }
        return dialog.getWindow().getDecorView();
    }

    /** Turns the wheels of the picker (in a dialog or laid over the activity) to the given rows and confirms. */
    public static void pick(Activity activity, int... rows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<NumberPicker> wheels = new ArrayList<>();
        View panel = null;
        // The picker opens once the data it offers has arrived.
        for (long end = System.currentTimeMillis() + 10_000; wheels.isEmpty(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no picker on " + activity.getClass().getSimpleName());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A loading dialog may have come and gone after the picker: look at every one showing.
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && wheels.isEmpty(); i--) {
                if (shown.get(i).isShowing()) {
                    panel = shown.get(i).getWindow().getDecorView();
                    wheels = AppTest.all(panel, NumberPicker.class);
                }
            }
            if (wheels.isEmpty()) {
                panel = content.getChildAt(content.getChildCount() - 1);
                wheels = AppTest.all(panel, NumberPicker.class);
            }
        }
        for (int i = 0; i < rows.length; i++) {
            AppTest.turn(wheels.get(i), rows[i]);
        }
        AppTest.tap(panel, "确定");
    }
}
