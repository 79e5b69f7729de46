/*
 * Fetches DNS response-time statistics over GET and maps them to a BboxDnsStats. parseResponse
 * parses the body as a JSON array, and parseDnsStats reads min, max and avg from element 0's dns
 * object. Failures give null.
 */
package gateway.status;

import android.util.Log;

import app.bbox.model.BboxDnsStats;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DnsStatsApi extends GatewayAPI {

    public DnsStatsApi() {
        super("/v1/dns/stats", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        String LOG_TAG = "GatewayAPI";

        try {
            JSONArray jsonArray = new JSONArray(response.body().string());
            return parseDnsStats(jsonArray);
        } catch (JSONException | IOException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        } catch (IllegalCharsetNameException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        }
        return null;
    }

    public BboxDnsStats parseDnsStats(JSONArray jsonArray) {
        try {
            JSONObject time = jsonArray.getJSONObject(0).getJSONObject("dns");

            // All three values are required ints. A missing or non-numeric one throws
            // JSONException, so no partial object is built and the result is null.
            int min = time.getInt("min");
            int max = time.getInt("max");
            int avg = time.getInt("avg");

            return new BboxDnsStats(min, max, avg);
        } catch (JSONException e) {
            // missing or invalid field
        }
        return null;
    }
}
