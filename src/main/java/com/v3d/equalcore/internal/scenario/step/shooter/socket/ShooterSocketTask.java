package com.v3d.equalcore.internal.scenario.step.shooter.socket;

import android.util.Pair;

import com.v3d.equalcore.internal.scenario.shooter.ShooterSocketGroup;
import k.e.b.a.log.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Task opening a socket to a url, waiting until it is resumed, then performing the transfer
 * and notifying its listener once finished.
 */
public abstract class ShooterSocketTask implements Runnable {

    /**
     * The currently opened socket for this task.
     * This object is null whenever the task is in the idle or connecting states.
     */
    private Socket socket;

    /**
     * Static, so one lock is shared by every task instance; kill and the cleanup in run never
     * close a socket at the same time, even across tasks.
     */
    private static final Object SOCKET_LOCK = new Object();

    private final int taskId;
    private final ShooterSocketGroup listener;
    final String url;

    private final long startOffset;
    /**
     * Flag indicating if the task has been finished.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Set only by kill; finish cancels it so the delayed finish cannot fire after a normal finish.
     */
    private ScheduledFuture timeoutFuture;
    /**
     * State of the task.
     */
    State state = State.IDLE;

    /**
     * Http status code returned, -1 if request was not sent
     */
    private int httpCode = -1;

    private String httpMessage = "";

    private Throwable cause = null;

    private long startTime = -1;

    /**
     * Starts true in the constructor; run waits on this object only while it is still true after
     * the connection is open.
     */
    private boolean paused;

    /**
     * Number of bytes transferred for this task
     */
    protected long transferSize = 0;

    public enum State {
        /**
         * Initial state.
         */
        IDLE,
        /**
         * Indicates that the task is currently establishing a connection.<br/>
         * Allowed actions: <code>kill</code>
         */
        CONNECTING,
        /**
         * Indicates that the socket connection has been opened.<br/>
         */
        CONNECTED,
        /**
         * Indicates that the task is ready to be answered<br>
         * The task is waiting after all connections are validated.<br>
         * Allowed action: <code>resume</code>.
         */
        WAITING,
        /**
         * Indicates that the task has started transferring
         * Allowed actions: <code>kill</code>
         */
        TRANSFERING,
        /**
         * Indicates that the transfer is complete.
         */
        TRANSFERED,
        /**
         * Final state, set when the task has finished.
         */
        FINISHED,
        /**
         * A kill request has been received.
         */
        ABORTED,
        /**
         * A socket error occurred.
         */
        FAILED
    }

