package com.bridanor.scrm.ui.activity.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.views.CalendarStatisticsView;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen-driving steps shared by the follow-up, return-visit, invitation and review tests. The
 * screen is tall enough for a list's seeded rows to be laid out together.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class SalesAppTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "follows", "customers"};
    }

    protected static String today() {
        return LocalDate.now().toString();
    }

    /** Today as the app writes it in requests and calendar taps: no zero padding. */
    protected static String todayUnpadded() {
        LocalDate d = LocalDate.now();
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    protected JsonObject record(String collection, int id) {
        return server.store.byId(collection, id);
    }

    protected List<JsonObject> records(String collection) {
        return server.store.where(collection, o -> true);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** Clicks as a user would: later than the app's double-tap guard allows for the previous tap. */
    protected static void tap(View view) {
        idle();
        view.performClick();
        idle();
    }

    protected static boolean shows(View root, String text) {
        return texts(root).contains(text);
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The visible list row that shows the text. */
    protected static View row(View root, String text) {
        for (RecyclerView list : all(root, RecyclerView.class)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(root));
    }

    protected static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The visible text view showing exactly the text. */
    protected static TextView text(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no text " + text + " in " + texts(root));
    }

    protected static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Today's cell of the month calendar under root (the grid starts on the Sunday before the 1st). */
    protected static View todayCell(View root) {
        RecyclerView grid = all(all(root, CalendarStatisticsView.class).get(0), RecyclerView.class).get(0);
        LocalDate day = LocalDate.now();
        int position = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("calendar cell " + position + " not laid out");
        }
        return holder.itemView;
    }

    /** The text a field of the screen shows (a plain text or a text-with-arrow field). */
    protected static String value(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextImageView ? ((TextImageView) view).getText() : ((TextView) view).getText().toString();
    }

    /** The title bar's right-hand action (save, history...). */
    protected static View titleRight(Activity activity) {
        TitleBar bar = all(activity.getWindow().getDecorView(), TitleBar.class).get(0);
        return (View) bar.getRightTextView().getParent();
    }

    /** Turns the open option picker's first wheel to the index and confirms. */
    protected static void pick(Activity activity, int index) {
        waitFor(() -> !all(activity.getWindow().getDecorView(), NumberPicker.class).isEmpty());
        NumberPicker wheel = all(activity.getWindow().getDecorView(), NumberPicker.class).get(0);
        int old = wheel.getValue();
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
        tap(text(activity, "确定"));
    }

    /** Turns the open date picker's year, month and day wheels to the day and confirms. */
    protected static void pickDate(Activity activity, LocalDate day) {
        waitFor(() -> !all(activity.getWindow().getDecorView(), NumberPicker.class).isEmpty());
        List<NumberPicker> wheels = all(activity.getWindow().getDecorView(), NumberPicker.class);
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        tap(text(activity, "确定"));
    }

    /** Waits until the screen shows the text. */
    protected static void waitShows(Activity activity, String text) {
        try {
            waitFor(() -> shows(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(activity.getWindow().getDecorView()) + ", last toast: " + toast());
        }
    }

    /** Waits until the screen closed itself, as it does after a successful save. */
    protected static void waitClosed(Activity activity) {
        try {
            waitFor(activity::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("still open, last toast: " + toast());
        }
    }

    /** Hands the result the started screen set back to the screen that started it. */
    protected static void finishInto(Activity child, Activity parent, Intent started) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
