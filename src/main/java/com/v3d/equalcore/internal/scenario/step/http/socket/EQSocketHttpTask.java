/*
 * Measures one HTTP or HTTPS exchange over a raw socket and records its timings and outcome in an
 * EQHttpKpiPart. run() calls transfer(), which resolves the host and connects, then blocks on the
 * task's monitor while paused. After that it hands the socket to the subclass's sendRequest,
 * transferData and readResponse, closes everything and derives durations from timestamps that only
 * subclass code sets. finish() then adjusts the end code from the byte count and timeout and
 * reports to the HttpKpiListener. kill() may run on another thread: it shares the socket with
 * transfer() under lock, marks the task aborted, and finishes the task itself when no socket could
 * be shut down.
 */
package com.v3d.equalcore.internal.scenario.step.http.socket;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.step.http.HttpStepDetailConfig;
import com.v3d.equalcore.internal.kpi.part.EQHttpKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

import javax.net.ssl.SSLSocketFactory;

import k.e.b.a.log.LogUtil;

/**
 * Socket based HTTP test task: connects, waits until resumed, then sends the request and reads the response.
 */
public abstract class EQSocketHttpTask implements Runnable {

  /**
   * Lifecycle values held in state: transfer() sets CONNECTING, CONNECTED, WAITING and FAILED,
   * kill() sets ABORTED and finish() sets FINISHED, starting from IDLE.
   */
  public enum State {
    IDLE,
    CONNECTING,
    CONNECTED,
    WAITING,
    TRANSFERING,
    TRANSFERED,
    FINISHED,
    ABORTED,
    FAILED
  }

  private static final String TAG = "V3D-EQ-SCENARIO";

  private String url;
  protected EQHttpKpiPart kpi;
  protected int taskId;
  private HttpStepDetailConfig config;
  /**
   * Starts true in the constructor; transfer() waits on this object only if it is still true once
   * the socket is connected, and resume() or kill() clear it.
   */
  private boolean paused;
  /**
   * Reference time in milliseconds supplied by the caller; serviceAccessB is measured as
   * httpSetupTime minus this value.
   */
  protected long startTime;
  /**
   * transfer() and kill() close it inside synchronized (lock), and transfer() then sets it to
   * null, so a kill() after release finds nothing to shut down.
   */
  protected Socket socket;
  protected final Object lock = new Object();
  protected int bearer;
  protected HttpKpiListener listener;
  /**
   * This class only reads this count; subclass transfer code has to keep it current, since every
   * exit of transfer() copies it into the volume and finish() bases end codes on it.
   */
  protected long transferredBytes;
  /**
   * These three timestamps are assigned only by subclass code; -1 means the step was never
   * reached, and transfer() then stores 0 for any duration that depends on it.
   */
  protected long httpReadyTime = -1;
  protected long transferEndTime = -1;
  protected long responseStartTime = -1;
  protected boolean completed;

  protected State state = State.IDLE;

  protected boolean stopRequested = false;

  /**
   * Fills a fresh technology part from the provider and passes its generation to the abstract
   * resolveBearer, which therefore runs before any subclass constructor body; the HTTP KPI part
   * starts empty.
   */
  public EQSocketHttpTask(
      int taskId, String url, HttpKpiListener listener, HttpStepDetailConfig config, long startTime, KpiProviderService providerManager) {
    this.taskId = taskId;
    this.listener = listener;

    // Init KPI part and fill technology informations
    EQTechnologyKpiPart technologyKpiPart = new EQTechnologyKpiPart();
    providerManager.fillKpi(technologyKpiPart);
    this.bearer = resolveBearer(technologyKpiPart.getTechnologyBearer().getNorm());
    this.kpi = new EQHttpKpiPart();

    this.config = config;
    // The task waits for resume() before sending the request
    this.paused = true;
    this.startTime = startTime;
    this.url = url;
  }

  /** Resolve bearer with network generation */
  protected abstract int resolveBearer(EQNetworkDetailedGeneration EQNetworkdetailedGeneration);

