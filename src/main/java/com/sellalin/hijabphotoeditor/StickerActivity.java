/*
 * Lets the user pick a sticker from categories described by JSON shaped like
 * {"sticker":[{"sticker_header":..., "category_data":[{"stickers":...}]}]}. The JSON comes from
 * appUtility's cache, or, when that is empty, from a background fetch that fills the cache.
 * setHeaderStickerList builds the horizontal category strip from every "sticker_header" and opens
 * the first category. showStickerView reparses the same string to fill the sticker grid with the
 * "stickers" values of one category. doAddSticker stores the chosen bitmap in the shared session
 * and returns RESULT_OK.
 */
package com.sellalin.hijabphotoeditor;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.hijabphotoeditor.adapter.StickerCategoryAdapter;
import com.sellalin.hijabphotoeditor.adapter.StickerViewAdapter;
import com.sellalin.hijabphotoeditor.utility.Constant;
import com.sellalin.hijabphotoeditor.utility.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerActivity extends BaseActivity {
    private LinearLayout lnvPrevious, lnvNext;
    public RecyclerView recyclerStickers;
    private RecyclerView recyclerCategorySticker;
    /**
     * The raw JSON string, assigned by setHeaderStickerList. showStickerView parses it again on
     * every call, so that call must come after this field is set.
     */
    String jsonStickerData;
    StickerCategoryAdapter stickerCategoryAdapter;
    ArrayList<String> stickerCategoryList;
    private ImageButton icBack;
    /**
     * Kept as a field so that Next and Previous can read which categories are visible.
     */
    LinearLayoutManager layoutManager;
    JSONParser serverHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity);
        showBanner();
        displayIntestinal();
        initComponent();
        initAddListner();
        initStickerList();
    }

    @Override
    void initComponent() {
        serverHandler  = new JSONParser();
        recyclerCategorySticker = findViewById(R.id.recyclerCategorySticker);
        icBack = findViewById(R.id.icBack);
        lnvPrevious = findViewById(R.id.lnvPrevious);
        lnvNext = findViewById(R.id.lnvNext);
        recyclerStickers = findViewById(R.id.recyclerStickers);
    }

    @Override
    void initAddListner() {
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.pageCounterIncrimental();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        lnvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.pageCounterIncrimental();
                // For example, with categories 0–3 visible, Next scrolls to 4. Previous scrolls to
                // the first visible position minus one.
                recyclerCategorySticker.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
            }
        });
        lnvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                session.pageCounterIncrimental();
                recyclerCategorySticker.getLayoutManager().scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
            }
        });
    }

    /**
     * The bitmap travels through the session, not the result. The result intent is simply the
     * intent that launched this activity.
     */
    public void doAddSticker(Bitmap bitmapSticker) {
        session.setBmpSticker(bitmapSticker);
        setResult(RESULT_OK, getIntent());
        finish();
    }
    public void showStickerView(int intPos) {
        try {
            ArrayList<String> stickerLinks = new ArrayList<String>();
            // With a horizontal GridLayoutManager the span count sets the number of rows, and
            // items run in columns from left to right.
            int mNoOfColumns = appUtility.calculateNoOfColumns(StickerActivity.this, 100);
            GridLayoutManager mLayoutManager = new GridLayoutManager(StickerActivity.this, mNoOfColumns,LinearLayoutManager.HORIZONTAL, false);
            recyclerStickers.setLayoutManager(mLayoutManager);
            recyclerCategorySticker.setHasFixedSize(true);
            JSONObject jsonObject = new JSONObject(jsonStickerData);
            JSONArray jsonArray = jsonObject.getJSONArray("sticker");
            // intPos indexes the "sticker" array. A bad index, a missing key or any other
            // exception is swallowed, and the grid keeps whatever adapter it had.
            JSONObject jsonObjectSticker = jsonArray.getJSONObject(intPos);
            JSONArray jsonArrayCategoryData = jsonObjectSticker.getJSONArray("category_data");
            for (int j = 0; j < jsonArrayCategoryData.length(); j++) {
                JSONObject jsonObjectCategoryData = jsonArrayCategoryData.getJSONObject(j);
                String sticker = jsonObjectCategoryData.getString("stickers");
                stickerLinks.add(sticker);
            }
            StickerViewAdapter stickerViewAdapter = new StickerViewAdapter(StickerActivity.this, stickerLinks);
            recyclerStickers.setAdapter(stickerViewAdapter);
        } catch (Exception e) {
        }
    }

    private void initStickerList() {
        layoutManager = new LinearLayoutManager(StickerActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        recyclerCategorySticker.setLayoutManager(layoutManager);
        recyclerCategorySticker.setHasFixedSize(true);
        // Cached JSON is used straight away. Only an empty cache triggers the network task, which
        // then calls setHeaderStickerList itself.
        if (!appUtility.getStickerJson().equals("")) {
            setHeaderStickerList();
        }else{
            new mLoadTemplateTask().execute();
        }
    }

    public void setHeaderStickerList() {
        jsonStickerData = appUtility.getStickerJson();
        stickerCategoryList = new ArrayList<>();
        stickerCategoryList.clear();
        String stickerHeader;
        try {
            JSONObject jsonObject = new JSONObject(jsonStickerData);
            JSONArray jsonArray = jsonObject.getJSONArray("sticker");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectSticker = jsonArray.getJSONObject(i);
                stickerHeader = jsonObjectSticker.getString("sticker_header");
                stickerCategoryList.add(stickerHeader);
                Log.e("Sticker Url", "" + stickerHeader);
            }
            stickerCategoryAdapter = new StickerCategoryAdapter(StickerActivity.this,stickerCategoryList);
            recyclerCategorySticker.setAdapter(stickerCategoryAdapter);
            // The first category's stickers are shown by default, and only when at least one
            // category exists.
            if(jsonArray.length() > 0){
                showStickerView(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class mLoadTemplateTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the main thread. A null response is turned into "" so that onPostExecute
            // never receives null.
            JSONObject jsonDataResponse = serverHandler.doCallApiForData(Constant.APP_TEMPLATE_API);
            if (jsonDataResponse != null) {
                return jsonDataResponse.toString();
            } else {
                return "";
            }
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A non-empty response is cached as both the template and the sticker JSON.
            // setHeaderStickerList then runs in every case. After an empty response it parses the
            // still-empty cache, which throws a JSONException, and that is caught there.
            if (!s.equals("")) {
                appUtility.setTemplateJson(s);
                appUtility.setStickerJson(s);
            }
            setHeaderStickerList();
        }
    }
}
