package gateway.ws.model;

import org.json.JSONObject;

/**
 * Answer of one call to the gateway's web service.
 */
public class WsStatusInfo extends WsModelBase {
    /**
     * The answer's status: the value asked for, or whether the call succeeded.
     */
    public Object status;

    /**
     * The data that comes with a status telling success, or null.
     */
    public JSONObject data;
}
