/*
 * A single size qualifier, APPROXIMATE, whose display abbreviation is "approx"; valueOf matches
 * the name, not the abbreviation.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

public enum DocumentSizeType {

    APPROXIMATE("approx")
    ;

    private final String abbrev;

    DocumentSizeType(String abbrev) {

        this.abbrev = abbrev;
    }

    public String getAbbrev() {

        return abbrev;
    }
}
