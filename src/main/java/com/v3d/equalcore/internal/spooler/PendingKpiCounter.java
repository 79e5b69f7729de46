/*
 * Counts KPIs still waiting to be uploaded, from two sources: each .kpi file still in the spool
 * directory counts as one, and each bundle file name stored in private preferences maps to the
 * number of KPIs in that bundle. recordPending, renamePending and removePending keep those stored
 * counts in step with the bundle files.
 */
package com.v3d.equalcore.internal.spooler;

import android.content.Context;
import android.content.ContextWrapper;

import app.lib.prefs.DelegatingPreferences;

import java.io.File;

public class PendingKpiCounter extends ContextWrapper {
    private final DelegatingPreferences pendingPrefs;

    private final File spoolDir;

    public PendingKpiCounter(Context base, File spoolDir) {
        super(base);
        pendingPrefs = new DelegatingPreferences(base, "com.v3d.eqcore.pending_kpis", MODE_PRIVATE);
        this.spoolDir = spoolDir;
    }

    public int countPendingKpis() {
        File[] files = spoolDir.listFiles(new PendingKpiFileFilter());
        int processed = 0;
        if (files != null) {
            processed += files.length;
        }
        // Only Integer values are added; for example, two .kpi files plus stored counts 3 and 5
        // give 10.
        for (Object o : pendingPrefs.getAll().values()) {
            if (o instanceof Integer) {
                processed += (int) o;
            }
        }
        return processed;
    }

    public void removePending(String fileName) {
        pendingPrefs.edit().remove(fileName).commit();
    }

    public void recordPending(String fileName, Integer kpiCount) {
        pendingPrefs.edit().putInt(fileName, kpiCount).apply();
    }

    public void renamePending(String oldName, String newName) {
        int kpiCount = pendingPrefs.getInt(oldName, 0);
        pendingPrefs.edit().remove(oldName).putInt(newName, kpiCount).commit();
    }
}
