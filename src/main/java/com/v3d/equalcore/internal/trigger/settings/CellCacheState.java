/*
 * Immutable setting that pairs an enabled flag with cell records keyed by string and a GPS
 * configuration. isEquivalent reads all three together to decide whether an older state of the
 * same kind matches this one, and getGps hands back the stored configuration.
 */
package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;

import java.util.HashMap;
import java.util.Objects;

public class CellCacheState extends AbstractSettings {

    private final boolean enabled;
    private final HashMap<String, CellRecord> cells;
    private final GpsConfiguration gps;


    public CellCacheState(boolean enabled, HashMap<String, CellRecord> cells, GpsConfiguration gpsConfiguration) {
        this.enabled = enabled;
        // The map is kept as passed in, not copied, so changes the caller later makes through that
        // reference show up here.
        this.cells = cells;
        this.gps = gpsConfiguration;
    }

    /**
     * Default state: disabled, no cells and a default GPS configuration.
     */
    public CellCacheState() {
        this.enabled = false;
        this.cells = new HashMap<>();
        this.gps = new GpsConfiguration();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isEquivalent(State oldState) {
        if( oldState instanceof  CellCacheState){
            CellCacheState old = (CellCacheState) oldState;
            // GPS configurations are compared with equals, and cells are compared through
            // matchesAll.
            return enabled == old.enabled && Objects.equals(gps, old.getGps()) && matchesAll(cells, old.cells);
        }
        // A state of any other class never matches, even one holding identical fields.
        return false;
    }

    @Override
    public GpsConfiguration getGps() {
        return gps;
    }

}
