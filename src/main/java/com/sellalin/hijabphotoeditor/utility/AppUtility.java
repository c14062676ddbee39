/*
 * Wraps the private SharedPreferences file app_utility, which holds two cached JSON strings under
 * fixed keys. Also offers helpers for a column count and a one-button alert dialog. All instances
 * read and write the same file.
 */
package com.sellalin.hijabphotoeditor.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

/** Cached JSON kept across starts, and small screen helpers. */
public class AppUtility {
    private static final String STICKER_JSON = "sticker_json";
    private static final String TEMPLATE_JSON = "template_json";
    private final Context context;
    private final SharedPreferences preferences;

    public AppUtility(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_utility", Context.MODE_PRIVATE);
    }

    public String getStickerJson() {
        return preferences.getString(STICKER_JSON, "");
    }

    public void setStickerJson(String json) {
        // apply writes to disk in the background, but a following get sees the new value at once.
        preferences.edit().putString(STICKER_JSON, json).apply();
    }

    public void setTemplateJson(String json) {
        preferences.edit().putString(TEMPLATE_JSON, json).apply();
    }

    /** How many cells of columnWidthDp fit across the screen. */
    public int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The pixel width is converted to dp, and the cast truncates: a 1080 px screen at density
        // 3 is 360 dp, and 360 / 100 gives 3 columns. A column wider than the screen gives 0.
        return (int) (displayMetrics.widthPixels / displayMetrics.density / columnWidthDp);
    }

    public void createAlertDialog(String title, String message, String button) {
        // context must be able to show a window, such as an Activity; the single button only
        // dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
