package com.symetia.mobile.android.mytelstra.domain.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson instance that the web-service layer parses and writes response bodies with.
 */
public final class GsonProvider {

    private static final Gson DEFAULT_GSON = new GsonBuilder().create();

    private GsonProvider() {
    }

    /**
     * Gson is thread-safe, so every caller shares this instance.
     */
    public static Gson getDefaultGson() {
        return DEFAULT_GSON;
    }
}
