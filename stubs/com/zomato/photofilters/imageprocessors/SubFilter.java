/*
 * Stand-in for the photofilters library (not served by any registry here): one step of a Filter,
 * changing ARGB pixels in place.
 */
package com.zomato.photofilters.imageprocessors;

public interface SubFilter {
    void process(int[] pixels, int width, int height);
}
