package app.ws.call;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;

import gateway.ws.model.WsStatusInfo;

import okhttp3.Response;

/**
 * Call to the gateway's web service root (reached under {@code /ws}); any successful answer means
 * the service is there and gives a {@link WsStatusInfo}.
 */
public class WsCallRequest extends GatewayAPI<WsStatusInfo> {

    public WsCallRequest() {
        super("", Method.GET);
    }

    @Override
    public WsStatusInfo parseResponse(Response response) {
        // The body is not read; the status answer carries no field.
        response.close();
        return new WsStatusInfo();
    }
}
