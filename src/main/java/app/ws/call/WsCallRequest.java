package app.ws.call;

import android.util.Log;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;

import gateway.ws.model.WsStatusInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call of a service's method on the gateway's web service (reached under {@code /ws}): the call is
 * posted as JSON with its headers, and the answer's status and data give a {@link WsStatusInfo}.
 */
public class WsCallRequest extends GatewayAPI<WsStatusInfo> {

    /**
     * Content type of the web service's calls.
     */
    public static final String CONTENT_TYPE = "application/x-sah-ws-4-call+json";

    /**
     * The device information call, which tells whether a gateway of this kind answers.
     */
    public WsCallRequest() {
        this("DeviceInfo", "get", new HashMap<String, Object>(), new HeaderMap());
    }

    /**
     * @param service    the service called
     * @param method     the service's method
     * @param parameters the method's parameters
     * @param headers    the call's HTTP headers
     */
    public WsCallRequest(String service, String method, Map<String, Object> parameters, Map<String, String> headers) {
        super("", Method.POST_BODY);
        try {
            mParameters.put("body", new JSONObject().put("service", service).put("method", method)
                    .put("parameters", new JSONObject(parameters)).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        mParameters.put("media_type", CONTENT_TYPE);
        mHeaders.putAll(headers);
    }

    /**
     * @return the answer, or null when the body is no answer of the web service
     */
    @Override
    public WsStatusInfo parseResponse(Response response) {
        try {
            JSONObject answer = new JSONObject(response.body().string());
            if (answer.has("status")) {
                WsStatusInfo info = new WsStatusInfo();
                info.status = answer.get("status");
                info.data = answer.optJSONObject("data");
                return info;
            }
        } catch (JSONException | IOException e) {
            Log.d("GatewayAPI", e.getLocalizedMessage());
        } finally {
            response.close();
        }
        return null;
    }
}
