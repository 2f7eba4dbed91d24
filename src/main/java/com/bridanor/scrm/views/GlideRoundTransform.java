/*
 * Transforms Glide bitmaps in two steps: first it scales the image to the target size by
 * center-crop or fit-center, then it redraws the result into a pooled ARGB_8888 bitmap clipped to
 * a rounded rectangle. The corner radius is given in dp and converted to pixels once in the
 * constructor.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide图片圆角处理
 */

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, already multiplied by the display density.
     */
    private float radius = 0f;
    private boolean centerCrop = true;

    /**
     * Defaults to a 10 dp radius with center-crop.
     */
    public GlideRoundTransform(Context context) {
        this(context, 10);
    }

    public GlideRoundTransform(Context context, float dp) {
        // Uses the system display metrics rather than the passed context, e.g. 10 dp at density
        // 3.0 gives a 30 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public GlideRoundTransform(Context context, float dp, boolean centerCrop) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
        this.centerCrop = centerCrop;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center-crop fills the target and trims the overflow; fit-center keeps the whole image,
        // so the corners follow the scaled image's own bounds, which may be smaller than outWidth
        // by outHeight.
        if (centerCrop) {
            return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
        }
        return roundCrop(pool, TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the source's pixels wherever the rounded rectangle is drawn, and
        // anti-aliasing smooths the curved edges.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public String getId() {
        // Appends the rounded radius, so transforms with different radii get different ids.
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
