/*
 * Reads the hosts list from element 0 of the JSON array, under hosts.list, and builds one
 * BboxDeviceInformation per usable entry through DeviceParser.parseDevice. parseHosts uses the opt
 * accessors for the outer levels, so a missing level returns null without throwing. Bad entries
 * are dropped one at a time instead of failing the whole list.
 */
package gateway.status;

import android.util.Log;

import app.bbox.model.device.BboxAllConnectedDeviceInformation;
import app.bbox.model.device.BboxDeviceInformation;
import app.bbox.model.device.DeviceParser;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the connected-hosts list and turns it into BboxAllConnectedDeviceInformation; any parse or
 * read failure yields null.
 */
public class HostsApi extends GatewayAPI {

    public HostsApi() {
        super("/v1/hosts", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        String LOG_TAG = "GatewayAPI";

        try {
            JSONArray jsonArray = new JSONArray(response.body().string());
            return parseHosts(jsonArray);
        } catch (JSONException | IOException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        } catch (IllegalCharsetNameException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        }
        return null;
    }

    public BboxAllConnectedDeviceInformation parseHosts(JSONArray jsonArray) {
        JSONObject json = jsonArray.optJSONObject(0);
        // optJSONObject gives null both for an empty array and for a first element that is not an
        // object.
        if (json == null) { return null; }

        JSONObject hosts = json.optJSONObject("hosts");
        if (hosts == null) { return null; }

        JSONArray list = hosts.optJSONArray("list");
        if (list == null) { return null; }

        ArrayList<BboxDeviceInformation> deviceInformation = new ArrayList<>();
        // An empty list still yields a wrapper holding an empty list, not null. For example, with
        // entries [object, "x", object], getJSONObject throws on "x" and the catch skips it, so at
        // most two devices are kept.
        for (int i = 0; i < list.length(); i++) {
            try {
                BboxDeviceInformation info = DeviceParser.parseDevice(list.getJSONObject(i));
                if (info != null) { deviceInformation.add(info); }
            } catch (JSONException e) {
                // malformed entries are skipped
            }
        }
        return new BboxAllConnectedDeviceInformation(deviceInformation);
    }
}
