/*
 * Stand-in for the photo filters library, which no registry serves: only the members this app
 * calls. The pixel work runs in the native library NativeImageProcessor (stubs/native).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Scales each channel's distance from the pixel's grey; 0 is grey, 1 leaves it unchanged. */
public class SaturationSubFilter extends SubFilter {
    private final float level;

    public SaturationSubFilter(float level) {
        this.level = level;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        NativeImageProcessor.doSaturation(pixels, level);
    }
}
