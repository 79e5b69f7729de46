/*
 * Fetches xDSL error counters over GET and maps them to a BboxWanXdslStats. parseResponse parses
 * the body as a JSON array, and parseXdslStats reads element 0's wan.xdsl.stats object, which must
 * hold all six counters. Failures give null.
 */
package gateway.status;

import android.util.Log;

import app.bbox.model.BboxWanXdslStats;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XdslStatsApi extends GatewayAPI {

    public XdslStatsApi() {
        super("/v1/wan/xdsl/stats", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        String LOG_TAG = "GatewayAPI";

        try {
            JSONArray jsonArray = new JSONArray(response.body().string());
            return parseXdslStats(jsonArray);
        } catch (JSONException | IOException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        } catch (IllegalCharsetNameException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        }
        return null;
    }

    public final BboxWanXdslStats parseXdslStats(JSONArray jsonArray) {
        try {
            JSONObject stats = jsonArray.getJSONObject(0).getJSONObject("wan").getJSONObject("xdsl")
                    .getJSONObject("stats");

            // The counters come in local/remote pairs for fec, crc and hec and are passed to the
            // constructor in that same pair order. A missing one throws JSONException, so the
            // result is null.
            int localFec = stats.getInt("local_fec");
            int remoteFec = stats.getInt("remote_fec");
            int localCrc = stats.getInt("local_crc");
            int remoteCrc = stats.getInt("remote_crc");
            int localHec = stats.getInt("local_hec");
            int remoteHec = stats.getInt("remote_hec");

            return new BboxWanXdslStats(localFec, remoteFec, localCrc, remoteCrc, localHec, remoteHec);
        } catch (JSONException e) {
            // missing or invalid field
        }
        return null;
    }
}
