/*
 * Immutable setting that combines an enabled flag, a voice call profile snapshot, string-keyed
 * cell records and a GPS configuration. isEquivalent matches an older state of the same class only
 * when all four parts agree, and accessors expose the snapshot and single cell records.
 */
package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.voicecheck.VoiceCallProfile;

import java.util.HashMap;
import java.util.Objects;

public class CellRegistryState extends AbstractSettings {

    private final boolean enabled;
    private final HashMap<String, CellRecord> cells;
    private final VoiceCallProfile snapshot;
    private final GpsConfiguration gps;


    public CellRegistryState(boolean enabled, VoiceCallProfile snapshot, HashMap<String, CellRecord> cells, GpsConfiguration gps) {
        this.enabled = enabled;
        this.snapshot = snapshot;
        this.cells = cells;
        this.gps = gps;
    }

    /**
     * The default holds a profile built from two empty maps, zero and two false flags, together
     * with no cells and a default GPS configuration, so the snapshot is never null on this path.
     */
    public CellRegistryState() {
        this.enabled = false;
        this.snapshot = new VoiceCallProfile(new HashMap<>(), new HashMap<>(), 0, false, false);
        this.cells = new HashMap<>();
        this.gps = new GpsConfiguration();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isEquivalent(State oldState) {
        if( oldState instanceof  CellRegistryState){
            // The checks are joined with &&, so they short-circuit: the snapshot and cell
            // comparisons run only when the flag and GPS configurations already agree.
            CellRegistryState old = (CellRegistryState) oldState;
            // The snapshot is checked with its own matches method, and GPS configurations are
            // compared by value.
            return enabled == old.enabled && Objects.equals(gps, old.getGps()) && snapshot.matches(old.snapshot) && matchesAll(cells, old.cells);
        }
        // Other State classes never match.
        return false;
    }

    @Override
    public GpsConfiguration getGps() {
        return gps;
    }

    public CellRecord getCell(String cellName){
        // Gives null for an unknown name, following HashMap.get.
        return cells.get(cellName);
    }

    /**
     * Returns the stored profile itself, not a copy.
     */
    public VoiceCallProfile getSnapshot() {
        return snapshot;
    }
}
