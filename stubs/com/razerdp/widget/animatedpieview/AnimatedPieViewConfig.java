// Stand-in for AnimatedPieView's AnimatedPieViewConfig: the slices, the start angle and ring mode (stroke width
// in px). Touch, animation and descriptions are accepted only.
package com.razerdp.widget.animatedpieview;

import com.razerdp.widget.animatedpieview.data.IPieInfo;

import java.util.ArrayList;
import java.util.List;

public class AnimatedPieViewConfig {
    final List<IPieInfo> mData = new ArrayList<>();
    float mStartAngle = -90;
    boolean mStrokeMode = true;
    int mStrokeWidth = 80;

    public AnimatedPieViewConfig startAngle(float startAngle) {
        mStartAngle = startAngle;
        return this;
    }

    /**
     * animOnTouch, canTouch and duration ignore their argument here, while AnimatedPieView's
     * config keeps them for the view to use.
     */
    public AnimatedPieViewConfig animOnTouch(boolean animOnTouch) {
        return this;
    }

    public AnimatedPieViewConfig canTouch(boolean canTouch) {
        return this;
    }

    public AnimatedPieViewConfig strokeMode(boolean strokeMode) {
        mStrokeMode = strokeMode;
        return this;
    }

    public AnimatedPieViewConfig strokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        return this;
    }

    public AnimatedPieViewConfig duration(long duration) {
        return this;
    }

    public AnimatedPieViewConfig addData(IPieInfo info, boolean autoDesc) {
        mData.add(info);
        return this;
    }
}
