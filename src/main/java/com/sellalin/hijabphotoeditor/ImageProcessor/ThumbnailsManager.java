/*
 * Collects effect thumbnails in one static list and renders them in a single pass. Callers clear
 * the list, add items, then call processThumbs, which replaces each item's image with a scaled and
 * filtered copy.
 */
package com.sellalin.hijabphotoeditor.ImageProcessor;

import android.content.Context;
import android.graphics.Bitmap;

import com.sellalin.hijabphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

/** The static list of effect thumbnails, in the order they are added. */
public class ThumbnailsManager {
    /**
     * Static, so items persist until clearThumbs; a new set must start with a clear, or the old
     * items are processed and returned again.
     */
    private static final List<ThumbnailItem> thumbs = new ArrayList<>();

    public static void clearThumbs() {
        thumbs.clear();
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        thumbs.add(thumbnailItem);
    }

    /**
     * Gives each item its own copy of its image, scaled to the thumbnail size, with the item's
     * filter applied, so items that share one source bitmap don't change each other.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_size);
        for (ThumbnailItem thumb : thumbs) {
            Bitmap scaled = Bitmap.createScaledBitmap(thumb.image, size, size, true)
                    .copy(Bitmap.Config.ARGB_8888, true);
            thumb.image = thumb.filter.processFilter(scaled);
        }
        // Returns a new list, so later adds or clears don't change what an adapter holds; the
        // items themselves are still shared.
        return new ArrayList<>(thumbs);
    }
}
