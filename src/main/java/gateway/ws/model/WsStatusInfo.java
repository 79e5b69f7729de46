package gateway.ws.model;

public class WsStatusInfo extends WsModelBase {
}
