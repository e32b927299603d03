/*
 * Listener receiving the resource id chosen when the sticker dialog finishes.
 */
package com.pelrelia.pixiicoon.PixconInterfaces;

public interface StickerDialogFragmentCall {
    void onFinishAddStickerDialogFragment(int resId);
}
