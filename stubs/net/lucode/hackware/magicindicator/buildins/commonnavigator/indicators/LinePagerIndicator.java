// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected tab that slides with the pager,
// as wide as the tab or, in MODE_EXACTLY, lineWidth wide and centred.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * MagicIndicator also defines MODE_MATCH_EDGE and MODE_WRAP_CONTENT; here only MODE_EXACTLY is
     * named, and every other mode spans the whole tab bounds.
     */
    public static final int MODE_EXACTLY = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private List<Rect> mBounds = new ArrayList<>();
    private List<Integer> mColors;
    private int mMode;
    private float mLineWidth;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mBounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mBounds.size();
        if (n == 0) return;
        Rect from = mBounds.get(Math.min(mPosition, n - 1));
        Rect to = mBounds.get(Math.min(mPosition + 1, n - 1));
        float fromLeft = mMode == MODE_EXACTLY ? from.exactCenterX() - mLineWidth / 2 : from.left;
        float fromRight = mMode == MODE_EXACTLY ? from.exactCenterX() + mLineWidth / 2 : from.right;
        float toLeft = mMode == MODE_EXACTLY ? to.exactCenterX() - mLineWidth / 2 : to.left;
        float toRight = mMode == MODE_EXACTLY ? to.exactCenterX() + mLineWidth / 2 : to.right;
        // MagicIndicator blends the current and next colours by the scroll offset; this stub picks
        // one colour by position without any blend.
        mPaint.setColor(mColors == null || mColors.isEmpty() ? Color.BLACK : mColors.get(mPosition % mColors.size()));
        // Unlike MagicIndicator, this stub ignores interpolators, rounded corners and a vertical
        // offset, and draws a plain rectangle.
        canvas.drawRect(fromLeft + (toLeft - fromLeft) * mOffset, getHeight() - mLineHeight,
                fromRight + (toRight - fromRight) * mOffset, getHeight(), mPaint);
    }
}
