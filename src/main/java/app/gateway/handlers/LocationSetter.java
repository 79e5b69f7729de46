/*
 * Stores a fetched WAN xDSL statistics result in the shared Builder; both gateways pair it with
 * XdslStatsApi, separate from the xDSL information field.
 */
package app.gateway.handlers;

import app.bbox.model.BboxWanXdslStats;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class LocationSetter extends GatewayCallback<BboxWanXdslStats> {
    public final Builder state;

    public LocationSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxWanXdslStats result) {
        this.state.mBboxWanXdslStats = result;
    }
}
