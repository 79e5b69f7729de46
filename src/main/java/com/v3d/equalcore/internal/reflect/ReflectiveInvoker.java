/*
 * Calls public methods by name through Java reflection, on a class for static methods or on an
 * instance otherwise, and returns the result wrapped in an OptionalValue. Both cached methods
 * share one Method cache keyed only by refName. invokeStatic and invoke pass the method name as
 * refName and look up a no-argument method.
 */
package com.v3d.equalcore.internal.reflect;

import com.v3d.equalcore.internal.utils.OptionalValue;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Invokes methods by reflection, caching each looked-up Method under a reference name.
 * Any failure yields an empty value.
 */

public class ReflectiveInvoker<O> {

    /**
     * The key ignores class, static or instance kind, and parameter types, so two different
     * methods requested under one refName both resolve to whichever was cached first; refNames
     * must be unique per method.
     */
    private Map<String, Method> methodCache = new HashMap<>();

    public <T> OptionalValue<T> invokeStatic(Class<?> target, String method) {
        return invokeStaticCached(target, method, method, null);
    }

    @SuppressWarnings("unchecked")
    public <T> OptionalValue<T> invokeStaticCached(Class<?> target, String method, String refName, Class[] params, Object... paramsFilled) {
        try {
            Method declaredMethod;

            if (methodCache.containsKey(refName)) {
                declaredMethod = methodCache.get(refName);

            } else {
                // getMethod finds only public methods, inherited ones included. If it throws,
                // nothing is cached and the next call retries the lookup.
                declaredMethod = target.getMethod(method, params);
                methodCache.put(refName, declaredMethod);
            }

            if (declaredMethod != null) {
                return new OptionalValue<>((T) declaredMethod.invoke(target, paramsFilled));
            }

        } catch (Exception ignored) { }

        return new OptionalValue<>();
    }

    public <T> OptionalValue<T> invoke(O target, String method) {
        return invokeCached(target, method, method, null);
    }

    @SuppressWarnings("unchecked")
    public <T> OptionalValue<T> invokeCached(O target, String method, String refName, Class[] params, Object... paramsFilled) {
        try {
            Method declaredMethod;

            if (methodCache.containsKey(refName)) {
                declaredMethod = methodCache.get(refName);

            } else {
                declaredMethod = target.getClass().getMethod(method, params);
                methodCache.put(refName, declaredMethod);
            }

            if (declaredMethod != null) {
                return new OptionalValue<>((T) declaredMethod.invoke(target, paramsFilled));
            }

        } catch (Exception ignored) { }

        return new OptionalValue<>();
    }

}
