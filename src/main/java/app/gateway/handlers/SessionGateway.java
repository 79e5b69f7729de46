/*
 * Sets up a gateway data fetch that fills a Bbox Builder. createResult creates the Builder, and
 * createApiCallbacks maps each of eleven status and graph APIs to a setter that writes one Builder
 * field. The response API is DeviceApi, whose result type is box information, and createApi
 * returns null for the marker API whatever address and port it is given. The setters it uses for
 * hosts, DNS, WAN IP and xDSL are different classes from AltSessionGateway's but write the same
 * fields, so both fetchers yield Builders of the same shape.
 */
package app.gateway.handlers;

import app.bbox.model.BboxInfo;
import app.bbox.model.BboxMarker;
import app.bbox.model.Bbox.Builder;
import gateway.status.CpuApi;
import gateway.status.DeviceApi;
import gateway.status.DnsStatsApi;
import gateway.status.HostsApi;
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

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionGateway extends GatewayDataFetcher {

    public SessionGateway(ApiUrlBuilder urlBuilder, GatewayInformationMapper mapper) {
        super(urlBuilder, mapper);
    }

    @Override
    public GatewayAPI<BboxInfo> createResponseApi() {
        return new DeviceApi();
    }

    @Override
    public GatewayAPI<BboxMarker> createApi(String ipAddress, String portNumber) {
        return null;
    }

    @Override
    public FetchResult createResult() {
        return new Builder();
    }

    @Override
    public Map createApiCallbacks(FetchResult result) {
        // Only a Builder works here, as made by createResult; every setter below keeps this same
        // reference, so their writes accumulate in one object.
        final Builder state = (Builder) result;
        // Insertion order is kept, so iterating the map visits DeviceApi first and
        // WanUpstreamHourApi last.
        Map<GatewayAPI<?>, GatewayClient.GatewayCallback<?>> pairs = new LinkedHashMap<>();
        // Gateway Fetch Items..
        pairs.put(new DeviceApi(), new PrimarySetter(state));
        // CpuApi, MemApi, WanIpStatsApi and XdslStatsApi use the same setters as AltSessionGateway.
        pairs.put(new CpuApi(), new ConfigSetter(state));
        pairs.put(new MemApi(), new SecondarySetter(state));
        pairs.put(new WanIpStatsApi(), new StatusSetter(state));
        pairs.put(new XdslStatsApi(), new LocationSetter(state));
        pairs.put(new HostsApi(), new ProfileSetter(state));
        pairs.put(new DnsStatsApi(), new DeviceSetter(state));
        pairs.put(new WanIpApi(), new RadioSetter(state));
        pairs.put(new XdslApi(), new CellSetter(state));
        // The two hourly WAN graph calls fill the downstream and upstream fields.
        pairs.put(new WanDownstreamHourApi(), new ServiceSetter(state));
        pairs.put(new WanUpstreamHourApi(), new AlertSetter(state));
        return pairs;

    }
}
