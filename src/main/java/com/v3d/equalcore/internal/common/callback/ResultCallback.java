package com.v3d.equalcore.internal.common.callback;

/**
 * Callback handed a result, typically from a query run on another thread.
 *
 * @param <T> type of the result
 */
public interface ResultCallback<T> {

    /**
     * @param result the result
     * @return whether the result matched; callers that only pass results on return false
     */
    boolean onResult(T result);
}
