package com.alteto.android.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Bar values are counts: shown as whole numbers.
 */
public class CustomerValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
