/*
 * Holds one handover event: a snapshot of the cell left, a snapshot of the cell reached, and a
 * timestamp, in the form IshoDatabase writes and matches. Callers fill each cell from a radio KPI
 * part and set the timestamp before passing the event on.
 */
package com.v3d.equalcore.internal.provider.isho;

import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;

/**
 * Isho Event class
 */
public class IshoEvent {

    /**
     * Look like a EQCellKpiPart but local class
     */
    public class CellInfo2 {
        /**
         * fillFromRadio must run before the event reaches IshoDatabase, since both of its methods
         * call ordinal() on the technology, which stays null until then.
         */
        private int mnc;
        private int mcc;
        private int cid;
        private int lac;
        private EQNetworkType technology;

        public int getCid() {
            return cid;
        }

        /**
         * Fill cell informations from Radio part
         * @param pPart
         */
        public void fillFromRadio(EQRadioKpiPart pPart) {

            // Values are copied, so later changes to the radio part do not alter this cell.
            mnc = pPart.getMnc();
            mcc = pPart.getMcc();
            cid =  pPart.getCid();
            lac = pPart.getLac();
            technology = pPart.getTechnology();

        }

        public int getLac() {
            return lac;
        }

        public int getMcc() {
            return mcc;
        }

        public int getMnc() {
            return mnc;
        }

        public EQNetworkType getTechnology() {
            return technology;
        }
    }

    private CellInfo2 oldCell;
    private CellInfo2 newCell;
    private long timestamp;

    /**
     * Constructor
     */
    public IshoEvent() {
        // Both cells are created here and have no setters, so getNewCell and getOldCell never
        // return null.
        oldCell = new CellInfo2();
        newCell = new CellInfo2();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long pTimestamp) {
        timestamp = pTimestamp;
    }

    public CellInfo2 getNewCell() {
        return newCell;
    }

    public CellInfo2 getOldCell() {
        return oldCell;
    }

}
