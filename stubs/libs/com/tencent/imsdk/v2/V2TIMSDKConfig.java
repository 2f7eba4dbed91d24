// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served imsdk needs Android-native code that cannot load under
// Robolectric, and its server cannot be reached): in-memory, only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    // There is no SDK log to tune in the stand-in.
    public void setLogLevel(int logLevel) {
    }
}
