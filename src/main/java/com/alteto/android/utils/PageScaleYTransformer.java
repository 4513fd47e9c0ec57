/*
 * Shrinks ViewPager pages vertically away from centre: full height at position 0, falling linearly
 * to 0.9 at one page either side and staying 0.9 beyond.
 */
package com.alteto.android.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageScaleYTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleY(0.9f);
        } else if (position < 0) {
            // Position -0.5 gives 1.0 - 0.05 = 0.95.
            float scaleY = 1.0f + 0.1f * position;
            page.setScaleY(scaleY);
        } else if (position < 1) {
            float scaleY = 1.0f + (-0.1f * position);
            page.setScaleY(scaleY);
        } else {
            page.setScaleY(0.9f);
        }
    }
}
