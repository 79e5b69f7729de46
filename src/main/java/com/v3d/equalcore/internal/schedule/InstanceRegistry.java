/*
 * Lazily creates one shared InstanceRegistry on the first getInstance call and returns that same
 * object afterwards; the private constructor blocks other instances.
 */
package com.v3d.equalcore.internal.schedule;

import java.util.HashMap;

public class InstanceRegistry {

    private static InstanceRegistry instance;

    private InstanceRegistry() {
        new HashMap<>();
    }

    public static InstanceRegistry getInstance() {
        if (instance == null) {
            instance = new InstanceRegistry();
        }
        return instance;
    }
}
