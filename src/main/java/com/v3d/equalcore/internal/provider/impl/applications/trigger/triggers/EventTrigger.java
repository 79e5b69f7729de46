package com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers;

import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.Trigger;

/**
 * Base of the triggers that fire on provider events: started, it receives the events it names from
 * the provider service; stopped, it receives none.
 */
abstract class EventTrigger implements Trigger, KpiEventReceiver {

    final KpiProviderService provider;

    EventTrigger(KpiProviderService provider) {
        this.provider = provider;
    }

    @Override
    public void start() {
        provider.handleIdentifierAttached(this);
    }

    @Override
    public void stop() {
        provider.handleIdentifierDetached(this);
    }

    @Override
    public String getIdentifier() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
