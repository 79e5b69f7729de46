package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * Coverage step read from the "coveragetest" element.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Coveragetest extends Step {
}
