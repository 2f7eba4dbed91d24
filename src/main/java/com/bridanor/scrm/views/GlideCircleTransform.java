/*
 * Glide transformation that centre-crops an image to a square of the smaller requested side and
 * paints it as an anti-aliased circle on a pooled ARGB_8888 bitmap. Glide calls transform with the
 * target size. equals, hashCode and updateDiskCacheKey give every instance the same identity, so
 * all uses share one memory and disk cache entry.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide图片圆形裁剪
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.bridanor.scrm.views.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crops the centre to a square of the smaller output side, then cuts the circle from it.
        int size = Math.min(outWidth, outHeight);
        return circleCrop(pool, TransformationUtils.centerCrop(pool, toTransform, size, size));
    }

    /**
     * squared must be square; e.g. a 200×120 request gives a 120×120 input here and a circle of
     * radius 60, and the corners outside the circle are not painted.
     */
    private Bitmap circleCrop(BitmapPool pool, Bitmap squared) {
        int size = squared.getWidth();
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP only affects sampling beyond the bitmap's edges, which a circle inscribed in the
        // same size never reaches.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
