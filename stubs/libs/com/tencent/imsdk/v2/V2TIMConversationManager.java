// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served imsdk needs Android-native code that cannot load under
// Robolectric, and its server cannot be reached): in-memory, only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /** Conversations, latest message first; nextSeq is the position to go on from (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.getInstance().conversations(nextSeq, count, callback);
    }
}
