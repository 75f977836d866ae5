/*
 * Glide bitmap transformation that gives a blurred look by scaling the bitmap down twenty times in
 * each dimension. The view then scales it back up, which smears the detail. A fixed ID feeds both
 * the disk cache key and hashCode, and equals treats all instances as one.
 */
package com.dradaza.opera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the image: a copy scaled down 20 times, which the view scales back up smoothly.
 */
public class GlideBlurformation extends BitmapTransformation {
    /**
     * Must stay unique to this transformation, because it is what separates its cached results
     * from those of other transformations.
     */
    private static final String ID = "com.dradaza.opera.utils.GlideBlurformation";
    /**
     * The reduction factor applied to both width and height.
     */
    private static final int SAMPLE = 20;

    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, 400x300 becomes 20x15, and 10x10 becomes 1x1, since max keeps each side at
        // least 1. Bilinear filtering softens the result.
        return Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / SAMPLE),
                Math.max(1, toTransform.getHeight() / SAMPLE), true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the ID is hashed, because the transformation has no settings that could change its
        // output.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Every instance gives the same output, so Glide can treat any two as the same key in its
        // memory cache.
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
