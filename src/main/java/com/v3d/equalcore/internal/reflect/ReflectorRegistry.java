/*
 * Hands out one lazily created ReflectiveInvoker per class, so each class gets its own method
 * cache. getReflector is synchronized so that concurrent first calls share a single instance.
 */
package com.v3d.equalcore.internal.reflect;

import java.util.HashMap;
import java.util.Map;

public class ReflectorRegistry {

    private final Map<Class<?>, ReflectiveInvoker<?>> reflectors = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> ReflectiveInvoker<T> getReflector(Class<T> clazz) {
        ReflectiveInvoker<T> reflector = (ReflectiveInvoker<T>) reflectors.get(clazz);

        if (reflector == null) {
            reflector = new ReflectiveInvoker<>();
            reflectors.put(clazz, reflector);
        }

        return reflector;
    }
}
