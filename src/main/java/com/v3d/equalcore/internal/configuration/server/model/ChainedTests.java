package com.v3d.equalcore.internal.configuration.server.model;

/**
 * The "chainedtests" section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class ChainedTests {

    private OcmChainedTest ocm;
    private SsmChainedTest ssm;

    public OcmChainedTest getOcm() {
        return ocm;
    }

    public SsmChainedTest getSsm() {
        return ssm;
    }
}
