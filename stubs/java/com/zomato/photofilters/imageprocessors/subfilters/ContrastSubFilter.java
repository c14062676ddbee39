/*
 * Stand-in for the photo filters library, which no registry serves: only the members this app
 * calls. The pixel work runs in the native library NativeImageProcessor (stubs/native).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Scales each channel's distance from mid grey; 1 leaves the pixels unchanged. */
public class ContrastSubFilter extends SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        NativeImageProcessor.doContrast(pixels, contrast);
    }
}
