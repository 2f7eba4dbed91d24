/*
 * Horizontal progress bar drawn as a pill-shaped track with a filled part of the same height
 * starting at the left edge; setProgressValue stores a clamped percentage and redraws, and onDraw
 * reuses one RectF for both shapes.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bridanor.scrm.R;

/**
 * 横向圆角进度条，进度值 0-100
 */
public class StandardProgressView extends View {

    private int progressValue = 0;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public StandardProgressView(Context context) {
        super(context);
        init(context);
    }

    public StandardProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        bgPaint.setColor(ContextCompat.getColor(context, R.color.app_bg));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_main));
    }

    public void setProgressValue(int progressValue) {
        // Values outside 0-100 are clamped.
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as radius turns both ends into semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (progressValue > 0) {
            // Only the right edge moves; e.g. width 200 and value 30 give 60 px, with float
            // division keeping fractions.
            rect.right = getWidth() * progressValue / 100f;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
