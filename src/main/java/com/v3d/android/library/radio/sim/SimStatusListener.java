/*
 * Callback interface whose single method receives the SIM information lists from before and after
 * a change.
 */
package com.v3d.android.library.radio.sim;

import java.util.List;

import k.e.b.a.a.provider.ProviderCallback;

public interface SimStatusListener extends ProviderCallback {
    void onSimStatesChanged(List<? extends SimInformation> oldStates, List<? extends SimInformation> newStates);
}
