/*
 * Tests the group account's statistics web tab. groupStatistics logs in on the group form and
 * opens the tab, and page finds the WebView inside the WebViewFragment. Both tests then drive that
 * WebView's clients directly. One checks that the loaded URL carries the session token and
 * isGroup, and that EXELOGIN: logs out on the server and on the device. The other checks that a
 * file chooser request starts a GET_CONTENT picker and returns the picked URI to the page's
 * callback.
 */
package com.bridanor.scrm.ui.fragment.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.common.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The group account's statistics tab is a web page that can log the account out. */
public class WebViewFragmentTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts"};
    }

    /** Logs in on the group tab and opens the statistics tab; returns the main screen. */
    private Activity groupStatistics() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.layoutVender).performClick();
        ((TextView) login.findViewById(R.id.et_login_mobile)).setText("13900000005");
        ((TextView) login.findViewById(R.id.et_login__password)).setText("group123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.btn_login).performClick();
        Activity main = opened(login);
        main.findViewById(R.id.llStatistics).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static WebView page(Activity main) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebViewFragment) {
                // The WebView is taken from the fragment's own view, so another WebView in the
                // activity cannot match.
                return fragment.getView().findViewById(R.id.webView);
            }
        }
        throw new AssertionError("no statistics tab");
    }

    @Test
    public void statisticsPageLogsTheGroupAccountOut() {
        Activity main = groupStatistics();
        WebView view = page(main);
        // The session parameter of the loaded URL is the login token; looked up as a Bearer token,
        // it must give user 5.
        Uri loaded = Uri.parse(shadowOf(view).getLastLoadedUrl());
        String session = loaded.getQueryParameter("session");
        assertEquals(5, server.store.userByToken("Bearer " + session).get("id").getAsInt());
        assertEquals("1", loaded.getQueryParameter("isGroup"));

        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "EXELOGIN:");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(server.store.userByToken("Bearer " + session));
        // The default "x" would come back if the key were missing, so "" shows the token was
        // overwritten with an empty value.
        assertEquals("", SPUtils.get(main, "token", "x"));
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Activity main = groupStatistics();
        WebView view = page(main);
        // A one-slot array lets the lambda keep the URIs it gets, since a captured local must be
        // effectively final.
        Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> input = uris -> answer[0] = uris;

        // The chooser is called with null params, so no accept types from the page are involved.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, input, null);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/12");
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();

        // The callback must receive exactly the one picked URI, as a one-element array.
        assertArrayEquals(new Uri[]{picked}, answer[0]);
    }
}
