package com.bridanor.scrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the main screen and the account screens reached from it (Mine tab). */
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

    protected static View dialogView(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The dialog of the dialog fragment shown under this tag, or null. */
    protected static Dialog dialogFragment(Activity activity, String tag) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : ((DialogFragment) fragment).getDialog();
    }
}
