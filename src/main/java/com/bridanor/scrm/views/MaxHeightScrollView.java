/*
 * ScrollView whose height can be capped by a dimension read from its XML attributes. init stores
 * the cap once. onMeasure rewrites the incoming height spec before delegating, so the content
 * scrolls within the capped height. Built from code, or with a cap of zero or less, it measures
 * like a plain ScrollView.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.bridanor.scrm.R;

/**
 * 高度最大值限制的ScrollView
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * Cap in pixels; it stays 0, meaning no cap, without attributes or when the attribute is
     * absent.
     */
    private float definedMaxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // Index 0 is the first attribute of the MaxHeightScrollView styleable; getDimension
        // returns pixels and defaults to 0.
        definedMaxHeight = typedArray.getDimension(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (definedMaxHeight > 0) {
            try {
                // The spec is replaced with AT_MOST, so shorter content still shrinks, and the
                // parent's height constraint still caps the maximum when it is smaller.
                int maxHeight = (int) definedMaxHeight;
                // An UNSPECIFIED spec carries no usable size, so only the cap applies; e.g. a 300
                // px cap under an EXACTLY 500 spec gives AT_MOST 300, and under AT_MOST 200 it
                // gives AT_MOST 200.
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    maxHeight = Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
