/*
 * Sets up a gateway data fetch whose result is a Bbox Builder. createResult makes the Builder, and
 * createApiCallbacks pairs each status or graph API with a setter that writes that API's response
 * into one field of the same Builder. It matches SessionGateway except for the response and marker
 * APIs it returns and the four setters it uses for hosts, DNS, WAN IP and xDSL, which write the
 * same fields. Each setter holds a reference to the Builder passed in, so all of them fill a
 * single shared result object.
 */
package app.gateway.handlers;

import app.bbox.model.BboxMarker;
import app.bbox.model.Bbox.Builder;
import gateway.status.CpuApi;
import gateway.status.CpuStubApi;
import gateway.status.DeviceApi;
import gateway.status.DnsStatsApi;
import gateway.status.HostsApi;
import gateway.status.HostsPauthApi;
import gateway.status.MemApi;
import gateway.status.WanIpApi;
import gateway.status.WanIpStatsApi;
import gateway.status.XdslApi;
import gateway.status.XdslStatsApi;
import api.wan.graph.WanDownstreamHourApi;
import api.wan.graph.WanUpstreamHourApi;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import com.v3d.android.library.gateway.model.abstracts.GatewayClient;
import com.v3d.android.library.gateway.model.abstracts.FetchTypes.FetchResult;
import com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher;
import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.util.LinkedHashMap;
import java.util.Map;

public class AltSessionGateway extends GatewayDataFetcher {

    public AltSessionGateway(ApiUrlBuilder urlBuilder, GatewayInformationMapper mapper) {
        super(urlBuilder, mapper);
    }

    @Override
    public GatewayAPI<GatewayResponse> createResponseApi() {
        return new CpuStubApi();
    }

    @Override
    public GatewayAPI<BboxMarker> createApi(String ipAddress, String portNumber) {
        return new HostsPauthApi();
    }

    @Override
    public FetchResult createResult() {
        return new Builder();
    }

    @Override
    public Map createApiCallbacks(FetchResult result) {
        // The cast assumes the result came from createResult; any other FetchResult type throws
        // ClassCastException here.
        final Builder state = (Builder) result;
        // LinkedHashMap keeps the eleven pairs in insertion order, from DeviceApi to
        // WanUpstreamHourApi, for any code that iterates them.
        Map<GatewayAPI<?>, GatewayClient.GatewayCallback<?>> pairs = new LinkedHashMap<>();
        pairs.put(new DeviceApi(), new PrimarySetter(state));
        pairs.put(new CpuApi(), new ConfigSetter(state));
        pairs.put(new MemApi(), new SecondarySetter(state));
        pairs.put(new WanIpStatsApi(), new StatusSetter(state));
        pairs.put(new XdslStatsApi(), new LocationSetter(state));
        pairs.put(new HostsApi(), new SecondProfileSetter(state));
        pairs.put(new DnsStatsApi(), new AltDeviceSetter(state));
        pairs.put(new WanIpApi(), new RadioAltSetter(state));
        pairs.put(new XdslApi(), new CellAltSetter(state));
        pairs.put(new WanDownstreamHourApi(), new ServiceSetter(state));
        pairs.put(new WanUpstreamHourApi(), new AlertSetter(state));
        return pairs;

    }
}
