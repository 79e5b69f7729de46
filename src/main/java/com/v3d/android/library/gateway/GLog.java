package com.v3d.android.library.gateway;

import java.io.File;
import java.util.LinkedHashMap;

import lib.core.android.gateway.logging.appender.file.FileAppender;

/**
 * The gateway library's log settings: the folder and level it logs with, and its appenders by name.
 */
public final class GLog {

    /**
     * The log folder, or {@code null} when logging to files is off.
     */
    public static File folder;
    public static int level;

    /**
     * The file appender once one is registered; registering it only once is left to the caller.
     */
    public static FileAppender fileAppender;

    /**
     * The registered appenders, by name.
     */
    public static final Appenders appenders = new Appenders();

    private GLog() {
    }

    /**
     * Sets the folder (null: no file logging) and the level of the gateway library's log.
     */
    public static synchronized void configure(File logFolder, int logLevel) {
        if (logFolder != null) {
            // The file loggers write into this folder, and open their file even to close it.
            logFolder.mkdirs();
        }
        folder = logFolder;
        level = logLevel;
    }

    /**
     * Appenders by name, in the order they were added.
     */
    public static final class Appenders extends LinkedHashMap<String, FileAppender> {
        public synchronized void add(String name, FileAppender appender) {
            put(name, appender);
        }
    }
}
