/*
 * Stores fetched DNS statistics in the shared Builder's DNS field; SessionGateway pairs it with
 * DnsStatsApi, while AltSessionGateway uses the identical AltDeviceSetter.
 */
package app.gateway.handlers;

import app.bbox.model.BboxDnsStats;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class DeviceSetter extends GatewayCallback<BboxDnsStats> {
    public final Builder state;

    public DeviceSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxDnsStats result) {
        this.state.mBboxDnsStats = result;
    }
}
