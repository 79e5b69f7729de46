/*
 * Hosts the registration flow in one content frame and decides what back and up do. onCreate picks
 * the first screen from the intent extras: the questionnaire, the email step filled from the
 * passed registration data, or a restart to the splash screen when that data is missing.
 * onBackPressed first lets two fragment types absorb the press. It then finishes the whole
 * activity when only one entry is stacked or when certain steps are showing CMS content, and
 * otherwise pops the back stack. Up in the action bar goes through the same back handling.
 */
package com.symetia.mobile.android.air.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.analytics.helper.ActivityHelper;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.FreeWifiActivationFragment;
import com.symetia.mobile.android.air.fragment.MobileWifiOffFragment;
import com.symetia.mobile.android.air.fragment.QuestionnaireFragment;
import com.symetia.mobile.android.air.fragment.RegisterEmailFragment;
import com.symetia.mobile.android.air.fragment.RegisterSecretQuestionFragment;
import com.symetia.mobile.android.air.fragment.RegistrationStatusFragment;
import com.symetia.mobile.android.air.fragment.SmsVerificationFragment;
import com.symetia.mobile.android.air.fragment.BackPressListener;
import com.symetia.mobile.android.air.model.RegoAppData;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.common.fragments.CmsBaseFragment;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;

public class RegistrationActivity extends BaseActivity {


    @Override
    protected String getTrackingName() {
        return "registration_activity";
    }

    @Override
    public void onBackPressed() {
        Fragment n_fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // Only these two fragment types are asked, and only when they implement BackPressListener;
        // if consumeBackPress returns true nothing else runs, not even hiding the keyboard.
        if(n_fragment!=null && (n_fragment instanceof FreeWifiActivationFragment || n_fragment instanceof QuestionnaireFragment) && n_fragment instanceof BackPressListener && ((BackPressListener) n_fragment).consumeBackPress()){
            // Do nothing. Fragment consumed the back press
             return;
        }

        ActivityHelper.hideKeyboard(this);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if ( count> 0) {
            // Popping the single entry would leave an empty frame, so the activity closes with a
            // fade instead.
            if ( count == 1 ) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;
            } else {
                // The tag checks match only when entries were added with the fragment's simple
                // class name as their back stack name.
                String tag = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
                CmsBaseFragment cmsFragment = null;
                if (tag.equals(RegisterSecretQuestionFragment.class.getSimpleName())) {
                    Fragment f = getSupportFragmentManager().findFragmentByTag(RegisterSecretQuestionFragment.class.getSimpleName());
                    if (f instanceof CmsBaseFragment) {
                        cmsFragment = (CmsBaseFragment)f;
                    }
                } else if (tag.equals(MobileWifiOffFragment.class.getSimpleName())) {
                    Fragment f = getSupportFragmentManager().findFragmentByTag(MobileWifiOffFragment.class.getSimpleName());
                    if (f instanceof CmsBaseFragment) {
                        cmsFragment = (CmsBaseFragment)f;
                    }
                } else if (tag.equals(SmsVerificationFragment.class.getSimpleName())) {
                    Fragment f = getSupportFragmentManager().findFragmentByTag(SmsVerificationFragment.class.getSimpleName());
                    if (f instanceof CmsBaseFragment) {
                        cmsFragment = (CmsBaseFragment)f;
                    }
                } else if (tag.equals(RegistrationStatusFragment.class.getSimpleName())) {
                    Fragment f = getSupportFragmentManager().findFragmentByTag(RegistrationStatusFragment.class.getSimpleName());
                    if (f instanceof CmsBaseFragment) {
                        cmsFragment = (CmsBaseFragment)f;
                    }
                }

                // For these four steps, showing CMS content makes back close the whole flow rather
                // than return to the previous step; when the content is not showing, control falls
                // through to a normal pop.
                if (cmsFragment != null) {
                    if (cmsFragment.isContentShowing()) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        return;
                    }
                } else if (tag.equals(RegisterEmailFragment.class.getSimpleName())) {
                    // Same result as the final call below: the email step simply pops.
                    super.onBackPressed();
                    return;
                }
            }
        }

        super.onBackPressed();

    }

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setContentView(R.layout.activity_registration);
        ButterKnife.inject(this);
        if (getSupportActionBar() != null)
          getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The questionnaire path returns early, so the registration data and CMS attributes are
        // not loaded.
        if (getIntent().getBooleanExtra("questionnare_flag", false)) {
            boolean is_app_start;
            // is_app_start mirrors login_flag, which defaults to false.
            if (getIntent().getBooleanExtra("login_flag", false))
                is_app_start = true;
            else
                is_app_start = false;
            NavigationUtils.replaceFragment(this, QuestionnaireFragment.newInstance(is_app_start),
                    null, true);
            return;
        }
        RegoAppData regoAppData = (RegoAppData) getIntent().getSerializableExtra(
                "Symetia_rego_details");
        // The email is passed as the step's "email" argument; without registration data the user
        // is sent back to the splash screen.
        if (regoAppData != null && regoAppData.getRegistrationData() != null) {
            String email = regoAppData.getRegistrationData().getEmail();
            Fragment fragment = new RegisterEmailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("email", email);
            fragment.setArguments(bundle);
            NavigationUtils.replaceFragment(this, fragment, null, true);
        }
        else {
            NavigationUtils.restartToSplash(this);
        }
        loadCmsAttributes(CmsConstants.SymetiaAir.getFreeWifiPrefix());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        ActivityHelper.hideKeyboard(this);
        // Up behaves like back and returns true; any other item goes to the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }
}
