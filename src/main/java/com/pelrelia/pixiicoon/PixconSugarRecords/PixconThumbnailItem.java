/*
 * Pairs an image id with a photo filter; a new item starts with id 0 and a default Filter.
 */
package com.pelrelia.pixiicoon.PixconSugarRecords;

import com.zomato.photofilters.imageprocessors.Filter;

public class PixconThumbnailItem {
    public int imageId;
    public Filter filter;

    public PixconThumbnailItem() {
        this.imageId = 0;
        this.filter = new Filter();
    }
}
