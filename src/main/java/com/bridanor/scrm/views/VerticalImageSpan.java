/*
 * ImageSpan that centres its drawable on the text's vertical middle: getSize widens the line
 * metrics to fit the image around that middle, and draw offsets the image from the baseline by the
 * same rule.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 与文字垂直居中的ImageSpan（表情）
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width returned is bounds.right, which equals the image width only when the bounds
        // start at zero.
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            // The line is made tall enough for the image, centred on the text's own height.
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int imageHeight = rect.bottom - rect.top;
            int centerY = fontFm.ascent + fontHeight / 2;
            // E.g. ascent -40 and descent 10 give a middle at -15; a 60 px image then sets ascent
            // -45 and descent 15.
            fm.ascent = centerY - imageHeight / 2;
            fm.top = fm.ascent;
            fm.descent = centerY + imageHeight / 2;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Places the image's middle on the middle of the text drawn at baseline y.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With baseline 100, those metrics and a bounds bottom of 60 give 100 - 15 - 30 = 55, so
        // the image spans 55 to 115 around 85.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
