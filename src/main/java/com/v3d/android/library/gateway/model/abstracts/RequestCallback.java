/*
 * Adapts an OkHttp call result to a gateway callback. A 2xx response is parsed by the API and
 * passed to onSuccess, and any other status or a transport error goes to onFailure.
 */
package com.v3d.android.library.gateway.model.abstracts;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCallback implements Callback {
    public final Request mRequest;
    public final GatewayClient.GatewayCallback mCallback;
    public final GatewayAPI mGatewayAPI;

    public RequestCallback(final Request request, final GatewayClient.GatewayCallback callback, final GatewayAPI gatewayAPI) {
        mRequest = request;
        mCallback = callback;
        mGatewayAPI = gatewayAPI;
    }

    @Override
    public void onFailure(Call call, final IOException ex) {
        Log.d("GatewayClient", "Failed to execute " + this.mRequest + ". Exception: " + ex);
        // A null error code marks that no HTTP response arrived.
        mCallback.onFailure(null, ex);
    }

    @Override
    public void onResponse(Call call, final Response response) {
        if (response.isSuccessful()) {
            final GatewayResponse parseResponse = mGatewayAPI.parseResponse(response);
            Log.v("GatewayClient", "Did receive from request " + this.mRequest + ": " + parseResponse);
            mCallback.onSuccess(parseResponse);
        } else {
            // Non-2xx statuses carry the code, such as 404, with the status message as the
            // exception text.
            this.mCallback.onFailure(response.code(), new IOException(response.message()));
        }
    }
}
