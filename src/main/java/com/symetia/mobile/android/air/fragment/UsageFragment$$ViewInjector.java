/*
 * Assigns the five view fields of a UsageFragment from its inflated layout and clears them again.
 * inject looks up each view by id through the finder and casts it to the field's type. reset nulls
 * the same fields so the fragment no longer holds views that have been torn down.
 */
package com.symetia.mobile.android.air.fragment;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.ProgressWrapperView;
import com.symetia.mobile.android.mytelstra.view.ServiceTitleView;
import com.symetia.mobile.android.mytelstra.view.UsageDisplayView;

public class UsageFragment$$ViewInjector
{

    /**
     * findRequiredView fails when an id is absent, and the quoted field description names the
     * field in that failure. Every id bound here must therefore exist in the layout the fragment
     * inflates.
     */
    public static void inject(ButterKnife.Finder finder, UsageFragment fragment, Object source)
    {
        fragment.usageView = (CardView)finder.findRequiredView(source, R.id.usage_view, "field 'usageView'");
        fragment.serviceView = (ServiceTitleView)finder.findRequiredView(source, R.id.service_id, "field 'serviceView'");
        fragment.dataUsageDisplayView = (UsageDisplayView)finder.findRequiredView(source, R.id.data_usage_display_view, "field 'dataUsageDisplayView'");
        fragment.progressWrapperView = (ProgressWrapperView)finder.findRequiredView(source, R.id.progress_wrapper, "field 'progressWrapperView'");
        fragment.lastUpdatedTime = (TextView)finder.findRequiredView(source, R.id.last_updated_time, "field 'lastUpdatedTime'");
    }

    /**
     * Nulls exactly the fields that inject sets, so the two lists must change together.
     */
    public static void reset(UsageFragment fragment)
    {
        fragment.usageView = null;
        fragment.serviceView = null;
        fragment.dataUsageDisplayView = null;
        fragment.progressWrapperView = null;
        fragment.lastUpdatedTime = null;
    }
}
