package com.v3d.acra.d;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import com.v3d.acra.l.StreamUtils;

/**
 * Crash reports waiting to be sent, one JSON file each in the app's files folder. A file is named
 * "time-kind-id.json", time being the crash time in milliseconds and kind "s" for a silent report
 * or "c" for a crash, so reports can be counted and ordered without being read.
 */
public final class ReportStorage {

    private static final String FOLDER = "v3d-acra-reports";

    private final File folder;

    public ReportStorage(Context context) {
        folder = new File(context.getFilesDir(), FOLDER);
    }

    /**
     * Stores a report, then deletes the oldest ones above the limit (no limit when it is 0 or
     * less).
     */
    public synchronized void store(String report, long date, boolean silent, int limit) throws IOException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = new File(folder, date + "-" + (silent ? "s" : "c") + "-" + UUID.randomUUID() + ".json");
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(report.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        if (limit > 0) {
            List<File> reports = getReports();
            for (int i = 0; i < reports.size() - limit; i++) {
                reports.get(i).delete();
            }
        }
    }

    /**
     * Returns the stored report files, oldest first.
     */
    public synchronized List<File> getReports() {
        File[] files = folder.listFiles();
        List<File> reports = new ArrayList<>();
        if (files == null) {
            return reports;
        }
        Arrays.sort(files, (a, b) -> Long.compare(dateOf(a), dateOf(b)));
        for (File file : files) {
            if (file.getName().endsWith(".json")) {
                reports.add(file);
            }
        }
        return reports;
    }

    /**
     * Reads one stored report.
     */
    public String read(File report) throws IOException {
        InputStream in = new FileInputStream(report);
        try {
            return StreamUtils.readString(in);
        } finally {
            in.close();
        }
    }

    /**
     * Deletes every stored report.
     */
    public synchronized void clear() {
        for (File report : getReports()) {
            report.delete();
        }
    }

    /**
     * Counts the stored reports made between minDate and maxDate (either may be null for no
     * bound), only the silent ones when onlySilent is set, stopping at limit when it is above 0.
     */
    public synchronized int countCrashes(boolean onlySilent, int limit, Date minDate, Date maxDate) {
        int count = 0;
        for (File report : getReports()) {
            if (limit > 0 && count >= limit) {
                break;
            }
            long date = dateOf(report);
            if (minDate != null && date < minDate.getTime()) {
                continue;
            }
            if (maxDate != null && date > maxDate.getTime()) {
                continue;
            }
            if (onlySilent && !report.getName().contains("-s-")) {
                continue;
            }
            count++;
        }
        return count;
    }

    private static long dateOf(File report) {
        String name = report.getName();
        int dash = name.indexOf('-');
        try {
            return Long.parseLong(dash > 0 ? name.substring(0, dash) : name);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
