// Stand-in for the GeTui push SDK's pass-through message (com.igexin.sdk.message, not served by any registry here): holds the payload.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
