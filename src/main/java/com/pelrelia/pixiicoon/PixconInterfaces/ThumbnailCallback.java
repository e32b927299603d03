/*
 * Listener receiving the photofilters Filter attached to a clicked thumbnail.
 */
package com.pelrelia.pixiicoon.PixconInterfaces;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
