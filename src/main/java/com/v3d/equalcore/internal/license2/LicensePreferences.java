/*
 * Base for the license loader and writer, giving both the same private com.v3d.eqcore.LICENSE
 * shared preferences.
 */
package com.v3d.equalcore.internal.license2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * holds the shared prefs license2
 */
abstract class LicensePreferences {

    final SharedPreferences preferences;

    LicensePreferences(Context context) {
        preferences = context.getSharedPreferences("com.v3d.eqcore.LICENSE", Context.MODE_PRIVATE);
    }
}
