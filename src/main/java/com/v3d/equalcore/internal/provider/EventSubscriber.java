package com.v3d.equalcore.internal.provider;

import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;

public interface EventSubscriber<T extends EQKpiEventInterface> {

    /**
     * Receives the event it subscribed to, typed by the event.
     */
    public static interface Subscriber<T> {
        /**
         * @param event the event, null when no provider serves it
         */
        void onEventReceived(T event);
    }

    /**
     * Sets up a subscription between this instance and the given {@link Subscriber}.
     *
     * @param subscriber the subscriber to register.
     */
    void subscribe(Subscriber<T> subscriber);
}
