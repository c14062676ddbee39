/*
 * Home screen that owns the working photo through the Session. It picks an image with the content
 * picker and starts the adjust, sticker and text screens for a result. Successful returns are
 * merged into the Session bitmap, and the preview is refreshed from it. Saving writes a JPEG and
 * opens the share screen. Editor and save buttons only show a toast until a photo exists.
 */
package com.sellalin.hijabphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.sellalin.hijabphotoeditor.utility.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The home screen and the photo being edited: pick a photo, open the editors on it, save it, list
 * the saved photos. Back opens the exit screen.
 */
public class MenuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell which screen returned, so each value must
     * stay distinct.
     */
    static final int REQUEST_PICK = 1;
    static final int REQUEST_ADJUST = 2;
    static final int REQUEST_STICKER = 3;
    static final int REQUEST_TEXT = 4;
    static final int REQUEST_EXIT = 5;

    private ImageView imgPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);
        // Must follow setContentView, because showBanner looks up the ad view in this layout.
        showBanner();
        // The share screen's Home comes back here with showAds false.
        if (getIntent().getBooleanExtra("showAds", true)) {
            displayIntestinal();
        }
        initComponent();
        initAddListner();
    }

    @Override
    void initComponent() {
        imgPhoto = findViewById(R.id.imgPhoto);
        // On the first start the Session has no photo, and passing null leaves the preview empty.
        imgPhoto.setImageBitmap(session.getBitmap());
    }

    @Override
    void initAddListner() {
        for (int id : new int[]{R.id.btnPhoto, R.id.btnAdjust, R.id.btnSticker, R.id.btnText, R.id.btnSave, R.id.btnMyPhotos}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnPhoto) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
        } else if (id == R.id.btnMyPhotos) {
            startActivity(new Intent(this, ViewPhotoActivity.class));
        } else if (session.getBitmap() == null) {
            Toast.makeText(this, "Please pick a photo first", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.btnAdjust) {
            startActivityForResult(new Intent(this, AdjustActivity.class), REQUEST_ADJUST);
        } else if (id == R.id.btnSticker) {
            startActivityForResult(new Intent(this, StickerActivity.class), REQUEST_STICKER);
        } else if (id == R.id.btnText) {
            startActivityForResult(new Intent(this, AddTextActivity.class), REQUEST_TEXT);
        } else if (id == R.id.btnSave) {
            savePhoto();
        }
    }

    @Override
    public void onBackPressed() {
        // Back doesn't finish directly: the exit screen runs first, and only an OK result from it
        // closes this screen.
        startActivityForResult(new Intent(this, AdsActivity.class), REQUEST_EXIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave both the photo and the preview as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK:
                try {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    session.setBitmap(BitmapFactory.decodeStream(inputStream));
                    inputStream.close();
                } catch (Exception e) {
                    Toast.makeText(this, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_STICKER:
                // The sticker and text screens hand their overlay back through the Session, not
                // through the result Intent.
                drawOnPhoto(session.getBmpSticker());
                break;
            case REQUEST_TEXT:
                drawOnPhoto(session.getBmpTextSticker());
                break;
            case REQUEST_EXIT:
                finish();
                // return rather than break, so the closing screen skips the preview refresh.
                return;
        }
        // Adjust writes its result straight into the session photo.
        imgPhoto.setImageBitmap(session.getBitmap());
    }

    /** Draws the overlay onto the centre of a copy of the photo, which becomes the photo. */
    private void drawOnPhoto(Bitmap overlay) {
        // The copy is mutable for the Canvas and leaves the previous Session bitmap object
        // unchanged. For example, a 1000x800 photo with a 200x100 overlay puts the overlay's
        // top-left corner at (400, 350). An overlay larger than the photo gets negative offsets
        // and is clipped.
        Bitmap photo = session.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(photo).drawBitmap(overlay, (photo.getWidth() - overlay.getWidth()) / 2f,
                (photo.getHeight() - overlay.getHeight()) / 2f, null);
        session.setBitmap(photo);
    }

    private void savePhoto() {
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), Constant.TEMP_FOLDER_NAME);
            folder.mkdirs();
            // createTempFile picks a name that didn't exist yet, so repeated saves never overwrite
            // an earlier photo.
            File file = File.createTempFile("IMG_", ".jpg", folder);
            FileOutputStream outputStream = new FileOutputStream(file);
            session.getBitmap().compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
            outputStream.close();
            Intent intent = new Intent(this, ShareScreenActivity.class);
            // The share screen receives the saved file as a file-scheme URI string in the img_path
            // extra.
            intent.putExtra("img_path", Uri.fromFile(file).toString());
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
