/*
 * Common base for the app's screens. onCreate takes the shared Session from the Application object
 * and builds an AppUtility. Subclasses call initComponent and initAddListner themselves to find
 * views and attach listeners. Both ad helpers ask the Session for connectivity before loading or
 * showing anything.
 */
package com.sellalin.hijabphotoeditor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sellalin.hijabphotoeditor.utility.AppUtility;

/**
 * Shared base of the screens: the Session application, the app utility, and the banner and
 * interstitial ads, which are shown only while a network is connected.
 */
public abstract class BaseActivity extends AppCompatActivity {
    Session session;
    AppUtility appUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the Application instance is a Session, so every
        // subclass depends on that cast succeeding.
        session = (Session) getApplication();
        appUtility = new AppUtility(this);
    }

    abstract void initComponent();

    abstract void initAddListner();

    public void showBanner() {
        if (session.isConnectingToInternet()) {
            // Requires the subclass's layout to contain R.id.adView, which is why subclasses call
            // this only after setContentView.
            AdView adView = findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void displayIntestinal() {
        if (session.isConnectingToInternet() && session.ifAdsShow()) {
            session.showIntrestial();
        }
    }
}
