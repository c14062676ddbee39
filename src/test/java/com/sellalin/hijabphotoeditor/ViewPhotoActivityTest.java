/*
 * Tests the saved-photo gallery and the share screen. Two saves make two grid entries, and tapping
 * one opens ShareScreenActivity with that file's path. From there, sharing sends the image through
 * a chooser, deleting asks for confirmation, and confirming deletes the file and returns
 * RESULT_OK, which makes the gallery reload. The link buttons and the alert for an empty path are
 * checked separately.
 */
package com.sellalin.hijabphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ViewPhotoActivityTest {
    /**
     * Share and feedback start a chooser, and Intent.createChooser wraps the real intent in
     * EXTRA_INTENT, so that inner intent is the one to check.
     */
    private static Intent innerIntent(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Delete opens an AlertDialog. The chosen button is clicked by its DialogInterface constant,
     * and idle(0) runs what the click posts.
     */
    private static void answerDelete(ShareScreenActivity share, int button) {
        share.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        Flow.idle(0);
    }

    @Test
    public void savedPhotosAreListedSharedAndDeleted() throws Exception {
        Flow.resetPicasso();
        MenuActivity menu = Flow.startWithPhoto(Color.MAGENTA);
        // Each Save with a photo writes one more file; the share screens it starts are left
        // unopened.
        menu.findViewById(R.id.btnSave).performClick();
        menu.findViewById(R.id.btnSave).performClick();

        ViewPhotoActivity photos = Flow.open(menu, R.id.btnMyPhotos);
        GridView grid = (GridView) photos.findViewById(R.id.photoList);
        assertEquals(2, grid.getAdapter().getCount());
        // The item click opens the share screen for grid item 0, whose adapter item is that file's
        // absolute path.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShareScreenActivity share = Flow.follow(photos);
        File file = new File(Uri.parse(share.getIntent().getStringExtra("img_path")).getPath());
        assertEquals(grid.getAdapter().getItem(0), file.getAbsolutePath());
        ImageView shown = (ImageView) share.findViewById(R.id.imgMyPhoto);
        // Picasso loads the preview off the main thread, so the test waits until the drawable
        // arrives.
        Flow.waitUntil(() -> shown.getDrawable() != null);
        assertNotNull(shown.getDrawable());

        share.findViewById(R.id.btnShare).performClick();
        Intent send = innerIntent(share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content Uri under the app's provider authority. A file Uri in
        // an intent throws FileUriExposedException on API 24 and later.
        assertEquals("content", stream.getScheme());
        assertEquals("com.sellalin.hijabphotoeditor.provider", stream.getAuthority());

        // Cancel keeps both the file and the screen.
        answerDelete(share, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertFalse(share.isFinishing());

        answerDelete(share, DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertTrue(share.isFinishing());
        // After the RESULT_OK is handed back, the gallery lists one photo fewer: 2 becomes 1.
        Flow.returnResult(photos, share);
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void shareScreenLinks() throws Exception {
        Flow.resetPicasso();
        MenuActivity menu = Flow.startWithPhoto(Color.CYAN);
        // Save opens the share screen directly, so Flow.open can follow it.
        ShareScreenActivity share = Flow.open(menu, R.id.btnSave);

        share.findViewById(R.id.txtFeedback).performClick();
        Intent mail = innerIntent(share);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        share.findViewById(R.id.txtRateApp).performClick();
        assertEquals("market://details?id=com.sellalin.hijabphotoeditor",
                shadowOf(share).getNextStartedActivity().getData().toString());

        share.findViewById(R.id.ic_img_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), home.getComponent().getClassName());
        // Home sends showAds=false, the extra that MenuActivityTest shows leaves the interstitial
        // timer unset, and then closes the share screen.
        assertFalse(home.getBooleanExtra("showAds", true));
        assertTrue(share.isFinishing());
    }

    @Test
    public void emptyPathShowsTheAlert() {
        // An empty img_path makes the screen show an alert instead of an image.
        Intent intent = new Intent().putExtra("img_path", "");
        Robolectric.buildActivity(ShareScreenActivity.class, intent).setup();
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No image", shadowOf(alert).getTitle().toString());
        assertEquals("There is no image to show.", shadowOf(alert).getMessage().toString());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
