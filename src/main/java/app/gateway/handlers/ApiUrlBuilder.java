package app.gateway.handlers;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayClient;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import okhttp3.OkHttpClient;

/**
 * Client of the gateway's REST API: every endpoint is reached under {@code scheme://address/api}.
 */
public class ApiUrlBuilder extends GatewayClient {

    public ApiUrlBuilder(String scheme, String ipAddress, OkHttpClient client) {
        super(scheme, ipAddress, client);
    }

    @Override
    public <T extends GatewayResponse> String buildUrl(GatewayAPI<T> api) {
        // The endpoints all begin with "/v1/", so they are appended as is.
        return mScheme + "://" + mIpAddress + "/api" + api.mEndpoint;
    }
}
