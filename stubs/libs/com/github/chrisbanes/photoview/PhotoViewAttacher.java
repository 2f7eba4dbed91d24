// Stand-in for com.github.chrisbanes:PhotoView (not served by any registry here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/** Reports single taps on the image shown by an ImageView, as positions relative to the image. */
public class PhotoViewAttacher {
    private final ImageView imageView;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    private void onTap(float x, float y) {
        Drawable drawable = imageView.getDrawable();
        if (onPhotoTapListener == null || drawable == null) {
            return;
        }
        // Where the image is drawn inside the view.
        RectF rect;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageView.getImageMatrix().mapRect(rect);
            rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        } else {
            // A drawable without a size fills the view.
            rect = new RectF(imageView.getPaddingLeft(), imageView.getPaddingTop(),
                    imageView.getWidth() - imageView.getPaddingRight(), imageView.getHeight() - imageView.getPaddingBottom());
        }
        if (rect.width() > 0 && rect.height() > 0 && rect.contains(x, y)) {
            onPhotoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        }
    }
}
