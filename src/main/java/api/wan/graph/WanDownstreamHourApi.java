/*
 * Binds the shared graph GET request and parsing to the hourly WAN downstream endpoint.
 */
package api.wan.graph;

public class WanDownstreamHourApi extends BaseGraphApi {
    public WanDownstreamHourApi() {
        super("/v1/graphs/wan/downstream/hour");
    }
}
