package com.pelrelia.pixiicoon.PixconOthers;

import android.content.Context;

import com.pelrelia.pixiicoon.PixconSugarRecords.PixconThumbnailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the effects list's thumbnails in the order they are added.
 */
public final class ThumbnailsManager {
    private static final List<PixconThumbnailItem> thumbs = new ArrayList<>();

    private ThumbnailsManager() { }

    public static void clearThumbs() {
        thumbs.clear();
    }

    public static void addThumb(PixconThumbnailItem thumbnailItem) {
        thumbs.add(thumbnailItem);
    }

    /**
     * Each item's image is its prepared drawable, so nothing is rendered here.
     */
    public static List<PixconThumbnailItem> processThumbs(Context context) {
        return new ArrayList<>(thumbs);
    }
}
