/*
 * Tests IM chat under Robolectric with the IM manager driven directly: receiveC2CTextMessage
 * injects incoming messages, IMUtils.IMLogout drops the IM session, and history reads a peer's
 * stored messages back through IMUtils. After logging in with IM, the tests reach the chat list
 * and room through the Message tab, a notification intent or a direct intent. They check list
 * rows, history, unread counts, notifications and the retry control. A peer id such as fans-14001
 * leads to the clue whose id follows the prefix, here 14001.
 */
package com.bridanor.scrm.ui.activity.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.MessagesAppTest;
import com.bridanor.scrm.R;
import com.bridanor.scrm.ui.activity.common.MainActivity;
import com.bridanor.scrm.utils.IMUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Chatting with customers over IM, from the Message tab's WeChat entry. */
public class ChatTest extends MessagesAppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "messages", "customers", "orders"};
    }

    /**
     * Each message is inserted at index 0, so a list delivered newest first comes out oldest
     * first, and own messages get a "me: " prefix. The looper is idled so a posted callback has
     * run before the list is returned; if onError is called, the list stays empty.
     */
    private static List<String> history(String peer) {
        List<String> texts = new ArrayList<>();
        IMUtils.getChatHistoryMessage(peer, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage message : messages) {
                    texts.add(0, (message.isSelf() ? "me: " : "") + message.getTextElem().getText());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    /**
     * Depth-first search for the first ImageView that has a click listener, returning null when
     * the tree has none; it lets the test pick a face from the banner without knowing its id.
     */
    private static View clickableImage(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsChatsThenTheRoomLoadsHistorySendsAFaceAndOpensTheClue() {
        MainActivity main = loginWithIm("13800000001", "sales123");
        // The unknown peer writes first and the clue's peer writes last, so the known chat is the
        // latest and must be listed above the other.
        V2TIMManager.getInstance().receiveC2CTextMessage("fans-99001", "路人甲", "随便看看");
        V2TIMManager.getInstance().receiveC2CTextMessage("fans-14001", "微信用户", "你好");
        V2TIMManager.getInstance().receiveC2CTextMessage("fans-14001", "微信用户", "S5有现车吗");
        main.findViewById(R.id.llMessage).performClick();
        main.findViewById(R.id.ll_weChat).performClick();
        Activity list = next(main);
        waitFor(() -> texts(list.findViewById(R.id.recycler_view)).contains("黄先生"));
        // Latest first: the clue's name and role for the known chat, the chat's own name for the other.
        List<String> rows = texts(list.findViewById(R.id.recycler_view));
        // The 2 among the row texts matches the two messages received from fans-14001.
        assertTrue(rows.containsAll(List.of("黄先生", "2", "意向客户", "S5有现车吗", "路人甲", "他人线索", "随便看看")));
        assertTrue(rows.indexOf("黄先生") < rows.indexOf("路人甲"));

        tap(list.findViewById(R.id.recycler_view), "黄先生");
        ChatRoomActivity room = (ChatRoomActivity) next(list);
        waitFor(() -> texts(room.findViewById(R.id.recycler_view)).contains("S5有现车吗"));
        assertTrue(texts(room.findViewById(R.id.titleBar)).contains("黄先生"));
        assertTrue(texts(room.findViewById(R.id.recycler_view)).contains("你好"));
        // Opening the room marks the conversation as read, so its unread count drops to zero.
        assertEquals(0, conversation("fans-14001").getUnreadCount());

        EditText input = room.findViewById(R.id.et_content);
        input.setText("有的，");
        // The cursor is moved to the end so the chosen face is inserted after the typed text,
        // giving 有的，[微笑].
        input.setSelection(input.length());
        room.findViewById(R.id.iv_face).performClick();
        // Time is advanced 200 ms so the face panel's banner is laid out before its first
        // clickable image is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        clickableImage(room.findViewById(R.id.banner)).performClick();
        room.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // History holds the two received messages in order, followed by the sent text marked as
        // the user's own.
        assertEquals(List.of("你好", "S5有现车吗", "me: 有的，[微笑]"), history("fans-14001"));
        assertTrue(texts(room.findViewById(R.id.recycler_view)).contains("有的，[微笑]"));
        View sent = room.findViewById(R.id.progress);
        // The progress view is gone once the send has completed.
        assertEquals(View.GONE, sent.getVisibility());

        room.findViewById(R.id.ll_clue).performClick();
        Intent clue = shadowOf(room).getNextStartedActivity();
        assertEquals(MarketingClueDetailsActivity.class.getName(), clue.getComponent().getClassName());
        // The clue screen gets id 14001, the part of peer id fans-14001 after its prefix.
        assertEquals("14001", clue.getStringExtra("id"));
    }

    @Test
    public void aChatMessageElsewhereInTheAppNotifiesAndItsTapOpensTheRoom() {
        MainActivity main = loginWithIm("13800000001", "sales123");
        V2TIMManager.getInstance().receiveC2CTextMessage("fans-14001", "黄先生", "在吗");
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the negative of the clue id, so -14001 for fans-14001.
        Notification notification = shadowOf(manager).getNotification(-14001);
        assertEquals("在吗", notification.extras.getString(Notification.EXTRA_TEXT));

        // The saved intent is relaunched into MainActivity, which then starts the room as its next
        // activity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity room = next(start(MainActivity.class, tap));
        assertEquals(ChatRoomActivity.class, room.getClass());
        waitFor(() -> texts(room.findViewById(R.id.recycler_view)).contains("在吗"));
    }

    @Test
    public void aStillValidSigLogsInAgainWithoutANewOne() {
        MainActivity main = loginWithIm("13800000001", "sales123");
        // The sig is captured before logout so it can be compared after the new login.
        String sig = SPUtils.get(main, "im_userSig", "").toString();
        IMUtils.IMLogout();
        shadowOf(Looper.getMainLooper()).idle();
        // conversations() returns null while IM is logged out.
        assertEquals(null, conversations());

        // Starting MainActivity logs IM in again; the stored sig is unchanged afterwards, so the
        // old one was reused.
        start(MainActivity.class);
        assertNotNull(conversations());
        assertEquals(sig, SPUtils.get(main, "im_userSig", "").toString());
    }

    @Test
    public void aSendIMRefusesOffersRetryWhichSendsItOnceIMIsBack() {
        loginWithIm("13800000001", "sales123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("open_id", "fans-14001").putExtra("title", "黄先生").putExtra("clue_id", "14001");
        ChatRoomActivity room = start(ChatRoomActivity.class, intent);
        // IM is logged out after the room has opened, so the send below fails and the retry icon
        // appears.
        IMUtils.IMLogout();
        ((EditText) room.findViewById(R.id.et_content)).setText("方便来店吗");
        room.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_retry).getVisibility());

        // Restarting MainActivity brings IM back; a retry then sends the message, and the history
        // holds it exactly once.
        start(MainActivity.class);
        room.findViewById(R.id.iv_retry).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, room.findViewById(R.id.iv_retry).getVisibility());
        assertEquals(List.of("me: 方便来店吗"), history("fans-14001"));
    }
}
