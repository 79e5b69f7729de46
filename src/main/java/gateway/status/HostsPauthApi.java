package gateway.status;

import app.bbox.model.BboxMarker;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import okhttp3.Response;

/**
 * Calls the pauth endpoint and ignores the body entirely.
 */
public class HostsPauthApi extends GatewayAPI {

    public HostsPauthApi() {
        super("/v1/hosts/pauth", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        // Any response, whatever its status or content, yields a BboxMarker.
        return new BboxMarker();
    }
}
