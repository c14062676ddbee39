package com.sellalin.hijabphotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.sellalin.hijabphotoeditor.adapter.ViewPhotoAdapter;
import com.sellalin.hijabphotoeditor.utility.Constant;
import com.sellalin.hijabphotoeditor.utility.StorageHelper;

import java.io.File;

public class ViewPhotoActivity extends BaseActivity {
    private ImageButton ic_img_back;
    private GridView photoList;
    StorageHelper storageHelper;
    /**
     * Both arrays stay null until setListData completes the folder read.
     */
    private String[] filePathStrings;
    private String[] fileNameStrings;
    private File[] listFile;
    File file;
    ViewPhotoAdapter viewPhotoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_photo);
        initComponent();
        initAddListner();
        displayIntestinal();
        showBanner();

    }

    @Override
    void initComponent() {
        storageHelper = new StorageHelper();
        ic_img_back = findViewById(R.id.ic_img_back);
        photoList = findViewById(R.id.photoList);
        // Must run before the adapter is built, because the adapter receives the arrays as they
        // are at that moment. They are still null if storage was unavailable.
        setListData();
        viewPhotoAdapter = new ViewPhotoAdapter(ViewPhotoActivity.this, filePathStrings, fileNameStrings);
        photoList.setAdapter(viewPhotoAdapter);
    }

    public void setListData() {
        try {
            // Both storage checks must pass. Otherwise the arrays keep their previous values.
            if (storageHelper.isExternalStorageAvailable() &&
                    storageHelper.isExternalStorageAvailableAndWriteable()) {
                String externalStorageDirectoryPath = Environment
                        .getExternalStorageDirectory()
                        .toString();

                String targetPath = externalStorageDirectoryPath + "/" + Constant.TEMP_FOLDER_NAME + "/";
                file = new File(targetPath);
                // mkdir creates only the last path segment, and its result is ignored.
                if(!file.exists()){
                    file.mkdir();
                }
                // File.listFiles returns null if the path is not a readable directory. The
                // following .length then throws, and the catch below shows that as a toast. The
                // order of the returned files is not specified.
                listFile = file.listFiles();
                Log.e("Size", listFile.length + "=======================");
                filePathStrings = new String[listFile.length];
                fileNameStrings = new String[listFile.length];

                // Index i refers to the same file in both arrays, and grid positions index
                // filePathStrings.
                for (int i = 0; i < listFile.length; i++) {
                    filePathStrings[i] = listFile[i].getAbsolutePath();
                    Log.e("Size", filePathStrings[i] + "=======================");
                    fileNameStrings[i] = listFile[i].getName();
                }


            }

        }catch (Exception e){
                // Any exception in the read becomes a long toast. Concatenating with "" shows the
                // text "null" when the exception has no message.
                Toast.makeText(ViewPhotoActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    void initAddListner() {
        photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ViewPhotoActivity.this,ShareScreenActivity.class);
                Uri uri = Uri.fromFile(new File(filePathStrings[i]));
                Log.e("PATH", uri + "----------");
                intent.putExtra("img_path", uri.toString());
                startActivityForResult(intent, 100);
            }
        });
        ic_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareScreenActivity sets RESULT_OK only after a confirmed delete, so going back leaves
        // the grid as it was. The arrays are rebuilt before the adapter is refreshed and notified.
        if(resultCode == RESULT_OK && requestCode == 100){
            setListData();
            viewPhotoAdapter.refresh(filePathStrings, fileNameStrings);
            viewPhotoAdapter.notifyDataSetChanged();
            Log.e("DATA", "refreshed");
        }
    }
}
