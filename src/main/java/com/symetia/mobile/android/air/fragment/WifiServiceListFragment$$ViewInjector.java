/*
 * Binds the info text and the service list of WifiServiceListFragment from the layout by their ids
 * and clears both on reset. Inject fails if either id is absent. The fragment's initViews calls
 * ButterKnife.inject on the inflated layout, so both fields are set before the adapter is
 * attached.
 */
package com.symetia.mobile.android.air.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class WifiServiceListFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final WifiServiceListFragment target, Object source ){
        target.selectServiceInfoView = (TextView) finder.findRequiredView(source, R.id.select_service_info_text, "field 'selectServiceInfoView'");
        target.wifiServiceListView = (RecyclerView) finder.findRequiredView(source, R.id.select_service_list, "field 'wifiServiceListView'");
    }

    public static void reset(WifiServiceListFragment target) {
        target.selectServiceInfoView = null;
        target.wifiServiceListView = null;
    }
}
