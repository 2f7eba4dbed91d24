// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served imsdk needs Android-native code that cannot load under
// Robolectric, and its server cannot be reached): in-memory, only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    final String msgID;
    private final long timestamp;
    private final V2TIMTextElem textElem;
    private final boolean self;

    V2TIMMessage(String msgID, String text, boolean self) {
        this.msgID = msgID;
        this.self = self;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.textElem = new V2TIMTextElem(text);
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** Whether the logged-in user sent it. */
    public boolean isSelf() {
        return self;
    }
}
