/*
 * Targets the same CPU endpoint as CpuApi but never reads the response, answering every call with
 * a fresh EmptyResult.
 */
package gateway.status;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import okhttp3.Response;

public class CpuStubApi extends GatewayAPI<GatewayResponse> {

    public CpuStubApi() {
        super("/v1/device/cpu", Method.GET);
    }

    @Override
    public GatewayResponse parseResponse(Response response) {
        return new EmptyResult();
    }

}
