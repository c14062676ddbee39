/*
 * Lets the user adjust the bitmap held in session, either with a strip of preset filter thumbnails
 * (tab 0) or with one shared slider for brightness, contrast, saturation and vignette (tabs 1 to
 * 4). Each filter run starts from a fresh copy of curruntBitmap in tempBitmap, so effects replace
 * one another rather than stacking. The last copy that a filter ran on is what OK writes back to
 * session before finishing with RESULT_OK. Back finishes with RESULT_CANCELED. onCreate must call
 * initComponent before initEffectList, because the thumbnails are built from the tempBitmap that
 * initComponent sets.
 */
package com.sellalin.hijabphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.hijabphotoeditor.ImageProcessor.FiltersCollection;
import com.sellalin.hijabphotoeditor.ImageProcessor.ThumbnailCallback;
import com.sellalin.hijabphotoeditor.ImageProcessor.ThumbnailItem;
import com.sellalin.hijabphotoeditor.ImageProcessor.ThumbnailsManager;
import com.sellalin.hijabphotoeditor.adapter.ImageEffectAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;

import java.util.List;

public class AdjustActivity extends BaseActivity implements ThumbnailCallback {
    static {
        // Loads the native library once, when the class is initialized, so it is in place before
        // any processFilter call in this activity runs.
        System.loadLibrary("NativeImageProcessor");
    }

