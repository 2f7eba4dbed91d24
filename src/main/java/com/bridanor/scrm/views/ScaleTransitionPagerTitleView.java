/*
 * Pager title that scales itself linearly between mMinScale and full size as the indicator reports
 * enter and leave progress.
 */
package com.bridanor.scrm.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 指示器标题：选中时放大到原始大小，未选中时缩小到 minScale
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    private final float mMinScale;

    public ScaleTransitionPagerTitleView(Context context, float minScale) {
        super(context);
        this.mMinScale = minScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // E.g. mMinScale 0.8 with enterPercent 0.5 gives 0.9; 0 gives 0.8 and 1 gives full size.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leavePercent 0 keeps 1.0, 1 reaches mMinScale, and 0.5 with 0.8 gives
        // 0.9.
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
