/*
 * Fetches total and free memory over GET and maps them to a BboxMemory. parseResponse parses the
 * body as a JSON array, and parseMem reads element 0's device.mem object. Read or parse failures
 * give null.
 */
package gateway.status;

import android.util.Log;

import app.bbox.model.BboxMemory;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemApi extends GatewayAPI {

    public MemApi() {
        super("/v1/device/mem", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        String LOG_TAG = "GatewayAPI";

        try {
            JSONArray jsonArray = new JSONArray(response.body().string());
            return parseMem(jsonArray);
        } catch (JSONException | IOException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        } catch (IllegalCharsetNameException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        }
        return null;
    }

    public BboxMemory parseMem(JSONArray jsonArray) {
        try {
            JSONObject mem = jsonArray.getJSONObject(0).getJSONObject("device")
                    .getJSONObject("mem");

            // Both values are required longs, so if either key is missing the result is null.
            // Unlike CpuApi, no sign check is applied to them.
            long total = mem.getLong("total");
            long free = mem.getLong("free");

            return new BboxMemory(total, free);
        } catch (JSONException e) {
            // missing or invalid field
        }
        return null;
    }

}
