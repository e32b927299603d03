/*
 * Static factories that each build a fresh photofilters Filter, so a caller can change or reuse
 * one result without affecting the others. Most of them add a single ColorOverlaySubfilter with
 * the same first argument of 100 and differ only in their three float values. The two vignette
 * factories need a Context for VignetteSubfilter, and the second one also adds a colour overlay to
 * the same Filter.
 */
package com.pelrelia.pixiicoon.PixconOthers;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

public final class CustomFilters {
    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * factories.
     */
    private CustomFilters() { }
    public static Filter getSaturationFilter1() {
        Filter filter = new Filter();
        filter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .2f, .0f));
        return filter;
    }
    public static Filter getSaturationFilter2() {
        Filter filter = new Filter();
        filter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .2f, .2f));
        return filter;
    }
    public static Filter getSaturationFilter3() {
        Filter filter = new Filter();
        filter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .0f, .2f));
        return filter;
    }
    public static Filter getVignetteSubfilter(Context context) {
        Filter filter = new Filter();
        filter.addSubFilter(new VignetteSubfilter(context, 100));
        return filter;
    }
    /**
     * Holds two subfilters in one Filter: a vignette at 50 instead of 100, plus a colour overlay.
     */
    public static Filter getVignetteSubfilter2(Context context) {
        Filter filter = new Filter();
        filter.addSubFilter(new VignetteSubfilter(context, 50));
        filter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .5f, .2f));
        return filter;
    }
    public static Filter getSaturationFilter4() {
        Filter filter = new Filter();
        filter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .1f, .2f));
        return filter;
    }
    public static Filter getSaturationFilter5() {
        Filter filter = new Filter();
        filter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .3f, .1f));
        return filter;
    }
}
