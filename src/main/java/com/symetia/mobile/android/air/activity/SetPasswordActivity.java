/*
 * Shows the set-password screen and stores the password that comes back. onCreate adds the
 * fragment to the content frame with the intent extras as its arguments. onResult, the
 * StringCallback entry point, receives the entered password, writes it into the current account's
 * cached details and hands those details on for validation and storage.
 */
package com.symetia.mobile.android.air.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.analytics.helper.StringCallback;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.common.fragments.SetPasswordFragment;

public class SetPasswordActivity extends BaseActivity implements StringCallback {
    private SetPasswordFragment setPasswordFragment;

    @Override
    protected String getTrackingName() {
        return "setpassword_activity";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        setPasswordFragment = new SetPasswordFragment();
        // The fragment receives every extra from the launching intent as its arguments.
        setPasswordFragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, setPasswordFragment);
        transaction.commit();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResult(String password) {
        // The cast assumes the stored account is a SurrogateUserAccount; an account of any other
        // type fails here.
        SurrogateUserAccount userAccount = (SurrogateUserAccount) getSymetiaAirApp().getUserState().loadAccount();
        SurrogateCacheDetails cacheDetails = null;
        if (userAccount != null) {
            cacheDetails = userAccount.getCacheDetails();
        }
        // With no current account cacheDetails stays null and there is nothing to update, so
        // nothing is stored.
        if (cacheDetails == null) {
            return;
        }
        cacheDetails.setPassword(password);
        SymetiaAirApp symetiaAirApp = getSymetiaAirApp();
        SymetiaAirApp app = getSymetiaAirApp();
        // The cache details, now holding the new password, are validated and stored together with
        // the account loaded through UserAccountManager.
        WifiActivationUtils.validateAndStoreSurrogate(symetiaAirApp, UserAccountManager.getInstance(app).loadAccount(), cacheDetails);
    }
}
