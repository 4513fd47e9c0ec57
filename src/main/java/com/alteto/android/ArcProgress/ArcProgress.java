/*
 * Draws a 270-degree ring gauge. onDraw first paints the full track in the unmet colour, then the
 * filled part in proportion to progress. It then hands the same oval and radius to an optional
 * OnCenterDraw so the caller can paint inside the ring. The colour and progress setters store the
 * value and invalidate. setWidth requests a new layout instead, so that onMeasure can force a
 * square size.
 */
package com.alteto.android.ArcProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270° arc: the background arc in the unmet colour, the progress (0..100) over it in the
 * progress colour, and the centre handed to OnCenterDraw as (arc radius, centre x, centre y).
 */
public class ArcProgress extends View {
    /**
     * Angles run clockwise from three o'clock, so starting at 135 and sweeping 270 ends at 45
     * degrees, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float strokeWidth;
    private int width;
    private int progress;
    private int progressColor = Color.rgb(101, 167, 254);
    private int unmProgressColor = Color.LTGRAY;
    private OnCenterDraw onCenterDraw;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 12dp converted to px; at density 2.0 that is 24px.
        strokeWidth = 12 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    /** Width and height of the view in px. */
    public void setWidth(int width) {
        this.width = width;
        requestLayout();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setUnmProgressColor(int color) {
        unmProgressColor = color;
        invalidate();
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        this.onCenterDraw = onCenterDraw;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an explicit width the normal measure specs apply and the view may not be square;
        // onDraw then sizes the ring from the smaller side.
        if (width > 0) {
            setMeasuredDimension(width, width);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Half the stroke lies outside the path, so subtracting the whole stroke width keeps the
        // ring inside the view: a 300px view with a 24px stroke gives radius 138.
        float radius = (size - strokeWidth) / 2;
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        oval.set(x - radius, y - radius, x + radius, y + radius);
        paint.setColor(unmProgressColor);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
        if (progress > 0) {
            paint.setColor(progressColor);
            // SWEEP_ANGLE is a float, so this is float arithmetic: progress 50 gives a 135-degree
            // sweep.
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress / 100, false, paint);
        }
        if (onCenterDraw != null) {
            onCenterDraw.draw(canvas, oval, radius, x, y, progress);
        }
    }

    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF oval, float arcRadius, float x, float y, int progress);
    }
}
