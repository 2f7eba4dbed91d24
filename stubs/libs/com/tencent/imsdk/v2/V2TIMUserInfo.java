// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served imsdk needs Android-native code that cannot load under
// Robolectric, and its server cannot be reached): in-memory, only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {

    private final String userID;
    private final String nickName;
    private final String faceUrl;

    V2TIMUserInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
