package com.bridanor.scrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a user does on the screens: tap rows and texts, turn picker wheels, go back with a result. */
public final class UiActions {

    private UiActions() {
    }

    /** The row view at the position, after laying the list out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** Taps the visible text, or the nearest enclosing view that listens for taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + AppTest.texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // Repeated taps on one view within 500 ms are dropped by the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the dialog shown last, when it shows the text; else null. */
    public static View dialogWith(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || find(dialog.getWindow().getDecorView(), text) == null) {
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
                panel = shown.get(i).isShowing() ? shown.get(i).getWindow().getDecorView() : null;
                collectWheels(panel, wheels);
            }
            if (wheels.isEmpty()) {
                panel = content.getChildAt(content.getChildCount() - 1);
                collectWheels(panel, wheels);
            }
        }
        try {
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            for (int i = 0; i < rows.length; i++) {
                set.invoke(wheels.get(i), rows[i], true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        tap(panel, "确定");
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Hands the finished child's result to the screen that started it. */
    public static void returnResult(Activity parent, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " is still open: " + AppTest.texts(child.getWindow().getDecorView()));
        }
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
