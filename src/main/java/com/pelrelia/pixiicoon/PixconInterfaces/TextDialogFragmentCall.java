/*
 * Listener receiving text, size and colour when the text dialog finishes.
 */
package com.pelrelia.pixiicoon.PixconInterfaces;

public interface TextDialogFragmentCall {
    void onFinishAddTextDialogFragment(String text, float textSize, int textColor);
}
