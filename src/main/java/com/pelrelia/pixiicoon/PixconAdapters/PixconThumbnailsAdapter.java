/*
 * Binds a list of thumbnail items into a RecyclerView. Each row is an inflated ImageView that
 * shows the item's image resource, and a tap passes that item's filter to the callback given at
 * construction. The list is stored as given, not copied. Every bind and count reads the current
 * list.
 */
package com.pelrelia.pixiicoon.PixconAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelia.pixiicoon.PixconInterfaces.ThumbnailCallback;
import com.pelrelia.pixiicoon.PixconSugarRecords.PixconThumbnailItem;
import com.pelrelia.pixiicoon.R;

import java.util.List;

/**
 * The effects list: one thumbnail a filter; a tap hands that filter to the callback.
 */
public class PixconThumbnailsAdapter extends RecyclerView.Adapter<PixconThumbnailsAdapter.ThumbnailsViewHolder> {
    /**
     * Position i in the RecyclerView is item i of this list, so a change to the list needs a
     * matching notify call before the rows follow it.
     */
    private final List<PixconThumbnailItem> dataSet;
    private final ThumbnailCallback thumbnailCallback;
    private final Context context;

    public PixconThumbnailsAdapter(List<PixconThumbnailItem> dataSet, ThumbnailCallback thumbnailCallback, Context context) {
        this.dataSet = dataSet;
        this.thumbnailCallback = thumbnailCallback;
        this.context = context;
    }

    @Override
    public ThumbnailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for its layout params; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.pixconlist_thumbnail_item, parent, false);
        return new ThumbnailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailsViewHolder holder, int position) {
        // The item is final so the listener can capture it. The listener is set again on every
        // bind, so a recycled row reports the filter of the item it now shows, not the one it
        // showed before.
        final PixconThumbnailItem thumbnailItem = dataSet.get(position);
        holder.thumbnail.setImageResource(thumbnailItem.imageId);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thumbnailCallback.onThumbnailClick(thumbnailItem.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class ThumbnailsViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        ThumbnailsViewHolder(View view) {
            super(view);
            // The layout's root view must itself be an ImageView, or this cast throws
            // ClassCastException when a row is created.
            thumbnail = (ImageView) view;
        }
    }
}
