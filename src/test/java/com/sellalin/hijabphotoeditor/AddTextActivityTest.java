/*
 * Robolectric tests that reach the add-text screen from the menu screen through Flow. The first
 * test types text, picks a font, chooses a colour swatch in the colour tab's dialog and sets
 * opacity. It then confirms with OK and checks that the text was drawn onto the Session photo. The
 * second test checks that OK with empty text keeps the screen open and turns the hint red.
 */
package com.sellalin.hijabphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {
    @Test
    public void styledTextIsDrawnOnThePhoto() throws Exception {
        MenuActivity menu = Flow.startWithPhoto(Color.DKGRAY);
        // Kept for the final comparison; drawOnPhoto stores a new copy in the Session, so this
        // reference still points at the unedited photo.
        Bitmap photo = menu.session.getBitmap();
        AddTextActivity addText = Flow.open(menu, R.id.btnText);
        TextView txtName = addText.txtName;
        TabLayout tabs = (TabLayout) addText.findViewById(R.id.menuTabLayout);
        assertEquals(View.VISIBLE, addText.findViewById(R.id.lnvFontContainer).getVisibility());

        ((EditText) addText.findViewById(R.id.edtText)).setText("Hijab");
        assertEquals("Hijab", txtName.getText().toString());

        RecyclerView fonts = (RecyclerView) addText.findViewById(R.id.recyclerTextStyle);
        assertEquals(15, fonts.getAdapter().getItemCount());
        // assertSame because the third cell must set exactly the Typeface object at index 2 of
        // mTextStyle.
        fonts.getChildAt(2).performClick();
        assertSame(addText.mTextStyle.get(2), txtName.getTypeface());

        tabs.getTabAt(1).select();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup swatches = (ViewGroup) shadowOf(picker).getView();
        assertEquals(12, swatches.getChildCount());
        // Swatch index 4 is expected to give Color.GREEN, and the colour is checked only after the
        // positive button and Flow.idle(0).
        swatches.getChildAt(4).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.idle(0);
        assertEquals(Color.GREEN, txtName.getCurrentTextColor());

        tabs.getTabAt(2).select();
        assertEquals(View.VISIBLE, addText.findViewById(R.id.lnvOpacityContainer).getVisibility());
        ((SeekBar) addText.findViewById(R.id.seekBarOpacity)).setProgress(60);
        assertEquals(0.6f, txtName.getAlpha(), 0.001f);

        addText.findViewById(R.id.img_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(addText).getResultCode());
        assertEquals("Hijab", shadowOf(addText).getResultIntent().getStringExtra("text"));
        Flow.returnResult(menu, addText);
        // sameAs compares size and pixels, so this fails if drawing the text left the photo
        // unchanged.
        assertFalse(photo.sameAs(menu.session.getBitmap()));
    }

    @Test
    public void emptyTextShowsTheRedHintAndStays() throws Exception {
        MenuActivity menu = Flow.startWithPhoto(Color.DKGRAY);
        AddTextActivity addText = Flow.open(menu, R.id.btnText);
        // OK is pressed with nothing typed.
        addText.findViewById(R.id.img_ok).performClick();
        EditText edtText = (EditText) addText.findViewById(R.id.edtText);
        assertEquals("Please input text", edtText.getHint().toString());
        assertEquals(Color.RED, edtText.getCurrentHintTextColor());
        assertFalse(addText.isFinishing());
    }
}
