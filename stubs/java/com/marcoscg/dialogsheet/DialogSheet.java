/*
 * Stand-in for the DialogSheet library, which no registry serves: a bottom sheet on material's
 * BottomSheetDialog, with only the members this app calls.
 */
package com.marcoscg.dialogsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogSheet {
    private final BottomSheetDialog bottomSheetDialog;
    private View inflatedView;

    public DialogSheet(Context context) {
        bottomSheetDialog = new BottomSheetDialog(context);
    }

    public DialogSheet setView(int layoutRes) {
        inflatedView = LayoutInflater.from(bottomSheetDialog.getContext()).inflate(layoutRes, null);
        bottomSheetDialog.setContentView(inflatedView);
        return this;
    }

    public View getInflatedView() {
        return inflatedView;
    }

    public void show() {
        bottomSheetDialog.show();
    }

    public void dismiss() {
        bottomSheetDialog.dismiss();
    }
}
