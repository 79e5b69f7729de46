/*
 * Stores fetched WAN IP statistics in the shared Builder; both gateways pair it with
 * WanIpStatsApi, apart from the WAN IP information that RadioSetter writes.
 */
package app.gateway.handlers;

import app.bbox.model.Bbox.Builder;
import app.bbox.model.wan.BboxWanIpStats;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class StatusSetter extends GatewayCallback<BboxWanIpStats> {
    public final Builder state;

    public StatusSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxWanIpStats result) {
        this.state.mBboxWanIpStats = result;
    }
}
