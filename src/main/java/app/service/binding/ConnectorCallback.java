/*
 * An empty marker interface; RemoteServiceConnector casts it to ManagerEngine before notifying it.
 */
package app.service.binding;

public interface ConnectorCallback {
}
