/*
 * Plain holder for the payload of an authentication response: an artifact name and value, an
 * amlbcookieValue, an FQUN and a numeric auth level. All values are set and read through simple
 * accessors, with no validation and no derived values.
 */
package com.symetia.mobile.android.mytelstra.raa;

import java.io.Serializable;

public class AuthenticationResponseData implements Serializable {

    private String artifactName;
    private String artifactValue;
    private String amlbcookieValue;
    private String FQUN;
    /**
     * Zero until setAuthLevel is called; the strings stay null until they are set.
     */
    private int authLevel;

    public String getAmlbcookieValue() {
        return amlbcookieValue;
    }

    public String getArtifactName() {
        return artifactName;
    }

    public String getArtifactValue() {
        return artifactValue;
    }

    public int getAuthLevel() {
        return authLevel;
    }

    public String getFQUN() {
        return FQUN;
    }

    public void setAmlbcookieValue(String amlbcookieValue) {
        this.amlbcookieValue = amlbcookieValue;
    }

    public void setArtifactName(String artifactName) {
        this.artifactName = artifactName;
    }

    public void setArtifactValue(String artifactValue) {
        this.artifactValue = artifactValue;
    }

    public void setAuthLevel(int authLevel) {
        this.authLevel = authLevel;
    }

    public void setFQUN(String FQUN) {
        this.FQUN = FQUN;
    }
}
