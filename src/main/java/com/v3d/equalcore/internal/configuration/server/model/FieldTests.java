package com.v3d.equalcore.internal.configuration.server.model;

/**
 * The "fieldtests" section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class FieldTests {

    private OcmFieldTest ocm;

    public OcmFieldTest getOcm() {
        return ocm;
    }
}
