package com.v3d.equalcore.internal.exception;

/**
 * A failure of the engine's means (storage, network, parsing, ...), as opposed to a refusal of
 * what was asked ({@link EQFunctionalException}). Carries an engine error code.
 */
public class EQTechnicalException extends EQException {

    public EQTechnicalException(int codeError, String message) {
        super(codeError, message, null);
    }

    public EQTechnicalException(int codeError, String message, Throwable cause) {
        super(codeError, message, cause);
    }

    public EQTechnicalException(int codeError, Throwable cause) {
        super(codeError, cause != null ? cause.getMessage() : null, cause);
    }
}
