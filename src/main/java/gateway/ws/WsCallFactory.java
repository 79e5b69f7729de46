/*
 * Builds the web-service calls that read a gateway, and the result builder those calls fill.
 * createApi wraps a service name and method name into one request with the JSON call content type
 * and no parameters. createApiCallbacks pairs a device-information request and a WAN-status
 * request with callbacks that both write into one shared WsGatewayInfoBuilder, the kind
 * createResult returns. Both methods refuse to build calls while GatewayManager.initState is zero.
 */
package gateway.ws;

import app.ws.call.HeaderMap;
import app.ws.call.WsCallRequest;

import com.v3d.android.library.gateway.GatewayManager;
import com.v3d.android.library.gateway.model.abstracts.FetchTypes;
import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayClient;
import com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import gateway.ws.model.WsGatewayInfo;
import gateway.ws.model.WsNameInfo;
import gateway.ws.model.WsStateInfo;
import gateway.ws.model.WsStatusInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class WsCallFactory extends GatewayDataFetcher {

    public WsCallFactory(WsUrlBuilder wsClient, WsRawInfoMapper wsRawInfoMapper) {
        super(wsClient, wsRawInfoMapper);
    }

    /**
     * @param serviceName the service called
     * @param ncName      the service's method
     * @return the call of the service's method
     */
    @Override
    public GatewayAPI<GatewayResponse> createApi(String serviceName, String ncName) {

        // No parameters are added, so the request is built with an empty parameter map.
        Map<String, Object> params = new HashMap<>();

        HeaderMap headers = new HeaderMap();
        headers.put("Content-Type", "application/x-sah-ws-4-call+json");

        // The calls are built only once a manager is set up
        if (GatewayManager.initState == 0) {
            throw new UnsupportedOperationException("You must initialize the singleton first.");
        }
        // The raw cast lets the request be returned as GatewayAPI<GatewayResponse>; its answer
        // type is not checked here.
        return (GatewayAPI) new WsCallRequest(serviceName, ncName, params, headers);
    }

    @Override
    public FetchTypes.FetchResult createResult() {
        // Each call gives a new, empty builder, so separate fetches never share fields.
        return new WsGatewayInfo.WsGatewayInfoBuilder();
    }

    /**
     * The device information gives the name part (the serial number), the WAN status the state
     * part (whether the link is up); both go into the result given.
     */
    @Override
    public Map createApiCallbacks(FetchTypes.FetchResult wsResult) {
        // The cast throws ClassCastException unless the caller passes a WsGatewayInfoBuilder, such
        // as the one from createResult.
        final WsGatewayInfo.WsGatewayInfoBuilder result = (WsGatewayInfo.WsGatewayInfoBuilder) wsResult;

        // LinkedHashMap keeps callback insertion order.
        Map<Object, Object> wsServiceCallbackMap = new LinkedHashMap<>();

        // Both requests below share this one empty params map and this headers map.
        Map<String, Object> params = new HashMap<>();

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type", "application/x-sah-ws-4-call+json");

        // The calls are built only once a manager is set up
        if (GatewayManager.initState == 0) {
            throw new UnsupportedOperationException("You must initialize the singleton first.");
        }
        // A null response, or a status that is not a JSON object, leaves nameInfo unset, and build
        // then returns null.
        wsServiceCallbackMap.put(new WsCallRequest("DeviceInfo", "get", params, headers), new GatewayClient.GatewayCallback<WsStatusInfo>() {
            @Override
            public void onSuccess(WsStatusInfo response) {
                if (response != null && response.status instanceof JSONObject) {
                    WsNameInfo nameInfo = new WsNameInfo();
                    // A missing SerialNumber gives a null name rather than a default string.
                    nameInfo.name = ((JSONObject) response.status).optString("SerialNumber", null);
                    result.nameInfo = nameInfo;
                }
            }
        });
        wsServiceCallbackMap.put(new WsCallRequest("NMC", "getWANStatus", params, headers), new GatewayClient.GatewayCallback<WsStatusInfo>() {
            @Override
            public void onSuccess(WsStatusInfo response) {
                // A null response or null data leaves stateInfo unset, so the mapper reports the
                // online flag as null.
                if (response != null && response.data != null) {
                    WsStateInfo stateInfo = new WsStateInfo();
                    // The match ignores case, so "UP" and "Up" both count as enabled; any other
                    // value, or a missing key, gives false.
                    stateInfo.enabled = "up".equalsIgnoreCase(response.data.optString("LinkState"));
                    result.stateInfo = stateInfo;
                }
            }
        });
        // Callers that iterate the map meet the DeviceInfo request before the WAN-status one.
        return wsServiceCallbackMap;
    }

    @Override
    public GatewayAPI<WsStatusInfo> createResponseApi() {
        // No service or method is set on this request; it is typed to WsStatusInfo answers.
        return new WsCallRequest();
    }
}
