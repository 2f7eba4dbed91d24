package com.bridanor.scrm.ui.activity.marketing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;

import java.util.List;

/** Helpers for the marketing and promotion jobs: the Promote tab, list rows, results. */
public abstract class MarketingTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "marketing"};
    }

    /** Logs in and opens the Promote tab of the main screen. */
    protected Activity promoteTab(String account, String password) {
        Activity main = login(account, password);
        main.findViewById(R.id.llPromote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static void waitForText(Activity activity, String text) {
        waitFor(() -> screen(activity).contains(text));
    }

    /** The row view at the position, scrolled to and laid out first. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list row that shows the text. */
    protected static View rowShowing(Activity activity, String text) {
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            if (row.getParent() instanceof RecyclerView && texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the view that shows the text and reacts to taps (a tab title, a button). */
    protected static void clickText(Activity activity, String text) {
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    /** Taps the action on the right of the screen's title bar. */
    protected static void titleBarAction(Activity activity) {
        TitleBar bar = activity.findViewById(R.id.titleBar);
        ((View) bar.getRightTextView().getParent()).performClick();
    }

    /** Hands the finished child's result back to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
