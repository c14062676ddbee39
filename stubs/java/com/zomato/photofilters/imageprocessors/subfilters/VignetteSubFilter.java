/*
 * Stand-in for the photo filters library, which no registry serves: only the members this app
 * calls. The pixel work runs in the native library NativeImageProcessor (stubs/native).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Darkens towards the corners; alpha 0..100 is how strongly the corners darken. */
public class VignetteSubFilter extends SubFilter {
    private final int alpha;

    /**
     * Context is ignored here; the library loads its vignette image through it.
     */
    public VignetteSubFilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        NativeImageProcessor.doVignette(pixels, width, height, alpha);
    }
}
