/*
 * Gives the web-service models one shared GatewayResponse supertype, without adding any members.
 */
package gateway.ws.model;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public abstract class WsModelBase implements GatewayResponse {
}
