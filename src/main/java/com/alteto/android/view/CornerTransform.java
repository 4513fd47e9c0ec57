/*
 * Builds a rounded-corner bitmap for Glide in two steps. First the input is centre-cropped to the
 * requested size. Then that crop is painted through a shader into a bitmap of the same size, taken
 * from the pool when one is free, and only the rounded rectangle receives pixels.
 */
package com.alteto.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * A Glide transformation that crops the image to the target size and rounds its four corners with
 * the given radius in pixels.
 */
public class CornerTransform extends BitmapTransformation {

    private final float radius;

    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Scales the input until it covers outWidth by outHeight, then cuts the overflow evenly
        // from both sides.
        Bitmap source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // When the pool has no bitmap of this size and config, a new one is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the cropped bitmap onto the paint, so drawRoundRect copies only the
        // pixels inside the rounded shape.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
        // The intermediate crop is no longer needed once drawn, so it goes back to the pool. The
        // input itself is left alone when no crop was made.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so images rounded with different radii are cached
        // apart.
        return "CornerTransform" + radius;
    }
}
