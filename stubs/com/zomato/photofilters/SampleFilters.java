/*
 * Stand-in for the photofilters library (not served by any registry here): five looks of this
 * project's own, built from the stand-in subfilters.
 */
package com.zomato.photofilters;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

public final class SampleFilters {
    private SampleFilters() { }

    /** Warm light with soft dark corners. */
    public static Filter getStarLitFilter() {
        return filter(new ColorOverlaySubfilter(60, .95f, .85f, .55f), new VignetteSubfilter(null, 90));
    }

    /** A cold blue cast. */
    public static Filter getBlueMessFilter() {
        return filter(new ColorOverlaySubfilter(110, .15f, .3f, .85f));
    }

    /** Magenta-pink with light corners. */
    public static Filter getAweStruckVibeFilter() {
        return filter(new ColorOverlaySubfilter(90, .85f, .3f, .6f), new VignetteSubfilter(null, 40));
    }

    /** Dark and blue-grey, with deep corners. */
    public static Filter getNightWhisperFilter() {
        return filter(new ColorOverlaySubfilter(140, .1f, .12f, .3f), new VignetteSubfilter(null, 140));
    }

    /** A sour lime green. */
    public static Filter getLimeStutterFilter() {
        return filter(new ColorOverlaySubfilter(100, .6f, .9f, .15f));
    }

    private static Filter filter(SubFilter... subFilters) {
        Filter filter = new Filter();
        for (SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }
}
