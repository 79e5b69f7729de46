package app.service.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.v3d.equalcore.inpc.server.EQualOneService;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.ManagerEngine;
import app.endpoint.manager.Session;
import app.endpoint.manager.Token;

/**
 * This class implements a wrapper for individually bound services.
 */
public abstract class RemoteServiceConnector extends ContextBase implements ServiceConnection {
    /**
     * The binder retrieved from the service after binding.
     */
    private IBinder mPrivateBinder;

    /**
     * An atomic integer to centralize the status of this connection:
     * 0 = idle, 1 = binding, 2 = connected.
     */
    private final AtomicInteger mStatus;

    private ConnectorCallback mConnectorCallback;

    /**
     * The session shared by the endpoints.
     */
    protected final Session mSession;

    private final EndpointRegistry mRegistry;

    /**
     * Constructor.
     */
    public RemoteServiceConnector(Context context, Session session,
                                  final EndpointRegistry registry) {
        super(context);
        mStatus = new AtomicInteger(0);
        mSession = session;
        mRegistry = registry;
    }

    /**
     * Gets the action used to bind this service.
     */
    public abstract String getServiceAction();

    /**
     * Bind this connector's service.
     *
     * @param connectorCallback Notified when the service gets bound or unbound.
     */
    public void bind(final ConnectorCallback connectorCallback) {
        // Only the caller that moves the status from idle to binding performs the binding.
        if (mStatus.compareAndSet(0, 1)) {

            // Stored only by the call that wins the idle-to-binding transition, so a second bind
            // call with another callback is ignored.
            mConnectorCallback = connectorCallback;

            Intent intent = new Intent(mContext, EQualOneService.class);
            intent.setAction(getServiceAction());

            // A false result is reported as an unbind, yet the status stays at binding, so later
            // bind calls do nothing.
            boolean bound = mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!bound) {
                ((ManagerEngine)mConnectorCallback).onModuleUnbound(this);
            }
        }
    }

    protected Object callRemoteMethod(final String serviceName, final String methodName, Callable remoteMethod) {
        // Failures return null through this overload.
        return callRemoteMethod(serviceName, methodName, remoteMethod, null);
    }

    /**
     * Perform a remote call to the module's service.
     *
     * @param serviceName  The service's name
     * @param methodName   The remote method's name
     * @param defaultValue A default value to return in case of failure.
     * @param remoteMethod The callable method itself, lambda style.
     * @return The remote method's return value or defaultValue in case of issues.
     */
    protected <T> T callRemoteMethod(final String serviceName, final String methodName, Callable<T> remoteMethod, T defaultValue) {
        // Two tokens are created for the same service and method before every remote call; their
        // return values are not used.
        Token.create(serviceName, methodName);
        Token.create(serviceName, methodName);

        // Any exception from the call, remote or local, is swallowed and turned into the default
        // value.
        try {
            return remoteMethod.call();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Indicates if this service is available for requests.
     */
    public boolean isAvailable() {
        // Holding a binder is not enough; its hosting process must also still be alive.
        return (mPrivateBinder != null && mPrivateBinder.isBinderAlive());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // This thread is the only one able to report a receive of the binder from the service.
        if (mStatus.compareAndSet(1, 2)) {
            // The binder is stored before subclasses and the callback are told, so isAvailable is
            // already true when they run.
            mPrivateBinder = service;
            receiveBinder(service);

            // The callback is cast to ManagerEngine, so any other ConnectorCallback implementation
            // fails here.
            if (mConnectorCallback != null) {
                ((ManagerEngine)mConnectorCallback).onModuleBound(this);
            }
        }
    }

    public abstract void receiveBinder(final IBinder service);


    protected abstract void onServiceDisconnected();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onServiceDisconnected(final ComponentName name) {
        // This thread is the only one able to perform an unbind action in this connector.
        if (mStatus.compareAndSet(2, 0)) {
            // The binder is cleared before the subclass hook, so isAvailable is false inside it;
            // status is back to idle, allowing a new bind.
            mPrivateBinder = null;
            onServiceDisconnected();

            if (mConnectorCallback != null) {
                ((ManagerEngine)mConnectorCallback).onModuleUnbound(this);
            }
        }
    }
}
