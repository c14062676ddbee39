/*
 * Receives the Filter of the effect thumbnail the user tapped, as sent by ImageEffectAdapter.
 */
package com.sellalin.hijabphotoeditor.ImageProcessor;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
