package com.v3d.equalcore.internal.provider;

import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;

public interface EventSubscriber<T extends EQKpiEventInterface> {

    /**
     * This is a marker type with no methods, and it is typed by the event.
     */
    public static interface Subscriber<T> {
    }

    /**
     * Sets up a subscription between this instance and the given {@link Subscriber}.
     *
     * @param subscriber the subscriber to register.
     */
    void subscribe(Subscriber<T> subscriber);
}
