/*
 * Fetches the gateway's CPU time counters over GET and turns them into a BboxCpu. parseResponse
 * reads the whole body as text, parses it as a JSON array and hands it to parseCpu. parseCpu walks
 * element 0 down through device, cpu and time. Any read or parse failure, or a negative total or
 * idle, ends in null rather than an exception.
 */
package gateway.status;

import android.util.Log;

import app.bbox.model.BboxCpu;
import app.bbox.model.device.DeviceParser;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CpuApi extends GatewayAPI {

    public CpuApi() {
        super("/v1/device/cpu", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        String LOG_TAG = "GatewayAPI";

        try {
            // Reading the body as a string consumes it, so it can be read only once per response.
            // A top-level value that is not a JSON array throws JSONException here.
            JSONArray jsonArray = new JSONArray(response.body().string());
            return parseCpu(jsonArray);
        } catch (JSONException | IOException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        } catch (IllegalCharsetNameException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        }
        return null;
    }

    public BboxCpu parseCpu(JSONArray jsonArray) {
        try {
            JSONObject time = jsonArray.getJSONObject(0).getJSONObject("device")
                    .getJSONObject("cpu").getJSONObject("time");

            // total and idle use getLong, which throws JSONException when either key is missing,
            // so a response without them yields null.
            Long total = time.getLong("total");
            Long idle = time.getLong("idle");
            // The other five counters are read with opt, which gives null for an absent key
            // instead of throwing, and their conversion is left to DeviceParser.parseLong.
            Long user = DeviceParser.parseLong(time.opt("user"));
            Long nice = DeviceParser.parseLong(time.opt("nice"));
            Long system = DeviceParser.parseLong(time.opt("system"));
            Long io = DeviceParser.parseLong(time.opt("io"));
            Long irq = DeviceParser.parseLong(time.opt("irq"));

            // A negative total or idle is treated as invalid data and gives null instead of a
            // BboxCpu.
            if (total >= 0 && idle >= 0) {
                return new BboxCpu(total, user, nice, system, io, idle, irq);
            }
        } catch (JSONException e) {
            // missing or invalid field
        }
        return null;
    }
}
