// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * @return the decoded image file, or null when it can't be read
     */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
