/*
 * Tests MenuActivity as the hub between the editors. A picked photo lands in the shared Session
 * bitmap, the text editor's result replaces it with a same-size edited copy, Save writes a file
 * and opens the share screen, and back opens the exit screen. Without a photo, the editors and
 * Save only show a toast. The showAds extra decides whether the interstitial timer is started.
 */
package com.sellalin.hijabphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.sellalin.hijabphotoeditor.utility.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    @Test
    public void pickOverlaySaveAndExit() throws Exception {
        MenuActivity menu = Flow.startWithPhoto(Color.BLUE);
        // The Session is held by the menu, and its bitmap is what every editor reads and replaces.
        Session session = menu.session;
        Bitmap picked = session.getBitmap();
        // The blue pixel shows the picked file was decoded without change.
        assertEquals(Color.BLUE, picked.getPixel(10, 10));

        AddTextActivity text = Flow.open(menu, R.id.btnText);
        ((EditText) text.findViewById(R.id.edtText)).setText("Hello");
        text.findViewById(R.id.img_ok).performClick();
        Flow.returnResult(menu, text);
        // sameAs compares pixels as well as size. The bitmap changed, but its width did not, so
        // the text was drawn on the photo at full size.
        assertFalse(picked.sameAs(session.getBitmap()));
        assertEquals(picked.getWidth(), session.getBitmap().getWidth());

        menu.findViewById(R.id.btnSave).performClick();
        // Save with a photo starts ShareScreenActivity directly, not for a result.
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(ShareScreenActivity.class.getName(), share.getComponent().getClassName());
        // img_path carries a Uri string, so it is parsed and its path taken before the File is
        // built.
        File saved = new File(Uri.parse(share.getStringExtra("img_path")).getPath());
        assertTrue(saved.isFile());
        assertEquals(Constant.TEMP_FOLDER_NAME, saved.getParentFile().getName());

        // Back does not finish the menu; it starts AdsActivity for a result, and only RESULT_OK
        // (here with null data) finishes it.
        menu.onBackPressed();
        Intent exit = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(AdsActivity.class.getName(), exit.getComponent().getClassName());
        shadowOf(menu).receiveResult(exit, Activity.RESULT_OK, null);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void editorsWaitForAPhoto() {
        // The menu is built without picking a photo, so the Session has no bitmap.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        for (int id : new int[]{R.id.btnAdjust, R.id.btnSticker, R.id.btnText, R.id.btnSave}) {
            menu.findViewById(id).performClick();
            // No activity is started, so nothing is consumed, and each round checks only its own
            // button's toast.
            assertNull(shadowOf(menu).getNextStartedActivity());
            assertEquals("Please pick a photo first", ShadowToast.getTextOfLatestToast());
        }
        // My Photos works without a photo because it lists files already saved.
        menu.findViewById(R.id.btnMyPhotos).performClick();
        assertEquals(ViewPhotoActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeFromShareScreenSkipsTheInterstitial() {
        Intent home = new Intent(Intent.ACTION_MAIN).putExtra("showAds", false);
        // The first launch carries showAds=false, the extra the share screen's home button sends,
        // and previousTime stays null.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, home).setup().get();
        assertNull(menu.session.previousTime);
        // A plain launch on the same Session sets previousTime. Swapping the two launches would
        // make the null check fail.
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertNotNull(menu.session.previousTime);
    }
}
