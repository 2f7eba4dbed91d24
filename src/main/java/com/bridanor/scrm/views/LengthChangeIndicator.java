/*
 * Draws a row of banner page indicators: the current page is a wider rounded bar in the selected
 * color, and every other page is a circle in the normal color. Sizes, spacing, colors, count and
 * current position all come from the base class's config. onMeasure sizes the view to one selected
 * width plus count-1 normal widths and gaps. onDraw places items left to right, shifting the ones
 * after the current page right by the bar's width. With a count of one or less, neither method
 * draws or resizes anything of its own.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * 一个选中的指示器会变长，非选中是圆形
 */
public class LengthChangeIndicator extends BaseIndicator {
    private float mNormalRadius;
    private float mSelectedRadius;
    private float maxRadius;

    public LengthChangeIndicator(Context context) {
        this(context, null);
    }

    public LengthChangeIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LengthChangeIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radii are recomputed in onMeasure too, so config changes made after construction
        // apply at the next measure.
        mNormalRadius = config.getNormalWidth() / 2f;
        mSelectedRadius = config.getSelectedWidth() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        mNormalRadius = config.getNormalWidth() / 2f;
        mSelectedRadius = config.getSelectedWidth() / 2f;
        // The larger of the two radii sets the view's height.
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
        // E.g. 4 items, selected width 20, normal width 8, space 6: 20 + 6*3 + 3*8 = 62 px wide,
        // and the height is 2 * max(10, 4) = 20 px.
        int width = (int) (config.getSelectedWidth() + config.getIndicatorSpace() * (count - 1) + (count - 1) * config.getNormalWidth());
        int height = (int) (maxRadius * 2);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            // First position: the bar sits at x 0, and each later circle is placed after the bar.
            if (config.getCurrentPosition() == 0) {
                if (i == 0) {
                    drawRoundRect(canvas, 0);
                } else {
                    float centerX;
                    // With the numbers above, i = 1 gives 20 + 6 + 0 + 4 = 30, one gap past the
                    // bar plus the circle's radius.
                    centerX = config.getSelectedWidth() + config.getIndicatorSpace() * i + config.getNormalWidth() * (i - 1) + mNormalRadius;
                    drawCircle(canvas, centerX);
                }
            } else if (config.getCurrentPosition() == count - 1) {
                // Last position: earlier items use the normal stride of space plus normal width,
                // and the bar starts where the last circle would, e.g. i = 3 gives (6 + 8) * 3 =
                // 42, spanning to 62.
                if (i == count - 1) {
                    drawRoundRect(canvas, (config.getIndicatorSpace() + config.getNormalWidth()) * i);
                } else {
                    drawCircle(canvas, (config.getIndicatorSpace() + config.getNormalWidth()) * i + mNormalRadius);
                }
            } else {
                // Middle position: items before the current one use the normal stride, the bar
                // starts at that same stride, and items after it are offset by the bar as in the
                // first-position case.
                if (config.getCurrentPosition() == i) {
                    drawRoundRect(canvas, (config.getIndicatorSpace() + config.getNormalWidth()) * i);
                } else if (config.getCurrentPosition() > i) {
                    drawCircle(canvas, (config.getIndicatorSpace() + config.getNormalWidth()) * i + mNormalRadius);
                } else {
                    drawCircle(canvas, config.getSelectedWidth() + config.getIndicatorSpace() * i + config.getNormalWidth() * (i - 1) + mNormalRadius);
                }
            }
        }
    }

    private void drawRoundRect(Canvas canvas, float x) {
        mPaint.setColor(config.getSelectedColor());
        RectF rectF = new RectF(x, 0, x + config.getSelectedWidth(), config.getHeight());
        // Corner radii are maxRadius horizontally and mSelectedRadius vertically; the bar's height
        // comes from config.getHeight().
        canvas.drawRoundRect(rectF, maxRadius, mSelectedRadius, mPaint);
    }

    private void drawCircle(Canvas canvas, float x) {
        mPaint.setColor(config.getNormalColor());
        // Circles are centred at y = mNormalRadius, so they touch the view's top edge.
        canvas.drawCircle(x, mNormalRadius, mNormalRadius, mPaint);
    }
}
