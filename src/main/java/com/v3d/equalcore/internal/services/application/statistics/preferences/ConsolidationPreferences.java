package com.v3d.equalcore.internal.services.application.statistics.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the consolidation timestamp in a private preferences file shared by every instance built
 * with the same context.
 */
public class ConsolidationPreferences {

    /**
     * The shared preferences
     */
    private final SharedPreferences preferences;

    public ConsolidationPreferences(Context context) {
        preferences = context.getSharedPreferences("com.v3d.equalcore.ApplicationStatistics", Context.MODE_PRIVATE);
    }

    /**
     * @return the last kpi consolidation timestamp.
     */
    public long getLastKpiConsolidation() {
        // Returns -1 when no consolidation has ever been stored.
        return preferences.getLong("com.v3d.equalcore.LAST_KPI_CONSOLIDATION", -1L);
    }

    /**
     * This method update the last kpi consolidation timestamp.
     *
     * @param timestamp to store.
     */
    public void setLastKpiConsolidation(long timestamp) {
        // apply() writes asynchronously, so a crash right after this call may lose the value.
        preferences.edit()
                .putLong("com.v3d.equalcore.LAST_KPI_CONSOLIDATION", timestamp)
                .apply();
    }
}
