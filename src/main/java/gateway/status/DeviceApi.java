/*
 * Fetches the gateway's device description over GET and maps it to a BboxInfo. parseResponse reads
 * the body as a JSON array and passes it to parseDevice, which reads element 0's device object.
 * Read or parse failures are logged and give null.
 */
package gateway.status;

import android.util.Log;

import app.bbox.model.BboxInfo;
import app.bbox.model.device.DeviceParser;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceApi extends GatewayAPI {

    public DeviceApi() {
        super("/v1/device", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        String LOG_TAG = "GatewayAPI";

        try {
            JSONArray jsonArray = new JSONArray(response.body().string());
            return parseDevice(jsonArray);
        } catch (JSONException | IOException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        } catch (IllegalCharsetNameException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        }
        return null;
    }

    public BboxInfo parseDevice(JSONArray jsonArray) {
        try {
            JSONObject device = jsonArray.getJSONObject(0)
                    .getJSONObject("device");

            // modelname, main and main.version are required: getString and getJSONObject throw
            // JSONException when any is absent, so the whole result becomes null.
            String modelName = device.getString("modelname");

            JSONObject main = device.getJSONObject("main");
            String version = main.getString("version");
            Object serialNumberRaw = device.opt("serialnumber");
            // serialnumber is optional. A string is kept as is, any other non-null value is
            // converted with String.valueOf (the number 12345 becomes "12345"), and an absent key
            // gives null.
            String serialNumber = serialNumberRaw instanceof String ? (String) serialNumberRaw :
                    serialNumberRaw != null ? String.valueOf(serialNumberRaw) : null;

            Integer uptime = DeviceParser.parseInteger(device.opt("uptime"));
            Integer numberofboots  = DeviceParser.parseInteger(device.opt("numberofboots"));

            return new BboxInfo(serialNumber, modelName, version, uptime, numberofboots);
        } catch (JSONException e) {
            // missing or invalid field
        }
        return null;
    }

    /**
     * Answers true to the GatewayAPI cancelOnFailure query for this request.
     */
    @Override
    public boolean cancelOnFailure() {
        return true;
    }
}
