/*
 * Listener receiving height, border width and background colour values, plus a finish notice.
 */
package com.pelrelia.pixiicoon.PixconInterfaces;

public interface BorderDialogFragmentCall {
    void onHeightChange(int height);
    void onBorderChange(int width);
    void onBorderChangeFinish();
    void onBackgroundChange(int color);
}
