package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * MMS step read from the "mmstest" element.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Mmstest extends Step {
}
