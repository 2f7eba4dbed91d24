/*
 * SpringView footer whose view is the inflated layout_spring_footer layout, not attached to
 * viewGroup, which only supplies layout parameters.
 */
package com.bridanor.scrm.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridanor.scrm.databinding.LayoutSpringFooterBinding;
import com.liaoinstan.springview.container.BaseFooter;

/**
 * 上拉加载更多底部：layout_spring_footer 中的 ProgressBar
 */
public class SpringFooterView extends BaseFooter {

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        return LayoutSpringFooterBinding.inflate(inflater, viewGroup, false).getRoot();
    }
}
