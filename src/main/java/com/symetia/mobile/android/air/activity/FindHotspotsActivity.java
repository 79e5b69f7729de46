package com.symetia.mobile.android.air.activity;

import android.os.Bundle;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.FindHotspotsFragment;
import com.symetia.mobile.android.air.util.NavigationUtils;

/**
 * The hotspot map opened from the login menu, before the user has logged in.
 */
public class FindHotspotsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            NavigationUtils.replaceFragment(this, new FindHotspotsFragment(), null, false);
        }
    }

    @Override
    protected String getTrackingName() {
        return "find_hotspots";
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
