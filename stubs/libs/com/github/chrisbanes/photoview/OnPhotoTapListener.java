// Stand-in for com.github.chrisbanes:PhotoView (not served by any registry here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's position within the shown image, from 0 to 1. */
    void onPhotoTap(ImageView view, float x, float y);
}
