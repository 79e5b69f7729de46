/*
 * Locality list adapter that reports each row's position as its id.
 */
package com.symetia.mobile.android.air.view;

public class LocalityAdapter extends app.ui.locality.LocalityAdapter {
    @Override
    public long getItemId(int position) {
        return position;
    }
}
