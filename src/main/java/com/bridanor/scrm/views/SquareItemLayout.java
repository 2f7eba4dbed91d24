/*
 * RelativeLayout that measures its height under the same spec as its width.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度等于宽度的正方形布局（图片选择的格子）
 */
public class SquareItemLayout extends RelativeLayout {

    public SquareItemLayout(Context context) {
        super(context);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height equals width only when the width spec is exact, as in a fixed-width grid cell.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both sides.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
