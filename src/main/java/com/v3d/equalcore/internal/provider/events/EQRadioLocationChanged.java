/*
 * Event holding a cell id, a location area code and its construction time. toString prints both
 * ids, but no value method returns them.
 */
package com.v3d.equalcore.internal.provider.events;

public class EQRadioLocationChanged implements EQKpiEventInterface {

    /**
     * The cell id
     */
    private int mCid;

    /**
     * Location area 
     */
    private int mLac;

    /**
     * The timestamp
     */
    private long mTimeStamp;

    /**
     * Constructor
     * @param cid Cell id
     * @param lac Location area code
     */
    public EQRadioLocationChanged(int cid, int lac)  {
        mCid = cid;
        mLac = lac;
        mTimeStamp = System.currentTimeMillis();
    }

    @Override
    public long getDate() {
        return mTimeStamp;
    }

    @Override
    public int getIntValue() {
        // A constant that does not depend on cid or lac, so this value cannot tell two locations
        // apart.
        return Integer.MAX_VALUE;
    }

    @Override
    public String formatString() {
        // Returns null rather than throwing, so callers must handle a null string.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("EQRadioLocationChanged [");
        sb.append("mCid=").append(mCid);
        sb.append(", mLac=").append(mLac);
        sb.append("]");
        return sb.toString();
    }

}
