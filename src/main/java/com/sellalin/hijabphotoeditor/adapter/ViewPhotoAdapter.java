/*
 * ListAdapter for the saved-photo grid, backed by two parallel arrays of file paths and display
 * names. refresh swaps in new arrays but doesn't notify, so the caller must still call
 * notifyDataSetChanged for the grid to redraw.
 */
package com.sellalin.hijabphotoeditor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.hijabphotoeditor.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/** The saved photos grid: each file's image and name. Null arrays show an empty grid. */
public class ViewPhotoAdapter extends BaseAdapter {
    private final Activity activity;
    private String[] filePaths;
    private String[] fileNames;

    public ViewPhotoAdapter(Activity activity, String[] filePaths, String[] fileNames) {
        this.activity = activity;
        refresh(filePaths, fileNames);
    }

    public void refresh(String[] filePaths, String[] fileNames) {
        // Null becomes an empty array, so getCount returns 0 instead of throwing. getCount uses
        // only the length of filePaths while getView indexes both arrays, so fileNames must be at
        // least as long.
        this.filePaths = filePaths == null ? new String[0] : filePaths;
        this.fileNames = fileNames == null ? new String[0] : fileNames;
    }

    @Override
    public int getCount() {
        return filePaths.length;
    }

    @Override
    public Object getItem(int position) {
        return filePaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the cell the grid offers. fit() makes Picasso wait until the ImageView is
        // measured and then scale the image to it.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_photo, parent, false);
        }
        Picasso.get().load(new File(filePaths[position])).fit().centerCrop()
                .into((ImageView) convertView.findViewById(R.id.imgPhoto));
        ((TextView) convertView.findViewById(R.id.txtName)).setText(fileNames[position]);
        return convertView;
    }
}
