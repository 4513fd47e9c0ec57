/*
 * Clips the ImageView's own drawing to a path built fresh on every draw. The setters store the
 * shape choice or the radius and call invalidate, so the next onDraw rebuilds the path from the
 * current width and height. The path is applied as a clip around the superclass drawing.
 */
package com.alteto.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that clips its picture: type 0 (the default) to a circle, type 1 to a rectangle
 * whose corners are rounded by the border radius (in dp).
 */
public class CircleImageDrawable extends ImageView {

    private int type;
    /**
     * Kept in dp and converted to pixels only when drawing, so it scales with screen density.
     */
    private int borderRadius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CircleImageDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // The path is reset each draw because the size may have changed since the last one.
        path.reset();
        if (type == 1) {
            // Example: 8 dp at density 2 gives a corner radius of 16 px.
            float r = borderRadius * getResources().getDisplayMetrics().density;
            path.addRoundRect(rect, r, r, Path.Direction.CW);
        } else {
            // The radius is half the shorter side, so a 200x100 view gets a centred circle of
            // radius 50 and the wider side is cut.
            path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        }
        // save and restore keep the clip from reaching anything drawn after this view.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
