/*
 * Stand-in for the photo filters library, which no registry serves: only the members this app
 * calls. The pixel work runs in the native library NativeImageProcessor (stubs/native).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Adds depth times each channel's weight (0..1) to that channel: a colour tint. */
public class ColorOverlaySubFilter extends SubFilter {
    private final int depth;
    private final float red, green, blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        NativeImageProcessor.doColorOverlay(pixels, depth, red, green, blue);
    }
}
