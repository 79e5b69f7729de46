/*
 * Handles a click on the hotspot search clear control: it empties the location field, brings the
 * map views back and then hides the soft keyboard for the field's window.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;

class FindHotspotsClearClickListener implements android.view.View.OnClickListener {
    final FindHotspotsFragment fragment ;

    FindHotspotsClearClickListener(final FindHotspotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Empty location edit text
        fragment.locationEditText.getEditableText().clear();
        fragment.showMapViews();
        fragment.hideKeyboard(fragment.locationEditText.getWindowToken());
    }
}
