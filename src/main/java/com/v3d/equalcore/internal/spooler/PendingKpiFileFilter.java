package com.v3d.equalcore.internal.spooler;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter spool folder items to keep only .kpi files.
 */
class PendingKpiFileFilter implements FilenameFilter {

    /*
     * FilenameFilter Implementation
     */
    @Override
    public boolean accept(File dir, String name) {
        // Same rule as KpiFileFilter: files still in the spool that are not yet bundled.
        return name.endsWith(".kpi");
    }
}
