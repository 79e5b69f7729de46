/*
 * Stores fetched DNS statistics in the shared Builder; it does the same as DeviceSetter, and
 * AltSessionGateway pairs it with DnsStatsApi.
 */
package app.gateway.handlers;

import app.bbox.model.BboxDnsStats;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class AltDeviceSetter extends GatewayCallback<BboxDnsStats> {
    public final Builder state;

    public AltDeviceSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxDnsStats result) {
        this.state.mBboxDnsStats = result;
    }
}
