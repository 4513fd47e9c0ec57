// Stand-in for MPAndroidChart 3.1's YAxis: a value axis; the value range always includes zero.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setStartAtZero(boolean startAtZero) {
    }
}
