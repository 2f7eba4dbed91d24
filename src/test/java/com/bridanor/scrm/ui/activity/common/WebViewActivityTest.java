/*
 * Exercises WebViewActivity under Robolectric by playing the page's part. bridge feeds a url to
 * the view's WebViewClient as a page navigation, js calls methods on the object registered as the
 * android JavaScript interface, and the chrome client is driven directly for file choosing. Each
 * test logs in, opens the activity with a page address under baseUrl, and checks what the app does
 * in response: started intents, clipboard, toasts, records in the test server's store, content
 * resolver inserts and the stored session. share builds share requests as the SHARE: scheme
 * followed by URL-encoded JSON.
 */
package com.bridanor.scrm.ui.activity.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;


import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.AppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.UiActions;
import com.bridanor.scrm.ui.fragment.common.MineFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Arrays;

/** The in-app browser loads its page and does what the page asks through the bridge. */
public class WebViewActivityTest extends AppTest {

    /**
     * The share tests rely on marketing data: promote task 13002 is read, and the links and shares
     * records are written.
     */
    @Override
    protected String[] seed() {
        return new String[] {"accounts", "marketing"};
    }

    /** Opened as the app's H5 entries open it: the page address under "baseUrl". */
    private static WebViewActivity web(String url) {
        // The application context is used because no activity exists yet; start's declared return
        // type gives back the launched WebViewActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("baseUrl", url);
        return start(WebViewActivity.class, intent);
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** The page navigates to the url; answers whether the app took it over. */
    private static boolean bridge(WebView view, String url) {
        // The String overload is called because it takes the url as the page sends it. Its boolean
        // is returned so callers can assert whether the app took over the navigation.
        @SuppressWarnings("deprecation")
        boolean handled = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        // Idling the main looper runs posted work, such as dialogs, toasts or finishing, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Calls a method of the object the page reaches as window.android. */
    private static Object js(WebView view, String method, String... args) throws ReflectiveOperationException {
        // Looked up by the name android, the name the page uses as window.android; its methods are
        // then found by reflection.
        Object android = shadowOf(view).getJavascriptInterface("android");
        // Each parameter is treated as a String, so js(view, "saveWebData", "draft", "{...}")
        // looks up saveWebData(String, String), and a method with any other parameter type is not
        // found.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = android.getClass().getMethod(method, types);
        // setAccessible lets the call succeed even when the interface's class is not public.
        m.setAccessible(true);
        return m.invoke(android, (Object[]) args);
    }

    private static String share(String json) throws Exception {
        // URLEncoder uses form encoding, so a space becomes + and JSON punctuation is escaped; for
        // example {"a":1} becomes %7B%22a%22%3A1%7D.
        return "SHARE:" + URLEncoder.encode(json, "UTF-8");
    }

    /**
     * Reaches the page the way a user does, through the Mine tab's promote entry, and then
     * inspects only the url the view loaded.
     */
    @Test
    public void mineTabOpensThePromotionPageWithTheSession() {
        Activity main = login("13800000001", "sales123");
        main.findViewById(R.id.llMine).performClick();
        View mine = fragmentView(main, fragment -> fragment instanceof MineFragment);
        tap(mine, "我要推广");
        Activity web = next(main);

        // The H5 host routes after "#/", so the page's parameters follow the route.
        Uri page = Uri.parse(shadowOf(webView(web)).getLastLoadedUrl());
        // Worked example: for a loaded url ending in #/mygeneralize?session=T&sid=1, getFragment
        // gives /mygeneralize?session=T&sid=1, which parses again into a path and a query.
        Uri route = Uri.parse(page.getFragment());
        assertEquals("/mygeneralize", route.getPath());
        // The session must be a live token that the server's store maps back to user id 1.
        assertEquals(1, server.store.userByToken(route.getQueryParameter("session")).get("id").getAsInt());
        assertEquals("1", route.getQueryParameter("sid"));
    }

    @Test
    public void bridgeSchemesDoWhatThePageAsks() {
        login("13800000001", "sales123");
        WebViewActivity web = web("https://h5.example/task?id=1");
        WebView view = webView(web);

        // TEL: is taken over by the app (the bridge returns true), but nothing is dialed until the
        // confirmation dialog showing the number is answered.
        assertTrue(bridge(view, "TEL:13911110001"));
        tap(UiActions.dialogWith("13911110001"), "呼叫");
        // ACTION_DIAL only prefills the dialer, and the number arrives as a lowercase tel: uri.
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110001", dial.getDataString());

        // The text comes URL-encoded; a "+" stays a plus.
        bridge(view, "CLIPBOARDTEXT:%E4%BC%98%E6%83%A0%E7%A0%81%20A8+1");
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("优惠码 A8+1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The mini program opens in WeChat, which this machine does not have.
        bridge(view, "CARTURL:pages/goods/detail?id=3");
        assertEquals("请先安装最新版微信", toast());

        // Any other address is loaded in the same view.
        assertTrue(bridge(view, "https://h5.example/task/2?from=list"));
        // The address is loaded exactly as given, with no parameters added or rewritten.
        assertEquals("https://h5.example/task/2?from=list", shadowOf(view).getLastLoadedUrl());

        // BACK: finishes the activity; only isFinishing is checked, not any page history.
        bridge(view, "BACK:");
        assertTrue(web.isFinishing());
    }

    /**
     * The store starts with no links, so the first link record is the one this share creates.
     */
    @Test
    public void couponShareMakesATrackedLinkForWeChat() throws Exception {
        login("13800000001", "sales123");
        WebViewActivity web = web("https://h5.example/coupons?");
        // No mini program is bound to the advisor's store, so the coupon goes out as a text link.

        bridge(webView(web), share("{\"shareContentType\":4,\"shareContentId\":\"88\",\"title\":\"新春保养券\"}"));
        // The link is written by a server call made after the bridge returns, so the test waits
        // until the links collection is non-empty.
        waitFor(() -> server.store.all("links").size() > 0);

        JsonObject link = server.store.all("links").get(0).getAsJsonObject();
        // shareContentType 4 is stored as relevance_type 2, while the title and id carry over as
        // relevance_name and relevance_id.
        assertEquals("2", link.get("relevance_type").getAsString());
        assertEquals("新春保养券", link.get("relevance_name").getAsString());
        assertEquals("88", link.get("relevance_id").getAsString());
        // _user 1 ties the link to the logged-in account.
        assertEquals(1, link.get("_user").getAsInt());
    }

    @Test
    public void imageShareIsCountedAndSavedToTheAlbum() throws Exception {
        // The poster is served by the test server, so the imageUrl below downloads real PNG bytes.
        server.putFile("poster.png", ImagePagerActivityTest.png());
        // Granted before the activity starts, so the save and share paths find these permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000001", "sales123");
        WebViewActivity web = web("https://h5.example/poster?");
        // The album is empty, so the picture becomes its first row.
        ShadowContentResolver album = shadowOf(web.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The stream is registered at the uri that an insert into the empty album yields, so the
        // bytes written for the picture land in saved.
        album.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);

        // Share type 3 is "save to the phone".
        bridge(webView(web), share("{\"shareContentType\":7,\"shareContentId\":\"31\",\"shareChannel\":\"image\","
                + "\"shareType\":3,\"shareBtn\":1,\"imageUrl\":\"" + server.baseUrl() + "files/poster.png\"}"));
        // The toast is awaited as the sign that both the download and the album write have
        // finished.
        waitFor(() -> "保存成功".equals(toast()));

        // The count records the request's shareType 3 as share_type_sub, together with its content
        // id.
        JsonObject counted = server.store.all("shares").get(0).getAsJsonObject();
        assertEquals(3, counted.get("share_type_sub").getAsInt());
        assertEquals("31", counted.get("share_content_id").getAsString());
        ShadowContentResolver.InsertStatement insert = album.getInsertStatements().get(0);
        // The row is typed image/jpeg even though the served poster is a PNG.
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("share_"));
        assertTrue(saved.size() > 0);

        // The poster of promote task 13002 (去完成), shared to a friend: counted before WeChat is
        // asked. It is the task's third 推广, its last target, so the task is done.
        bridge(webView(web), share("{\"shareContentType\":2,\"shareContentId\":\"32\",\"shareMode\":1,\"shareChannel\":\"image\","
                + "\"shareType\":1,\"shareBtn\":1,\"taskId\":\"13002\",\"imageUrl\":\"" + server.baseUrl() + "files/poster.png\"}"));
        // Without WeChat the flow ends at this toast, so the share count must already be stored by
        // the time it shows.
        waitFor(() -> "请先安装最新版微信".equals(toast()));
        JsonObject task = server.store.byId("promote_tasks", 13002);
        // A third counted promotion leaves the task with promote_count 3 and the done status
        // title.
        assertEquals(3, task.get("promote_count").getAsInt());
        assertEquals("已完成", task.get("status_title").getAsString());
    }

    @Test
    public void pageDataIsKeptUntilLogout() throws Exception {
        login("13800000001", "sales123");
        WebViewActivity web = web("https://h5.example/task?");
        WebView view = webView(web);

        // Values round-trip per key as strings; after delWebData, a read returns an empty string,
        // not null.
        js(view, "saveWebData", "draft", "{\"step\":1}");
        assertEquals("{\"step\":1}", js(view, "readWebData", "draft"));
        js(view, "delWebData", "draft");
        assertEquals("", js(view, "readWebData", "draft"));
        // The cart key is left set so the logout below can be shown to clear it.
        js(view, "saveWebData", "cart", "3");

        // The page reports an expired login.
        bridge(view, "EXIT:");
        assertEquals("登录已失效，或者在其他设备登录", toast());
        // EXIT: both opens LoginActivity and blanks the token; reading with the default x and
        // getting an empty string shows the key is still present but emptied.
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.get(web, "token", "x"));
        // Page data saved before the expired login is cleared along with the session.
        assertEquals("", js(view, "readWebData", "cart"));
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        login("13800000001", "sales123");
        WebViewActivity web = web("https://h5.example/upload?");
        WebView view = webView(web);
        // A one-element array holds the answer because the lambda can only capture an effectively
        // final local.
        Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> page = uris -> answer[0] = uris;

        // FileChooserParams is passed as null, and the activity still starts an ACTION_GET_CONTENT
        // picker.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, page, null);
        Intent picker = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/12");
        // receiveResult delivers the picker's result to the activity, and the picked uri must
        // reach the page's callback as a one-element array.
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer[0]);

        // Backing out of the picker answers the page with nothing.
        answer[0] = new Uri[0];
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, page, null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A canceled pick answers with null, which overwrites the empty array set beforehand and
        // so proves the callback was called.
        assertNull(answer[0]);
    }
}
