package com.v3d.equalcore.internal.configuration.exception;

/**
 * A value of the server configuration that the agent cannot use.
 */
public class ConfigurationParsingException extends Exception {

    public ConfigurationParsingException(String message) {
        super(message);
    }
}
