// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served imsdk needs Android-native code that cannot load under
// Robolectric, and its server cannot be reached): in-memory, only the members this app calls.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
