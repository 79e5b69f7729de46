/*
 * Binds the swipe refresh layout of a UsageTabFragment by id in inject and nulls it in reset, so
 * the fragment drops the view when cleared.
 */
package com.symetia.mobile.android.air.fragment;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.SymetiaSwipeRefreshLayout;

public class UsageTabFragment$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, UsageTabFragment fragment, Object source)
    {
        fragment.swipeRefreshLayout = (SymetiaSwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    public static void reset(UsageTabFragment fragment)
    {
        fragment.swipeRefreshLayout = null;
    }
}
