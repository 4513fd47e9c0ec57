/*
 * Draws the progress value as centered text in an arc progress view, using a text color and size
 * that default to gray and 50 unless given to the second constructor.
 */
package com.alteto.android.ArcProgress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.alteto.android.ArcProgress.ArcProgress.OnCenterDraw;

public class OnTextCenter implements OnCenterDraw {
    private int textColor = Color.GRAY;
    private int textSize = 50;

    public OnTextCenter() {

    }

    public OnTextCenter(int textColor, int textSize) {
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public void draw(Canvas canvas, RectF rectF, float x, float y, float finishedStrokeWidth, int progress) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(35);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        String text = String.valueOf(progress);
        float textWidth = textPaint.measureText(text);
        // Half the measured width centers the text horizontally; ascent is negative, so
        // subtracting half of descent plus ascent moves the baseline down until the glyphs' middle
        // sits on y.
        canvas.drawText(text, x - textWidth / 2, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
