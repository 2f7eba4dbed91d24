package com.bridanor.scrm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.ui.activity.common.MainActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.IMUtils;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of the message, chat and push tests. The app's throttles and the IM stand-in are static,
 * so they outlive a test: the throttles are cleared, and each login gets an IM user id of its own.
 */
public abstract class MessagesAppTest extends AppTest {

    @Override
    protected String[] seed() {
        return new String[] {"accounts", "messages", "customers", "orders"};
    }

    protected String imId;

    @Before
    public void clearThrottles() throws ReflectiveOperationException {
        for (String name : new String[]{"lastHttpTime", "lastMessageTime", "lastClickTime"}) {
            Field field = AntiShakeUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
    }

    /** Logs in with a fresh IM user id and waits until the app has logged in to IM. */
    protected MainActivity loginWithIm(String account, String password) {
        imId = "im_" + account + "_" + System.nanoTime();
        JsonObject user = server.store.find("users", u -> u.get("username").getAsString().equals(account));
        user.getAsJsonObject("userInfo").addProperty("im_au_id", imId);
        MainActivity main = (MainActivity) login(account, password);
        waitFor(() -> !SPUtils.get(main, "im_userSig", "").toString().isEmpty());
        return main;
    }

    /** The logged-in IM user's conversations, or null when IM refuses (nobody logged in). */
    protected static List<V2TIMConversation> conversations() {
        AtomicReference<List<V2TIMConversation>> found = new AtomicReference<>();
        IMUtils.getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                found.set(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return found.get();
    }

    protected static V2TIMConversation conversation(String userId) {
        for (V2TIMConversation conversation : conversations()) {
            if (conversation.getUserID().equals(userId)) {
                return conversation;
            }
        }
        return null;
    }
}
