/*
 * Maps a socket transfer summary to a termination code and message: 1 for success, 2 for DNS,
 * connection, HTTP 4xx and no-data failures, and 5 for aborts, invalid parameters, captive
 * portals, 5xx and doze exceptions. The service mode matters only for the SSM software-exception
 * check.
 */
package com.v3d.equalcore.internal.scenario.mscore.termination;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketInformation;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketSummary;
import k.e.b.a.log.LogUtil;

import java.util.Locale;

public final class SocketTerminationResolver {
  private final EQServiceMode serviceMode;

  public SocketTerminationResolver(EQServiceMode mode) {
    this.serviceMode = mode;
  }

  public TerminationResult compute(ShooterSocketSummary sockets, boolean aborted) {
    LogUtil.debug("SHOOTER-TERMINATION", "compute(aborted: " + aborted + ", sockets: " + sockets + ")");
    int code;
    String message;

    // An abort flag wins over whatever the transfer state says.
    if (aborted) {
      code = 5;
      message = "Abort by User";
      return new TerminationResult(code, message);
    }

    switch (sockets.getTransferState()) {
      case INVALID_PARAMETERS:
        code = 5;
        message = "Invalid parameters";
        break;
      case DNS_FAILED_EXCEPTION:
      case DNS_FAILED_TIMEOUT:
        code = 2;
        message = "DNS resolver failed";
        break;
      case CONNECTION_FAILED_EXCEPTION:
        code = 2;
        message = "Socket connection failed (exception)";
        break;
      case CONNECTION_FAILED_TIMEOUT:
        code = 2;
        message = "Socket connection failed (timeout)";
        break;
      case MSCORE_HEADER_NOT_FOUND:
        code = 5;
        message = "Captive portal detected";
        break;
      case HTTP_SETUP_EXCEPTION:
        // Both ranges are inclusive; note that the 4xx message puts the code first and the 5xx
        // message puts the server first.
        if (sockets.getResponseCode() >= 400 && sockets.getResponseCode() <= 499) {
          code = 2;
          message = String.format(Locale.ENGLISH, "HTTP Error: %s (%s)", sockets.getResponseCode(),
            sockets.getServer());
        } else if (sockets.getResponseCode() >= 500 && sockets.getResponseCode() <= 599) {
          code = 5;
          message = String.format(Locale.ENGLISH, "mScore server busy: %s (%s)", sockets.getServer(),
            sockets.getResponseCode());
        } else {
          String socketErrorMessage;
          boolean isSocketTimeout = false;
          // Get socket information for timeout detection
          for (ShooterSocketInformation information : sockets.getInformations()) {
            Throwable socketError = information.getError();
            if (socketError != null) {
              socketErrorMessage = socketError.getLocalizedMessage();
              isSocketTimeout |= socketError.toString().toLowerCase().contains("timeout");
              isSocketTimeout |= socketErrorMessage != null && socketErrorMessage.toLowerCase().contains("timeout");
              break;
            }
          }
          code = 2;
          if (isSocketTimeout) {
            message = "Socket connection failed (HTTP timeout)";
          } else {
            message = "Socket connection failed (HTTP exception)";
          }
        }
        break;
      case TRANSFER_FINISHED:
      case TRANSFER_EXCEPTION:
        if (serviceMode == EQServiceMode.SSM) {
          String socketErrorMessage;
          boolean isSoftwareException = false;
          // Get socket information for software exception detection
          for (ShooterSocketInformation information : sockets.getInformations()) {
            Throwable socketError = information.getError();
            if (socketError != null) {
              socketErrorMessage = socketError.getLocalizedMessage();
              isSoftwareException |= socketError.toString().toLowerCase().contains("software");
              isSoftwareException |= socketErrorMessage != null && socketErrorMessage.toLowerCase().contains("software");
              break;
            }
          }

          if (isSoftwareException) {
            code = 5;
            message = "Software exception detected (DOZE MODE)";
            break;
          }
        }

        // A connected socket that moved no data still fails with code 2.
        if (sockets.getTotalKb() == 0) {
          code = 2;
          message = "No data activity detected (Socket connected)";
          break;
        }

        // Reached outside SSM mode, or in SSM without a software error, once some data has moved.
        code = 1;
        message = "OK";
        break;
      case ABORTED:
        // An aborted test that moved some data counts as OK; with none it is reported as a user
        // abort.
        if (sockets.getTotalKb() == 0) {
          code = 5;
          message = "Abort by User";
          break;
        }

        code = 1;
        message = "OK";
        break;
      default:
        // Any state not listed above is reported as success.
        code = 1;
        message = "OK";
    }

    return new TerminationResult(code, message);
  }
}
