/*
 * Binds the shared graph GET request and parsing to the hourly WAN upstream endpoint.
 */
package api.wan.graph;

public class WanUpstreamHourApi extends BaseGraphApi {
    public WanUpstreamHourApi() {
        super("/v1/graphs/wan/upstream/hour");
    }
}
