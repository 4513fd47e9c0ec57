/*
 * Maps vertical touch position to one of 26 letters, highlights it and reports it. Each letter
 * gets an equal slice of the height. onTouchEvent records the slice as choose and calls the
 * touching listener when it changes. onDraw colours the chosen letter. Lifting the finger reports
 * the letter to the click listener and clears the highlight.
 */
package com.alteto.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z index. Touching or dragging over it reports each newly touched letter; lifting
 * the finger reports the last one to the click listener.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String name);
    }

    public interface OnClickLetterChangedListener {
        void setOnClickLetterChangedListener(String name);
    }

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private OnTouchingLetterChangedListener touchingListener;
    private OnClickLetterChangedListener clickListener;
    /**
     * Index of the highlighted letter, or -1 when no letter is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        touchingListener = listener;
    }

    public void setOnClickLetterChangedListener(OnClickLetterChangedListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Height given to each letter; the text size is capped at 80% of both this and the width.
        float cell = (float) getHeight() / LETTERS.length();
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == choose ? Color.rgb(0x33, 0x7A, 0xFF) : Color.DKGRAY);
            // Each letter's baseline sits 0.8 of the way down its cell.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a letter slot: a touch halfway down gives 0.5 * 26 = 13, the letter N.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        // Clamped so a drag above or below the view still maps to A or Z.
        index = Math.max(0, Math.min(LETTERS.length() - 1, index));
        String letter = LETTERS.substring(index, index + 1);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the finger enters a different letter, not on every
                // move within one.
                if (index != choose) {
                    choose = index;
                    if (touchingListener != null) {
                        touchingListener.onTouchingLetterChanged(letter);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // No break follows, so after reporting, lifting runs the cancel case too and
                // clears the highlight.
                if (clickListener != null) {
                    clickListener.setOnClickLetterChangedListener(letter);
                }
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
        }
        // Claims every event so the whole gesture keeps arriving here.
        return true;
    }
}
