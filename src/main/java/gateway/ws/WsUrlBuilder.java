/*
 * Builds each request URL from the client's scheme and address, placing every endpoint under the
 * /ws path.
 */
package gateway.ws;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayClient;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import okhttp3.OkHttpClient;

public class WsUrlBuilder extends GatewayClient {

    public WsUrlBuilder(String scheme, String ipAddress, OkHttpClient client) {
        super(scheme, ipAddress, client);
    }

    @Override
    public <T extends GatewayResponse> String buildUrl(GatewayAPI<T> api) {
        return mScheme + "://" + mIpAddress + "/ws" + api.mEndpoint;
    }
}
