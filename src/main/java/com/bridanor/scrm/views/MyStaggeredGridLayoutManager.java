/*
 * Staggered grid layout manager whose vertical scrolling can be switched off at run time, leaving
 * scrolling to an enclosing parent.
 */
package com.bridanor.scrm.views;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 可禁止纵向滚动的瀑布流LayoutManager，用于嵌套在可滚动的父布局中
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Also asks super, so a horizontal layout still reports false.
        return isScrollEnabled && super.canScrollVertically();
    }
}
