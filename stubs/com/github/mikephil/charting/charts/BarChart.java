// Stand-in for MPAndroidChart 3.1's BarChart: draws the bars of each set in its colour from zero, their values
// (set formatter), category labels at each x granularity step (x axis formatter), x grid lines and the labels of
// the enabled y axes (left/right; top/bottom when horizontal). Without a formatter, whole numbers have no
// decimals. Touch, zoom, animation, description and legend are accepted only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArea = new RectF();
    private BarData mData;
    private float mXMin, mXMax, mYMin, mYMax;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    /**
     * Bar shadows are never drawn here; MPAndroidChart, when this is enabled, fills a grey
     * full-height column behind each bar.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    /**
     * The full x range is always shown here; MPAndroidChart would limit the visible span and let
     * the user scroll.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    boolean isHorizontal() {
        return false;
    }

    private static String format(ValueFormatter formatter, float value) {
        if (formatter != null) return formatter.getFormattedValue(value);
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    // Screen position of x along the category axis, and of y along the value axis.
    private float cat(float x) {
        float f = (x - mXMin) / (mXMax - mXMin);
        return isHorizontal() ? mArea.bottom - f * mArea.height() : mArea.left + f * mArea.width();
    }

    private float val(float y) {
        float f = (y - mYMin) / (mYMax - mYMin);
        return isHorizontal() ? mArea.left + f * mArea.width() : mArea.bottom - f * mArea.height();
    }

    private float widest(AxisBase axis, float step, float min, float max, float dp) {
        mPaint.setTextSize(axis.getTextSize() * dp);
        float width = 0;
        for (int k = (int) Math.ceil(min / step); k * step <= max; k++) {
            width = Math.max(width, mPaint.measureText(format(axis.getValueFormatter(), k * step)));
        }
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data the view stays blank, whereas MPAndroidChart draws its no-data text.
        if (mData == null) return;
        boolean h = isHorizontal();
        float dp = getResources().getDisplayMetrics().density, pad = 4 * dp;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0, valueW = 0, valueH = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            mPaint.setTextSize(set.getValueTextSize() * dp);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
                if (set.isDrawValuesEnabled()) {
                    valueW = Math.max(valueW, mPaint.measureText(format(set.getValueFormatter(), e.getY())) + pad);
                    valueH = Math.max(valueH, mPaint.getTextSize() + pad);
                }
            }
        }
        if (xMin > xMax) return;
        float half = mData.getBarWidth() / 2;
        mXMin = Float.isNaN(mXAxis.getAxisMinimum()) ? xMin - half : mXAxis.getAxisMinimum();
        mXMax = Float.isNaN(mXAxis.getAxisMaximum()) ? xMax + half : mXAxis.getAxisMaximum();
        if (mXMax <= mXMin) mXMax = mXMin + 1;
        mYMin = yMin;
        mYMax = yMax > yMin ? yMax + (yMax - yMin) * 0.1f : yMin + 1;
        double raw = (mYMax - mYMin) / 5, unit = Math.pow(10, Math.floor(Math.log10(raw))), m = raw / unit;
        float step = (float) ((m <= 1 ? 1 : m <= 2 ? 2 : m <= 5 ? 5 : 10) * unit);
        float gran = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean left = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean right = mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled();
        float xSize = mXAxis.getTextSize() * dp, lSize = mAxisLeft.getTextSize() * dp, rSize = mAxisRight.getTextSize() * dp;
        if (h) {
            mArea.set(pad + (xLabels ? widest(mXAxis, gran, mXMin, mXMax, dp) + pad : 0), pad + (left ? lSize + pad : 0),
                    getWidth() - pad - valueW, getHeight() - pad - (right ? rSize + pad : 0));
        } else {
            mArea.set(pad + (left ? widest(mAxisLeft, step, mYMin, mYMax, dp) + pad : 0), pad + valueH,
                    getWidth() - pad - (right ? widest(mAxisRight, step, mYMin, mYMax, dp) + pad : 0),
                    getHeight() - pad - (xLabels ? xSize + pad : 0));
        }
        mPaint.setStrokeWidth(dp);
        int first = (int) Math.ceil(mXMin / gran);
        if (mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (int k = first; k * gran <= mXMax; k++) {
                float c = cat(k * gran);
                if (h) canvas.drawLine(mArea.left, c, mArea.right, c, mPaint);
                else canvas.drawLine(c, mArea.top, c, mArea.bottom, mPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        float zero = val(0);
        if (h) canvas.drawLine(zero, mArea.top, zero, mArea.bottom, mPaint);
        else canvas.drawLine(mArea.left, zero, mArea.right, zero, mPaint);
        for (IBarDataSet set : mData.getDataSets()) {
            mPaint.setTextSize(set.getValueTextSize() * dp);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float a = cat(e.getX() - half), b = cat(e.getX() + half), v = val(e.getY());
                RectF bar = h ? new RectF(zero, b, v, a) : new RectF(a, v, b, zero);
                bar.sort();
                mPaint.setColor(set.getColor());
                canvas.drawRect(bar, mPaint);
                if (!set.isDrawValuesEnabled()) continue;
                String text = format(set.getValueFormatter(), e.getY());
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextAlign(h ? Paint.Align.LEFT : Paint.Align.CENTER);
                // A negative bar's label sits at its zero end here, where MPAndroidChart puts it
                // past the bar's far end.
                if (h) canvas.drawText(text, bar.right + pad / 2, bar.centerY() + mPaint.getTextSize() / 3, mPaint);
                else canvas.drawText(text, bar.centerX(), bar.top - pad / 2, mPaint);
            }
        }
        if (xLabels) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(xSize);
            mPaint.setTextAlign(h ? Paint.Align.RIGHT : Paint.Align.CENTER);
            // In a vertical chart these labels always go below the plot, whereas MPAndroidChart's
            // default x axis position is the top.
            for (int k = first; k * gran <= mXMax; k++) {
                String text = format(mXAxis.getValueFormatter(), k * gran);
                if (h) canvas.drawText(text, mArea.left - pad, cat(k * gran) + xSize / 3, mPaint);
                else canvas.drawText(text, cat(k * gran), mArea.bottom + pad + xSize, mPaint);
            }
        }
        // Only labels are drawn for the y axes here; MPAndroidChart also draws their grid lines
        // and axis lines by default.
        for (int side = 0; side < 2; side++) {
            YAxis axis = side == 0 ? mAxisLeft : mAxisRight;
            if (side == 0 ? !left : !right) continue;
            float size = axis.getTextSize() * dp;
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextSize(size);
            mPaint.setTextAlign(h ? Paint.Align.CENTER : side == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int k = (int) Math.ceil(mYMin / step); k * step <= mYMax; k++) {
                String text = format(axis.getValueFormatter(), k * step);
                float p = val(k * step);
                if (h) canvas.drawText(text, p, side == 0 ? mArea.top - pad : mArea.bottom + pad + size, mPaint);
                else canvas.drawText(text, side == 0 ? mArea.left - pad : mArea.right + pad, p + size / 3, mPaint);
            }
        }
    }
}
