package com.v3d.equalcore.internal.provider.impl.device;

/**
 * The application stores that the device provider recognises as the installer of this application.
 * The first one (ordinal 0) is the store reported as provider code 1; any other installer is
 * reported as 2.
 */
public enum VendorPackageName {

    /**
     * Google Play Store
     */
    GOOGLE_PLAY("com.android.vending");

    private final String packageName;

    VendorPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * @return the package name of the store application
     */
    public String getPackageName() {
        return packageName;
    }
}
