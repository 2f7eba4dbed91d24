/*
 * Follows push messages from arrival to the screen they open. receive hands a payload to
 * GTIntentService as the push SDK would. tapOf reads back the intent stored in the resulting
 * notification, and notificationTap builds the intent MainActivity gets from a tap. The tests
 * check the uploaded client id, a payload's notification leading to the message list, a tap
 * delivered to a backgrounded login screen, and which screen each message type opens.
 */
package com.bridanor.scrm.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.MessagesAppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.common.LoginActivity;
import com.bridanor.scrm.ui.activity.common.MainActivity;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.bridanor.scrm.ui.activity.marketing.MessageListActivity;
import com.bridanor.scrm.ui.activity.sales.CustomerDetailsActivity;
import com.bridanor.scrm.ui.activity.sales.NewOrderDetailsActivity;
import com.bridanor.scrm.utils.AppUtils;
import com.google.gson.JsonObject;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Push: the client id reaches the server, a payload notifies and its tap opens its screen. */
public class PushTest extends MessagesAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "messages", "customers", "orders"};
    }

    /**
     * A messageType 2 payload; the tests look up its notification under its pushId, 14001, and
     * expect its title and content on it.
     */
    private static final String INQUIRY = "{\"messageType\":\"2\",\"title\":\"新的询价\",\"content\":\"黄先生询价星驰 S5\",\"pushId\":14001}";

    /** Hands the payload to the app's push service, as the push SDK does when one arrives. */
    private static void receive(String payload) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        // Calls the service's handler directly on a new instance, then idles the main looper so
        // any work it posted has run before the caller looks.
        new GTIntentService().onReceiveMessageData(RuntimeEnvironment.getApplication(), message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent tapOf(int notifyId) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved intent is the one the notification's PendingIntent would fire when tapped.
        Notification notification = shadowOf(manager).getNotification(notifyId);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static Intent notificationTap(String json) {
        // Builds the extras MainActivity is given here: isFromNotification as the string "1" and
        // the raw payload under json.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isFromNotification", "1").putExtra("json", json);
    }

    @Test
    public void clientIdIsUploadedAndAPayloadsNotificationOpensItsList() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // ClientID and isSuccessful are static and outlive earlier tests in the same JVM, so they
        // are set back to an empty id and not-yet-successful before logging in.
        Field clientId = UpLoadInfoToServer.class.getDeclaredField("ClientID");
        clientId.setAccessible(true);
        clientId.set(null, "");
        UpLoadInfoToServer.isSuccessful = false;
        SPUtils.put(app, "ysxy", true);
        login("13800000001", "sales123");
        // The upload request finishes off the main thread, so the test polls the server's push_ids
        // collection until a record lands.
        waitFor(() -> server.store.all("push_ids").size() > 0);
        JsonObject pushId = server.store.all("push_ids").get(0).getAsJsonObject();
        // The uploaded clientId must equal the one kept in the push SDK's igexin_push preferences,
        // sent with the app's device code for user 1.
        assertEquals(app.getSharedPreferences("igexin_push", Context.MODE_PRIVATE).getString("client_id", null),
                pushId.get("clientId").getAsString());
        assertEquals(AppUtils.DEVICE_CODE, pushId.get("uuid").getAsString());
        assertEquals(1, pushId.get("_user").getAsInt());

        receive(INQUIRY);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(14001);
        assertEquals("新的询价", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("黄先生询价星驰 S5", notification.extras.getString(Notification.EXTRA_TEXT));

        // Starts MainActivity with the notification's own tap intent, then starts what it asks
        // for, expecting the message list. The list's rows come from the server asynchronously,
        // hence the wait.
        Activity list = next(start(MainActivity.class, tapOf(14001)));
        assertEquals(MessageListActivity.class, list.getClass());
        waitFor(() -> texts(list.findViewById(R.id.recycler_view)).contains("黄先生"));
        assertTrue(texts(list.findViewById(R.id.titleBar)).contains("询价名单"));
    }

    @Test
    public void aTapWithTheLoginScreenOpenIsHandedOnOnceLoggedIn() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // The payload arrives while the app waits in the background on its login screen.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(login.getPackageName(), 1, null);
        // Marking the app's only listed process as cached makes it look backgrounded, and the test
        // expects the notification's tap to target LoginActivity.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(login.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        receive(INQUIRY);
        Intent tap = tapOf(14001);
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        // newIntent hands the tap to the running login screen; after logging in there, the screen
        // it opens is expected to forward to the message list.
        controller.newIntent(tap);
        Activity list = next(login(login, "13800000001", "sales123"));
        assertEquals(MessageListActivity.class, list.getClass());
    }

    @Test
    public void theTappedMessagesTypePicksTheScreen() {
        login("13800000001", "sales123");
        // Each case builds a fresh MainActivity from a tap intent and reads the first activity it
        // asked to start, without starting it.
        Intent list = shadowOf(start(MainActivity.class, notificationTap("{\"messageType\":\"4\"}"))).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(4, list.getIntExtra("type", 0));

        Intent task = shadowOf(start(MainActivity.class, notificationTap("{\"messageType\":\"5\"}"))).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), task.getComponent().getClassName());
        assertTrue(task.getStringExtra("baseUrl").contains("task?"));

        // Type 30 takes order_id from the payload's data object and passes it on as orderId.
        Intent order = shadowOf(start(MainActivity.class, notificationTap("{\"messageType\":\"30\",\"data\":{\"order_id\":11001}}")))
                .getNextStartedActivity();
        assertEquals(NewOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(11001, order.getIntExtra("orderId", 0));

        Intent customer = shadowOf(start(MainActivity.class, notificationTap("{\"messageType\":\"18\",\"data\":{\"customer_id\":8002}}")))
                .getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals(8002, customer.getIntExtra("customer_id", 0));

        // A manager's own kind opens nothing for a sales advisor.
        assertNull(shadowOf(start(MainActivity.class, notificationTap("{\"messageType\":\"21\"}"))).getNextStartedActivity());
    }
}
