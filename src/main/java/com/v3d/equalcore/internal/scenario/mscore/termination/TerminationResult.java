/*
 * Immutable pair holding the termination code and message produced by both resolvers, fixed at
 * construction.
 */
package com.v3d.equalcore.internal.scenario.mscore.termination;

public final class TerminationResult {
  private final int code;
  private final String message;

  public TerminationResult(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
