/*
 * Relays service-state events from the main endpoint into ConnectionManager. A pause reports code
 * 3 and a mode change reports the mode, so positive values reach waiting callbacks as
 * onDisconnected. A resume reports -1, which they get as onConnected, and restarts the endpoint
 * unless its status is already 2.
 */
package app.endpoint.manager;

import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.inpc.client.endpoint.CoreApiEndpoint;

class AlertCallback implements EQServiceStateListener {

    final CoreApiEndpoint endpoint;
    final ConnectionManager dispatcher;

    AlertCallback(ConnectionManager dispatcher, CoreApiEndpoint endpoint) {
        this.dispatcher = dispatcher;
        this.endpoint = endpoint;
    }

    @Override
    public void onServiceStarted() {

    }

    @Override
    public void onServiceStopped() {

    }

    @Override
    public void onServicePaused() {
        ConnectionManager.notifyCallbacks(dispatcher, 3);
    }

    @Override
    public void onServiceModeChanged(int mode) {
        ConnectionManager.notifyCallbacks(dispatcher, mode);

    }

    @Override
    public void onServiceResumed() {
        ConnectionManager.notifyCallbacks(dispatcher, -1);

        if (endpoint.getStatus() != 2)
            endpoint.start();
    }
}
