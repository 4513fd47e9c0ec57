/*
 * Draws a resource image clipped to a circle at the center of an arc progress view. The bitmap is
 * decoded once in the constructor. The first draw scales it to a square, and later draws reuse
 * that scaled copy, so later size changes are not picked up.
 */
package com.alteto.android.ArcProgress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.alteto.android.ArcProgress.ArcProgress.OnCenterDraw;

public class onImageCenter implements OnCenterDraw {
    private Context context;
    private Bitmap mBmp;
    private Bitmap mTarget;
    private int rid;

    public onImageCenter(Context context, int rid) {
        this.context = context;
        this.rid = rid;
        this.mBmp = BitmapFactory.decodeResource(this.context.getResources(), this.rid);
    }

    public void draw(Canvas canvas, RectF oval, float x, float y, float paintWidth, int progress) {
        if (this.mTarget == null) {
            // Side length is oval.right minus twice the stroke width, e.g. 300 - 2 * 20 = 260,
            // giving a 260x260 image.
            this.mTarget = Bitmap.createScaledBitmap(this.mBmp, (int) (oval.right - (2.0f * paintWidth)), (int) (oval.right - (2.0f * paintWidth)), false);
        }
        Bitmap mLabel = Bitmap.createBitmap(this.mTarget, 0, 0, this.mTarget.getWidth(), this.mTarget.getHeight());
        float left = x - ((float) (mLabel.getWidth() / 2));
        float top = y - ((float) (mLabel.getHeight() / 2));
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is painted first so that SRC_IN on the bitmap keeps only pixels where the
        // circle already lies, cutting the image round.
        canvas.drawCircle(x, y, (oval.right - (2.0f * paintWidth)) / 2.0f, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mLabel, left, top, mPaint);
    }
}
