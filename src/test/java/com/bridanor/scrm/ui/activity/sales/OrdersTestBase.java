package com.bridanor.scrm.ui.activity.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.AppTest;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

/** Helpers the order and transfer tests share: rows, pickers and results handed back. */
@Config(qualifiers = "w411dp-h2000dp")
public abstract class OrdersTestBase extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "orders", "customers"};
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the title bar's right-hand action (save, next, history...). */
    protected static void titleAction(Activity activity) {
        com.bhm.sdk.bhmlibrary.views.TitleBar bar = activity.findViewById(com.bridanor.scrm.R.id.titleBar);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((View) bar.getRightTextView().getParent()).performClick();
    }

    /** Taps the option of the latest dialog that shows the text. */
    protected static void choose(String text) {
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the first text view under the root that shows the text. */
    protected static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean hasRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        return list != null && texts(list).contains(text);
    }

    /** The visible row of the list whose texts include the given one. */
    protected static View row(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Turns the open picker's first wheel to the option and confirms it. */
    protected static void pick(Activity activity, String option) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NumberPicker wheel = wheel(activity.findViewById(android.R.id.content));
        ViewGroup panel = (ViewGroup) wheel.getParent().getParent();
        ViewGroup bar = (ViewGroup) panel.getChildAt(0);
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(option);
        if (index < 0) {
            throw new AssertionError(option + " not offered: " + Arrays.toString(wheel.getDisplayedValues()));
        }
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, wheel.getMinValue() + index), ClassParameter.from(boolean.class, true));
        bar.getChildAt(bar.getChildCount() - 1).performClick();
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen the activity started for a result; see {@link #handBack}. */
    protected static Activity nextForResult(Activity from) {
        ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
        if (request == null) {
            throw new AssertionError("nothing started for a result from " + from.getClass().getSimpleName());
        }
        Activity next = next(from);
        pending.put(next, request);
        return next;
    }

    private static final java.util.Map<Activity, ShadowActivity.IntentForResult> pending = new java.util.HashMap<>();

    /** Hands the finished screen's result back to the screen that started it. */
    protected static void handBack(Activity from, Activity to) {
        if (!from.isFinishing()) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not finish");
        }
        ShadowActivity.IntentForResult request = pending.remove(from);
        shadowOf(to).getNextStartedActivityForResult();
        Intent data = shadowOf(from).getResultIntent();
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), data);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
