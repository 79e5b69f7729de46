package com.v3d.equalcore;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadows for what the test host lacks, shared by the tests that start the engine.
 */
public final class HostShadows {

    private HostShadows() {
    }

    /**
     * SQLCipher's native library is not there on the test JVM (the database classes run on the
     * replacement in stubs/), so loading it does nothing here.
     */
    @Implements(ReLinker.class)
    public static class ShadowReLinker {
        @Implementation
        protected static void loadLibrary(Context context, String library) {
        }
    }

    /**
     * The host has no tethering service, which the framework's TetheringManager waits for: here no
     * interface is tethered.
     */
    @Implements(className = "android.net.TetheringManager", isInAndroidSdk = false)
    public static class ShadowTetheringManager {
        @Implementation
        protected String[] getTetheredIfaces() {
            return new String[0];
        }
    }
}
