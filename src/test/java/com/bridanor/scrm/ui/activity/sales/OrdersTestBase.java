/*
 * Base class for the order and transfer tests, adding screen helpers on top of AppTest and seeding
 * accounts, orders and customers by default. The Config qualifier gives every test a 2000dp tall
 * window, so RecyclerViews bind more rows and text lookups can reach them. pick and nextForResult
 * rely on Robolectric shadows: the main looper is idled before the picker is searched, and a start
 * for a result must be recorded before the next screen is opened.
 */
package com.bridanor.scrm.ui.activity.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.AppTest;

import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Helpers the order and transfer tests share: rows, pickers and results handed back. */
@Config(qualifiers = "w411dp-h2000dp")
public abstract class OrdersTestBase extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "orders", "customers"};
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Returns false instead of throwing while the list is not yet in the layout, so it can be
     * polled inside waitFor.
     */
    protected static boolean hasRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        return list != null && texts(list).contains(text);
    }

    /** Turns the open picker's first wheel to the option and confirms it. */
    protected static void pick(Activity activity, String option) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<NumberPicker> wheels = all(activity.findViewById(android.R.id.content), NumberPicker.class);
        // The last wheel found is taken as the one of the picker that opened most recently.
        NumberPicker wheel = wheels.get(wheels.size() - 1);
        ViewGroup panel = (ViewGroup) wheel.getParent().getParent();
        // The wheel's grandparent is the picker panel; its first child is the button bar, and that
        // bar's last child is clicked as confirm.
        ViewGroup bar = (ViewGroup) panel.getChildAt(0);
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(option);
        if (index < 0) {
            throw new AssertionError(option + " not offered: " + Arrays.toString(wheel.getDisplayedValues()));
        }
        // NumberPicker values start at getMinValue, so an option at index 2 with a minimum of 1
        // becomes value 3.
        turn(wheel, wheel.getMinValue() + index);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
    }

    /** Opens the screen the activity started for a result. */
    protected static Activity nextForResult(Activity from) {
        // Fails with the caller's class name when no start for a result was recorded, instead of
        // opening whatever started last.
        if (shadowOf(from).getNextStartedActivityForResult() == null) {
            throw new AssertionError("nothing started for a result from " + from.getClass().getSimpleName());
        }
        return next(from);
    }
}