    private ImageButton icImgBack;
    private ImageButton imgOk;
    private ImageButton imgReset;
    private ImageView imgPhoto;
    private LinearLayout lnvSeekBar;
    private ImageView imgClose;
    private SeekBar seekBarOpacity;
    private RecyclerView recyclerEffect;
    RelativeLayout rlvEffect;
    private TabLayout menuTabLayout;
    /**
     * curruntBitmap is the input from session and is only ever copied or displayed here.
     * tempBitmap is the working copy that filters run on, and it is recycled and replaced on each
     * new filter.
     */
    Bitmap curruntBitmap, tempBitmap;
    /**
     * Tells the shared slider what it adjusts: 0 brightness, 1 contrast, 2 saturation, 3 vignette.
     * Tab position is always filterType + 1.
     */
    int filterType = 0;
    /**
     * These hold the last slider value for each slider tab, so the slider shows that value again
     * when its tab comes back. Reset sets them to 0.
     */
    int brightness = 0;
    int contrast = 0;
    int saturation = 0;
    int vignette = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adjust_activity);
        showBanner();
        displayIntestinal();
        initComponent();
        initEffectList();
        initAddListner();
        // This runs after initAddListner, so the listener is already attached when the tabs are
        // added and reacts to the first tab being selected.
        initTabLayout();
    }

    @Override
    void initComponent() {
        icImgBack = findViewById(R.id.ic_img_back);
        imgOk = findViewById(R.id.img_ok);
        imgReset = findViewById(R.id.img_reset);
        imgPhoto = findViewById(R.id.imgPhoto);

        lnvSeekBar = findViewById(R.id.lnvSeekBar);
        imgClose = findViewById(R.id.imgClose);
        seekBarOpacity = findViewById(R.id.seekBarOpacity);
        recyclerEffect = findViewById(R.id.recyclerEffect);
        rlvEffect = findViewById(R.id.rlvEffect);
        menuTabLayout = findViewById(R.id.menuTabLayout);

        // If session has no bitmap, tempBitmap stays null, the thumbnail strip is never filled,
        // and the slider handler returns early.
        curruntBitmap = session.getBitmap();
        if(curruntBitmap!=null)
        {
            // A mutable ARGB_8888 copy is needed for the filters to process, so the session bitmap
            // itself is left untouched.
            tempBitmap=curruntBitmap.copy(Bitmap.Config.ARGB_8888, true);
            imgPhoto.setImageBitmap(curruntBitmap);
        }


    }

    /**
     * The order in which the tabs are added sets their positions, and the switch in onTabSelected
     * depends on it: Effect 0, Brightness 1, Contrast 2, Saturation 3, Vintage 4.
     */
    private void initTabLayout() {
            TabLayout.Tab tab = menuTabLayout.newTab();
            tab.setText("Effect");
            tab.setIcon(R.drawable.icon_effect_normal);
            // This is the first tab added to an empty TabLayout, so it becomes selected and the
            // position-0 branch runs, showing the thumbnail strip.
            menuTabLayout.addTab(tab);

            // The tab is already selected, so this reaches onTabReselected, which does nothing.
            tab.select();

            tab = menuTabLayout.newTab();
            tab.setText("Brightness");
            tab.setIcon(R.drawable.icon_brigtness_unselected);
            menuTabLayout.addTab(tab);

            tab = menuTabLayout.newTab();
            tab.setText("Contrast");
            tab.setIcon(R.drawable.icon_contrast_unselected);
            menuTabLayout.addTab(tab);

            tab = menuTabLayout.newTab();
            tab.setText("Saturation");
            tab.setIcon(R.drawable.icon_saturation_unselected);
            menuTabLayout.addTab(tab);

        tab = menuTabLayout.newTab();
        tab.setText("Vintage");
        tab.setIcon(R.drawable.icon_vintage_unselected);
        menuTabLayout.addTab(tab);
    }

    @Override
    void initAddListner() {

        menuTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the thumbnail strip. Tabs 1..4 hide it and reuse one slider, with
                // filterType choosing the filter.
                switch (tab.getPosition())
                {
                    case 0:
                        session.pageCounterIncrimental();
                        visibleEffect();
                        break;
                    case 1:
                        session.pageCounterIncrimental();
                        lnvSeekBar.setVisibility(View.VISIBLE);
                        // This puts the slider back at the value stored for this filter. The
                        // preview still shows only the most recent filter, because every filter
                        // starts again from curruntBitmap.
                        seekBarOpacity.setProgress(brightness);
                        seekBarOpacity.setMax(100);
                        filterType=0;
                        // The thumbnail strip and the slider are not shown together. Tab 0 brings
                        // the strip back, but it does not hide the slider.
                        hideEffect();
                        break;
                    case 2:
                        session.pageCounterIncrimental();
                        seekBarOpacity.setProgress(contrast);
                        lnvSeekBar.setVisibility(View.VISIBLE);
                        seekBarOpacity.setMax(100);
                        filterType=1;
                        hideEffect();
                        break;
                    case 3:
                        session.pageCounterIncrimental();
                        seekBarOpacity.setProgress(saturation);
                        lnvSeekBar.setVisibility(View.VISIBLE);
                        seekBarOpacity.setMax(100);
                        filterType=2;
                        hideEffect();
                        break;
                    case 4:
                        session.pageCounterIncrimental();
                        seekBarOpacity.setProgress(vignette);
                        lnvSeekBar.setVisibility(View.VISIBLE);
                        seekBarOpacity.setMax(100);
                        filterType=3;
                        hideEffect();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.pageCounterIncrimental();
                    // Setting tempBitmap to null makes OK leave the session bitmap unchanged. It
                    // also makes the next filter call skip its recycle step.
                    tempBitmap = null;
                    brightness=0;
                    contrast=0;
                    saturation=0;
                    vignette=0;
                    seekBarOpacity.setProgress(0);
                    imgPhoto.setImageBitmap(curruntBitmap);


            }
        });

        icImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.pageCounterIncrimental();
                session.pageCounterIncrimental();
                // This only hides the slider. Tapping the same tab again goes to the empty
                // onTabReselected, so the slider comes back only when a different tab is selected.
                lnvSeekBar.setVisibility(View.GONE);
            }
        });

        imgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.pageCounterIncrimental();

                // The launching intent is sent back as the result data. The edited image itself
                // travels through session, not through the intent.
                Intent resultIntent = getIntent();
                // If no filter was applied, or Reset was pressed, the session keeps its original
                // bitmap.
                if (tempBitmap != null)
                    session.setBitmap(tempBitmap);

                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });



        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With no input bitmap there is nothing to copy, so the slider does nothing.
                if (curruntBitmap == null)
                    return;
                switch (filterType)
                {
                    case 0:
                        // Brightness takes the raw slider value 0 to 100 without remapping, so 0
                        // is passed on as 0.
                        doBrighnessFilter(seekBar.getProgress());
                        break;
                    case 1:
                        // Progress 0 is sent as 1. The contrast and saturation methods map 1 to a
                        // factor of 1.0 instead of 0.1, and for vignette the lowest strength is 1.
                        if (seekBar.getProgress()==0)
                        {
                            doContrastFilter(1);
                        }
                        else
                        {
                            doContrastFilter(seekBar.getProgress());
                        }
                        break;
                    case 2:
                        if (seekBar.getProgress()==0)
                        {
                            doSaturationFilter(1);
                        }
                        else
                        {
                            doSaturationFilter(seekBar.getProgress());
                        }
                        break;
                    case 3:
                        if (seekBar.getProgress()==0)
                        {
                            doVignetteFilter(1);
                        }
                        else
                        {
                            doVignetteFilter(seekBar.getProgress());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // No super call is made, so the result is always RESULT_CANCELED and the session bitmap is
        // left as it was.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


    private void initEffectList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        recyclerEffect.setLayoutManager(layoutManager);
        recyclerEffect.setHasFixedSize(true);
        // Thumbnails are built later by a posted runnable, so the list stays empty until that
        // runnable runs.
        bindDataToPhotoFilter();
    }

    public void visibleEffect() {
        // The slide-up animation plays every time tab 0 is selected, including the automatic
        // selection during setup.
        Animation animation= AnimationUtils.loadAnimation(this, R.anim.bottom_up_anim);
        rlvEffect.startAnimation(animation);
        rlvEffect.setVisibility(View.VISIBLE);
    }

    public void hideEffect() {
        rlvEffect.setVisibility(View.GONE);
    }

    private void bindDataToPhotoFilter() {
        try {
            final Context context = getApplication();
            // The handler is created on the thread running onCreate, so run() executes later on
            // that same thread. The try below only surrounds the post call, not the work inside
            // run().
            final Handler handler = new Handler();
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // This is null when the session had no bitmap. In that case no adapter is set.
                    if (tempBitmap == null)
                        return;
                    // All 17 items share this single copy. Each item pairs it with a different
                    // filter, and processThumbs turns those pairs into the list shown.
                    Bitmap thumbImage = tempBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    ThumbnailItem t1 = new ThumbnailItem();
                    ThumbnailItem t2 = new ThumbnailItem();
                    ThumbnailItem t3 = new ThumbnailItem();
                    ThumbnailItem t4 = new ThumbnailItem();
                    ThumbnailItem t5 = new ThumbnailItem();
                    ThumbnailItem t6 = new ThumbnailItem();


                    ThumbnailItem t7 = new ThumbnailItem();
                    ThumbnailItem t8 = new ThumbnailItem();
                    ThumbnailItem t9 = new ThumbnailItem();
                    ThumbnailItem t10 = new ThumbnailItem();
                    ThumbnailItem t11 = new ThumbnailItem();
                    ThumbnailItem t12 = new ThumbnailItem();
                    ThumbnailItem t13 = new ThumbnailItem();
                    ThumbnailItem t14 = new ThumbnailItem();
                    ThumbnailItem t15 = new ThumbnailItem();
                    ThumbnailItem t16 = new ThumbnailItem();
                    ThumbnailItem t17 = new ThumbnailItem();




                    t1.image = thumbImage;
                    t2.image = thumbImage;
                    t3.image = thumbImage;
                    t4.image = thumbImage;
                    t5.image = thumbImage;
                    t6.image = thumbImage;
                    t7.image = thumbImage;
                    t8.image = thumbImage;
                    t9.image = thumbImage;
                    t10.image = thumbImage;
                    t11.image = thumbImage;
                    t12.image = thumbImage;
                    t13.image = thumbImage;
                    t14.image = thumbImage;
                    t15.image = thumbImage;
                    t16.image = thumbImage;
                    t17.image = thumbImage;



                    // This empties whatever addThumb has collected, so only the items added below
                    // go into processThumbs.
                    ThumbnailsManager.clearThumbs();
                    // t1 has no filter, so the first thumbnail is the unfiltered image.
                    ThumbnailsManager.addThumb(t1); // Original Image


                    t2.filter = FiltersCollection.getStarLitFilter();
                    ThumbnailsManager.addThumb(t2);

                    t3.filter = FiltersCollection.getBlueMessFilter();
                    ThumbnailsManager.addThumb(t3);

                    t4.filter = FiltersCollection.getAweStruckVibeFilter();
                    ThumbnailsManager.addThumb(t4);

                    t5.filter = FiltersCollection.getLimeStutterFilter();
                    ThumbnailsManager.addThumb(t5);

                    t6.filter = FiltersCollection.getNightWhisperFilter();
                    ThumbnailsManager.addThumb(t6);

                    t7.filter = FiltersCollection.getSaturationSubFilter1();
                    ThumbnailsManager.addThumb(t7);

                    t8.filter = FiltersCollection.getSaturationSubFilter2();
                    ThumbnailsManager.addThumb(t8);

                    t9.filter = FiltersCollection.getSaturationSubFilter3();
                    ThumbnailsManager.addThumb(t9);

                    t10.filter = FiltersCollection.getSaturationSubFilter4();
                    ThumbnailsManager.addThumb(t10);

                    t11.filter = FiltersCollection.getSaturationSubFilter5();
                    ThumbnailsManager.addThumb(t11);

                    t12.filter = FiltersCollection.getSaturationSubFilter1();
                    ThumbnailsManager.addThumb(t12);

                    t13.filter = FiltersCollection.getColorOverlaySubfilter1();
                    ThumbnailsManager.addThumb(t13);

                    t14.filter = FiltersCollection.getColorOverlaySubfilter2();
                    ThumbnailsManager.addThumb(t14);

                    t15.filter = FiltersCollection.getColorOverlaySubfilter3();
                    ThumbnailsManager.addThumb(t15);



                    // vignette
                    t16.filter = new Filter();
                    // The two vignette presets differ only in strength, 50 and 100. This is the
                    // same range the Vintage slider passes to doVignetteFilter.
                    t16.filter.addSubFilter(new VignetteSubFilter(context, 50));
                    ThumbnailsManager.addThumb(t16);
                    // vignette
                    t17.filter = new Filter();
                    t17.filter.addSubFilter(new VignetteSubFilter(context, 100));
                    ThumbnailsManager.addThumb(t17);



                    // The adapter receives this activity as its ThumbnailCallback, so a tap on a
                    // thumbnail leads to onThumbnailClick.
                    List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);
                    ImageEffectAdapter adapter = new ImageEffectAdapter(thumbs, AdjustActivity.this);

                    recyclerEffect.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                }
            });


        } catch (Exception e) {
            // This catches only failures raised while posting the runnable.
            e.printStackTrace();
        }
    }


    @Override
    public void onThumbnailClick(Filter filter) {
        session.pageCounterIncrimental();
        // The previous working copy is recycled before it is replaced, so its pixel memory is not
        // held until garbage collection.
        if (tempBitmap != null)
            tempBitmap.recycle();
        tempBitmap = null;
        tempBitmap = curruntBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap working = filter.processFilter(tempBitmap);
        imgPhoto.setImageBitmap(working);

    }

    public void doBrighnessFilter(int value)
    {
        brightness=value;
        if (tempBitmap != null)
            tempBitmap.recycle();
        tempBitmap = null;
        tempBitmap = curruntBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Filter filter = new Filter();
        filter.addSubFilter(new BrightnessSubFilter(value));
        Bitmap working = filter.processFilter(tempBitmap);
        imgPhoto.setImageBitmap(working);
    }

    /**
     * Applies a vignette whose strength is the slider value, 1..100.
     */
    public void doVignetteFilter(int value)
    {
        vignette=value;
        if (tempBitmap != null)
            tempBitmap.recycle();
        tempBitmap = null;
        tempBitmap = curruntBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Filter filter = new Filter();

        // The activity is passed as the Context here, while the vignette thumbnails use the
        // application context.
        filter.addSubFilter(new VignetteSubFilter(this,value));

        Bitmap working = filter.processFilter(tempBitmap);
        imgPhoto.setImageBitmap(working);
    }

    /**
     * The field keeps the raw slider value, while contrastFactor holds the factor. For example,
     * value 30 gives factor 3.0, and value 1 gives 1.0 rather than 0.1.
     */
    public void doContrastFilter(int value)
    {
        contrast=value;
        float contrastFactor = 1;
        if (value == 1) {
            contrastFactor = 1;
        } else {
            contrastFactor = getFloatValue(value);
        }

        // This follows the same recycle, copy and process order as the other filter methods, so
        // contrast replaces the previous effect instead of adding to it.
        if (tempBitmap != null)
            tempBitmap.recycle();
        tempBitmap = null;
        tempBitmap = curruntBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSubFilter(contrastFactor));
        Bitmap working = filter.processFilter(tempBitmap);
        imgPhoto.setImageBitmap(working);
    }

    /**
     * The slider value is scaled the same way as contrast: 50 gives a factor of 5.0, 5 gives 0.5,
     * and 1 is pinned to 1.0.
     */
    public void doSaturationFilter(int value)
    {
        saturation=value;
        float saturationFactor = 1;
        if (value == 1) {
            saturationFactor = 1;
        } else {
            saturationFactor = getFloatValue(value);
        }

        if (tempBitmap != null)
            tempBitmap.recycle();
        tempBitmap = null;
        tempBitmap = curruntBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Filter filter = new Filter();
        filter.addSubFilter(new SaturationSubFilter(saturationFactor));
        Bitmap working = filter.processFilter(tempBitmap);
        imgPhoto.setImageBitmap(working);
    }

    /**
     * This maps a slider value to a factor by multiplying by 0.1. For example, 100 gives 10.0 and
     * 20 gives 2.0.
     */
    public float getFloatValue(int value) {
        return (value * 0.1f);
    }
}
