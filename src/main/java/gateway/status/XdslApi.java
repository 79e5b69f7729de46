/*
 * Fetches xDSL line status over GET and maps it to a BboxXdslInfo. parseResponse parses the body
 * as a JSON array, and parseXdsl reads element 0's wan.xdsl object: the modulation, the sync count
 * and six ints for each of the down and up directions. Every one of these fields is required, so
 * any missing or non-numeric value makes the whole result null.
 */
package gateway.status;

import android.util.Log;

import app.bbox.model.BboxXdslInfo;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XdslApi extends GatewayAPI {

    public XdslApi() {
        super("/v1/wan/xdsl", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        String LOG_TAG = "GatewayAPI";

        try {
            JSONArray jsonArray = new JSONArray(response.body().string());
            return parseXdsl(jsonArray);
        } catch (JSONException | IOException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        } catch (IllegalCharsetNameException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Declared final, so subclasses cannot override how the line status is parsed.
     */
    public final BboxXdslInfo parseXdsl(JSONArray jsonArray) {
        try {
            JSONObject xdsl = jsonArray.getJSONObject(0).getJSONObject("wan").getJSONObject("xdsl");

            String modulation = xdsl.getString("modulation");
            int syncCount = xdsl.getInt("sync_count");

            // down and up are read with the same key set: interleave_delay, noise, ginp, power,
            // bitrates and attenuation.
            JSONObject down = xdsl.getJSONObject("down");
            int downInterleaveDelay = down.getInt("interleave_delay");
            int downNoise = down.getInt("noise");
            int downGinp = down.getInt("ginp");
            int downPower = down.getInt("power");
            int downBitrates = down.getInt("bitrates");
            int downAttenuation = down.getInt("attenuation");

            // A missing up object alone is enough to make the result null, even when every down
            // value parsed.
            JSONObject up = xdsl.getJSONObject("up");
            int upInterleaveDelay = up.getInt("interleave_delay");
            int upNoise = up.getInt("noise");
            int upGinp = up.getInt("ginp");
            int upPower = up.getInt("power");
            int upBitrates = up.getInt("bitrates");
            int upAttenuation = up.getInt("attenuation");

            // The argument order is modulation, sync count, the six down values, then the six up
            // values. It must match the BboxXdslInfo constructor, because the compiler cannot
            // catch swapped ints.
            return new BboxXdslInfo(modulation, syncCount, downInterleaveDelay, downNoise, downGinp, downPower,
                    downBitrates, downAttenuation, upInterleaveDelay, upNoise, upGinp, upPower, upBitrates, upAttenuation);
        } catch (JSONException e) {
            // missing or invalid field
        }
        return null;
    }
}
