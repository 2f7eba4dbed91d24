// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served imsdk needs Android-native code that cannot load under
// Robolectric, and its server cannot be reached): in-memory, only the members this app calls.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps each logged-in user's one-to-one chats in memory. Callbacks and listeners run on the main thread.
 * There is no server: a peer's message comes in through {@link #receiveC2CTextMessage}, the stand-in's
 * entry for incoming messages.
 */
public class V2TIMManager {

    private static final int ERR_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    private static class Chat {
        String showName;
        int unreadCount;
        long order;
        final List<V2TIMMessage> messages = new ArrayList<>();
    }

    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    // self user id -> peer user id -> chat
    private final Map<String, Map<String, Chat>> chatsByUser = new HashMap<>();
    private String selfUserID;
    private long order;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    /**
     * Always reports a successful connection on the main thread and returns true, ignoring the app
     * id and config, whereas the real SDK connects to Tencent's server and can fail.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        post(() -> {
            listener.onConnecting();
            listener.onConnectSuccess();
        });
        return true;
    }

    /**
     * Accepts any user id and signature without checking them, unlike the real SDK, whose server
     * rejects an invalid userSig; logging in as another user simply switches to that user's stored
     * chats.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (this) {
            selfUserID = userID;
        }
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            selfUserID = null;
        }
        post(callback::onSuccess);
    }

    // With no server and no peer to show the profile to, there is nothing to update.
    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (selfUserID == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        post(callback::onSuccess);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    /** Stores the text in the chat with userID, sent by the logged-in user. */
    public void sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message;
        synchronized (this) {
            if (selfUserID == null) {
                post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            message = new V2TIMMessage(UUID.randomUUID().toString(), text, true);
            Chat chat = chat(userID);
            chat.messages.add(message);
            chat.order = ++order;
        }
        post(() -> callback.onSuccess(message));
    }

    /**
     * The stand-in's entry for incoming messages: a text from fromUserID (shown as nick) to the logged-in
     * user. It is stored as unread and handed to the simple message listeners on the main thread.
     */
    public void receiveC2CTextMessage(String fromUserID, String nick, String text) {
        V2TIMMessage message;
        synchronized (this) {
            if (selfUserID == null) {
                throw new IllegalStateException("no user is logged in to receive the message");
            }
            message = new V2TIMMessage(UUID.randomUUID().toString(), text, false);
            Chat chat = chat(fromUserID);
            if (nick != null) {
                chat.showName = nick;
            }
            chat.messages.add(message);
            chat.unreadCount++;
            chat.order = ++order;
        }
        V2TIMUserInfo sender = new V2TIMUserInfo(fromUserID, nick, null);
        post(() -> {
            for (V2TIMSimpleMsgListener listener : simpleMsgListeners) {
                listener.onRecvC2CTextMessage(message.msgID, sender, text);
            }
        });
    }

    synchronized void history(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (selfUserID == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        Chat chat = chatsOfSelf().get(userID);
        if (chat != null) {
            int end = lastMsg == null ? chat.messages.size() : chat.messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(chat.messages.get(i));
            }
        }
        post(() -> callback.onSuccess(page));
    }

    synchronized void markRead(String userID, V2TIMCallback callback) {
        if (selfUserID == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        Chat chat = chatsOfSelf().get(userID);
        if (chat != null) {
            chat.unreadCount = 0;
        }
        post(callback::onSuccess);
    }

    /**
     * Unlike the real SDK's opaque cursor, nextSeq here is a plain index into the chats sorted by
     * latest activity, and face URLs are always null: with 5 chats and count 2, seq 0 gives the
     * first two and next seq 2, while seq 4 gives one chat and finished.
     */
    synchronized void conversations(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (selfUserID == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<Map.Entry<String, Chat>> all = new ArrayList<>(chatsOfSelf().entrySet());
        all.sort((a, b) -> Long.compare(b.getValue().order, a.getValue().order));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + count);
        List<V2TIMConversation> page = new ArrayList<>();
        for (Map.Entry<String, Chat> entry : all.subList(from, to)) {
            Chat chat = entry.getValue();
            V2TIMMessage last = chat.messages.isEmpty() ? null : chat.messages.get(chat.messages.size() - 1);
            page.add(new V2TIMConversation(entry.getKey(), chat.showName, null, chat.unreadCount, last));
        }
        V2TIMConversationResult result = new V2TIMConversationResult(page, to, to >= all.size());
        post(() -> callback.onSuccess(result));
    }

    private Map<String, Chat> chatsOfSelf() {
        Map<String, Chat> chats = chatsByUser.get(selfUserID);
        if (chats == null) {
            chats = new HashMap<>();
            chatsByUser.put(selfUserID, chats);
        }
        return chats;
    }

    private Chat chat(String userID) {
        Map<String, Chat> chats = chatsOfSelf();
        Chat chat = chats.get(userID);
        if (chat == null) {
            chat = new Chat();
            chat.showName = userID;
            chats.put(userID, chat);
        }
        return chat;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
