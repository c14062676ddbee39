/*
 * Session is the app-wide object that activities share: it holds bitmaps, the selected image path,
 * a color and a position, and it manages one interstitial ad. attachBaseContext installs MultiDex
 * before any other app code runs, and onCreate starts the Mobile Ads SDK. showIntrestial creates
 * and loads the ad the first time it is called. A later call shows the ad once it has loaded, and
 * resets pageCounter and previousTime when it does. ifAdsShow uses previousTime to report whether
 * 32 whole seconds have passed since that timestamp.
 */
package com.sellalin.hijabphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class Session extends MultiDexApplication {
    /**
     * Raised by pageCounterIncrimental and reset to 0 when an ad is shown. ifAdsShow only logs it,
     * and its decision rests on elapsed time alone.
     */
    int pageCounter = 0;
    /**
     * previousTime is a wall-clock millisecond stamp that stays null until the first ifAdsShow or
     * shown ad. tsDiffrence keeps the most recent gap computed by ifAdsShow.
     */
    Long previousTime, tsDiffrence;
    String selectedImage;
    Bitmap wallpaperBitmap;
    Bitmap bitmap;
    InterstitialAd mInterstitialAd;
    private int position = 0;
    private int color = Color.RED;
    Bitmap image;
    Bitmap bmpSticker,bmpframe,bmpTextSticker;
    @Override
    public void onCreate() {
        super.onCreate();

        // The completion listener is empty, so ad requests go out without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so that the secondary dex files are loadable before
        // onCreate and the activities need their classes.
        MultiDex.install(this);
    }

    public Bitmap getBmpTextSticker() {
        return bmpTextSticker;
    }

    public void setBmpTextSticker(Bitmap bmpTextSticker) {
        this.bmpTextSticker = bmpTextSticker;
    }

    public Bitmap getBmpSticker() {
        return bmpSticker;
    }

    public void setBmpSticker(Bitmap bmpSticker) {
        this.bmpSticker = bmpSticker;
    }
    /**
     * Each call replaces mInterstitialAd with a new, unloaded ad that uses the unit id from
     * resources, then starts loading it immediately.
     */
    public void setIntrestialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_intersitials));
        loadIntrestialAds();
    }

    /**
     * Needs mInterstitialAd to be non-null, so setIntrestialAds must have run first. The test
     * device list is set globally through MobileAds before each request.
     */
    public void loadIntrestialAds() {
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add(getString(R.string.test_device_id));

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void setBmpframe(Bitmap bmpframe) {
        this.bmpframe = bmpframe;
    }

    /**
     * There are three cases. If there is no ad object yet, it creates one and starts a load, so a
     * first call never shows anything. If the ad is loaded, it resets the counters and shows the
     * ad. Otherwise it requests a fresh load.
     */
    public void showIntrestial() {
        if(mInterstitialAd == null){
            setIntrestialAds();
        }else if(mInterstitialAd.isLoaded()){
            pageCounter = 0;
            previousTime = System.currentTimeMillis();
            mInterstitialAd.show();
            // The listener is attached after show() and its onAdClosed does nothing, so closing
            // the ad neither reloads it nor changes any state here.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }
            });

        }else{
            loadIntrestialAds();
        }

    }

    public String getSelectedImage() {
        return selectedImage;
    }
    public void setSelectedImage(String selectedImage) {
        this.selectedImage = selectedImage;
    }
    public Bitmap getWallpaperBitmap() {
        return wallpaperBitmap;
    }
    public void setWallpaperBitmap(Bitmap wallpaperBitmap) {
        this.wallpaperBitmap = wallpaperBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void pageCounterIncrimental() {
        pageCounter++;
    }

    /**
     * A null previousTime, or one below 1, stamps the current time and returns false. Otherwise
     * the seconds are truncated. For example, with previousTime at 10000 and now at 45000 the gap
     * is 35 s, which is at least 32, so it returns true. At 41999 the gap is 31 s, so it returns
     * false. It never resets previousTime itself.
     */
    public boolean ifAdsShow() {
        if (previousTime == null || previousTime < 1) {
            previousTime = System.currentTimeMillis();
            return false;
        } else {
            tsDiffrence = System.currentTimeMillis() - previousTime;
            Log.e("TIME", tsDiffrence / 1000 + "--------------");
            Log.e("Page Counter", pageCounter + "--------------");
            if (tsDiffrence / 1000 >= 32) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns true only for an active Wi-Fi or mobile network. No active network, or any other
     * network type, gives false.
     */
    public boolean isConnectingToInternet()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null)
        {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
        }
        return false;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
