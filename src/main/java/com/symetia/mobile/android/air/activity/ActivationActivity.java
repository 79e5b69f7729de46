package com.symetia.mobile.android.air.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.BackPressListener;
import com.symetia.mobile.android.air.fragment.FreeWifiActivationFragment;
import com.symetia.mobile.android.air.fragment.MobileBANFragment;
import com.symetia.mobile.android.air.fragment.WifiServiceListFragment;
import com.symetia.mobile.android.air.util.NavigationUtils;

/**
 * Activates the service that grants Wi-Fi. The launch extras pick the screen: the list of the
 * user's services on a first login, the move of a free Wi-Fi credential to a mobile service, or
 * the activation of a fixed broadband service.
 */
public class ActivationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        if (savedInstanceState != null) {
            return;
        }
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Fragment fragment;
        if ("FIRST_TIME_LOGIN_STATE".equals(extras.getString("_activation_state"))) {
            fragment = new WifiServiceListFragment();
        } else if (extras.getBoolean("migrate_free_wifi_flag", false)) {
            fragment = new MobileBANFragment();
            extras.putString("_flag", "FLAG_MIGRATION");
            extras.putBoolean("flow_login", true);
        } else {
            fragment = new FreeWifiActivationFragment();
        }
        // The fragments read the launch extras as their arguments.
        fragment.setArguments(extras);
        NavigationUtils.replaceFragment(this, fragment, null, false);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof BackPressListener && ((BackPressListener) fragment).consumeBackPress()) {
            // Do nothing. Fragment consumed the back press
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected String getTrackingName() {
        return "activation";
    }
}
