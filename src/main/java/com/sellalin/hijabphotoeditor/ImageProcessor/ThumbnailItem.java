/*
 * Pairs a source bitmap with the filter that ThumbnailsManager.processThumbs applies to it. After
 * that call, image holds the filtered thumbnail instead of the source.
 */
package com.sellalin.hijabphotoeditor.ImageProcessor;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/** One entry of the effect strip; the filter has no sub-filter, so no effect, until set. */
public class ThumbnailItem {
    public Bitmap image;
    public Filter filter = new Filter();
}
