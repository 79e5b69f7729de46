/*
 * Immutable cell description that holds an id, name, label, area code, signal, tag and neighbour
 * groups keyed by integer. isSameAs compares the scalar fields first and then passes each group to
 * CellGroup.isSameAs, which in turn compares its NeighbourCell entries.
 */
package com.v3d.equalcore.internal.trigger.settings.cell;

import java.util.HashMap;
import java.util.Map;

public class CellRecord {
    private final int cellId;
    private final String name;
    private final String label;
    private final int lac;
    private final int signal;
    private final int tag;
    private final HashMap<Integer, CellGroup> groups;

    public CellRecord(int cellId, String name, String label, int lac, int signal, int tag, HashMap<Integer, CellGroup> groups) {
        this.cellId = cellId;
        this.name = name;
        this.label = label;
        this.lac = lac;
        this.signal = signal;
        this.tag = tag;
        this.groups = groups;
    }

    /**
     * Looks up the groups map by key; the argument is not compared with this record's own cellId.
     * Returns null when the key is absent.
     */
    public CellGroup getGroup(int cellId){
        return groups.get(cellId);
    }

    public String getLabel() {
        return label;
    }

    public boolean isSameAs(CellRecord cellName) {
        // The scalar fields are checked first, so the group walk runs only once they all agree;
        // name is compared with equals.
        if(cellId != cellName.cellId || !name.equals(cellName.name) || lac != cellName.lac || tag != cellName.tag || signal != cellName.signal)
            return false;
        // Equal sizes, plus every key here finding a matching group there, mean both maps hold
        // exactly the same key set.
        if(groups.size() != cellName.groups.size())
            return false;

        for (Map.Entry<Integer, CellGroup> entry : groups.entrySet()){
            // A key missing from the other map makes get return null, and CellGroup.isSameAs
            // rejects null; for example, keys {1, 2} against {1, 3} fail at key 2.
            if(!entry.getValue().isSameAs(cellName.groups.get(entry.getKey())))
                return false;
        }
        return true;
    }

    public int getLac() {
        return lac;
    }

    public int getCellId() {
        return cellId;
    }

    public String getName() {
        return name;
    }

    public int getTag() {
        return tag;
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<Integer, CellGroup> getGroups() {
        return groups;
    }

    public int getSignal() {
        return signal;
    }
}
