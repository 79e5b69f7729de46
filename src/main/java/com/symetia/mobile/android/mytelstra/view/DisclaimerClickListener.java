/*
 * Makes a click on any view it is attached to toggle the expanded state of the disclaimer view it
 * holds.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.view.View;

class DisclaimerClickListener implements View.OnClickListener {

    final ThingsYouNeedToKnowDisclaimerView disclaimerView;
    DisclaimerClickListener(final ThingsYouNeedToKnowDisclaimerView disclaimerView) {
        this.disclaimerView = disclaimerView;
    }

    @Override
    public void onClick(View v) {
        disclaimerView.toggleExpanded();
    }
}
