package com.v3d.equalcore.internal;

/**
 * Data used for test mode
 */
public final class TestModeLoader {

    // Placeholder key bytes
    public static final byte[] scrambledKey = new byte[30];

    static {
        // Loads the optional test mode class by name. Its absence is expected and is ignored.
        try {
            // Load Test Mode Test class (if not in path nothing happen as expected)
            Class.forName("com.v3d.equalcore.testmode.TestModeTest");
        } catch (ClassNotFoundException e) {
            // Nothing to do here
        }
    }
}
