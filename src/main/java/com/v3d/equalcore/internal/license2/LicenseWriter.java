/*
 * Writes License fields into the shared license preferences, either the whole record or a single
 * value, and queues each write with apply. Cluster id updates go through only on instances built
 * with a LicenseLoader.
 */
package com.v3d.equalcore.internal.license2;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URL;

import k.e.b.a.log.LogUtil;

/**
 * only saves license in license2 shared prefs
 */
public class LicenseWriter extends LicensePreferences {
    
    private final LicenseLoader loader;

    public LicenseWriter(Context context) {
        super(context);
        loader = null;
    }

    public LicenseWriter(Context context, LicenseLoader loader) {
        super(context);
        this.loader = loader;
    }

    public void saveLicense2(License license) {
        LogUtil.verbose("V3D-EQ-AGREEMENT", "saveLicense(" + license + ")");
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("v3d_id", license.getDqaId());
        editor.putString("cluster_id", license.getClusterId());
        // The server URL is stored twice, under "server" and under "base_url"; readLicense reads
        // only "server".
        editor.putString("server", String.valueOf(license.getServer()));
        editor.putInt("eula_version", license.getEulaVersion());
        editor.putBoolean("isAnonymous", license.isAnonymous());
        editor.putString("folder", license.getFolder());
        editor.putString("base_url", String.valueOf(license.getServer()));
        editor.putString("dqa_version", license.getDqaVersion());
        editor.apply();
    }

    /**
     * server must be non-null, because toString is called on it; only the "server" key changes,
     * and "base_url" keeps its previous value.
     */
    public void saveServer(URL server) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("server", server.toString());
        editor.apply();
    }

    /**
     * @param pClusterId cluster id
     */
    public boolean updateClusterId(String pClusterId) {
        // The loader acts only as a gate: with the one-argument constructor it is null, so nothing
        // is written and false is returned.
        if (loader != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("cluster_id", pClusterId);
            editor.apply();
            return true;
        }
        return false;
    }

    /**
     * @param pDqaVersion DQA Version
     */
    public void saveDqaVersion(String pDqaVersion) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("dqa_version", pDqaVersion);
        editor.apply();
    }
}
