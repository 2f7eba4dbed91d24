/*
 * Checks BaseFragment through Probe, a subclass that counts lazyLoad calls and answers
 * setLoadDataOnce from a field the test can flip. host puts extras on a LoginActivity's intent,
 * sets it up and adds the probe to its content view with commitNow. The fragment is therefore
 * attached and its view built before any assertion runs, and the returned controller then drives
 * pause and resume.
 */
package com.bridanor.scrm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.databinding.LayoutNoDataBinding;
import com.bridanor.scrm.ui.activity.common.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules every fragment screen rests on: extras from the host screen and lazy loading. */
public class BaseFragmentTest extends AppTest {

    public static class Probe extends BaseFragment<LayoutNoDataBinding> {
        int loads;
        boolean once = true;

        @Override
        protected void lazyLoad() {
            loads++;
        }

        @Override
        protected boolean setLoadDataOnce() {
            return once;
        }
    }

    private static ActivityController<LoginActivity> host(Probe probe) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("title", "客户").putExtra("type", 3).putExtra("isManager", true);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        ((FragmentActivity) controller.get()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, probe).commitNow();
        return controller;
    }

    @Test
    public void readsTheHostScreensExtrasAndInflatesItsBinding() {
        Probe probe = new Probe();
        host(probe);
        // The getters read the extras that host put on the activity's intent.
        assertEquals("客户", probe.getString("title"));
        assertEquals(3, probe.getInt("type"));
        assertTrue(probe.getBoolean("isManager"));
        assertTrue(probe.binding.getRoot().isShown());
    }

    @Test
    public void loadsWhenFirstShownAndAgainOnlyWhenNotOnce() {
        Probe probe = new Probe();
        ActivityController<LoginActivity> controller = host(probe);
        assertEquals(1, probe.loads);
        // With once still true, pausing and resuming must not load again.
        controller.pause().resume();
        assertEquals(1, probe.loads);

        // Clearing once lets the next resume call lazyLoad again, raising the count from 1 to 2.
        probe.once = false;
        controller.pause().resume();
        assertEquals(2, probe.loads);
    }
}
