/*
 * Binds the three views that FindHotspotsBaseFragment marks with InjectView from the given source
 * through the finder, and each of these lookups is required. reset sets the same three fields back
 * to null, so the fragment no longer holds those views.
 */
package com.symetia.mobile.android.air.fragment;

import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class FindHotspotsBaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.symetia.mobile.android.air.fragment.FindHotspotsBaseFragment target, Object source) {
    target.errorLayout = (ScrollView) finder.findRequiredView(source, R.id.find_hotspots_error_layout, "field 'errorLayout'");
    target.mapContainer = (RelativeLayout) finder.findRequiredView(source, R.id.map_fragment_container, "field 'mapContainer'");
    // No cast is needed because searchBox is declared as a plain View.
    target.searchBox = finder.findRequiredView(source, R.id.find_hotspots_search_box, "field 'searchBox'");
  }

  public static void reset(com.symetia.mobile.android.air.fragment.FindHotspotsBaseFragment target) {
    target.errorLayout = null;
    target.mapContainer = null;
    target.searchBox = null;
  }
}