  /** Method which transfer data according to protocol (http, https) */
  protected abstract long transferData(Socket socket, long transfersize, OutputStream writer)
      throws EQSocketHttpException;

  /** Send http request to the server according to protocol */
  protected abstract long sendRequest(Socket socket, URL urlConnection, long size, OutputStream writer)
      throws EQSocketHttpException;

  /** Read the response coming from the server */
  protected abstract void readResponse(Socket socket, BufferedReader reader) throws EQSocketHttpException;

  /**
   * UnknownHostException and SecurityException alike become DNS_FAILED, so callers handle a single
   * exception type.
   */
  private InetAddress resolveHost(URL uri) throws EQSocketHttpException {
    try {
      return InetAddress.getByName(uri.getHost());
    } catch (IOException|SecurityException e) {
      throw new EQSocketHttpException(EQSocketHttpException.ExtendedCode.DNS_FAILED, e);
    }
  }

  /**
   * https gets an unconnected socket from the default SSLSocketFactory, anything else a plain
   * socket; when the URL has no port (getPort() returns -1) 443 or 80 is used. The field is
   * assigned before connect, so a concurrent kill() can already see it. connect gives up after
   * 10000 ms, and any IOException becomes SOCKET_FAILED.
   */
  private void connectSocket(InetAddress address, URL url) throws EQSocketHttpException {
    String protocol = url.getProtocol();
    int port = url.getPort();
    try {
      if (protocol.equalsIgnoreCase("https")) {
        socket = SSLSocketFactory.getDefault().createSocket();
        if (port == -1) {
          port = 443;
        }
      } else {
        socket = new Socket();
        if (port == -1) {
          port = 80;
        }
      }
      LogUtil.verbose(
          TAG, "Start Socket with:" + protocol + "://" + address.getHostAddress() + ":" + port);
      socket.connect(new InetSocketAddress(address, port), 10000);
    } catch (IOException e) {
      throw new EQSocketHttpException(EQSocketHttpException.ExtendedCode.SOCKET_FAILED, e);
    }
  }

  /**
   * A second call only logs and returns, which matters because kill() and run() can both reach it.
   * The end code is adjusted first, then logged, then mapped to one listener callback.
   */
  private void finish() {
    LogUtil.debug(TAG, "finishTest");
    if (state == State.FINISHED) {
      LogUtil.warning(TAG, "[" + taskId + "] test already stop...");
      return;
    }
    state = State.FINISHED;

    // Only a run that transfer() left at endId 1 is downgraded. With size 500, 300000 bytes is
    // below 500000, so with type 2 and socket 1 it becomes 3; the zero-byte check runs second, so
    // 0 bytes ends as 2 whatever type and socket are.
    if (kpi.getEndId() != null && kpi.getEndId() == 1) {
      if (transferredBytes < config.getSize() * 1000L
          && config.getType() != 1
          && config.getSocket() == 1) {
        kpi.setEndId(3);
        kpi.setTerminaisonCode("unknown");
      }
      if (transferredBytes == 0) {
        kpi.setEndId(2);
        kpi.setTerminaisonCode("unknown");
      }
    }

    // Checked after the byte rules, so it overrides them: with timeOut 30, a transfer time of
    // 31000 ms exceeds 30000 and yields endId 4 unless type is 1.
    if (kpi.getTransferTime() != null
        && (kpi.getTransferTime() > config.getTimeOut() * 1000)
        && (config.getType() != 1)) {
      kpi.setEndId(4);
      kpi.setTerminaisonCode("");
    }

    LogUtil.info(TAG, "[" + taskId + "] EndCode: " + kpi.getEndId());

    LogUtil.info(TAG, "[" + taskId + "] EndMsg: " + kpi.getTerminaisonCode());

    LogUtil.info(TAG, "[" + taskId + "] DNSResolveTime: " + kpi.getDnsResolveTime() + " ms");
    LogUtil.info(TAG, "[" + taskId + "] IPSetupTime: " + kpi.getIpSetupTime() + " ms");
    LogUtil.info(TAG, "[" + taskId + "] ActivityTime: " + kpi.getTransferTime() + " ms");
    LogUtil.info(TAG, "[" + taskId + "] ReleaseTime: " + kpi.getReleaseTime() + " ms");
    LogUtil.info(TAG, "[" + taskId + "] Theorical size: " + "+" + kpi.getAbstractSize() + " bytes");
    LogUtil.info(TAG, "[" + taskId + "] Tansfered bytes: " + "+" + transferredBytes + " bytes");

    LogUtil.info(
        TAG,
        "["
            + taskId
            + "] ApplicationThroughput: "
            + DateFormatter.calculateBitrate(transferredBytes, kpi.getTransferTime())
            + " kbps");

    // Codes 2, 3 and 5 each have their own callback, while 1, 4 and any other value go to
    // onPartBegin.
    if (listener != null) {
      if (kpi.getEndId() == 2) {
        listener.onPartFinish(taskId, kpi);
      } else if (kpi.getEndId() == 3) {
        listener.onPartTimeout(taskId, kpi);
      } else if (kpi.getEndId() == 5) {
        listener.onPartUpdate(taskId, kpi);
      } else {
        listener.onPartBegin(taskId, kpi);
      }
    }
  }

