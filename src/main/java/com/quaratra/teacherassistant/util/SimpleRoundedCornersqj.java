/*
 * A Glide BitmapTransformation that center-crops the bitmap to the requested size and then rounds
 * its corners. The radius is given in dp and kept in pixels. equals, hashCode and
 * updateDiskCacheKey are all built from ID and that pixel radius. As a result, Glide's memory and
 * disk caches treat two instances with the same radius as the same transformation and reuse their
 * results.
 */
package com.quaratra.teacherassistant.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: center crop, then round the corners (radius in dp).
 */
public class SimpleRoundedCornersqj extends BitmapTransformation {
    private static final String ID = "com.quaratra.teacherassistant.util.SimpleRoundedCornersqj";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);
    private final int radius;

    public SimpleRoundedCornersqj(Context context, int radius) {
        // Converts dp to pixels once, at construction: 8 at density 3.0 gives 24, and 5 at density
        // 1.5 gives 7.5, which rounds to 8.
        this.radius = Math.round(radius * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping first puts the rounded corners on the final outWidth by outHeight edges.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleRoundedCornersqj && ((SimpleRoundedCornersqj) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is added as four big-endian bytes after the ID bytes. Changing ID or this
        // layout changes every disk cache key, so results cached earlier are no longer found.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
