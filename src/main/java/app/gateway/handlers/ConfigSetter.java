/*
 * Puts a fetched CPU result into the shared Builder; both gateways pair it with CpuApi, so the
 * Builder's CPU field comes from that call.
 */
package app.gateway.handlers;

import app.bbox.model.BboxCpu;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class ConfigSetter extends GatewayCallback<BboxCpu> {
    public final Builder state;

    public ConfigSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxCpu result) {
        this.state.mBboxCpu = result;
    }
}
