/*
 * Tests Session, the application object that Robolectric creates, on its own. The first test
 * traces interstitial pacing through previousTime, pageCounter and showIntrestial. The second test
 * checks which active networks isConnectingToInternet accepts.
 */
package com.sellalin.hijabphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Robolectric creates a fresh application for each test, so state set by one test does not
     * reach another.
     */
    private final Session session = (Session) RuntimeEnvironment.getApplication();

    @Test
    public void interstitialTiming() {
        // Startup stamps previousTime, so no ad is due at once. 30 s ago is still too soon and 32
        // s ago is due, which puts the threshold between those two values.
        assertFalse(session.ifAdsShow());
        assertNotNull(session.previousTime);
        session.previousTime = System.currentTimeMillis() - 30000;
        assertFalse(session.ifAdsShow());
        session.previousTime = System.currentTimeMillis() - 32000;
        assertTrue(session.ifAdsShow());

        // On the first call the stub ad is not loaded yet, so showIntrestial creates and loads it
        // but leaves the counter and the stamp alone. On the second call the stub reports the ad
        // as loaded, so the counter goes to 0, the time is stamped again, and no ad is due.
        session.pageCounter = 4;
        long before = session.previousTime;
        session.showIntrestial();
        assertNotNull(session.mInterstitialAd);
        assertEquals(4, session.pageCounter);
        assertEquals(before, (long) session.previousTime);

        session.showIntrestial();
        assertEquals(0, session.pageCounter);
        assertTrue(session.previousTime > before);
        assertFalse(session.ifAdsShow());
    }

    @Test
    public void onlyWifiOrMobileCountsAsConnected() {
        ConnectivityManager manager = (ConnectivityManager) session.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network counts as connected.
        assertTrue(session.isConnectingToInternet());
        // An Ethernet network that is fully connected still gives false, and so does no active
        // network, so only Wi-Fi or mobile counts.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(session.isConnectingToInternet());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(session.isConnectingToInternet());
    }
}
