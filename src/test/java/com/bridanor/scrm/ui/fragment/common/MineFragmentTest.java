/*
 * Tests the Mine tab for a sales account, and logging out the group account. The profile test adds
 * a label through the label list, picks a gallery avatar and saves. It then checks the nickname,
 * the tags and the uploaded avatar stored on the test server. Other tests cover the share card
 * with and without the store's WeChat binding, clearing the cache, logout from the confirm dialog,
 * a 401 after the token is revoked, and group logout from the statistics page.
 */
package com.bridanor.scrm.ui.fragment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.AccountTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.common.LabelListActivity;
import com.bridanor.scrm.ui.activity.common.LoginActivity;
import com.bridanor.scrm.ui.activity.marketing.UpdateUserInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** The Mine tab's profile, labels, share card and cache, and logging out. */
public class MineFragmentTest extends AccountTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "accounts"};
    }

    @Test
    public void profileIsEditedWithANewAvatarAndLabels() throws IOException {
        Activity main = login("13800000001", "sales123");
        openMine(main);
        assertTrue(texts(main.findViewById(R.id.ll_info)).containsAll(Arrays.asList("张顾问", "13800000001", "销售顾问")));

        main.findViewById(R.id.ll_info).performClick();
        Activity edit = next(main);
        assertEquals(UpdateUserInfoActivity.class, edit.getClass());
        // The edit screen loads the profile itself, so the test waits for the current label text
        // before it goes on.
        waitFor(() -> "耐心细致".equals(text(edit, R.id.tv_label)));

        edit.findViewById(R.id.ll_label).performClick();
        Activity labels = next(edit);
        assertEquals(LabelListActivity.class, labels.getClass());
        waitFor(() -> withText(labels.getWindow().getDecorView(), "摄影") != null);
        assertTrue(texts(labels.getWindow().getDecorView()).containsAll(Arrays.asList("服务特长", "兴趣爱好")));
        // The current label starts checked, so clicking 摄影 adds a second label instead of
        // replacing the first.
        assertTrue(((CheckBox) withText(labels.getWindow().getDecorView(), "耐心细致")).isChecked());
        withText(labels.getWindow().getDecorView(), "摄影").performClick();
        tap(labels.getWindow().getDecorView(), "完成");
        // The label list's result is handed back to the edit screen, which shows the two labels
        // joined by a full-width comma.
        returnResult(edit, labels);
        assertEquals("耐心细致，摄影", text(edit, R.id.tv_label));

        edit.findViewById(R.id.ll_head).performClick();
        tapDialog("相册");
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick intent is answered directly with RESULT_OK and a file URI for the picture that
        // picture writes.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(edit))));

        ((TextView) edit.findViewById(R.id.et_name)).setText("张大顾问");
        edit.findViewById(R.id.btn_save).performClick();
        // The save is taken as finished once the edit activity is finishing; only then are the
        // server's fields read.
        waitFor(edit::isFinishing);

        JsonObject info = server.store.byId("users", 1).getAsJsonObject("userInfo");
        assertEquals("张大顾问", info.get("nickname").getAsString());
        JsonArray tags = info.getAsJsonArray("tags");
        // There must be two tags, the existing 耐心细致 and then 摄影 at index 1, in the order they
        // appear on screen.
        assertEquals(2, tags.size());
        assertEquals("摄影", tags.get(1).getAsJsonObject().get("tagName").getAsString());
        String avatar = info.get("avatar").getAsString();
        String files = server.baseUrl() + "files/";
        // The avatar URL must sit under the server's files path in uploads/image/android and start
        // with 1_, which matches user 1 read above.
        assertTrue(avatar, avatar.startsWith(files + "uploads/image/android/1_"));
        // Removing the files prefix gives the stored path, and the server must hold a file there.
        assertNotNull("the avatar is served", server.file(avatar.substring(files.length())));
    }

    /** A picture in the gallery. */
    private static File picture(Activity activity) throws IOException {
        // Makes a solid blue 64 by 64 bitmap, writes it as PNG at quality 100 to gallery.png in
        // the cache folder, and returns that file.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(activity.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Without the store's WeChat binding the card goes out as a tracked link in a text message;
     * with it, as a mini-program card, which stops where WeChat is missing.
     */
    @Test
    public void shareCardDependsOnTheStoresWeChatBinding() {
        Activity main = login("13800000001", "sales123");
        // The binding flag is stored after login; waiting for it means the first share reads the
        // stored value instead of an unset one.
        waitFor(() -> SPUtils.get(main, "isBindingOpen", null) != null);
        openMine(main);
        main.findViewById(R.id.ll_share).performClick();
        // Without the binding, the share creates exactly one tracked link on the server, with
        // relevance type 23 and relevance id 1 for this user.
        waitFor(() -> server.store.all("links").size() == 1);
        JsonObject link = server.store.all("links").get(0).getAsJsonObject();
        assertEquals("23", link.get("relevance_type").getAsString());
        assertEquals("1", link.get("relevance_id").getAsString());

        SPUtils.put(main, "isBindingOpen", true);
        idle(1);
        main.findViewById(R.id.ll_share).performClick();
        // With the binding on, the share goes the WeChat route and stops with the install prompt
        // right away.
        assertEquals("请先安装最新版微信", toast());
    }

    @Test
    public void clearingTheCacheEmptiesTheDownloadFolder() throws IOException {
        Activity main = login("13800000001", "sales123");
        File download = new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "old.apk");
        try (FileOutputStream out = new FileOutputStream(download)) {
            // 4096 zero bytes make the download folder non-empty, so the cache size shown before
            // clearing is not 0K.
            out.write(new byte[4096]);
        }
        openMine(main);
        assertNotEquals("0K", text(main, R.id.tv_cache));
        main.findViewById(R.id.ll_clear).performClick();
        tapDialog("是");
        // After 是 is confirmed, the size must read 0K, and the planted file must be gone as well.
        assertEquals("0K", text(main, R.id.tv_cache));
        assertEquals("清除缓存成功", toast());
        assertFalse(download.exists());
    }

    @Test
    public void exitLogsOutOnTheServerAndReturnsToLogin() {
        Activity main = login("13800000001", "sales123");
        // The token is read before logout so the server lookup at the end can use it.
        String token = (String) SPUtils.get(main, "token", "");
        openMine(main);
        main.findViewById(R.id.tv_exit).performClick();
        tapDialog("是");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.get(main, "token", null));
        assertEquals(false, SPUtils.get(main, "isLogin", null));
        // A null lookup shows that logout dropped the token on the server, not only on the device.
        assertNull(server.store.userByToken("Bearer " + token));
    }

    /** A call answered 401 (the token is no longer known) logs out the same way. */
    @Test
    public void unknownTokenLogsOut() {
        Activity main = login("13800000001", "sales123");
        // Revoking the token on the server makes the next call from the Mine tab come back 401,
        // and that alone must trigger the logout checked below.
        server.store.revokeToken((String) SPUtils.get(main, "token", ""));
        openMine(main);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，或者在其他设备登录", toast());
        assertEquals("", SPUtils.get(main, "token", null));
    }

    /** The group account's statistics page logs out through group-user/logout. */
    @Test
    public void groupStatisticsPageLogsTheGroupAccountOut() {
        LoginActivity login = start(LoginActivity.class);
        // layoutVender switches the form to the group login before the group credentials are
        // typed.
        login.findViewById(R.id.layoutVender).performClick();
        ((TextView) login.findViewById(R.id.et_login_mobile)).setText("13900000005");
        ((TextView) login.findViewById(R.id.et_login__password)).setText("group123");
        login.findViewById(R.id.btn_login).performClick();
        Activity main = opened(login);
        String token = (String) SPUtils.get(main, "token", "");
        assertNotNull(server.store.userByToken("Bearer " + token));

        main.findViewById(R.id.llStatistics).performClick();
        WebView page = main.findViewById(R.id.webView);
        // The page asks for logout by loading an EXELOGIN: URL; the test passes that URL straight
        // to the page's WebViewClient.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "EXELOGIN:");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(server.store.userByToken("Bearer " + token));
    }
}
