package com.v3d.equalcore.internal.debug;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filters of the log folders.
 */
public final class LogFileFilters {

    /**
     * Rolled log files (".log") that are still to be zipped for upload.
     */
    public static final FilenameFilter ZIP_FILES_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".log");
        }
    };

    private LogFileFilters() {
    }
}
