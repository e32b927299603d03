/*
 * Operations a collage screen exposes: applying a photofilters Filter, changing and finalizing
 * border size, toggling seek bars, and receiving a picked image Intent.
 */
package com.pelrelia.pixiicoon.PixconInterfaces;

import android.content.Intent;

import com.zomato.photofilters.imageprocessors.Filter;

public interface CollageFragment {
    void applyFilter(Filter filter);
    void applyBorderChange(int size);
    void finalizeBorderChange();
    void hideSeekBars();
    void showSeekBars();
    void onImageSelected(Intent data);
}
