/*
 * Drives the app update flow under Robolectric against the test server's stored app_versions row
 * 6001. Setting that row's version to 1.1.0 makes an update available; leaving it as seeded makes
 * the app count as current. Each test logs in and reaches UpdateAppActivity, either through the
 * Mine screen's version item or by building it directly. It then clicks the check button, waits
 * for the dialog fragment tagged updateApp and taps its confirm label. Results are read from the
 * next started intent, the file under FilesUtils.getSHPath(), the stored preferences and toasts.
 */
package com.bridanor.scrm.ui.activity.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.AccountTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.utils.FilesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Updating the app from Mine's version item. */
public class UpdateAppActivityTest extends AccountTest {

    /**
     * Only account data is named here, yet the tests still read app_versions row 6001 from the
     * store and edit it in place.
     */
    @Override
    protected String[] seed() {
        return new String[] {"accounts", "accounts"};
    }

    @Test
    public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws IOException {
        // The version is raised before login, so the red dot on the version item must already be
        // visible once Mine opens, before the update screen is reached.
        server.store.byId("app_versions", 6001).addProperty("version", "1.1.0");
        Activity main = login("13800000001", "sales123");
        openMine(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_version_red).getVisibility());
        main.findViewById(R.id.ll_version).performClick();
        Activity about = next(main);
        assertEquals(UpdateAppActivity.class, about.getClass());
        assertTrue(texts(about.getWindow().getDecorView()).contains("有版本可更新"));

        // The check runs asynchronously, so the test polls until the updateApp dialog fragment
        // exists instead of asserting right after the click.
        about.findViewById(R.id.btn_check).performClick();
        waitFor(() -> dialogFragment(about, "updateApp") != null);
        tap(dialogView(dialogFragment(about, "updateApp")), "立即更新");
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);

        // The installer is reached only through an ACTION_VIEW intent typed as an Android package
        // archive, not by naming an installer activity.
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded bytes must equal what the server serves as scrm-android.apk, byte for
        // byte, so a truncated or altered download fails here.
        byte[] apk = Files.readAllBytes(new File(FilesUtils.getSHPath() + "update.apk").toPath());
        assertArrayEquals(server.file("scrm-android.apk"), apk);
        // isLogin must be stored as false once the installer is handed over; null is only the
        // default for a missing key, so a missing key would also fail this.
        assertEquals(false, SPUtils.get(about, "isLogin", null));
    }

    /**
     * Starts with the seeded version, so both the screen and the check report the app as current.
     * The row is then raised to 1.1.0 and pointed at a file the server was never given, so the
     * second check offers the update and its download fails.
     */
    @Test
    public void upToDateAppSaysSoAndAFailedDownloadOffersTheUpdateAgain() {
        Activity main = login("13800000001", "sales123");
        openMine(main);
        main.findViewById(R.id.ll_version).performClick();
        Activity about = next(main);
        assertTrue(texts(about.getWindow().getDecorView()).contains("已是最新版本"));
        about.findViewById(R.id.btn_check).performClick();
        // An up-to-date check answers only with a toast, so the test waits for that text rather
        // than for a dialog.
        waitFor(() -> "当前已经为最新版本".equals(toast()));

        server.store.byId("app_versions", 6001).addProperty("version", "1.1.0");
        // _file names the release file the server sends; this test never puts missing.apk, so the
        // download request cannot succeed.
        server.store.byId("app_versions", 6001).addProperty("_file", "missing.apk");
        // Lets queued work run before the check is repeated against the changed row.
        idle(1);
        about.findViewById(R.id.btn_check).performClick();
        waitFor(() -> dialogFragment(about, "updateApp") != null);
        tap(dialogView(dialogFragment(about, "updateApp")), "立即更新");
        waitFor(() -> "下载失败，请稍后再试~".equals(toast()));
        idle(1);
        // After the failure, the same updateApp dialog is still showing, so the user can retry
        // without checking again.
        assertTrue(dialogFragment(about, "updateApp").isShowing());
        // The failed download must leave no update.apk behind that a later install could pick up.
        assertFalse(new File(FilesUtils.getSHPath() + "update.apk").exists());
    }

    /** A configuration change rebuilds the screen with the offer still up, and it still installs. */
    @Test
    public void anOfferedUpdateSurvivesTheScreenBeingRecreated() {
        server.store.byId("app_versions", 6001).addProperty("version", "1.1.0");
        login("13800000001", "sales123");
        // Built directly with setup(), so the Mine screen and the red dot play no part in this
        // test.
        ActivityController<UpdateAppActivity> about = Robolectric.buildActivity(UpdateAppActivity.class).setup();
        about.get().findViewById(R.id.btn_check).performClick();
        waitFor(() -> dialogFragment(about.get(), "updateApp") != null);
        // recreate() destroys and rebuilds the activity the way a configuration change does. The
        // dialog must come back from saved state still naming 1.1.0, and the rebuilt instance must
        // still start the download.
        about.recreate();
        idle(1);
        // After recreate, about.get() returns the new instance, so intents are read from it and
        // not from the destroyed one.
        UpdateAppActivity again = about.get();
        assertTrue(texts(dialogView(dialogFragment(again, "updateApp"))).contains("1.1.0"));
        tap(dialogView(dialogFragment(again, "updateApp")), "立即更新");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(again).getNextStartedActivity().getAction());
    }
}
