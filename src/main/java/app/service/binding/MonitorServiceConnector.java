package app.service.binding;

import android.content.Context;

import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;

public abstract class MonitorServiceConnector extends ContextBase {
    /**
     * Constructor.
     *
     * @param context The context from which the binding is created.
     */
    public MonitorServiceConnector(final Context context, final Session session, final EndpointRegistry registry) {
        // The session and registry are accepted but not kept; only the context is stored.
        super(context);
    }
}
