package com.bridanor.scrm.ui.activity.marketing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;

/** Helpers for the marketing and promotion tests: the Promote tab. */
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

    protected static void waitForText(Activity activity, String text) {
        waitFor(() -> screen(activity).contains(text));
    }
}
