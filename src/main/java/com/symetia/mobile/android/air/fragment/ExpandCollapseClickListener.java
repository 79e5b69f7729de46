/*
 * Toggles a SettingsStatusFragment's description section. Each click reads the indicator's
 * expanded state, hides or shows descriptionLayout accordingly, then flips the indicator to match.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;

import com.symetia.mobile.android.mytelstra.util.ViewUtils;

class ExpandCollapseClickListener implements View.OnClickListener {
    final SettingsStatusFragment fragment;

    ExpandCollapseClickListener(SettingsStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final SettingsStatusFragment fragment = this.fragment;
        // The indicator's state picks the branch, and the layout's visibility is set to follow it.
        if (fragment.expandCollapseIndicator.isExpanded()) {
            ViewUtils.hide(fragment.descriptionLayout);
            fragment.expandCollapseIndicator.collapse();
        } else {
            ViewUtils.show(fragment.descriptionLayout);
            fragment.expandCollapseIndicator.expand();
        }
    }
}
