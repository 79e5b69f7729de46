/*
 * Stores a fetched traffic statistics result in the shared Builder's upstream field; both gateways
 * pair it with the hourly upstream WAN graph call.
 */
package app.gateway.handlers;

import app.bbox.model.Bbox.Builder;
import app.bbox.model.traffic.BboxTrafficStats;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class AlertSetter extends GatewayCallback<BboxTrafficStats> {
    public final Builder state;

    public AlertSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxTrafficStats result) {
        this.state.mBboxUpstream = result;
    }
}
