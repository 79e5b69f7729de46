package com.v3d.android.library.gateway.model.abstracts;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This interface is the parent of all types we use during the fetching method in {@link GatewayDataFetcher}.
 */
public interface FetchTypes {
    /**
     * This class is used as result class during the fetching process
     * @param <T> the associated result type (type of the object returned by {@link #build()}).
     */
    public static abstract class FetchResult<T> {
        /**
         * The associated API errors. If no error happens for an API, this API won't be in map.
         */
        public Map<GatewayAPI, Exception> mErrors = new ConcurrentHashMap<>();

        /**
         * Build the final {@link T} object
         */
        public abstract T build();
    }
}
