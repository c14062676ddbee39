/*
 * Shows two pager pages, Feature and Popular, behind matching tabs, and keeps the tabs and the
 * pages in step in both directions. The on-screen back button finishes at once with
 * RESULT_CANCELED. The system back key does not finish the activity; it opens an exit sheet
 * instead. In that sheet, Home cancels, No just closes the sheet, Yes finishes with RESULT_OK, and
 * Rate Us opens this app's store page.
 */
package com.sellalin.hijabphotoeditor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.sellalin.hijabphotoeditor.helper.PagerHalper;
import com.google.android.material.tabs.TabLayout;
import com.marcoscg.dialogsheet.DialogSheet;

public class AdsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private TabLayout tabLayout;

    private ViewPager viewPager;
    private ImageButton btnBack;

    /**
     * The sheet is created once in initComponent and shown again on every back press.
     */
    DialogSheet dialogSheet;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity);
        initComponent();
        initAddListner();
    }

    @Override
    void initComponent() {
        tabLayout = findViewById(R.id.tabLayout);
        btnBack=findViewById(R.id.btnBack);
        dialogSheet = new DialogSheet(this);
        dialogSheet.setView(R.layout.dialog_exit);

        tabLayout.addTab(tabLayout.newTab().setText("Feature"));
        tabLayout.addTab(tabLayout.newTab().setText("Popular"));
        // Set the tabs to fill the entire layout.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);

        // Set the adapter onto the view pager
        final PagerHalper adapter = new PagerHalper(getSupportFragmentManager(),tabLayout.getTabCount());
        // The adapter was built with getTabCount(), so both tabs must be added before it is
        // created, or the pager would get fewer pages.
        viewPager.setAdapter(adapter);

        tabLayout.addOnTabSelectedListener(this);


        // The tab listener moves the pager, and this page listener moves the tab indicator, so
        // swiping and tapping stay matched.
        viewPager.addOnPageChangeListener(new  TabLayout.TabLayoutOnPageChangeListener(tabLayout));  //Set page change listener
    }

    @Override
    void initAddListner() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
    /**
     * super is not called, so back never closes the screen by itself. Each press sets fresh
     * listeners on the sheet's views, replacing the previous ones.
     */
    @Override
    public void onBackPressed()
    {
        dialogSheet.show();
        View view = dialogSheet.getInflatedView();

        LinearLayout lnvRateUs=view.findViewById(R.id.lnvRateUs);
        ImageButton imbNo=view.findViewById(R.id.imbNo);
        ImageButton imbYes=view.findViewById(R.id.imbYes);
        ImageButton imbHome=view.findViewById(R.id.imbHome);

        imbHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setResult(Activity.RESULT_CANCELED);
                dialogSheet.dismiss();
                finish();
            }
        });

        imbNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSheet.dismiss();
            }
        });
        imbYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSheet.dismiss();
                // Yes is the only path that returns RESULT_OK. Home and the toolbar button both
                // return RESULT_CANCELED.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        lnvRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAppMarket(getPackageName());

            }
        });
    }

    public void goToAppMarket(String packageName) {
        // The store scheme is tried first. If no app handles it, ActivityNotFoundException leads
        // to the web store page instead.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack. MULTIPLE_TASK together with
        // NEW_DOCUMENT opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback intent is started without the flags used above.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
