/*
 * Fetches the WAN IP settings over GET and maps them to a BboxWanIpInfo holding the address, link
 * media type and up to two DNS servers. parseResponse parses the body as a JSON array, and
 * parseWanIp reads element 0's wan object. Only wan.ip and its address are required.
 */
package gateway.status;

import android.util.Log;

import app.bbox.model.BboxWanIpInfo;
import app.bbox.model.device.DeviceParser;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WanIpApi extends GatewayAPI {

    public WanIpApi() {
        super("/v1/wan/ip", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        String LOG_TAG = "GatewayAPI";

        try {
            JSONArray jsonArray = new JSONArray(response.body().string());
            return parseWanIp(jsonArray);
        } catch (JSONException | IOException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        } catch (IllegalCharsetNameException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        }
        return null;
    }

    public BboxWanIpInfo parseWanIp(JSONArray jsonArray) {
        try {
            JSONObject wan = jsonArray.getJSONObject(0).getJSONObject("wan");
            JSONObject ip = wan.getJSONObject("ip");

            String address = ip.getString("address");
            // A present but empty address also gives null, just as a missing one does through the
            // catch.
            if (address.isEmpty()) { return null; }

            JSONObject link = wan.optJSONObject("link");
            // link is optional. optString with a null fallback gives null for an absent type, and
            // the value then goes through DeviceParser.nonEmpty.
            String mediaType = link != null ? DeviceParser.nonEmpty(link.optString("type", null)) : null;

            // optString gives "" when dnsservers is absent, and "".split(",") returns one empty
            // string, so dns1 comes from nonEmpty("") and dns2 is null. For "x,y,z", dns1 is "x",
            // dns2 is "y" and "z" is dropped.
            String[] dnsservers = ip.optString("dnsservers").split(",");
            String dns1 = dnsservers.length > 0 ? DeviceParser.nonEmpty(dnsservers[0]) : null;
            String dns2 = dnsservers.length > 1 ? DeviceParser.nonEmpty(dnsservers[1]) : null;

            return new BboxWanIpInfo(address, mediaType, dns1, dns2);
        } catch (JSONException e) {
            // missing or invalid field
        }
        return null;
    }
}
