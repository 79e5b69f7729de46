/*
 * Decides which spool-folder names to keep. Without an owner, any name ending in .kpi passes. With
 * an owner, the name needs a prefix of 16 or 32 characters, a numeric second part and at least one
 * more part, and it must end with the configured extension.
 */
package com.v3d.equalcore.internal.spooler;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

class KpiFileFilter implements FilenameFilter
{
    final SpoolerCore owner;
    final SpoolFileUtils fileUtils;
    final String extension;
    
    /**
     * Filter spool folder items to keep only .kpi files.
     */
    KpiFileFilter() {
        this(null, null, "kpi");
    }

    KpiFileFilter(final SpoolerCore owner, final SpoolFileUtils fileUtils, final String extension) {
        this.owner = owner;
        this.fileUtils = fileUtils;
        this.extension = extension;
    }
    
    /*
     * FilenameFilter Implementation
     */
    @Override
    public boolean accept(final File file, final String name) {
        // The spool form (no owner) keeps every .kpi file by its suffix only, case-sensitive: the
        // spooled KPI files are named after their type, not after a DQA id.
        if (owner == null) {
            return name.endsWith(".kpi");
        }
        final String extension = this.extension;
        boolean accepted = false;
        // Dots become underscores so that the extension splits off as its own part. For example, a
        // 16-character prefix in the form "P_1700_5.kpi" gives four parts and passes, while
        // "P_abc_5.kpi" fails on the number. A missing part or a bad number only leaves the name
        // rejected.
        final String[] split = name.replace(".", "_").split("_");
        boolean validName = false;
        try {
            final String prefix = split[0];
            // the second part must be a number
            Long.valueOf(split[1]);
            final int length = prefix.length();
            if ((length == 16 || length == 32) && split.length >= 3) {
                validName = true;
            }
        }
        catch (ArrayIndexOutOfBoundsException | NumberFormatException ex) {}
        if (validName && name.toLowerCase(Locale.getDefault()).endsWith("." + extension)) {
            accepted = true;
        }
        return accepted;
    }
}
