/*
 * Stand-in for the photo filters library, which no registry serves: only the members this app
 * calls. The pixel work runs in the native library NativeImageProcessor (stubs/native).
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * The library's SubFilter is an interface that also has getTag and setTag.
 */
public abstract class SubFilter {
    /** Hands the bitmap's ARGB pixels to apply and writes the result back into the bitmap. */
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        apply(pixels, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    protected abstract void apply(int[] pixels, int width, int height);
}
