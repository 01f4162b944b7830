/*
 * Measures the grid at the height of all its rows, so an enclosing scroll view does the scrolling
 * instead of the grid.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView inside a ScrollView: measured at its full height, so every row shows and the outer view scrolls.
 */
public class GridViewOnScrollView extends GridView {
    public GridViewOnScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
