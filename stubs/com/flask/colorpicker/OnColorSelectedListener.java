/*
 * Stand-in for the colour picker library (not served by any registry here): told of each colour
 * the user touches on the wheel.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
