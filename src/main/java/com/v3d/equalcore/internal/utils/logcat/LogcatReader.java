package com.v3d.equalcore.internal.utils.logcat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import k.e.b.a.log.LogUtil;

/**
 * Follows one logcat buffer of the device in a thread of its own and hands every line that matches a
 * listener's pattern to that listener. Lines are read in the "time" format
 * ({@code MM-dd HH:mm:ss.SSS P/TAG(PID): message}), whose date gives the line's timestamp.
 */
public class LogcatReader {

    private static final String TAG = "V3D-EQ-LOGCAT";

    private final Context context;
    private final String buffer;
    private final String[] filterSpecs;
    private final boolean skipPastLines;
    private final List<Pattern> patterns = Collections.synchronizedList(new ArrayList<Pattern>());
    private final List<LogLineListener> listeners = Collections.synchronizedList(new ArrayList<LogLineListener>());
    private volatile Process process;
    private volatile boolean stopped;

    /**
     * @param context       context used to tell whether other applications' logs can be read
     * @param buffer        the logcat buffer to follow ("main", "radio", "events", ...)
     * @param filterSpecs   logcat filter specifications, such as {@code "RILJ:*"} and {@code "*:S"}
     * @param skipPastLines true to ignore the lines logged before {@link #start()}
     */
    public LogcatReader(Context context, String buffer, String[] filterSpecs, boolean skipPastLines) {
        this.context = context;
        this.buffer = buffer;
        this.filterSpecs = filterSpecs;
        this.skipPastLines = skipPastLines;
    }

    /**
     * Hands to the listener each line that matches the whole regular expression.
     */
    public void addListener(String regex, LogLineListener listener) {
        synchronized (listeners) {
            patterns.add(Pattern.compile(regex));
            listeners.add(listener);
        }
    }

    /**
     * Starts the logcat process and the thread that reads it.
     */
    public void start() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_LOGS) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.warning(TAG, "READ_LOGS is not granted: only this application's lines of the " + buffer + " buffer can be read");
        }
        final long startTime = System.currentTimeMillis();
        final List<String> command = new ArrayList<>();
        command.add("logcat");
        command.add("-b");
        command.add(buffer);
        command.add("-v");
        command.add("time");
        Collections.addAll(command, filterSpecs);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                read(command, startTime);
            }
        }, "LogcatReader-" + buffer);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Ends the logcat process, and with it the thread that reads it.
     */
    public void stop() {
        stopped = true;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }

    private void read(List<String> command, long startTime) {
        Process process = null;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            this.process = process;
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while (!stopped && (line = reader.readLine()) != null) {
                Long lineTime = parseTimestamp(line);
                if (skipPastLines && lineTime != null && lineTime < startTime) {
                    continue;
                }
                long timestamp = lineTime != null ? lineTime : System.currentTimeMillis();
                synchronized (listeners) {
                    for (int i = 0; i < patterns.size(); i++) {
                        if (patterns.get(i).matcher(line).matches()) {
                            listeners.get(i).onLogLine(timestamp, line);
                        }
                    }
                }
            }
            LogUtil.info(TAG, "End of the " + buffer + " logcat buffer");
        } catch (IOException e) {
            LogUtil.error(TAG, e, "Can't read the " + buffer + " logcat buffer");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * @return the time of a "time" format line, in the current year; null when the line does not
     * start with one
     */
    private static Long parseTimestamp(String line) {
        if (line.length() < 18) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
                    .parse(now.get(Calendar.YEAR) + "-" + line.substring(0, 18));
            return date != null ? date.getTime() : null;
        } catch (ParseException e) {
            return null;
        }
    }
}
