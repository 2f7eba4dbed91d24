package com.bridanor.scrm.ui.activity.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.views.CalendarStatisticsView;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/**
 * Screen-driving steps shared by the follow-up, return-visit, invitation and review tests. The
 * screen is tall enough for a list's seeded rows to be laid out together.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class FollowUpAppTest extends AppTest {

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

    protected static boolean shows(View root, String text) {
        return texts(root).contains(text);
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The visible list row of the screen that shows the text. */
    protected static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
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

    /** Turns the open option picker's first wheel to the index and confirms. */
    protected static void pick(Activity activity, int index) {
        waitFor(() -> first(activity.getWindow().getDecorView(), NumberPicker.class) != null);
        turn(first(activity.getWindow().getDecorView(), NumberPicker.class), index);
        tap(activity.getWindow().getDecorView(), "确定");
    }

    /** Turns the open date picker's year, month and day wheels to the day and confirms. */
    protected static void pickDate(Activity activity, LocalDate day) {
        waitFor(() -> first(activity.getWindow().getDecorView(), NumberPicker.class) != null);
        List<NumberPicker> wheels = all(activity.getWindow().getDecorView(), NumberPicker.class);
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            turn(wheels.get(i), values[i]);
        }
        tap(activity.getWindow().getDecorView(), "确定");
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
}
