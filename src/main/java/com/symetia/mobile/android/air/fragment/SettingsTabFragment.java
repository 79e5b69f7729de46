/*
 * Settings tab that hosts two child fragments and relays one event. onAttach stores the activity
 * as the event listener and subscribes this fragment through it. onViewReady adds the preference
 * and status children once, and onEvent forwards a settings-tab contextual help request back to
 * that listener.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.OnEventListener;
import com.symetia.mobile.android.air.model.ContextualHelpType;

import app.analytics.AnalyticsTracker;

public class SettingsTabFragment extends LoginBaseFragment implements OnEventListener {
    /**
     * Set after the child transaction is committed, so onViewReady does not add the children twice
     * for one instance.
     */
    private boolean containersAdded;
    private OnEventListener eventListener;

    @Override
    protected void onViewReady(View v, Bundle savedInstanceState) {
        // The findFragmentById check also covers a recreated fragment whose flag starts false
        // while its child manager already holds the status fragment.
        if (!this.containersAdded && getChildFragmentManager().findFragmentById(R.id.statusContainer) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.preferenceContainer, new SettingsPreferenceFragment(), null);
            transaction.add(R.id.statusContainer, new SettingsStatusFragment());
            transaction.commit();
            this.containersAdded = true;
        }
    }

    @Override
    public void onEvent(Event eventType, Object details) {
        // Only ordinal 14 with details equal to 3 opens the help dialog, and every other case is
        // ignored. Matching on ordinal ties this to the declaration order of Event, so reordering
        // that enum changes which event is handled.
        switch (eventType.ordinal()) {
            case 14:
                if (((Integer) details).intValue() == 3) {
                    this.eventListener.onEvent(Event.EVENT_LAUNCH_CONTEXTUAL_HELP_DIALOG, ContextualHelpType.HELP_SETTINGS_TAB);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // OnEventListener.
        this.eventListener = (OnEventListener) activity;
        this.eventListener.onEvent(Event.EVENT_SUBSCRIBE_EVENTS, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackAction("settings:view", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public String getTrackingName() {
        return "settings_tab_fragment";
    }
}
