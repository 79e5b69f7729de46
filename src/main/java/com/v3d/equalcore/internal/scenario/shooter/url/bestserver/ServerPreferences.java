/*
 * Persists the last best server URL in a private SharedPreferences file, under a key made from
 * serverIndex, so each server index keeps its own entry.
 */
package com.v3d.equalcore.internal.scenario.shooter.url.bestserver;

import android.content.Context;
import android.content.SharedPreferences;

import k.e.b.a.log.LogUtil;

public class ServerPreferences {
    private final int serverIndex;
    private SharedPreferences prefs;

    public ServerPreferences(Context context, String bestServerPrefs, int serverIndex) {
        this.serverIndex = serverIndex;
        prefs = context.getSharedPreferences(bestServerPrefs, Context.MODE_PRIVATE);
    }

    String getLastBestServer() {
        // Returns null when nothing was saved yet for this index.
        return prefs.getString(String.valueOf(serverIndex), null);
    }

    void saveBestServer(String bestServer) {
        LogUtil.verbose("V3D-BEST-SERVER", "saveBestServerUsed()");
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putString(String.valueOf(serverIndex), bestServer).apply();
    }
}
