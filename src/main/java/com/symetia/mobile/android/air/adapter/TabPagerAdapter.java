/*
 * Backs a four-tab pager. getItem creates the fragment for a position and getPageTitle gives the
 * matching title from a string resource, so both switches must stay aligned with each other and
 * with the fixed count of 4. FragmentPagerAdapter keeps the fragments it creates in the manager,
 * so getItem runs only when a tab's fragment is not already held there.
 */
package com.symetia.mobile.android.air.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.ConnectionStatusFragment;
import com.symetia.mobile.android.air.fragment.HotspotTabFragment;
import com.symetia.mobile.android.air.fragment.SettingsTabFragment;
import com.symetia.mobile.android.air.fragment.UsageTabFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions outside 0 to 3 match no case and return null as the title.
        CharSequence title = null;
        switch (position) {
            case 0:
                title = context.getResources().getString(R.string.tab_connect_title);
                break;
            case 1:
                title = context.getResources().getString(R.string.tab_usage_title);
                break;
            case 2:
                title = context.getResources().getString(R.string.tab_hotspots_title);
                break;
            case 3:
                title = context.getResources().getString(R.string.tab_settings_title);
                break;
        }
        return title;
    }

    /**
     * Creates the fragment of each tab, in the order of the titles.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ConnectionStatusFragment();
            case 1:
                return new UsageTabFragment();
            case 2:
                return new HotspotTabFragment();
            // Every position other than 0, 1 or 2 gets the settings fragment, and that includes
            // position 3.
            default:
                return new SettingsTabFragment();
        }
    }

    @Override
    public int getCount() {
        // Adding a tab means raising this count and adding a case to both switches.
        return 4;
    }
}
