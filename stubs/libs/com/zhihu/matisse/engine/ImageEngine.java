// Stand-in for com.zhihu.android:matisse (not served by any registry here): only the members this app calls.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads an image into a view. */
public interface ImageEngine {
    void loadImage(Context context, ImageView imageView, Uri uri);
}
