/*
 * Renders each Typeface as a sample TextView. A tap writes that Typeface directly into
 * AddTextActivity's txtName, so the preview text changes at once without a callback interface. The
 * listener dereferences txtName, so the activity must have set it before any cell is tapped.
 */
package com.sellalin.hijabphotoeditor.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.hijabphotoeditor.AddTextActivity;
import com.sellalin.hijabphotoeditor.R;

import java.util.ArrayList;

/** One sample per font; a tap sets that font on the text being edited. */
public class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.ViewHolder> {
    private final AddTextActivity activity;
    private final ArrayList<Typeface> typefaces;

    public TextStyleAdapter(AddTextActivity activity, ArrayList<Typeface> typefaces) {
        this.activity = activity;
        this.typefaces = typefaces;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // item_text_style must have a TextView as its root view, because the ViewHolder casts
        // itemView to one.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_text_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so the listener keeps this bind's Typeface; rebinding a recycled cell replaces the
        // listener.
        final Typeface typeface = typefaces.get(position);
        holder.txtStyle.setTypeface(typeface);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.txtName.setTypeface(typeface);
            }
        });
    }

    @Override
    public int getItemCount() {
        return typefaces.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtStyle;

        ViewHolder(View itemView) {
            super(itemView);
            txtStyle = (TextView) itemView;
        }
    }
}
