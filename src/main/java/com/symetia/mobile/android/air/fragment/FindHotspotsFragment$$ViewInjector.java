/*
 * Binds the views of a FindHotspotsFragment to its fields. inject first lets the base fragment's
 * injector bind its own views, then looks up each view by resource id in source through the finder
 * and casts it into the matching field. reset clears the base fields and then sets these same
 * fields back to null. inject has to run before any of these fields are read.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class FindHotspotsFragment$$ViewInjector {
  /**
   * Every lookup here is required, so a layout without one of these ids fails at this point rather
   * than leaving a field null. The quoted text names the field for that failure message. Each cast
   * must match the view type in the layout, or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.FindHotspotsFragment target, Object source) {
    FindHotspotsBaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.find_hotspots_my_location_button, "field 'myLocationButton'");
    target.myLocationButton = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.find_hotspots_location_list_view, "field 'locationListView'");
    target.locationListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.find_hotspots_search_text, "field 'locationEditText'");
    target.locationEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.find_hotspots_search_clear, "field 'searchClearButton'");
    target.searchClearButton = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.find_hotspots_locality_not_found_text, "field 'noItemsTextView'");
    target.noItemsTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.map_fragment_container, "field 'mapContainer'");
    target.mapContainer = (RelativeLayout) view;
  }

  /**
   * Runs the base reset first and then drops each view reference, so the fragment no longer holds
   * views from a hierarchy that has gone.
   */
  public static void reset(com.symetia.mobile.android.air.fragment.FindHotspotsFragment target) {
    FindHotspotsBaseFragment$$ViewInjector.reset(target);
    target.myLocationButton = null;
    target.locationListView = null;
    target.locationEditText = null;
    target.searchClearButton = null;
    target.noItemsTextView = null;
    target.mapContainer = null;
  }
}
