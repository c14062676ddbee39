/*
 * Factories for the preset photo effects, each returning a fresh Filter that chains the given
 * sub-filters. Every call builds new objects, so a filter attached to one thumbnail never shares
 * state with another.
 */
package com.sellalin.hijabphotoeditor.ImageProcessor;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;

/** The ready-made effects of the thumbnail strip, each built from the library's sub-filters. */
public class FiltersCollection {
    /**
     * Adds the sub-filters in argument order, which is the order processFilter runs them; called
     * with no arguments it returns a Filter with no effect.
     */
    private static Filter filterOf(SubFilter... subFilters) {
        Filter filter = new Filter();
        for (SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }

    /** Bright and crisp. */
    public static Filter getStarLitFilter() {
        return filterOf(new BrightnessSubFilter(25), new ContrastSubFilter(1.3f));
    }

    /** Muted colours with a blue cast. */
    public static Filter getBlueMessFilter() {
        // ColorOverlaySubFilter takes a depth followed by red, green and blue weights; here the
        // blue weight of 0.9 dominates at depth 40.
        return filterOf(new SaturationSubFilter(0.6f), new ColorOverlaySubFilter(40, 0f, 0.2f, 0.9f));
    }

    /** Vivid and punchy. */
    public static Filter getAweStruckVibeFilter() {
        return filterOf(new SaturationSubFilter(1.8f), new ContrastSubFilter(1.2f));
    }

    /** A lime-green cast. */
    public static Filter getLimeStutterFilter() {
        return filterOf(new ColorOverlaySubFilter(45, 0.4f, 0.9f, 0f));
    }

    /** Darker, faded and cool. */
    public static Filter getNightWhisperFilter() {
        // Brightness drops by 30 first, then saturation falls to 0.4, then a blue-weighted overlay
        // of depth 25 is laid on top.
        return filterOf(new BrightnessSubFilter(-30), new SaturationSubFilter(0.4f),
                new ColorOverlaySubFilter(25, 0.1f, 0.1f, 0.6f));
    }

    /**
     * The five numbered saturation presets form a ladder of levels 0, 0.5, 1.5, 2 and 3, and
     * differ only in that level.
     */
    public static Filter getSaturationSubFilter1() {
        return filterOf(new SaturationSubFilter(0f));
    }

    public static Filter getSaturationSubFilter2() {
        return filterOf(new SaturationSubFilter(0.5f));
    }

    public static Filter getSaturationSubFilter3() {
        return filterOf(new SaturationSubFilter(1.5f));
    }

    public static Filter getSaturationSubFilter4() {
        return filterOf(new SaturationSubFilter(2f));
    }

    public static Filter getSaturationSubFilter5() {
        return filterOf(new SaturationSubFilter(3f));
    }

    /** A warm red tint. */
    public static Filter getColorOverlaySubfilter1() {
        // The three numbered overlay presets share depth 50 and differ only in which of red, green
        // or blue has the largest weight.
        return filterOf(new ColorOverlaySubFilter(50, 0.9f, 0.3f, 0.1f));
    }

    /** A green tint. */
    public static Filter getColorOverlaySubfilter2() {
        return filterOf(new ColorOverlaySubFilter(50, 0.1f, 0.8f, 0.2f));
    }

    /** A blue tint. */
    public static Filter getColorOverlaySubfilter3() {
        return filterOf(new ColorOverlaySubFilter(50, 0.1f, 0.3f, 0.9f));
    }
}
