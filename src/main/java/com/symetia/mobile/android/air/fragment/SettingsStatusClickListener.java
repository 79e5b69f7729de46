/*
 * Click listener that calls showLogoutDialog on its SettingsStatusFragment on every click of the
 * view it is attached to.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;

class SettingsStatusClickListener implements View.OnClickListener {
    final SettingsStatusFragment fragment;

    SettingsStatusClickListener(SettingsStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showLogoutDialog();
    }
}
