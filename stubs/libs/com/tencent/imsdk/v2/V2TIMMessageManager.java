// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served imsdk needs Android-native code that cannot load under
// Robolectric, and its server cannot be reached): in-memory, only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {

    private final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        advancedMsgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        advancedMsgListeners.remove(listener);
    }

    /** Up to count messages of the chat with userID older than lastMsg (or the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().history(userID, count, lastMsg, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.getInstance().markRead(userID, callback);
    }
}
