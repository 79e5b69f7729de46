/*
 * Holds the gateway name, which WsCallFactory fills from the device serial number.
 */
package gateway.ws.model;

public class WsNameInfo extends WsModelBase {
    public String name;
}
