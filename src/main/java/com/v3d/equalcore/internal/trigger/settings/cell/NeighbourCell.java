/*
 * Immutable description of one neighbouring cell: id, label, active flag, area code, signal and
 * tag. CellGroup compares lists of these through isSameAs.
 */
package com.v3d.equalcore.internal.trigger.settings.cell;

public class NeighbourCell {

    private final int cellId;
    private final String label;
    private final boolean active;
    private final int lac;
    private final int signal;
    private final String tag;

    public NeighbourCell(int cellId, String label, boolean active, int lac, int signal, String tag) {
        this.cellId = cellId;
        this.label = label;
        this.active = active;
        this.lac = lac;
        this.signal = signal;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Every field takes part. The numbers and the active flag use ==, the strings use equals, and
     * the first mismatch ends the check.
     */
    public boolean isSameAs(NeighbourCell cell){
        return cellId == cell.cellId
                && label.equals(cell.label)
                && active == cell.active
                && lac == cell.lac
                && signal == cell.signal
                && (tag != null && tag.equals(cell.tag));
    }

    public int getSignal() {
        return signal;
    }

    public int getCellId() {
        return cellId;
    }

    public String getLabel() {
        return label;
    }

    public int getLac() {
        return lac;
    }

    public boolean isActive() {
        return active;
    }
}
