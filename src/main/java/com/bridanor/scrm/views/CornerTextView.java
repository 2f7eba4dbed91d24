/*
 * Gives a TextView a filled, rounded background by keeping one GradientDrawable, changing its
 * colour or corner radius and reinstalling it as the background each time; both setters return the
 * view so calls can be chained.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带圆角填充背景的TextView（圆角以dp为单位）
 */
public class CornerTextView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public CornerTextView(Context context) {
        super(context);
    }

    public CornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerTextView setFilColor(int color) {
        background.setColor(color);
        setBackground(background);
        return this;
    }

    public CornerTextView setCornerSize(float cornerSize) {
        // Converts dp to pixels, e.g. 4 at density 3 gives a 12 px radius.
        background.setCornerRadius(cornerSize * getResources().getDisplayMetrics().density);
        setBackground(background);
        return this;
    }
}