  /**
   * Runs the whole exchange on the calling thread: resolve, connect, wait for resume, send,
   * transfer, read, then release. Every exit path closes the socket and streams; all but the one
   * after a kill() during DNS resolution fill the timing values.
   */
  public void transfer(long argt) {
    LogUtil.verbose(TAG, "[" + taskId + "] start transfert (" + argt + ")");
    // A task that kill() aborted before this point records endId 5 and opens nothing.
    if (state != State.ABORTED) {
      // Provisional success code; the catch blocks and finish() replace it when something goes
      // wrong.
      kpi.setEndId(1);
      long now = 0;
      // -1 marks a step not reached; reader and writer stay null until the socket connects, and
      // the release code checks both.
      long connectTime = -1;
      long httpSetupTime = -1;
      BufferedReader reader = null;
      OutputStream writer = null;

      URL urlConnection;
      try {
        state = State.CONNECTING;
        // The listener calls mark progress: onPartError when connecting starts, onPartEnd once
        // connected and onPartAbort after transferData returns.
        if (listener != null) {
          listener.onPartError(taskId);
        }
        // A malformed URL throws MalformedURLException, an IOException, so it lands in the
        // IOException handler with endId 2 when no bytes were counted.
        urlConnection = new URL(url);
        LogUtil.verbose(TAG, "[" + taskId + "]  URL: " + urlConnection);
        LogUtil.verbose(TAG, "[" + taskId + "]  size: " + config.getSize());

        //DNS resolver
        LogUtil.debug(TAG, "[" + taskId + "]  DNS Resolver");
        InetAddress addresse = resolveHost(urlConnection);

        //Connect socket
        LogUtil.debug(TAG, "[" + taskId + "] Connection to the socket");
        // Taken just before connecting, so ipSetupTime later covers both the connect and the
        // paused wait up to httpSetupTime.
        connectTime = System.currentTimeMillis();
        connectSocket(addresse, urlConnection);
        // A kill() during DNS resolution found no socket to close and finished the task itself,
        // so nothing is sent on the new socket.
        if (state == State.FINISHED) {
          socket.close();
          return;
        }
        LogUtil.info(TAG, "[" + taskId + "]  Connected to " + urlConnection.getHost());

        writer = socket.getOutputStream();
        reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

        // HTTP setup
        LogUtil.debug(TAG, "[" + taskId + "] HTTP Setup");

        //Ready to send the request, waiting for starting time
        LogUtil.info(TAG, "[" + taskId + "] Wait after all " + "socket are connected");
        state = State.CONNECTED;
        if (listener != null) {
          listener.onPartEnd(taskId);
        }
        // Blocks on this object's monitor only while paused is still true; an interrupt is just
        // logged and the request is sent anyway.
        synchronized (this) {
          if (paused) {
            try {
              state = State.WAITING;
              wait();
            } catch (InterruptedException e) {
              LogUtil.debug(TAG, e, "");
            }
          }
        }
        httpSetupTime = System.currentTimeMillis();
        kpi.setServiceAccessB(httpSetupTime - startTime);

        long contentSizeInBytes = sendRequest(socket, urlConnection, argt, writer);
        // abstractSize is kept in thousands of bytes, truncated: 1234567 bytes are stored as 1234.
        kpi.setAbstractSize((int) (contentSizeInBytes / 1000L));

        long transferedB = transferData(socket, contentSizeInBytes, writer);
        // volume first takes transferData's return value and is overwritten with transferredBytes
        // once the response has been read.
        kpi.setVolume(transferedB);

        if (listener != null) {
          listener.onPartAbort(taskId);
        }

        readResponse(socket, reader);
        kpi.setVolume(transferredBytes);
        now = System.currentTimeMillis();
        // Closing under lock stops kill() from closing the same socket at the same time; the null
        // tells a later kill() there is nothing to shut down, so it calls finish() instead.
        synchronized (lock) {
          if (socket != null) {
            try {
              socket.close();
            } catch (IOException e) {
              LogUtil.warning(TAG, e, "Exception throw when close the socket buffer");
            }
            socket = null;
          }
        }
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e) {
            LogUtil.warning(TAG, e, "Exception throw when close the reader buffer");
          }
        }
        if (writer != null) {
          try {
            writer.close();
          } catch (IOException e) {
            LogUtil.warning(TAG, e, "Exception throw when close the writer buffer");
          }
        }
        // releaseTime spans only the closing of socket, reader and writer.
        kpi.setReleaseTime(System.currentTimeMillis() - now);
        // Each duration needs both its endpoints, else 0 is stored. With startTime 1000,
        // connectTime 1200, httpSetupTime 1500, httpReadyTime 1600 and transferEndTime 2600,
        // serviceAccessB is 500, ipSetupTime 300, httpSetupTime 100 and transferTime 1000.
        if (httpSetupTime != -1) {
          kpi.setServiceAccessB(httpSetupTime - startTime);
        } else {
          kpi.setServiceAccessB(0);
        }
        if (httpSetupTime != -1 && connectTime != -1) {
          kpi.setIpSetupTime(httpSetupTime - connectTime);
        } else {
          kpi.setIpSetupTime(0);
        }

        if (httpSetupTime != -1 && httpReadyTime != -1) {
          kpi.setHttpSetupTime(httpReadyTime - httpSetupTime);
        } else {
          kpi.setHttpSetupTime(0);
        }

        if (httpReadyTime != -1 && transferEndTime != -1) {
          kpi.setTransferTime(transferEndTime - httpReadyTime);
        } else {
          kpi.setTransferTime(0);
        }

        // Response time runs to now, taken just before release began, so closing time is not
        // included.
        if (responseStartTime != -1) {
          kpi.setHttpResponseTime(now - responseStartTime);
        } else {
          kpi.setHttpResponseTime(0);
        }
        return;
      } catch (EQSocketHttpException e) {
        LogUtil.debug(TAG, e, "");
        state = State.FAILED;
        kpi.setTerminaisonCode(e.getMessage());
        kpi.setExtendedCode(e.getExtendedReason().ordinal());

        switch (e.getExtendedReason().ordinal()) {
          case 2:
          case 3:
          case 4:
            kpi.setEndId(2);
            break;
          default:
            kpi.setEndId(3);
        }
        kpi.setVolume(transferredBytes);
        now = System.currentTimeMillis();
        synchronized (lock) {
          if (socket != null) {
            try {
              socket.close();
            } catch (IOException e1) {
              LogUtil.warning(TAG, e1, "Exception throw when close the socket buffer");
            }
            socket = null;
          }
        }
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e2) {
            LogUtil.warning(TAG, e2, "Exception throw when close the reader buffer");
          }
        }
        if (writer != null) {
          try {
            writer.close();
          } catch (IOException e3) {
            LogUtil.warning(TAG, e3, "Exception throw when close the writer buffer");
          }
        }
        kpi.setReleaseTime(System.currentTimeMillis() - now);
        if (httpSetupTime != -1) {
          kpi.setServiceAccessB(httpSetupTime - startTime);
        } else {
          kpi.setServiceAccessB(0);
        }
        if (httpSetupTime != -1 && connectTime != -1) {
          kpi.setIpSetupTime(httpSetupTime - connectTime);
        } else {
          kpi.setIpSetupTime(0);
        }

        if (httpSetupTime != -1 && httpReadyTime != -1) {
          kpi.setHttpSetupTime(httpReadyTime - httpSetupTime);
        } else {
          kpi.setHttpSetupTime(0);
        }

        if (httpReadyTime != -1 && transferEndTime != -1) {
          kpi.setTransferTime(transferEndTime - httpReadyTime);
        } else {
          kpi.setTransferTime(0);
        }

        if (responseStartTime != -1) {
          kpi.setHttpResponseTime(now - responseStartTime);
        } else {
          kpi.setHttpResponseTime(0);
        }
        return;
      } catch (IOException e4) {
        LogUtil.debug(TAG, e4, "");
        state = State.FAILED;
        kpi.setTerminaisonCode(e4.getMessage());
        kpi.setExtendedCode(3);
        if (transferredBytes > 0) {
          kpi.setEndId(3);
        } else {
          kpi.setEndId(2);
        }
        kpi.setVolume(transferredBytes);
        now = System.currentTimeMillis();
        synchronized (lock) {
          if (socket != null) {
            try {
              socket.close();
            } catch (IOException e5) {
              LogUtil.warning(TAG, e5, "Exception throw when close the socket buffer");
            }
            socket = null;
          }
        }
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e6) {
            LogUtil.warning(TAG, e6, "Exception throw when close the reader buffer");
          }
        }
        if (writer != null) {
          try {
            writer.close();
          } catch (IOException e7) {
            LogUtil.warning(TAG, e7, "Exception throw when close the writer buffer");
          }
        }
        kpi.setReleaseTime(System.currentTimeMillis() - now);
        if (httpSetupTime != -1) {
          kpi.setServiceAccessB(httpSetupTime - startTime);
        } else {
          kpi.setServiceAccessB(0);
        }
        if (httpSetupTime != -1 && connectTime != -1) {
          kpi.setIpSetupTime(httpSetupTime - connectTime);
        } else {
          kpi.setIpSetupTime(0);
        }

        if (httpSetupTime != -1 && httpReadyTime != -1) {
          kpi.setHttpSetupTime(httpReadyTime - httpSetupTime);
        } else {
          kpi.setHttpSetupTime(0);
        }

        if (httpReadyTime != -1 && transferEndTime != -1) {
          kpi.setTransferTime(transferEndTime - httpReadyTime);
        } else {
          kpi.setTransferTime(0);
        }

        if (responseStartTime != -1) {
          kpi.setHttpResponseTime(now - responseStartTime);
        } else {
          kpi.setHttpResponseTime(0);
        }
        return;
      } catch (Throwable th) {
        kpi.setVolume(transferredBytes);
        now = System.currentTimeMillis();
        synchronized (lock) {
          if (socket != null) {
            try {
              socket.close();
            } catch (IOException e8) {
              LogUtil.warning(TAG, e8, "Exception throw when close the socket buffer");
            }
            socket = null;
          }
        }
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e9) {
            LogUtil.warning(TAG, e9, "Exception throw when close the reader buffer");
          }
        }
        if (writer != null) {
          try {
            writer.close();
          } catch (IOException e10) {
            LogUtil.warning(TAG, e10, "Exception throw when close the writer buffer");
          }
        }
        kpi.setReleaseTime(System.currentTimeMillis() - now);
        if (httpSetupTime != -1) {
          kpi.setServiceAccessB(httpSetupTime - startTime);
        } else {
          kpi.setServiceAccessB(0);
        }
        if (httpSetupTime != -1 && connectTime != -1) {
          kpi.setIpSetupTime(httpSetupTime - connectTime);
        } else {
          kpi.setIpSetupTime(0);
        }

        if (httpSetupTime != -1 && httpReadyTime != -1) {
          kpi.setHttpSetupTime(httpReadyTime - httpSetupTime);
        } else {
          kpi.setHttpSetupTime(0);
        }

        if (httpReadyTime != -1 && transferEndTime != -1) {
          kpi.setTransferTime(transferEndTime - httpReadyTime);
        } else {
          kpi.setTransferTime(0);
        }

        if (responseStartTime != -1) {
          kpi.setHttpResponseTime(now - responseStartTime);
        } else {
          kpi.setHttpResponseTime(0);
        }
        throw th;
      }
    } else {
      // Reached when kill() ran before transfer() started; only endId 5 is recorded.
      LogUtil.warning(TAG, "Test was aborted right before starting");
      if (kpi != null) {
        kpi.setEndId(5);
      }
    }
  }

  /**
   * Callable from another thread at any point; terminationCode is only logged. It marks the task
   * ABORTED with endId 5 and clears paused. When a socket exists and its output can be shut down,
   * closing it makes pending socket I/O in transfer() fail and leaves finishing to run();
   * otherwise finish() runs here, and the FINISHED checks in transfer() and run() then stop
   * further work.
   */
  public void kill(String terminationCode) {
    LogUtil.verbose(TAG, "[" + taskId + "] kill socket: " + terminationCode);
    paused = false;
    state = State.ABORTED;
    kpi.setEndId(5);
    boolean shutdownDone = false;
    synchronized (lock) {
      if ((socket != null) && (shutdownSocket())) {
        try {
          socket.close();
          shutdownDone = true;
        } catch (IOException e) {
          LogUtil.warning(TAG, e, "[" + taskId + "] Can't close socket");
        }
      }
    }
    if (!shutdownDone) {
      finish();
    }
  }

  public long getTransferredBytes() {
    return this.transferredBytes;
  }

  /**
   * A transfer that has not yet reached its paused check then sends without waiting.
   */
  public void resume() {
    LogUtil.verbose(TAG, "[" + taskId + "] resume socket");
    this.paused = false;
  }

  /**
   * Half-closes the output side so the peer reads end of stream, and also returns true when it was
   * already shut down. If shutdown throws, the socket is closed here and false is returned, as for
   * a null socket, so kill() then finishes the task itself.
   */
  public boolean shutdownSocket() {
    LogUtil.debug(TAG, "shutdownOutputSocket " + socket);

    if (socket != null) {
      try {
        if (!socket.isOutputShutdown()) {
          socket.shutdownOutput();
        }
        return true;
      } catch (IOException | UnsupportedOperationException e) {
        LogUtil.warning(TAG, e, "Error shutdown socket");

        try {
          socket.close();
        } catch (IOException ioe) {
          ioe.printStackTrace();
        }
      }
    }

    return false;
  }

  public void stop() {
    stopRequested = true;
  }

  public void complete() {
    completed = true;
  }

  /**
   * Entry point for a worker thread: transfers unless kill() got there first, then calls finish()
   * to settle the end code and notify the listener.
   */
  @Override
  public void run() {
    LogUtil.verbose(TAG, "[" + taskId + "] run()");
    // A kill() with no socket yet has already finished the task (FINISHED), so it is skipped too.
    if (state != State.ABORTED && state != State.FINISHED) {
      // Size is scaled to bytes, e.g. 500 gives transfer(500000); a negative product falls back to
      // Integer.MAX_VALUE.
      if (config.getSize() * 1000 >= 0) {
        transfer(config.getSize() * 1000L);
      } else {
        transfer(Integer.MAX_VALUE);
      }
    }
    finish();
  }
}
