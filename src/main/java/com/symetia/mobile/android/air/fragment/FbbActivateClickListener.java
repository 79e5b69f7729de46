/*
 * Starts the Fbb activation when the activate button is pressed. It shows progress with the
 * activating text and builds a create order for the fragment's market offer on its service. It
 * then submits the order through FbbActivationRequest, and ActivationCallback handles the outcome.
 * The fragment's service, marketOffer and session must be set before the click.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.mytelstra.common.models.OrderRequestBuilder;
import com.symetia.mobile.android.mytelstra.domain.datapacks.OrderRequest;
import com.symetia.mobile.android.mytelstra.services.rx.FbbActivationRequest;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;

class FbbActivateClickListener implements View.OnClickListener {
    final FreeWifiActivationFragment fragment;

    FbbActivateClickListener(FreeWifiActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View btn) {
        //Activate Fbb
        fragment.progressMessage = fragment.getString(R.string.activating);
        fragment.showProgress(false);
        final SymetiaAirApp app = fragment.getApp();
        // The order holds the single market offer with OrderActionType.CREATE and becomes the body
        // of the activation request.
        final OrderRequestBuilder builder = OrderRequestBuilder.forService(fragment.service);
        builder.withOffer(fragment.marketOffer, OrderRequestBuilder.OrderActionType.CREATE);
        final OrderRequest orderRequest = builder.build();

        final FbbActivationRequest request = new FbbActivationRequest(
                app, null, fragment.service, fragment.session);
        request.withBody(orderRequest);

        FragmentRxUtils.subscribeInFragment(fragment, request.buildObservable(), new ActivationCallback(fragment));
        // The action is tracked as soon as the request is subscribed, whatever its later outcome.
        AnalyticsTracker.trackAction("login:fbb_activate:activate_pressed", null);
    }
}
