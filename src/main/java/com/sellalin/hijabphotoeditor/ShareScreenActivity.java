/*
 * Displays one saved image, whose URI string arrives in the "img_path" extra. From here the user
 * can share the image, delete it after confirming, email feedback or open the app's store page.
 * onCreate shows the banner and interstitial, then finds views, attaches listeners and loads the
 * image. Listeners need the views found first, and share and delete need mPath set by initData. A
 * confirmed delete finishes with RESULT_OK, which tells the launching activity to reload its list.
 * Most buttons also bump the shared session's page counter.
 */
package com.sellalin.hijabphotoeditor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

public class ShareScreenActivity extends BaseActivity {
    String mPath = "";
    private ImageButton btnDelete;
    private ImageButton btnShare;
    private ImageView imgMyPhoto;
    private ImageButton ic_img_back;
    private ImageButton ic_img_home;
    private TextView txtFeedback,txtRateApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        showBanner();
        displayIntestinal();
        // initComponent must run before initAddListner because listeners are set on the views it
        // looks up. initData runs last to fill imgMyPhoto.
        initComponent();
        initAddListner();
        initData();
    }

    @Override
    void initComponent() {
        ic_img_back = findViewById(R.id.ic_img_back);
        ic_img_home = findViewById(R.id.ic_img_home);
        imgMyPhoto = findViewById(R.id.imgMyPhoto);
        btnDelete = findViewById(R.id.btn_delete);
        btnShare = findViewById(R.id.btnShare);
        txtFeedback = findViewById(R.id.txtFeedback);
        txtRateApp = findViewById(R.id.txtRateApp);
    }

    @Override
    void initAddListner() {
        ic_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.pageCounterIncrimental();
                finish();
            }
        });
        ic_img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShareScreenActivity.this,MenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("showAds",false);
                startActivity(intent);
                // Finishing removes this screen so that going back from the menu does not return
                // to it.
                finish();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.pageCounterIncrimental();
                // The text sent alongside the image is this app's Play Store listing, built from
                // the runtime package name.
                String shareBody = "http://play.google.com/store/apps/details?id=" + getPackageName();
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                File f = new File(Uri.parse(mPath).getPath());

                // The authority string must match a FileProvider declared for this app.
                // getUriForFile throws IllegalArgumentException if the file lies outside that
                // provider's configured paths.
                final Uri imgUri = FileProvider.getUriForFile(ShareScreenActivity.this,
                        "com.sellalin.hijabphotoeditor.provider",
                        f);
                try {
                    // Opens and closes a stream on the content URI as a readability probe. An
                    // IOException is only printed, and the share still goes ahead.
                    getContentResolver().openInputStream(imgUri).close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                intent.setType("image/jpeg");
                // The content URI goes in EXTRA_STREAM, so receiving apps get both the link text
                // and the JPEG.
                intent.putExtra(Intent.EXTRA_STREAM,imgUri);
                startActivity(Intent.createChooser(intent, "Share image using"));
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.pageCounterIncrimental();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ShareScreenActivity.this);
                    // Because the dialog cannot be cancelled, only Yes or No closes it.
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("Delete Comfirmation?");
                    alertDialog.setMessage("Your image has been deleted do you want to try again?");
                    alertDialog.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                                // The order matters: the file is deleted first, then
                                                // RESULT_OK is set so that ViewPhotoActivity, which
                                                // launched this screen with request code 100,
                                                // rebuilds its grid. Only then does finish run.
                                                // Closing any other way leaves the default cancelled
                                                // result.
                                                deleteImage();
                                                setResult(RESULT_OK);
                                                finish();
                                }
                            });

                    alertDialog.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();

            }
        });

        txtFeedback .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.pageCounterIncrimental();
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject is
                // filled in and the body is left blank.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@feedback.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send email..."));

            }
        });

        txtRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.pageCounterIncrimental();
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });
    }

    private void initData() {
        // With no extras, nothing loads and mPath stays "". An empty "img_path" shows an alert.
        // Otherwise the path is stored and Picasso loads the image into the view asynchronously.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (!extras.getString("img_path").equals("")) {
                mPath = extras.getString("img_path");
                Log.e("PATH 2", mPath);
                Picasso.get().load(Uri.parse(mPath)).into(imgMyPhoto);
            }else{
                appUtility.createAlertDialog(getString(R.string._img_title), getString(R.string._img_title_message), getString(R.string._btn_ok));
            }
        }
    }

    /**
     * Tries a plain delete first, then a delete on the canonical path, and finally deletes an
     * app-private file with the same name. The media scan runs after either path.
     */
    public void deleteImage() {
        File f = new File(Uri.parse(mPath).getPath());
        if(f.delete()){
            callBroadCast();
        }else{
            boolean deleted =  false;
            try {
                // The canonical path resolves ".." and symbolic links, so a second attempt can
                // succeed where the plain path failed. An IOException here leaves deleted false.
                deleted = f.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (deleted) {
                //success
            } else {
                // This last attempt removes a file with the same name from the app's private files
                // directory. Its boolean result is ignored.
                getApplicationContext().deleteFile(f.getName());
            }
            // The scan runs whether or not any of the three deletes succeeded.
            callBroadCast();
        }
    }
    /**
     * A null MIME array lets the scanner infer the type from the file extension. The completion
     * callback only logs the scanned path and the URI it got back.
     */
    public void callBroadCast() {
        // Scans the deleted file's path so the media index drops it.
        MediaScannerConnection.scanFile(this, new String[]{Uri.parse(mPath).getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.e("ExternalStorage", "Scanned " + path + ":");
                Log.e("ExternalStorage", "-> uri=" + uri);
            }
        });
    }
}
