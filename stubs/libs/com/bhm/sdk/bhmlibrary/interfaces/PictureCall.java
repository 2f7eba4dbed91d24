// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.interfaces;

/**
 * Result of CameraGalleryGetPic: the path of the saved picture, or "" when none came back.
 */
public interface PictureCall {
    void call(String filePath);
}
