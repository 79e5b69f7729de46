package com.v3d.equalcore.internal.kpi.part;

import java.util.ArrayList;

/**
 * Part holding the KPI parts of each SIM
 */
public class MultiSimKpiPart extends KpiPart {

	/**
	 * Sim Kpi Part
	 */
    private ArrayList<EQSimKpiPart> mSimKpiParts = new ArrayList<>();

	/**
	 * Getter
	 * @return ArrayList<EQSimKpiPart>
	 */
    public ArrayList<EQSimKpiPart> getSimKpiParts() {
        // Returns the live list, not a copy, so changes made by the caller show up in this part
        // and in toString().
        return mSimKpiParts;
    }

	/**
	 * Setter
	 * @param simKpiParts
	 */
    public void setSimKpiParts(ArrayList<EQSimKpiPart> simKpiParts) {
        // Replaces the list by reference; a null here makes toString() print "null".
        mSimKpiParts = simKpiParts;
    }

	/**
	 * {@inheritDoc}
	 * @return int
	 */
	@Override
	public int getId() {
		// This part has no database id of its own, so every instance reports 0.
		return 0;
	}

	/**
	 * {@inheritDoc}
	 * @return String
	 */
	@Override
	public String formatKpi() {

		return this.toString();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("MultiSimKpiPart{");
		sb.append("mSimKpiParts=").append(mSimKpiParts);
		sb.append('}');
		return sb.toString();
	}
}
