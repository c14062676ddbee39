/*
 * Shows one category's stickers loaded by Picasso. A tap hands the bitmap already displayed in the
 * cell to StickerActivity.doAddSticker, so no second load is needed.
 */
package com.sellalin.hijabphotoeditor.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.hijabphotoeditor.StickerActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** The sticker grid of one category; a tap adds the shown sticker. */
public class StickerViewAdapter extends RecyclerView.Adapter<ImageEffectAdapter.ViewHolder> {
    private final StickerActivity activity;
    private final ArrayList<String> urls;

    public StickerViewAdapter(StickerActivity activity, ArrayList<String> urls) {
        this.activity = activity;
        // Held by reference; each entry is a load string passed to Picasso.
        this.urls = urls;
    }

    @NonNull
    @Override
    public ImageEffectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ImageEffectAdapter.ViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageEffectAdapter.ViewHolder holder, int position) {
        // Loads asynchronously, and a new load into a recycled cell cancels the earlier one for
        // that ImageView.
        Picasso.get().load(urls.get(position)).into(holder.imgItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a sticker that has finished loading can be added.
                Drawable drawable = holder.imgItem.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    // The Bitmap passed is the very object the cell is drawing, not a copy.
                    activity.doAddSticker(((BitmapDrawable) drawable).getBitmap());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }
}
