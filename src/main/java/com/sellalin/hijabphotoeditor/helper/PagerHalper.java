/*
 * FragmentStatePagerAdapter for the exit screen's tabs. Every position gets a new AdsFragment
 * whatever its index, and the page count is the tab count fixed at construction. Each fragment
 * loads its own banner in onCreateView, and only when the Session reports a connection.
 */
package com.sellalin.hijabphotoeditor.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sellalin.hijabphotoeditor.R;
import com.sellalin.hijabphotoeditor.Session;

/** The exit screen's pages, one per tab, each holding a banner. */
public class PagerHalper extends FragmentStatePagerAdapter {
    private final int tabCount;

    public PagerHalper(FragmentManager fragmentManager, int tabCount) {
        // With this behaviour only the visible page is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new AdsFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    /**
     * Public and static so the framework can recreate it by its no-argument constructor after
     * state is restored.
     */
    public static class AdsFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.ads_fragment, container, false);
            if (((Session) requireActivity().getApplication()).isConnectingToInternet()) {
                ((AdView) view.findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
            }
            return view;
        }
    }
}
