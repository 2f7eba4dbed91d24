package com.bridanor.scrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bhm.sdk.bhmlibrary.utils.ActivityStackUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bridanor.scrm.utils.AntiShakeUtils;

import org.junit.Before;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers for the main screen and the account jobs reached from it (Mine tab). */
public abstract class AccountTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts"};
    }

    protected static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The visible bottom tabs, left to right. */
    protected static List<String> tabs(Activity main) {
        return texts(main.findViewById(R.id.bottomBarView));
    }

    /** The pager's pages in order, and the one on screen. */
    protected static List<Class<?>> pages(Activity main) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager(main).getAdapter();
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.getItem(i).getClass());
        }
        return pages;
    }

    protected static Class<?> currentPage(Activity main) {
        return ((FragmentPagerAdapter) pager(main).getAdapter()).getItem(pager(main).getCurrentItem()).getClass();
    }

    private static ViewPager pager(Activity main) {
        return main.findViewById(R.id.view_pager);
    }

    /** Taps the Mine tab once the tabs' 2 s refresh guard has passed. */
    protected static void openMine(Activity main) {
        idle(3);
        main.findViewById(R.id.llMine).performClick();
        idle(1);
    }

    /** The view showing exactly this text under root. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest clickable view holding it. */
    protected static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View dialogView(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The dialog of the dialog fragment shown under this tag, or null. */
    protected static Dialog dialogFragment(Activity activity, String tag) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : ((DialogFragment) fragment).getDialog();
    }

    /** The screen the activity asked for, started with that intent (kept for returning a result). */
    protected static Activity open(Activity from, Intent[] request) {
        request[0] = shadowOf(from).peekNextStartedActivity();
        return next(from);
    }

    /** Hands the finished child's result to the screen that started it. */
    protected static void returnResult(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
