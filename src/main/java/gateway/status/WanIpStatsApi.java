/*
 * Fetches WAN traffic statistics over GET and maps them to a BboxWanIpStats made of a receive and
 * a transmit IpStats. parseResponse parses the body as a JSON array. parseWanIpStats walks element
 * 0 through wan.ip.stats, then reads rx and tx with the same set of fields.
 */
package gateway.status;

import android.util.Log;

import app.bbox.model.wan.BboxWanIpStats;
import app.bbox.model.wan.IpStats;
import app.bbox.model.device.DeviceParser;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WanIpStatsApi extends GatewayAPI {

    public WanIpStatsApi() {
        super("/v1/wan/ip/stats", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        String LOG_TAG = "GatewayAPI";

        try {
            JSONArray jsonArray = new JSONArray(response.body().string());
            return parseWanIpStats(jsonArray);
        } catch (JSONException | IOException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        } catch (IllegalCharsetNameException e) {
            Log.d(LOG_TAG, e.getLocalizedMessage());
        }
        return null;
    }

    public BboxWanIpStats parseWanIpStats(JSONArray jsonArray) {
        try {
            JSONObject stats = jsonArray.getJSONObject(0).getJSONObject("wan").getJSONObject("ip")
                    .getJSONObject("stats");

            JSONObject rx = stats.getJSONObject("rx");
            // bandwidth and maxBandwidth are required ints. If either is missing in rx or in tx,
            // the whole result is null, because one catch covers both directions.
            int rxBandwidth = rx.getInt("bandwidth");
            int rxMaxBandwidth = rx.getInt("maxBandwidth");
            // The four counters use opt, which gives null for an absent key rather than throwing,
            // and they are converted by DeviceParser.parseLong.
            Long rxPackets = DeviceParser.parseLong(rx.opt("packets"));
            Long rxBytes = DeviceParser.parseLong(rx.opt("bytes"));
            Long rxPacketsErrors = DeviceParser.parseLong(rx.opt("packetserrors"));
            Long rxPacketsDiscards = DeviceParser.parseLong(rx.opt("packetsdiscards"));
            // IpStats takes the counters first, in the order packets, bytes, errors, discards,
            // then bandwidth and maxBandwidth. The tx block below must keep the same order.
            IpStats rxIpStats = new IpStats(rxPackets, rxBytes, rxPacketsErrors, rxPacketsDiscards, rxBandwidth,
                    rxMaxBandwidth);

            JSONObject tx = stats.getJSONObject("tx");
            int txBandwidth = tx.getInt("bandwidth");
            int txMaxBandwidth = tx.getInt("maxBandwidth");
            Long txPackets = DeviceParser.parseLong(tx.opt("packets"));
            Long txBytes = DeviceParser.parseLong(tx.opt("bytes"));
            Long txPacketsErrors = DeviceParser.parseLong(tx.opt("packetserrors"));
            Long txPacketsDiscards = DeviceParser.parseLong(tx.opt("packetsdiscards"));
            IpStats txIpStats = new IpStats(txPackets, txBytes, txPacketsErrors, txPacketsDiscards, txBandwidth,
                    txMaxBandwidth);

            return new BboxWanIpStats(rxIpStats, txIpStats);
        } catch (JSONException e) {
            // missing or invalid field
        }
        return null;
    }

}
