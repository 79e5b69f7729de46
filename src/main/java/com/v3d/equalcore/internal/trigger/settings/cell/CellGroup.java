/*
 * Immutable named group of neighbour cells with a numeric id. isSameAs lets a CellRecord check
 * whether two versions of a group hold the same neighbours in the same order.
 */
package com.v3d.equalcore.internal.trigger.settings.cell;

import java.util.ArrayList;

public class CellGroup {
    private final int groupId;
    private final String name;
    private final ArrayList<NeighbourCell> cells;

    public CellGroup(int groupId, String name, ArrayList<NeighbourCell> cells) {
        this.groupId = groupId;
        this.name = name;
        this.cells = cells;
    }

    public ArrayList<NeighbourCell> getCells() {
        return cells;
    }


    /**
     * Gives false for null. Cells are compared pairwise by position through
     * NeighbourCell.isSameAs, so the same neighbours in another order count as different; for
     * example, [A, B] against [B, A] fails at index 0.
     */
    public boolean isSameAs(CellGroup group){
        if(group == null)
            return false;
        if(groupId != group.groupId && !name.equals(group.name))
            return false;
        // The size check comes first so the indexed get below stays within range of the other
        // list.
        if(cells.size() != group.cells.size())
            return false;
        int i = 0;
        for(NeighbourCell neighbourCell : cells){
            if(!neighbourCell.isSameAs(group.cells.get(i)))
                return false;
            i++;
        }
        return true;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }
}
