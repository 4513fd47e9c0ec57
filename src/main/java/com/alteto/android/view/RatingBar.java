/*
 * Draws five copies of one star path in a row and fills each in proportion to the rating. Touches
 * on a clickable bar turn the touch x into a star index and pass it through setRating, which
 * clamps it and redraws. The star size comes from the view's height, both in drawing and in the
 * touch mapping.
 */
package com.alteto.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5 (fractions fill part of a star). While clickable, a tap
 * on a star sets the rating to that star; while also scrollable, dragging does the same.
 * A new bar shows 5.
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private float rating = COUNT;
    private boolean scrollable = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Space between stars, 4 dp converted to pixels once at construction.
     */
    private final float gap;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 4 * getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamps to 0..5, so a touch past the last star still gives 5.
        this.rating = Math.max(0, Math.min(COUNT, rating));
        invalidate();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // Width fits five stars and four gaps: at density 2 that is 5 * 40 + 4 * 8 = 232 px.
        setMeasuredDimension(resolveSize((int) (COUNT * size + (COUNT - 1) * gap), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || (action == MotionEvent.ACTION_MOVE && scrollable)) {
            // Each star takes height + gap pixels. With height 40 and gap 8, x = 100 gives 100 /
            // 48 = 2, so rating 3. Only whole ratings come from touch, and the max keeps touches
            // left of the bar at 1.
            setRating(Math.max(1, (int) (event.getX() / (getHeight() + gap)) + 1));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        star.reset();
        // Ten points, 36 degrees apart, start at the top and alternate between the outer radius
        // (half the size) and the inner radius (a fifth of it), tracing a five-pointed star.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? size / 2 : size / 5;
            float x = (float) (size / 2 + r * Math.cos(angle));
            float y = (float) (size / 2 + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(i * (size + gap), 0);
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // Portion of star i to fill: a rating of 3.5 gives star 3 the value 0.5, so its left
            // half is clipped and drawn filled.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFFA200);
                canvas.drawPath(star, paint);
            }
            // restore undoes both the translate and the clip before the next star.
            canvas.restore();
        }
    }
}
