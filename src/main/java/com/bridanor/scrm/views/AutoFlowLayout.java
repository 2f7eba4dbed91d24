/*
 * Lays children out left to right and wraps to a new line whenever the next child, margins
 * included, would pass the width inside the padding. onMeasure runs this wrapping to find the
 * widest line and the sum of line heights, and uses them as the size unless a dimension is
 * EXACTLY. onLayout repeats the wrapping against the final width, stores each line's views and
 * height in mAllViews and mLineHeight, and then places children top-aligned within their lines.
 * Both passes cast children's params to MarginLayoutParams.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AutoFlowLayout extends ViewGroup {
    /**
     * Rebuilt by every onLayout; line i's views here pair with line i's height in mLineHeight.
     */
    private List<List<View>> mAllViews = new ArrayList<List<View>>();  //存放所有子view
    private List<Integer> mLineHeight = new ArrayList<>();  //存放每一行的行高度

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;
        int parentWidth = 0;
        int parentHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                parentWidth = Math.max(parentWidth, lineWidth);
                parentHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last child closes the open line; in the example parentWidth stays 90 and
            // parentHeight becomes 30 + 25 = 55.
            if (i == childCount - 1) {
                parentWidth = Math.max(lineWidth, parentWidth);
                parentHeight += lineHeight;
            }
        }
        // AT_MOST and UNSPECIFIED both take the content size plus padding, which is the padding
        // alone when there are no children.
        if (modeWidth != MeasureSpec.EXACTLY)
            sizeWidth = parentWidth + getPaddingLeft() + getPaddingRight();
        if (modeHeight != MeasureSpec.EXACTLY)
            sizeHeight = parentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mAllViews.clear();
        mLineHeight.clear();
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            // If the first child is wider than the inner width, this closes an empty line of
            // height 0, which adds nothing when positions are assigned.
            if (childWidth + lineWidth + params.leftMargin + params.rightMargin >
                    width - getPaddingLeft() - getPaddingRight()) {
                // 记录这一行的高度
                mLineHeight.add(lineHeight);
                // 记录这一行的View
                mAllViews.add(lineViews);
                // 重置行的宽高
                lineHeight = params.topMargin + childHeight + params.bottomMargin;
                lineWidth = 0;
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth + params.leftMargin + params.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);

            lineViews.add(childView);
        }
        // The open line is always stored after the loop, so there is at least one entry even with
        // no children.
        mLineHeight.add(lineHeight);
        mAllViews.add(lineViews);

        // 设置child的位置
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = mAllViews.size();
        for (int i = 0; i < lineNum; i++) {
            lineViews = mAllViews.get(i);
            lineHeight = mLineHeight.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View childView = lineViews.get(j);
                // GONE children still count when lines are split, but they are not placed and do
                // not move the cursor.
                if (childView.getVisibility() == GONE)
                    continue;
                MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
                // Each child is offset from the cursor by its left and top margins, so every child
                // in a line starts at the line's top edge.
                int lc = left + params.leftMargin;
                int tc = top + params.topMargin;
                int rc = lc + childView.getMeasuredWidth();
                int bc = tc + childView.getMeasuredHeight();
                childView.layout(lc, tc, rc, bc);
                left += childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }

            // The next line restarts at the left padding and moves down by the tallest margin box
            // of the line just placed.
            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams here, so their layout margins are read and
     * the casts above succeed for them.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
