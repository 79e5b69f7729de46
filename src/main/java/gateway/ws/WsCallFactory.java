package gateway.ws;

import app.ws.call.HeaderMap;
import app.ws.call.WsCallRequest;

import com.v3d.android.library.gateway.GatewayManager;
import com.v3d.android.library.gateway.model.abstracts.FetchTypes;
import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import gateway.ws.model.WsGatewayInfo;
import gateway.ws.model.WsStatusInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetcher wiring WsUrlBuilder and WsRawInfoMapper. Results are gathered into a
 * WsGatewayInfoBuilder and answered through WsCallRequest.
 */
public class WsCallFactory extends GatewayDataFetcher {

    public WsCallFactory(WsUrlBuilder wsClient, WsRawInfoMapper wsRawInfoMapper) {
        super(wsClient, wsRawInfoMapper);
    }

    @Override
    public GatewayAPI<GatewayResponse> createApi(String serviceName, String ncName) {

        // As written, none of these locals reach the throw below. Every call ends in
        // UnsupportedOperationException.
        Map<String, Object> params = new HashMap<>();

        new HeaderMap()
                .put("Content-Type", "application/x-sah-ws-4-call+json");

        // reads the manager state, then always fails
        int state = GatewayManager.initState;
        throw new UnsupportedOperationException("You must initialize the singleton first.");
    }

    @Override
    public FetchTypes.FetchResult createResult() {
        return new WsGatewayInfo.WsGatewayInfoBuilder();
    }

    @Override
    public Map createApiCallbacks(FetchTypes.FetchResult wsResult) {
        // The cast requires the result produced by createResult. Any other FetchResult throws
        // ClassCastException.
        WsGatewayInfo.WsGatewayInfoBuilder result = (WsGatewayInfo.WsGatewayInfoBuilder) wsResult;

        // LinkedHashMap keeps callback insertion order, but the method throws before the map is
        // returned.
        Map<Object, Object> wsServiceCallbackMap = new LinkedHashMap<>();

        Map<String, Object> params = new HashMap<>();

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/x-sah-ws-4-call+json");

        // reads the manager state, then always fails
        int state = GatewayManager.initState;
        throw new UnsupportedOperationException("You must initialize the singleton first.");
    }

    @Override
    public GatewayAPI<WsStatusInfo> createResponseApi() {
        // Status answers are parsed by WsCallRequest into WsStatusInfo.
        return new WsCallRequest();
    }
}
