package com.v3d.equalcore.internal.utils.safemode;

import android.content.Context;
import android.content.SharedPreferences;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;

/**
 * Crash protection of the engine. It counts the process's uncaught crashes in its preferences
 * and, from them, puts the engine in {@link SafeModeState#SAFE_MODE} and then in
 * {@link SafeModeState#LIMITED_MODE}; the protection ends after a quiet period or when it is
 * deactivated (a new server configuration, an upgrade, a debug session). The dates of entry and
 * exit are sent with the configuration request.
 */
public class SafeModeManager {

    private static final String PREFERENCES = "com.v3d.eqcore.SAFE_MODE";
    private static final String KEY_STATE = "state";
    private static final String KEY_CRASHES = "crashes";
    private static final String KEY_ENTER_DATE = "enter_date";
    private static final String KEY_EXIT_DATE = "exit_date";

    /** Crashes are counted over this period; the protection ends after such a period without crash. */
    private static final long CRASH_WINDOW_MS = 24L * 60L * 60L * 1000L;
    /** Crashes within the window that switch safe mode on. */
    private static final int SAFE_MODE_CRASHES = 3;
    /** Crashes within the window that switch limited mode on. */
    private static final int LIMITED_MODE_CRASHES = 5;

    private static SafeModeManager sInstance;

    private final SharedPreferences preferences;

    private SafeModeManager(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Creates the process's manager once and starts counting the process's crashes.
     */
    public static synchronized void init(Context context, CustomerConfiguration customerConfiguration) {
        if (sInstance == null) {
            sInstance = new SafeModeManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    sInstance.onCrash(System.currentTimeMillis());
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            });
        }
    }

    /**
     * @return the manager created by {@link #init(Context, CustomerConfiguration)}
     */
    public static synchronized SafeModeManager getInstance() {
        return sInstance;
    }

    /**
     * Records a crash; written at once since the process is about to die.
     */
    synchronized void onCrash(long when) {
        String crashes = preferences.getString(KEY_CRASHES, "");
        preferences.edit().putString(KEY_CRASHES, crashes.isEmpty() ? String.valueOf(when) : crashes + "," + when).commit();
    }

    /**
     * Re-evaluates the protection from the recent crashes and returns it.
     */
    public synchronized SafeModeState updateState() {
        long now = System.currentTimeMillis();
        int recentCrashes = 0;
        long lastCrash = 0;
        StringBuilder kept = new StringBuilder();
        for (String item : preferences.getString(KEY_CRASHES, "").split(",")) {
            if (item.isEmpty()) {
                continue;
            }
            long date = Long.parseLong(item);
            if (now - date < CRASH_WINDOW_MS) {
                recentCrashes++;
                lastCrash = Math.max(lastCrash, date);
                kept.append(kept.length() == 0 ? "" : ",").append(date);
            }
        }
        SafeModeState state = getSafeModeState();
        SafeModeState newState = state;
        if (recentCrashes >= LIMITED_MODE_CRASHES) {
            newState = SafeModeState.LIMITED_MODE;
        } else if (recentCrashes >= SAFE_MODE_CRASHES && state == SafeModeState.DISABLED) {
            newState = SafeModeState.SAFE_MODE;
        } else if (state != SafeModeState.DISABLED && recentCrashes == 0) {
            // A whole window without crash ends the protection
            newState = SafeModeState.DISABLED;
        }
        SharedPreferences.Editor editor = preferences.edit().putString(KEY_CRASHES, kept.toString());
        if (newState != state) {
            editor.putString(KEY_STATE, newState.name());
            if (state == SafeModeState.DISABLED) {
                editor.putLong(KEY_ENTER_DATE, now);
            } else if (newState == SafeModeState.DISABLED) {
                editor.putLong(KEY_EXIT_DATE, now);
            }
        }
        editor.apply();
        return newState;
    }

    /**
     * @return the protection as last evaluated, without re-evaluating it
     */
    public synchronized SafeModeState getSafeModeState() {
        return SafeModeState.valueOf(preferences.getString(KEY_STATE, SafeModeState.DISABLED.name()));
    }

    /**
     * Ends the protection at once and forgets the crashes that led to it.
     */
    public synchronized void deactivateSafeMode() {
        SharedPreferences.Editor editor = preferences.edit().putString(KEY_CRASHES, "");
        if (getSafeModeState() != SafeModeState.DISABLED) {
            editor.putString(KEY_STATE, SafeModeState.DISABLED.name()).putLong(KEY_EXIT_DATE, System.currentTimeMillis());
        }
        editor.apply();
    }

    /**
     * Forgets all that was recorded: crashes, state and dates.
     */
    public synchronized void clearData() {
        preferences.edit().clear().apply();
    }

    /**
     * @return when the protection last began, or null if it never did
     */
    public synchronized Long getEnterSafeModeDate() {
        return preferences.contains(KEY_ENTER_DATE) ? preferences.getLong(KEY_ENTER_DATE, 0L) : null;
    }

    /**
     * @return when the protection last ended, or null if it never did
     */
    public synchronized Long getExitSafeModeDate() {
        return preferences.contains(KEY_EXIT_DATE) ? preferences.getLong(KEY_EXIT_DATE, 0L) : null;
    }
}
