/*
 * Declares settings state checks, an auto-update switch, and scoped setting reads and writes; each
 * scoped write returns a boolean.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.external.manager.StringResolver;

public interface SettingsApi extends EqComponent {

    boolean isSettingsLoaded();

    boolean isSettingsDirty();

    void setAutoUpdate(boolean autoUpdate);

    boolean setScopedSetting(String scope, int id, String value);

    String getStringSetting(String scope, int id);

    /**
     * Takes a boxed Integer, so passing null compiles here, unlike the primitive id that
     * hasIntSetting takes.
     */
    boolean setIntSetting(String scope, Integer value);

    boolean removeIntSetting(String scope, Integer value);

    boolean hasIntSetting(String scope, int id);

    boolean setConsentSetting(String scope, StringResolver resolver, boolean granted, Integer settingId);
}
