/*
 * Immutable holder for a primary and a secondary URL, fixed at construction and read through two
 * getters.
 */
package com.v3d.equalcore.internal.settings;

import java.net.URL;

public class UrlPair {

    private final URL primaryUrl;
    private final URL secondaryUrl;

    public UrlPair(URL primaryUrl, URL secondaryUrl){
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
    }

    public URL getSecondaryUrl() {
        return secondaryUrl;
    }

    public URL getPrimaryUrl() {
        return this.primaryUrl;
    }
}
