/*
 * Mutable wrapper around the parsed comlink KPI list. It starts with an empty list, so a holder
 * that is never filled yields an empty list rather than null.
 */
package com.v3d.equalcore.internal.comlink;

import com.v3d.equalcore.internal.kpi.base.EQComlinkKpi;

import java.util.ArrayList;

/**
 * Holder for comlink data
 *
 */
class ComlinkKpiHolder {

	/* List of kpi comlink */
	private ArrayList<EQComlinkKpi> kpis = new ArrayList<>();

	/**
	 * @return Comlink kpi list
	 */
	ArrayList<EQComlinkKpi> getKpis() {
		return kpis;
	}

	/**
	 * Set the Comlink kpi
	 *
	 * @param kpis The KPI to set
	 */
	void setKpis(ArrayList<EQComlinkKpi> kpis) {
		this.kpis = kpis;
	}

}
