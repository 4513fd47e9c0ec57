// Stand-in for MPAndroidChart 3.1's HorizontalBarChart: a BarChart with the categories up the left side
// (first at the bottom) and the bars growing to the right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    boolean isHorizontal() {
        return true;
    }
}
