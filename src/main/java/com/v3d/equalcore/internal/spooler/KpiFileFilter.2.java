package com.v3d.equalcore.internal.spooler;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter spool folder items to keep only .kpi files.
 */
class KpiFileFilter implements FilenameFilter {

    /*
     * FilenameFilter Implementation
     */
    @Override
    public boolean accept(File dir, String name) {
        // The match is case-sensitive and on the suffix only; ".KPI" or "x.kpi.tmp" are rejected.
        return name.endsWith(".kpi");
    }
}
