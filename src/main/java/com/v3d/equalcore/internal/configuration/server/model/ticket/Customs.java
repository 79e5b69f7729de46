package com.v3d.equalcore.internal.configuration.server.model.ticket;

import com.v3d.android.library.ticket.configuration.Custom;

import java.util.List;

/**
 * Custom ticket fields that the server declares, by value type.
 */
public class Customs {

    private final List<Custom> customInts;
    private final List<Custom> customDoubles;
    private final List<Custom> customStrings;

    public Customs(List<Custom> customInts, List<Custom> customDoubles, List<Custom> customStrings) {
        this.customInts = customInts;
        this.customDoubles = customDoubles;
        this.customStrings = customStrings;
    }

    public List<Custom> getCustomInts() {
        return customInts;
    }

    public List<Custom> getCustomDoubles() {
        return customDoubles;
    }

    public List<Custom> getCustomStrings() {
        return customStrings;
    }
}
