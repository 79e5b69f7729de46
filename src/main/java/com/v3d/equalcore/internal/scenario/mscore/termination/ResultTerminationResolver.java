/*
 * Maps the outcome of a result fetch to a termination code and message. An abort takes precedence
 * over the state. Connection exceptions and timeouts give code 3, and every other failure gives 5.
 */
package com.v3d.equalcore.internal.scenario.mscore.termination;

import com.v3d.equalcore.internal.scenario.step.shooter.results.ResultResponse;
import k.e.b.a.log.LogUtil;

import java.util.Locale;

public final class ResultTerminationResolver {

  public TerminationResult compute(boolean aborted, ResultResponse result) {
    LogUtil.debug("SHOOTER-TERMINATION", "compute(result: " + result + ", aborted: " + aborted + ")");
    int code;
    String message;

    // When aborted is true, result is never dereferenced, so it may be null; otherwise it must be
    // non-null.
    if (aborted) {
      code = 5;
      message = "Abort by User";
      return new TerminationResult(code, message);
    }

    switch (result.getState()) {
      case WRONG_PARAMETERS:
        code = 5;
        message = "Invalid parameters";
        break;
      case HTTP_ERROR:
        code = 5;
        message = String.format(Locale.ENGLISH, "Data computation failed (HTTP Error: %s (%s))",
          result.getHttpCode(), result.getHttpMessage());
        break;
      case CONNECTION_EXCEPTION:
        code = 3;
        message = "Data computation failed (exception)";
        break;
      case CONNECTION_TIMEOUT:
        code = 3;
        message = "Data computation failed (timeout)";
        break;
      case MISSING_MSCORE_HEADER:
        code = 5;
        message = "Data computation failed (Captive portal detected)";
        break;
      case NO_RESULTS_FOUND:
        code = 5;
        message = "Data computation failed (no results found)";
        break;
      // Any state not listed above is reported as an unknown error with code 5.
      default:
        code = 5;
        message = "Unknown error";
    }

    return new TerminationResult(code, message);
  }
}
