/*
 * Stand-in for the photofilters library (not served by any registry here): darkens each pixel by
 * its distance from the centre, up to alpha/255 at the corners. Alpha stays.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubfilter implements SubFilter {
    private final float strength;

    public VignetteSubfilter(Context context, int alpha) {
        this.strength = Math.max(0, Math.min(255, alpha)) / 255f;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        float centreX = (width - 1) / 2f;
        float centreY = (height - 1) / 2f;
        float farthest = centreX * centreX + centreY * centreY;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = x - centreX;
                float dy = y - centreY;
                float keep = farthest == 0 ? 1 : 1 - strength * (dx * dx + dy * dy) / farthest;
                int pixel = pixels[y * width + x];
                pixels[y * width + x] = Color.argb(Color.alpha(pixel),
                        Math.round(Color.red(pixel) * keep), Math.round(Color.green(pixel) * keep), Math.round(Color.blue(pixel) * keep));
            }
        }
    }
}
