/*
 * Stand-in for the photofilters library (not served by any registry here): moves every pixel's
 * colour towards (red, green, blue), each 0..1, by depth/255 of the way. Alpha stays.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubfilter implements SubFilter {
    private final float amount;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        this.amount = Math.max(0, Math.min(255, depth)) / 255f;
        this.red = red * 255;
        this.green = green * 255;
        this.blue = blue * 255;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            pixels[i] = Color.argb(Color.alpha(pixel),
                    towards(Color.red(pixel), red), towards(Color.green(pixel), green), towards(Color.blue(pixel), blue));
        }
    }

    private int towards(int channel, float target) {
        return Math.round(channel + (target - channel) * amount);
    }
}
