package api.wan.graph;

import android.util.Log;

import app.bbox.model.device.DeviceParser;
import app.bbox.model.traffic.GraphSample;
import app.bbox.model.traffic.BboxTrafficStats;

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
 * GET endpoint whose JSON body holds "type", "rate", "last" and a "data" array of two-element
 * samples.
 */
public abstract class BaseGraphApi extends GatewayAPI {

    public BaseGraphApi(String endpoint) {
        super(endpoint, Method.GET);
    }

    /**
     * Returns null when the body cannot be read or is not a JSON object, so callers must handle a
     * null response.
     */
    @Override
    public GatewayResponse parseResponse(Response response) {

        try {
            final JSONObject json = new JSONObject(response.body().string());
            return parseGraph(json);

        } catch (JSONException | IOException e) {
            Log.d("GatewayAPI", e.getLocalizedMessage());
        } catch (IllegalCharsetNameException e) {
            Log.d("GatewayAPI", e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Parses a graph answer, keeping only the most recent samples.
     *
     * @param json to parse
     * @return the parsed traffic stats
     */
    public BboxTrafficStats parseGraph(JSONObject json) {

        // Each top-level field goes through DeviceParser, so a missing or unparsable value becomes
        // null rather than failing the parse.
        final Integer type = DeviceParser.parseInteger(json.opt("type"));
        final Long rate = DeviceParser.parseLong(json.opt("rate"));
        final ArrayList<GraphSample> data = new ArrayList<>();

        final JSONArray samples = json.optJSONArray("data");
        if (samples != null) {
            int startIndex;
            final int length = samples.length();
            // keep the last 600 / rate samples when the rate is known and non-zero, else the last 100
            if (rate != null && rate != 0) {
                // Integer division by rate. For example, rate 5 with 200 samples keeps the last
                // 120, starting at index 80. A rate above 600 gives 0 and keeps none. A rate of 0
                // is handled like a missing rate.
                startIndex = Math.max(0, (int) (length - (600 / rate)));
            } else {
                // Without a rate, up to the last 100 samples are kept. Shorter arrays are kept
                // whole.
                startIndex = Math.max(0, length - 100);
            }

            for (int i = startIndex; i < length; i++) {
                final JSONArray sample = samples.optJSONArray(i);
                // Entries that are not exactly two elements long are dropped without error.
                if (sample == null || sample.length() != 2) continue;
                final Integer index = DeviceParser.parseInteger(sample.opt(0));
                final Long value = DeviceParser.parseLong(sample.opt(1));
                // A sample is kept only when both its index value and its amount parse. The
                // remaining samples stay in array order.
                if (index != null && value != null) {
                    data.add(new GraphSample(index, value));
                }
            }
        }
        final Long last = DeviceParser.parseLong(json.opt("last"));

        return new BboxTrafficStats(type, rate, data, last);
    }
}
