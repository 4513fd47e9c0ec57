package com.alteto.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView that shows its picture clipped to a circle (avatars).
 */
public class CircleImageView extends CircleImageDrawable {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
