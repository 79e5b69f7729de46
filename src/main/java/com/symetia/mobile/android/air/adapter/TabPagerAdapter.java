package com.symetia.mobile.android.air.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o;

import com.symetia.mobile.android.air.R;

public class TabPagerAdapter extends o {

    private Context context;

    /**
     * Titles come from the context's resources, so the context must stay usable for as long as the
     * adapter is asked for titles.
     */
    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions outside 0 to 3 fall through the switch and give a null title.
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

    @Override
    public int getCount() {
        // Must match the number of cases in getPageTitle, or some tabs get a null title.
        return 4;
    }
}
