/*
 * Holds whether the WAN link was reported up, as set by WsCallFactory.
 */
package gateway.ws.model;

public class WsStateInfo extends WsModelBase {
    public boolean enabled;
}
