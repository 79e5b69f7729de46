/*
 * An immutable Condition that wraps a ticket configuration with an id, an enabled flag and a
 * roaming mode. matches compares only the id and the configuration, while equals and hashCode also
 * include the enabled flag and roaming mode. Two settings that differ only in those two fields
 * therefore match but are not equal. isActive returns true whatever the enabled flag holds.
 */
package com.v3d.equalcore.internal.configuration.mapping;

import com.v3d.android.library.ticket.configuration.TicketConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.config.model.Condition;

/**
 * Ticket settings wrapping a {@link TicketConfiguration} object.
 *
 * @see TicketConfiguration
 */

public class TicketSettings implements Condition {

    final private TicketConfiguration ticketConfiguration;
    final private int id;
    final private RoamingMode roamingMode;
    final private boolean enabled;

    public TicketSettings(TicketConfiguration ticketConfiguration, int id, boolean enabled, RoamingMode roamingMode) {
        this.ticketConfiguration = ticketConfiguration;
        this.id = id;
        this.enabled = enabled;
        this.roamingMode = roamingMode;
    }

    @Override
    public boolean matches(Condition condition) {
        // The enabled flag and roaming mode are ignored here, so toggling either one still counts
        // as a match.
        return condition instanceof TicketSettings
                && ((TicketSettings) condition).id == this.id
                && ((TicketSettings) condition).ticketConfiguration.equals(this.ticketConfiguration);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public int getId() {
        return id;
    }

    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    public TicketConfiguration getTicketConfiguration() {
        return ticketConfiguration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class check, not instanceof, so a subclass instance is never equal to a
        // TicketSettings.
        if (o == null || TicketSettings.class != o.getClass()) return false;

        TicketSettings that = (TicketSettings) o;

        if (id != that.id) return false;
        if (enabled != that.enabled) return false;
        if (!ticketConfiguration.equals(that.ticketConfiguration)) return false;
        return roamingMode == that.roamingMode;

    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual 31 multiplier; a null roaming
        // mode contributes 0.
        int result = ticketConfiguration.hashCode();
        result = 31 * result + id;
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (roamingMode != null ? roamingMode.hashCode() : 0);
        return result;
    }
}
