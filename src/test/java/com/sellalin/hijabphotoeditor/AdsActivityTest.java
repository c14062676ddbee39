/*
 * Tests the exit screen that MenuActivity opens on back. openExitScreen turns the menu's started
 * intent into a live AdsActivity, and press shows the bottom sheet through back and clicks one of
 * its buttons. The first test checks that tabs and pager follow each other, that No only closes
 * the sheet, that rating opens the store, and that Yes returns RESULT_OK, which finishes the menu
 * once handed back. The second test checks that Home and the toolbar back both cancel and leave
 * the menu running.
 */
package com.sellalin.hijabphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {
    /**
     * Back on the menu starts the exit screen for a result instead of finishing it. follow builds
     * the child from that very intent, so returnResult can later hand the child's own intent back
     * as the request.
     */
    private static AdsActivity openExitScreen(MenuActivity menu) {
        menu.onBackPressed();
        return Flow.follow(menu);
    }

    /** Back shows the exit sheet; clicks the sheet's button. */
    private static Dialog press(AdsActivity ads, int buttonId) {
        ads.onBackPressed();
        // The sheet is taken as the latest dialog, so each call works on the sheet this back press
        // just showed and not on one dismissed earlier.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View button = sheet.findViewById(buttonId);
        button.performClick();
        // idle(0) runs the work the click posted and that is already due, such as the dismissal,
        // without moving the clock on.
        Flow.idle(0);
        return sheet;
    }

    @Test
    public void tabsTurnThePagerAndYesExits() throws Exception {
        MenuActivity menu = Flow.startWithPhoto(Color.YELLOW);
        AdsActivity ads = openExitScreen(menu);
        TabLayout tabs = (TabLayout) ads.findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager) ads.findViewById(R.id.pager);
        // The screen has exactly two tabs, each backed by one pager page.
        assertEquals("Feature", tabs.getTabAt(0).getText());
        assertEquals("Popular", tabs.getTabAt(1).getText());
        assertEquals(2, pager.getAdapter().getCount());

        // Sync is checked in both directions: a tab selects the page, and a page selects the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());

        // No only closes the sheet; the screen stays open, so the next press can show the sheet
        // again.
        assertFalse(press(ads, R.id.imbNo).isShowing());
        assertFalse(ads.isFinishing());

        // getNextStartedActivity consumes the store intent, so later checks are not confused by
        // it.
        press(ads, R.id.lnvRateUs);
        assertEquals("market://details?id=com.sellalin.hijabphotoeditor",
                shadowOf(ads).getNextStartedActivity().getData().toString());

        // Yes gives RESULT_OK. Handing that back to the menu makes the menu finish as well, which
        // is how the app is left.
        press(ads, R.id.imbYes);
        assertEquals(Activity.RESULT_OK, shadowOf(ads).getResultCode());
        assertTrue(ads.isFinishing());
        Flow.returnResult(menu, ads);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void homeAndBackButtonStay() throws Exception {
        MenuActivity menu = Flow.startWithPhoto(Color.YELLOW);
        AdsActivity ads = openExitScreen(menu);
        // Home gives RESULT_CANCELED, and the menu receiving it keeps running.
        press(ads, R.id.imbHome);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ads).getResultCode());
        assertTrue(ads.isFinishing());
        Flow.returnResult(menu, ads);
        assertFalse(menu.isFinishing());

        ads = openExitScreen(menu);
        // The toolbar back is a second way to cancel; its result is not handed back because the
        // outcome matches Home.
        ads.findViewById(R.id.btnBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ads).getResultCode());
        assertTrue(ads.isFinishing());
    }
}
