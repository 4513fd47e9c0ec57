// Stand-in for AnimatedPieView: start(config) draws the config's slices in their colours, each its share of
// the total, as a ring (stroke mode) or a pie, largest circle that fits, from the start angle clockwise.
package com.razerdp.widget.animatedpieview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.razerdp.widget.animatedpieview.data.IPieInfo;

public class AnimatedPieView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AnimatedPieViewConfig mConfig;

    public AnimatedPieView(Context context) {
        this(context, null);
    }

    public AnimatedPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub draws the slices at once, while the library animates them in over the configured
     * duration.
     */
    public void start(AnimatedPieViewConfig config) {
        mConfig = config;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mConfig == null) return;
        double sum = 0;
        for (IPieInfo info : mConfig.mData) sum += info.getValue();
        if (!(sum > 0)) return;
        float stroke = mConfig.mStrokeMode ? mConfig.mStrokeWidth : 0;
        float radius = (Math.min(getWidth(), getHeight()) - stroke) / 2f;
        RectF oval = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        mPaint.setStyle(mConfig.mStrokeMode ? Paint.Style.STROKE : Paint.Style.FILL);
        mPaint.setStrokeWidth(stroke);
        float angle = mConfig.mStartAngle;
        for (IPieInfo info : mConfig.mData) {
            float sweep = (float) (info.getValue() / sum * 360);
            mPaint.setColor(info.getColor());
            canvas.drawArc(oval, angle, sweep, !mConfig.mStrokeMode, mPaint);
            angle += sweep;
        }
    }
}
