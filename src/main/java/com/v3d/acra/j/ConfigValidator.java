package com.v3d.acra.j;

import android.content.Context;

import com.v3d.acra.g.ACRAConfig;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Checks a configuration before the reporter is built, so a bad one fails at init rather than at
 * the first crash.
 */
public final class ConfigValidator {

    private final Context context;
    private final ACRAConfig config;

    public ConfigValidator(Context context, ACRAConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * @throws IllegalArgumentException when the report URL is not a URL or no sender class is set
     */
    public void validate() {
        if (context == null) {
            throw new IllegalArgumentException("No context");
        }
        try {
            new URL(config.getReportUrl());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid report URL: " + config.getReportUrl(), e);
        }
        if (config.getSenderClass() == null) {
            throw new IllegalArgumentException("No report sender class");
        }
    }
}
