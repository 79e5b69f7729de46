/*
 * Tab fragment that adds a FindHotspotsFragment map into R.id.mapContainer on demand and forwards
 * a help request, both driven by events from its host activity. onAttach subscribes the fragment
 * through the activity's OnEventListener, after which onEvent receives events. mapAdded records
 * whether the map child is in place and is reset when the view is rebuilt.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.OnEventListener;
import com.symetia.mobile.android.air.model.ContextualHelpType;

/**
 * @see FindHotspotsFragment
 */
public class HotspotTabFragment extends LoginBaseFragment implements OnEventListener {

    /**
     * The host activity, cast in onAttach. It is used to raise the contextual help event.
     */
    private OnEventListener eventListener;
    /**
     * A field rather than view state, so it outlives view recreation. onViewReady clears it after
     * removing the old child.
     */
    private boolean mapAdded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotspot_tab;
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        if(mapAdded) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            // Removes only the first child fragment. If the child manager is empty, mapAdded stays
            // true.
            if (manager.getFragments() != null && manager.getFragments().size() > 0) {
                transaction.remove(manager.getFragments().get(0));
                transaction.commit();
                mapAdded = false;
            }
        }
    }

    @Override
    public void onEvent(Event event, Object data) {
        // Dispatch is on the enum's ordinal, so reordering the Event constants changes which case
        // runs.
        switch (event.ordinal()) {
            // data must be an Integer here. The map is added once, when data equals 2 and no map
            // is in place.
            case 13:
                // add the map if it is not added yet
                if((int)data == 2 && !mapAdded) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.mapContainer, new FindHotspotsFragment());
                    transaction.commit();
                    mapAdded = true;
                }
                break;
            case 14:
                // A null or non-Integer data value throws on this cast.
                int currentHelpId = (int) data;
                if(currentHelpId == 2) {
                    eventListener.onEvent(Event.EVENT_LAUNCH_CONTEXTUAL_HELP_DIALOG, ContextualHelpType.HELP_HOTSPOT_TAB);
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must implement OnEventListener or this throws ClassCastException. The fragment
        // then subscribes itself by sending this as the data of EVENT_SUBSCRIBE_EVENTS.
        eventListener = (OnEventListener) activity;
        eventListener.onEvent(Event.EVENT_SUBSCRIBE_EVENTS, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getTrackingName() {
        return "hotspot_tab_fragment";
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
