/*
 * RecyclerView adapter for the effect strip. It binds each ThumbnailItem's processed image into an
 * image cell, and a tap passes that item's Filter to the ThumbnailCallback. The nested ViewHolder
 * and its inflate helper are reused by both sticker adapters, so all three lists share the
 * item_image layout.
 */
package com.sellalin.hijabphotoeditor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.hijabphotoeditor.ImageProcessor.ThumbnailCallback;
import com.sellalin.hijabphotoeditor.ImageProcessor.ThumbnailItem;
import com.sellalin.hijabphotoeditor.R;

import java.util.List;

/** The effect strip: one thumbnail per filter; a tap hands that filter to the callback. */
public class ImageEffectAdapter extends RecyclerView.Adapter<ImageEffectAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so changes to the list show only after a notify call.
     */
    private final List<ThumbnailItem> thumbnailItems;
    private final ThumbnailCallback thumbnailCallback;

    public ImageEffectAdapter(List<ThumbnailItem> thumbnailItems, ThumbnailCallback thumbnailCallback) {
        this.thumbnailItems = thumbnailItems;
        this.thumbnailCallback = thumbnailCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so the listener captures the item bound now. Each bind replaces the listener, so a
        // recycled cell never reports the filter of an earlier item.
        final ThumbnailItem thumbnailItem = thumbnailItems.get(position);
        holder.imgItem.setImageBitmap(thumbnailItem.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thumbnailCallback.onThumbnailClick(thumbnailItem.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnailItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgItem;

        ViewHolder(View itemView) {
            super(itemView);
            imgItem = itemView.findViewById(R.id.imgItem);
        }

        /** The image cell shared by the effect strip and the sticker lists. */
        static ViewHolder inflate(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the cell to the parent itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
        }
    }
}
