package com.symetia.mobile.android.mytelstra.services.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.symetia.mobile.android.mytelstra.services.CipherHelper;

import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The local store of web-service responses. Bodies are kept encrypted with the cipher the cache is
 * made with (one per user or auth type), so a body written under one cipher cannot be read under
 * another: such an entry reads as absent.
 */
public class ResponseCache {

    static final String PREFERENCES_NAME = "response_cache";

    private static final String SEPARATOR = "|";

    private final SharedPreferences preferences;
    private final CipherHelper cipherHelper;

    public ResponseCache(Context context, CipherHelper cipherHelper) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.cipherHelper = cipherHelper;
    }

    /**
     * Never null: a key with no readable entry gives an entry whose isPresent() is false.
     */
    public CacheEntry get(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return CacheEntry.absent(key);
        }
        // stored as "<time in ms>|<max age in s>|<encrypted body>"
        String[] parts = stored.split("\\" + SEPARATOR, 3);
        if (parts.length < 3) {
            return CacheEntry.absent(key);
        }
        try {
            String body = cipherHelper.decrypt(parts[2]);
            return new CacheEntry(key, body, Integer.parseInt(parts[1]), new Date(Long.parseLong(parts[0])));
        } catch (GeneralSecurityException | RuntimeException e) {
            // written under another cipher, or damaged
            return CacheEntry.absent(key);
        }
    }

    /**
     * Stores the entry under its key, replacing any older one.
     */
    public void put(CacheEntry entry) {
        try {
            String encrypted = cipherHelper.encrypt(entry.getBody());
            preferences.edit()
                    .putString(entry.getKey(), entry.getTimestamp().getTime() + SEPARATOR + entry.getMaxAge() + SEPARATOR + encrypted)
                    .commit();
        } catch (GeneralSecurityException e) {
            // a body that cannot be encrypted is not cached
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    /**
     * Removes every entry whose key starts with the prefix and returns how many there were.
     */
    public int removeAll(String keyPrefix) {
        Map<String, ?> all = new HashMap<>(preferences.getAll());
        SharedPreferences.Editor editor = preferences.edit();
        int removed = 0;
        for (String key : all.keySet()) {
            if (key.startsWith(keyPrefix)) {
                editor.remove(key);
                removed++;
            }
        }
        editor.commit();
        return removed;
    }
}
