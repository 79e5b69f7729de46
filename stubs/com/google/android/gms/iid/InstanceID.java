/*
 * Stand-in for Google Play services' InstanceID (play-services-iid, which no Maven registry serves):
 * only what the app calls. The id is a random UUID kept in the app's preferences, so it stays the
 * same for one installation.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstanceID {
    private static final String PREFS = "com.google.android.gms.iid.stand_in";
    private static final String KEY_ID = "id";
    private static InstanceID instance;

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context);
        }
        return instance;
    }

    /**
     * This installation's id, made on first use.
     */
    public synchronized String getId() {
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