    /**
     * Resubmits a rejected runnable unless the executor is shut down; once finish has shut the
     * executors down, late submissions are dropped.
     */
    private static final RejectedExecutionHandler REJECT_HANDLER = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
            // only retry to submit the runnable r if the executor is not shutdown
            if (!executor.isShutdown()) {
                executor.submit(r);
            }
        }
    };

    /**
     * One thread with an unbounded queue, so DNS resolution and socket connection for a task run
     * one after the other, never in parallel.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(
            1,
            1,
            0,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            REJECT_HANDLER
    );

    /**
     * Scheduler used to finish the task after a kill request.
     */
    private final ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1, REJECT_HANDLER);

    /**
     * Constructor.
     * Setup this task configuration.
     *
     * @param taskId      the task id.
     * @param url         The target url where the request will be sent
     * @param listener    the task listener.
     * @param startOffset restart from this offset.
     */
    ShooterSocketTask(int taskId, String url, ShooterSocketGroup listener, long startOffset) {
        this.taskId = taskId;
        this.startOffset = startOffset;
        this.listener = listener;
        this.paused = true;
        this.url = url;
    }

    /**
     * Number of the total bytes to be transfered by this task
     *
     * @return the number of bytes
     */
    public abstract long getContentLength();

    /**
     * Finishes the test and notifies the listener, only the first time it is called
     *
     * @param info the information to notify
     */
    private void finish(ShooterSocketInformation info) {
        LogUtil.debug("ACME-EQ-SCENARIO", "finishTest");
        // The flag makes finish run its body once, whether reached from run or from the delayed
        // kill timer, so the listener is notified a single time.
        if (finished.compareAndSet(false, true)) {

            if (timeoutFuture != null) {
                timeoutFuture.cancel(true);
            }

            // Both executors are stopped here, so any later resolveAddress or openSocket call on
            // this task is rejected and dropped.
            executor.shutdownNow();
            scheduler.shutdownNow();

            state = State.FINISHED;
            listener.onFinished(taskId, info);
        } else {
            LogUtil.warning("ACME-EQ-SCENARIO", "[" + taskId + "] test already stop...");
        }
    }

    /**
     * Shutdown the output (write) socket properly : Depending on the protocol used this can result in
     * {@link UnsupportedOperationException} being thrown when the method is called.
     * Whenever it happens, this method also closes the socket.
     *
     * @return <b>true</b> if the output (write) socket was shutdown correctly, <b>false</b> otherwise.
     */
    private boolean shutdownOutput() {
        LogUtil.debug("ACME-EQ-SCENARIO", "[" + taskId + "] " + "shutdownOutputSocket");
        // Returns false when there is no socket, or when shutdown failed and the socket has
        // already been closed here.
        if (socket != null) {
            try {
                if (!socket.isOutputShutdown()) {
                    socket.shutdownOutput();
                }
                return true;
            } catch (IOException | UnsupportedOperationException e) {
                LogUtil.warning("ACME-EQ-SCENARIO", "Error shutdown socket (" + e + ")");
                try {
                    socket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Resolve the host name/Ip address set in the url
     *
     * @param url url to resolve
     * @return the resolved InetAddress
     * @throws ShooterSocketException If the DNS resolution fails
     */
    InetAddress resolveAddress(URL url) throws ShooterSocketException {
        final Future<InetAddress> future = executor.submit(new DnsResolveTask(url));
        InetAddress address;
        try {
            // Resolution is capped at 10000 ms; a timeout becomes RESOLVE_DNS_TIMEOUT, while any
            // other failure falls through to RESOLVE_DNS_EXCEPTION below.
            address = future.get(10000, TimeUnit.MILLISECONDS);
        } catch (final InterruptedException | ExecutionException e) {
            address = null;
            LogUtil.info("ACME-EQ-SCENARIO", "[" + taskId + "] Exception during DNS resolution (" + e.getLocalizedMessage() + ")");
        } catch (TimeoutException e) {
            throw new ShooterSocketException(ShooterSocketException.ExtendedCode.RESOLVE_DNS_TIMEOUT, e);
        }

        if (address == null) {
            // if address not found
            throw new ShooterSocketException(ShooterSocketException.ExtendedCode.RESOLVE_DNS_EXCEPTION, null);
        }

        return address;
    }

    /**
     * Connect a socket for the given host/ip and configure it
     *
     * @param address the resolved address
     * @param url     the used url to choose if it is a socket or ssl scoket
     * @param timeout the timeout for the socket
     * @return the socket configured
     * @throws ShooterSocketException if the connection failed
     */
    Socket openSocket(InetAddress address, URL url, long timeout) throws ShooterSocketException {
        final Future<Socket> future = executor.submit(new SocketConnectTask(url, address, timeout));
        Socket newSocket;
        try {
            // Waiting uses the time left after DNS, so resolution and connection together stay
            // within about 10000 ms, and the same value later becomes the socket read timeout.
            newSocket = future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (final InterruptedException | ExecutionException e) {
            LogUtil.info("ACME-EQ-SCENARIO", "[" + taskId + "] Exception during connection (" + e.getLocalizedMessage() + ")");
            newSocket = null;
        } catch (TimeoutException e) {
            throw new ShooterSocketException(ShooterSocketException.ExtendedCode.OPEN_SOCKET_TIMEOUT, e);
        }
        if (newSocket == null) {
            // If the socket is still null here, it means that an exception was thrown
            throw new ShooterSocketException(ShooterSocketException.ExtendedCode.OPEN_SOCKET_EXCEPTION, null);
        }
        return newSocket;
    }

    /**
     * Send a Http 1.1 request with the given configuration
     *
     * @param socket the socket
     * @param url    the target resource
     * @param offset content offset or -1
     * @param out    the output to use for sending the request
     * @return the time left before the timeout and the http status code
     * @throws ShooterSocketException if any error occur during the http exchange
     */
    protected abstract Pair<Long, Integer> sendRequest(Socket socket, URL url, long offset, OutputStream out) throws ShooterSocketException;

    /**
     * Perform the transfer on the socket
     *
     * @param socket  the socket for send the http request
     * @param timeout the time allowed for the transfer
     * @param out     the output to use for the socket
     * @return the number of bytes transferred
     * @throws ShooterSocketException
     */
    protected abstract long transfer(final Socket socket, final long timeout, OutputStream out) throws ShooterSocketException;

    /**
     * Read the header from the response
     *
     * @param socket the socket used for sending the request
     * @param in     the input form which to read
     * @return the http responose code
     * @throws ShooterSocketException
     */
    protected abstract int readStatusCode(final Socket socket, final BufferedReader in) throws ShooterSocketException;

    /**
     * Kill this task.<br />
     * This will close the related socket of the task if one is opened.
     */
    public void kill() {
        LogUtil.verbose("ACME-EQ-SCENARIO", "[" + taskId + "] kill socket");
        // Clearing the flag stops run from entering wait if kill comes before the connection is
        // open; kill does not call notify.
        paused = false;
        state = State.ABORTED;
        synchronized (SOCKET_LOCK) {
            if (socket != null) {
                try {
                    // The socket is closed here only when output shutdown succeeded; on failure
                    // shutdownOutput has already closed it.
                    if (shutdownOutput()) {
                        socket.close();
                    }
                } catch (IOException e) {
                    LogUtil.warning("ACME-EQ-SCENARIO", "[" + taskId + "] Can't close socket (" + e + ")");
                }
            }
        }
        // If run has not finished yet, finish is forced after 500 ms; the reported state is
        // TRANSFER_FINISHED only when the transfer had already completed.
        if (!finished.get()) {
            // If the task has not finished within 500 ms, notify the listener anyway.
            timeoutFuture = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    LogUtil.verbose("ACME-EQ-SCENARIO", "Finish Test after timeout");
                    ShooterSocketInformation.TransferState state = ShooterSocketInformation.TransferState.ABORTED;
                    if (ShooterSocketTask.this.state == State.TRANSFERED || ShooterSocketTask.this.state == State.FINISHED) {
                        state = ShooterSocketInformation.TransferState.TRANSFER_FINISHED;
                    }
                    finish(new ShooterSocketInformation(state, httpCode, httpMessage, transferSize, startTime, cause));
                }
            }, 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Resume the current task
     */
    public void resume() {
        LogUtil.verbose("ACME-EQ-SCENARIO", "[" + taskId + "] resume socket");
        // This only clears the flag; a thread already blocked in wait inside run is not notified
        // by this method.
        paused = false;
    }

    @Override
    public void run() {
        ShooterSocketInformation.TransferState state = ShooterSocketInformation.TransferState.ABORTED;
        LogUtil.verbose("ACME-EQ-SCENARIO", "[" + taskId + "] run()");
        final ShooterSocketInformation information;
        // kill was called before run started; report ABORTED with no connection data.
        if (this.state == State.ABORTED) {
            // Task was aborted before starting the test
            information = new ShooterSocketInformation(state, -1, "", transferSize, -1, null);
        } else if (startOffset < 0) {
            information = new ShooterSocketInformation(ShooterSocketInformation.TransferState.INVALID_PARAMETERS, -1, "", transferSize, -1, null);
        } else {

            final long startOffset = this.startOffset;
            final String url = this.url;
            LogUtil.verbose("ACME-EQ-SCENARIO", "[" + taskId + "] startTest(" + startOffset + ", " + url + ")");

            // Same check as above with the same fields, so this branch is taken only if kill lands
            // between the two reads.
            if (this.state == State.ABORTED) {
                LogUtil.warning("ACME-EQ-SCENARIO", "Test was aborted right before starting");
            } else {
                // starting the test
                state = ShooterSocketInformation.TransferState.CONNECTION_FAILED_EXCEPTION;
                final State failedState = State.FAILED;
                BufferedReader reader = null;
                OutputStream out = null;
                try {
                    this.state = State.CONNECTING;

                    final URL parsedUrl = new URL(url);

                    LogUtil.debug("ACME-EQ-SCENARIO", "[" + taskId + "] Perform DNS resolution");

                    // timestamp used to compute the time left for connecting to the socket
                    final long dnsStartTimestamp = System.currentTimeMillis();

                    final InetAddress address = resolveAddress(parsedUrl);
                    // The connect budget is what remains of 10000 ms after DNS; for example, 3000
                    // ms spent on DNS leaves 7000 ms for connecting.
                    final long timeout = 10000L - (System.currentTimeMillis() - dnsStartTimestamp);
                    if (timeout <= 0) {
                        throw new ShooterSocketException(ShooterSocketException.ExtendedCode.RESOLVE_DNS_TIMEOUT, null);
                    }

                    LogUtil.debug("ACME-EQ-SCENARIO", "[" + taskId + "] Connection to the socket");
                    // Once assigned, kill can close this socket under SOCKET_LOCK to interrupt a
                    // blocked read or write.
                    socket = openSocket(address, parsedUrl, timeout);
                    // A kill during DNS resolution or connection found no socket to close, so the
                    // task stops here and the finally block closes the new socket.
                    if (this.state == State.ABORTED || this.state == State.FINISHED) {
                        state = ShooterSocketInformation.TransferState.ABORTED;
                        throw new IOException("Task killed while connecting");
                    }

                    LogUtil.info("ACME-EQ-SCENARIO", "[" + taskId + "] Connected");

                    out = socket.getOutputStream();
                    reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));


                    LogUtil.info("ACME-EQ-SCENARIO", "[" + taskId + "] Wait after all socket are connected");
                    this.state = State.CONNECTED;
                    // Start timestamp
                    this.startTime = System.currentTimeMillis();
                    listener.onConnected(taskId);
                    // Waiting is skipped when resume or kill cleared paused before this point; an
                    // interrupt also ends the wait and the request goes ahead.
                    synchronized (this) {
                        if (paused) {
                            try {
                                this.state = State.WAITING;
                                LogUtil.verbose("ACME-EQ-SCENARIO", "[" + taskId + "] Wait for socket");
                                wait();
                                LogUtil.verbose("ACME-EQ-SCENARIO", "[" + taskId + "] Waiting finished for socket");
                            } catch (InterruptedException ex) {
                                LogUtil.debug("ACME-EQ-SCENARIO", ex, "");
                            }
                        }
                    }

                    // End of the wait !

                    final Pair<Long, Integer> bytesReadTime = sendRequest(socket, parsedUrl, startOffset, out);

                    httpCode = bytesReadTime.second;

                    // A time left of zero or less means no limit, so Long.MAX_VALUE is passed to
                    // transfer.
                    final long timeForTransfer = bytesReadTime.first > 0 ? bytesReadTime.first : Long.MAX_VALUE;

                    long bytesRead = transfer(socket, timeForTransfer, out);

                    LogUtil.debug("ACME-EQ-SCENARIO", "[" + taskId + "] transfer size= " + bytesRead + " bytes");

                    int status = readStatusCode(socket, reader);
                    // -1 from readStatusCode keeps the code that sendRequest returned.
                    httpCode = status == -1 ? httpCode : status;

                    // Test is finished
                    state = ShooterSocketInformation.TransferState.TRANSFER_FINISHED;

                } catch (final IOException e) {
                    LogUtil.debug("ACME-EQ-SCENARIO", e, "");
                    cause = e;
                    this.state = failedState;
                } catch (ShooterSocketException e) {

                    LogUtil.debug("ACME-EQ-SCENARIO", "Socket Error = " + "[code: " + e.getHttpCode() + ", reason: " + e.getExtendedReason() + "]");

                    this.state = failedState;
                    httpCode = e.getHttpCode();
                    httpMessage = e.getHttpMessage();
                    cause = e.getCause();
                    switch (e.getExtendedReason()) {
                        case RESOLVE_DNS_EXCEPTION:
                            state = ShooterSocketInformation.TransferState.DNS_FAILED_EXCEPTION;
                            break;
                        case RESOLVE_DNS_TIMEOUT:
                            state = ShooterSocketInformation.TransferState.DNS_FAILED_TIMEOUT;
                            break;
                        // Keeps CONNECTION_FAILED_EXCEPTION, the value set before the try block.
                        case OPEN_SOCKET_EXCEPTION:
                            break;
                        case OPEN_SOCKET_TIMEOUT:
                            state = ShooterSocketInformation.TransferState.CONNECTION_FAILED_TIMEOUT;
                            break;
                        case HTTP_SETUP_EXCEPTION:
                            state = ShooterSocketInformation.TransferState.HTTP_SETUP_EXCEPTION;
                            break;
                        case MSCORE_HEADER_NOT_FOUND:
                            state = ShooterSocketInformation.TransferState.MSCORE_HEADER_NOT_FOUND;
                            break;
                        case TRANSFER_FAILED_EXCEPTION:
                            state = ShooterSocketInformation.TransferState.TRANSFER_EXCEPTION;
                            break;
                    }

                } finally {
                    // Always close the socket and the buffers after the test
                    synchronized (SOCKET_LOCK) {
                        try {
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (IOException e) {
                            LogUtil.warning("ACME-EQ-SCENARIO", "Exception throw when close the socket buffer (" + e + ")");
                        }
                    }

                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            LogUtil.warning("ACME-EQ-SCENARIO", "Exception throw when close the reader buffer (" + e + ")");
                        }
                    }

                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            LogUtil.warning("ACME-EQ-SCENARIO", "Exception throw when close the writer buffer (" + e + ")");
                        }
                    }
                }
            }
            // Built for every path that reaches the network step, including failures, using
            // whatever code, message and cause were recorded.
            information = new ShooterSocketInformation(state, httpCode, httpMessage, transferSize, startTime, cause);
        }

        finish(information);

    }

}
