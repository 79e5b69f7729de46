package com.v3d.equalcore.internal.exception;

/**
 * A refusal of what was asked (engine not started, mode forbidding the action, missing setting,
 * ...), as opposed to a failure of the means ({@link EQTechnicalException}). Carries an engine
 * error code.
 */
public class EQFunctionalException extends EQException {

    public EQFunctionalException(int codeError, String message) {
        super(codeError, message, null);
    }
}
