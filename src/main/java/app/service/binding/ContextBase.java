package app.service.binding;

import android.content.Context;

public abstract class ContextBase {
    /**
     * Shared context used by subclasses for binding and service intents.
     */
    protected Context mContext;

    /**
     * Constructor.
     *
     * @param context The context from which the binding is created.
     */
    public ContextBase(final Context context) {
        mContext = context;
    }
}
