package com.symetia.mobile.android.mytelstra.services.cache;

import com.google.gson.Gson;
import com.symetia.mobile.android.mytelstra.domain.util.GsonProvider;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * One cached response body under its cache key, with the time it was stored and how many seconds
 * it stays fresh. An entry without a body stands for "nothing cached under this key".
 *
 * @param <T> the type the body parses into
 */
public class CacheEntry<T> {

    /**
     * The Gson that cached bodies are written and read with.
     */
    public static final Gson GSON = GsonProvider.getDefaultGson();

    private final String key;
    private final String body;
    private final int maxAgeSeconds;
    private final Date timestamp;

    /**
     * A new entry stamped with the current time.
     */
    public CacheEntry(String key, String body, int maxAgeSeconds) {
        this(key, body, maxAgeSeconds, new Date());
    }

    CacheEntry(String key, String body, int maxAgeSeconds, Date timestamp) {
        this.key = key;
        this.body = body;
        this.maxAgeSeconds = maxAgeSeconds;
        this.timestamp = timestamp;
    }

    /**
     * The entry that a cache gives for a key it does not hold.
     */
    static <T> CacheEntry<T> absent(String key) {
        return new CacheEntry<>(key, null, 0, null);
    }

    public String getKey() {
        return key;
    }

    public String getBody() {
        return body;
    }

    public int getMaxAge() {
        return maxAgeSeconds;
    }

    /**
     * When the body was stored; null for an absent entry.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    public boolean isPresent() {
        return body != null;
    }

    /**
     * True once maxAge seconds have passed since the body was stored.
     */
    public boolean isExpired() {
        return timestamp == null || System.currentTimeMillis() > timestamp.getTime() + maxAgeSeconds * 1000L;
    }

    /**
     * The body parsed into the given type, or null when there is no body.
     */
    public T getData(Type type) {
        return body == null ? null : GSON.<T>fromJson(body, type);
    }
}
