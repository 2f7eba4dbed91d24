/*
 * Groups two RecyclerView item decorations as static nested classes: one pads every item with the
 * same four fixed offsets, the other reuses the top-level grid spacing logic.
 */
package com.bridanor.scrm.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的间距装饰
 */
public class RVDividerItemDecoration {

    /**
     * 每个item四周固定的间距（像素）
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private final int left;
        private final int top;
        private final int right;
        private final int bottom;

        public SpacesItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Applies to every item, edges included, so neighbours are separated by the sum of the
            // facing offsets, e.g. right 8 and left 8 give 16 px.
            outRect.set(left, top, right, bottom);
        }
    }

    /**
     * 网格间距，同 views.GridSpacingItemDecoration
     */
    public static class GridSpacingItemDecoration extends com.bridanor.scrm.views.GridSpacingItemDecoration {

        /**
         * The extends clause names the top-level class in full because the simple name there would
         * resolve to this nested class itself.
         */
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            super(spanCount, spacing, includeEdge);
        }
    }
}
