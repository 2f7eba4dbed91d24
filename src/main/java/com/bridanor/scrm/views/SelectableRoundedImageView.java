/*
 * Image view that clips its image to a rounded rectangle with its own radius per corner and can
 * stroke a border along the same outline. The setters convert dp to pixels and invalidate; onDraw
 * rebuilds the shared rect and path on each pass, first as the clip and then, inset, as the
 * border.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可分别设置四个圆角与描边的ImageView（圆角、描边宽度以dp为单位）
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    // Radii in px: top-left, top-right, bottom-right, bottom-left.
    private final float[] radii = new float[8];
    private float borderWidth = 0;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public SelectableRoundedImageView(Context context) {
        super(context);
        init();
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        // Transparent until setBorderColor is called, so setting a border width alone draws
        // nothing visible.
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public void setCornerRadiiDP(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        float density = getResources().getDisplayMetrics().density;
        // Each corner gets the same x and y radius, so corners are circular; the bottom arguments
        // arrive left first but are stored bottom-right first. E.g. leftTop 8 at density 2 puts 16
        // px in radii[0] and radii[1].
        radii[0] = radii[1] = leftTop * density;
        radii[2] = radii[3] = rightTop * density;
        radii[4] = radii[5] = rightBottom * density;
        radii[6] = radii[7] = leftBottom * density;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidthDP(float width) {
        borderWidth = width * getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // rect is reset here on each pass because the border step below insets it.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring first means the border is drawn without the clip.
        canvas.restore();
        if (borderWidth > 0) {
            // The stroke is drawn inside the bounds, so half its width is inset.
            float half = borderWidth / 2;
            rect.inset(half, half);
            clipPath.reset();
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
