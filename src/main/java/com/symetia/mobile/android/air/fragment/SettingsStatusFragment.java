package com.symetia.mobile.android.air.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.activity.SetPasswordActivity;
import com.symetia.mobile.android.air.management.OnEventListener;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.view.ExpandCollapseIndicator;
import com.symetia.mobile.android.mytelstra.view.ManageCredentialView;

/**
 * Status part of the settings tab: the account logged in, its Wi-Fi name with the link that sets
 * its password, the button that changes the default service, a description panel that the
 * indicator opens and closes, and the log-out button. A new default service or credential shows
 * its Wi-Fi name.
 */
public class SettingsStatusFragment extends LoginBaseFragment implements OnEventListener {
    ExpandCollapseIndicator expandCollapseIndicator;
    View descriptionLayout;
    ManageCredentialView credential;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((OnEventListener) activity).onEvent(Event.EVENT_SUBSCRIBE_EVENTS, this);
    }

    /**
     * Shows the Wi-Fi name of the default service or credential that the user has just chosen.
     */
    @Override
    public void onEvent(Event event, Object details) {
        if (event == Event.EVENT_SERVICEID_CHANGED && credential != null) {
            credential.setUsername(UserAccountManager.getInstance(getApp()).loadAccount().getSurrogateUsername());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings_status;
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        TextView username = (TextView) view.findViewById(R.id.settings_status_username);
        SurrogateUserAccount account = UserAccountManager.getInstance(getApp()).loadAccount();
        username.setText(account == null ? null : account.getUserName());
        credential = (ManageCredentialView) view.findViewById(R.id.settings_status_credential);
        credential.setUsername(account == null ? null : account.getSurrogateUsername());
        credential.findViewById(R.id.edit_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An account set up by mobile number (flagged) is named by that number, which the
                // password screen checks against the phone's own.
                SurrogateUserAccount account = UserAccountManager.getInstance(getApp()).loadAccount();
                startActivity(new Intent(getActivity(), SetPasswordActivity.class)
                        .putExtra("wifi_username", account.getSurrogateUsername())
                        .putExtra("BUNDLE_MSISDN_FLAG", account.isFlagged() ? account.getUserName() : null));
            }
        });
        view.findViewById(R.id.settings_status_change_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SettingsSetLocalDefaultFragment().show(getChildFragmentManager(), null);
            }
        });

        descriptionLayout = view.findViewById(R.id.settings_status_description);
        expandCollapseIndicator = (ExpandCollapseIndicator) view.findViewById(R.id.settings_status_expand);
        expandCollapseIndicator.setOnClickListener(new ExpandCollapseClickListener(this));
        view.findViewById(R.id.settings_status_logout).setOnClickListener(new SettingsStatusClickListener(this));
    }

    /**
     * Asks the user to confirm logging out.
     */
    void showLogoutDialog() {
        NavigationUtils.showLogoutDialog(this, getString(R.string.settings_logout_title),
                getString(R.string.logout_alert_desc), getString(R.string.confirm));
    }

    @Override
    protected String getTrackingName() {
        return "settings_status_fragment";
    }
}
