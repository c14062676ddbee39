/*
 * Lists sticker category headers, loading each string with Picasso into the shared image cell. A
 * tap passes the cell's index to StickerActivity.showStickerView, so the header order defines the
 * index each category gets.
 */
package com.sellalin.hijabphotoeditor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.hijabphotoeditor.StickerActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** The category strip: each category's header image; a tap shows that category's stickers. */
public class StickerCategoryAdapter extends RecyclerView.Adapter<ImageEffectAdapter.ViewHolder> {
    private final StickerActivity activity;
    private final ArrayList<String> headers;

    public StickerCategoryAdapter(StickerActivity activity, ArrayList<String> headers) {
        this.activity = activity;
        this.headers = headers;
    }

    @NonNull
    @Override
    public ImageEffectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ImageEffectAdapter.ViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageEffectAdapter.ViewHolder holder, int position) {
        // Picasso loads asynchronously and cancels any earlier request into the same ImageView, so
        // a recycled cell ends up showing its current header.
        Picasso.get().load(headers.get(position)).into(holder.imgItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // current after list changes; it is NO_POSITION, -1, if the item is gone.
                activity.showStickerView(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return headers.size();
    }
}
