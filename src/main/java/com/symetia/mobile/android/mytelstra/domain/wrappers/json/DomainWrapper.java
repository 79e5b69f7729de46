package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

/**
 * Implemented by JSON response wrappers that hand the parsed payload to callers.
 */
public interface DomainWrapper<T> {
    /**
     * Returns the wrapped domain object for the given wrapper.
     */
    public T getDomain();
}
