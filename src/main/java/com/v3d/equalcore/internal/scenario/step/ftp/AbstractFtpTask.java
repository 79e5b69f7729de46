/*
 * Runs one timed FTP measurement and fills an EQFtpKpi with its phase times, volume, end code and
 * throughput. run() starts a timeout timer, calls transfer(), then settles the end code by
 * comparing the transferred volume with fileSize, and finally notifies the ProgressHandler.
 * transfer() goes through DNS, connect, login, directory change, the retrieve command and the data
 * transfer, and times each phase; subclasses supply the protocol steps through the abstract
 * methods. While data flows, RawDataTask samples the app's UID byte counter about once a second on
 * its own scheduler and posts progress. terminate() stops the test from outside and shares the
 * finished, stopped and timedOut flags with run() and transfer().
 */
package com.v3d.equalcore.internal.scenario.step.ftp;

import android.os.Process;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ftp.FtpStepDetailConfig;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.base.EQFtpKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.rawdata.EQFtpRawData;
import com.v3d.equalcore.internal.scenario.step.ftp.FtpStepExecutor.ProgressHandler;
import com.v3d.equalcore.internal.scenario.step.ftp.utils.FtpClient;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import support.outline.core.util.StringBuilderUtils;
import k.e.b.a.log.LogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class AbstractFtpTask implements Runnable {
    protected byte[] buffer;
    /**
     * Expected size in bytes, compared by run() with the KPI volume at kilobyte precision; a value
     * of 0 or less skips that comparison.
     */
    protected long fileSize;
    private EQFtpKpi kpi;
    private Timer timeoutTimer;
    /**
     * When true, run() and transfer() record the end as a timeout (end id 4) instead of 3; run()
     * clears it before each transfer.
     */
    boolean timedOut;
    /**
     * Set once by run() after transfer(); a second run() returns early, and RawDataTask stops
     * posting once it is set.
     */
    private boolean finished;
    /**
     * Set by terminate() unless the test already timed out; transfer() returns at its next check,
     * and run() then applies terminationMessage and end id 5.
     */
    private boolean stopped;
    private String terminationMessage;
    private ProgressHandler listener;
    private FtpClient ftpClient;
    /**
     * Runs the self-rescheduling RawDataTask samples; once shut down, no further sample is
     * scheduled.
     */
    private ScheduledExecutorService rawDataScheduler;
    protected FtpStepDetailConfig config;
    /**
     * Start of the data phase, the base for each sample's total time.
     */
    private long transferStartTime;
    /**
     * Read by RawDataTask for progress and by terminate() as a fallback volume.
     */
    protected long totalBytesTransferred;
    /**
     * Counter value and time of the previous sample; each tick subtracts them to get the change
     * since the last tick.
     */
    private long lastSampleBytes;
    private long lastSampleTime;
    /**
     * When false, samples still post the first progress message but skip the ping and are not
     * added to the KPI raw data.
     */
    private boolean rawDataEnabled = true;

    /**
     * One throughput sample, run by rawDataScheduler rather than a Timer; it schedules its
     * successor before doing its own work, so sampling repeats every second until the scheduler is
     * shut down.
     */
    protected class RawDataTask extends TimerTask {
        private EQDirection direction;
        private URL url;

        public RawDataTask(URL url, EQDirection direction) {
            this.url = url;
            this.direction = direction;
        }

        @Override
        public void run() {
            Thread.currentThread().setName(StringBuilderUtils.newBuilder("SCHEDULE_FTPTask_RawDataTask_").append(System.currentTimeMillis()).toString());
            if (rawDataScheduler != null && !rawDataScheduler.isShutdown()) {
                rawDataScheduler.schedule(new RawDataTask(this.url, config.getDirection()), 1000, TimeUnit.MILLISECONDS);
            } else {
                LogUtil.debug("V3D-EQ-FTP-SSM", "rawDataScheduler was shutedDown when trying to reschedule rawData task");
            }
            long currTime = System.currentTimeMillis();
            long currBytes = AbstractFtpTask.this.getUidBytes();
            // Change since the previous tick: a counter of 1,250,000 now against 1,000,000 last
            // time, 1,000 ms apart, gives 250,000 bytes in 1,000 ms.
            long bytesSinceLast = currBytes - lastSampleBytes;
            long timeSinceLast = currTime - lastSampleTime;
            lastSampleBytes = currBytes;
            lastSampleTime = currTime;
            double th = DateFormatter.calculateBitrate(bytesSinceLast, timeSinceLast);
            // Each sample feeds the throughput percentile for its direction.
            kpi.getFtpKpiPart().getPercentile().addPerc(this.direction, th);
            LogUtil.verbose("V3D-EQ-FTP-SSM", bytesSinceLast + " bytes in " + timeSinceLast + "ms Th=" + th + "kbs");
            EQFtpRawData raw = new EQFtpRawData();
            // The sample time serves as its session id.
            raw.setSessionId(currTime);
            raw.setRTT(null);
            raw.setBytesTransfered(bytesSinceLast);
            raw.setActivityTime(timeSinceLast);
            raw.setTotalBytesTransferred(totalBytesTransferred);
            raw.setTotalTime(System.currentTimeMillis() - transferStartTime);
            // Size is multiplied by 1000 to match bytes: with size 500 and 250,000 bytes
            // transferred, percent is 250,000*100/500,000 = 50.
            long percent = (totalBytesTransferred * 100) / ((long) (kpi.getFtpKpiPart().getSize().intValue() * 1000));
            // A tick can still run after shutdown, because delayed tasks already queued run by
            // default, so it must not post progress for a test that has ended.
            if (AbstractFtpTask.this.finished || AbstractFtpTask.this.stopped) {
                LogUtil.warning("V3D-EQ-FTP-SSM", "RawDataTask ran while test is done, don't send progress info");
            } else {
                // First post, code 300, goes out before the ping while the RTT is still null.
                listener.postProgress((int) percent, 300, raw);
            }
            if (AbstractFtpTask.this.rawDataEnabled) {
                try {
                    // The ping uses the server URL with 30 as its limit; the sample is stored only
                    // if the test has not finished, and the lock on kpi keeps the RTT set, the
                    // raw-data add and the code 400 post together.
                    long rtt = DateFormatter.pingSocket(this.url, 30);
                    if (!AbstractFtpTask.this.finished) {
                        synchronized (AbstractFtpTask.this.kpi) {
                            raw.setRTT(rtt);
                            AbstractFtpTask.this.kpi.addRawData(raw);
                            AbstractFtpTask.this.listener.postProgress((int) percent, 400, raw);
                        }
                    }
                } catch (IOException e) {
                    // A failed ping only drops RTT and storage for this tick; sampling goes on
                    // because the successor is already scheduled.
                    StringBuilderUtils.logWithException("Error during the ping process (", e, ")", "V3D-EQ-FTP-SSM");
                }
            }
        }
    }

    /**
     * Protocol steps a subclass supplies; transfer() calls changeDirectory, sendRetrieveCommand,
     * getTransferredVolume, readResponse and verifyTransfer in that order, and terminate() calls
     * closeConnection.
     */
    public abstract String changeDirectory(FtpClient ftpClient, String urlPath) throws EQFtpException;

    protected abstract void closeConnection(FtpClient ftpClient);

    public abstract long getTransferredVolume(FtpClient ftpClient) throws EQFtpException;

    public abstract void readResponse(FtpClient ftpClient) throws EQFtpException;

    public abstract void sendRetrieveCommand(FtpClient ftpClient, String fileName) throws EQFtpException;

    /**
     * Called from the constructor with the bearer norm at test start, before subclass field
     * initialisers have run.
     */
    public abstract void setNetworkGeneration(EQNetworkDetailedGeneration eQNetworkDetailedGeneration);

    public abstract void verifyTransfer(FtpClient ftpClient, String fileName) throws EQFtpException;

    /**
     * Each instance gets a fresh FtpClient and its own sample scheduler, so it serves one test.
     */
    public AbstractFtpTask(ProgressHandler listener, EQFtpKpi kpi, FtpStepDetailConfig config) throws EQFunctionalException {
        this.config = config;
        this.kpi = kpi;
        this.listener = listener;
        this.finished = false;
        this.stopped = false;
        this.timedOut = false;
        setNetworkGeneration(kpi.getTechnologyStart().getTechnologyBearer().getNorm());
        // The volume is 0 until the transfer reports one, as terminate and run read it.
        kpi.getFtpKpiPart().setVolume(0);
        this.ftpClient = new FtpClient();
        // Twenty core threads; a task the pool refuses goes to QueueingRejectionHandler.
        this.rawDataScheduler = new FtpScheduledExecutor(20, new QueueingRejectionHandler());
    }

    /**
     * Sets the baseline just before the first tick, so the first change covers only the first
     * second of transfer.
     */
    private void scheduleRawData(URL server) {
        LogUtil.verbose("V3D-EQ-FTP-SSM", "Start rawdata collect");
        this.lastSampleTime = System.currentTimeMillis();
        this.lastSampleBytes = getUidBytes();
        if (!this.rawDataScheduler.isShutdown()) {
            this.rawDataScheduler.schedule(new RawDataTask(server, this.config.getDirection()), 1000, TimeUnit.MILLISECONDS);
        } else {
            LogUtil.debug("V3D-EQ-FTP-SSM", "rawDataScheduler was shutedDown when trying to reschedule rawData task");
        }
    }

    /**
     * Shutdown is final: the isShutdown checks then end the RawDataTask chain. Called on both the
     * success path and the EQFtpException path.
     */
    private void stopRawDataCollect() {
        LogUtil.verbose("V3D-EQ-FTP-SSM", "Stop rawdata collect");
        if (this.rawDataScheduler != null) {
            this.rawDataScheduler.shutdown();
        }
    }

    /**
     * A false login result sends command 7 before failing; that case and any IOException both
     * surface as EQFtpException with HTTP_FAILED.
     */
    public void login(FtpClient ftpClient, String login, String pwd) throws EQFtpException {
        try {
            if (!ftpClient.login(login, pwd)) {
                ftpClient.sendCommand(7);
                throw new IOException("Login failed");
            }
        } catch (IOException ioe) {
            throw new EQFtpException(EQFtpException.EQExtendedCode.HTTP_FAILED, ioe);
        }
    }

    /**
     * timeOut is in milliseconds, since transfer() passes the config value times 1000; a reply
     * code that isSuccess rejects causes a disconnect and becomes SOCKET_FAILED.
     */
    public void connect(FtpClient ftpClient, URL url, int timeOut) throws EQFtpException {
        try {
            ftpClient.setConnectTimeout(timeOut);
            ftpClient.connect(url.getHost(), url.getPort());
            if (!DateFormatter.isSuccess(ftpClient.getReplyCode())) {
                ftpClient.disconnect();
                throw new IOException("FTP server refused connection.");
            }
        } catch (IOException ioe) {
            throw new EQFtpException(EQFtpException.EQExtendedCode.SOCKET_FAILED, ioe);
        }
    }

    /**
     * Stops the test from outside: it cancels the timeout and, if no volume has been recorded yet,
     * uses totalBytesTransferred so a partial transfer still reports bytes. Unless the timeout has
     * fired, it sets stopped and keeps pDetail as the termination code; extended code 3 is set
     * only when the client is no longer connected.
     */
    public void terminate(String pDetail) {
        LogUtil.info("V3D-EQ-FTP-SSM", "pDetail:=" + pDetail);
        LogUtil.verbose("V3D-EQ-FTP-SSM", "Stop timeout timer");
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
        }
        if (this.kpi.getFtpKpiPart().getVolume().longValue() == 0) {
            this.kpi.getFtpKpiPart().setVolume(this.totalBytesTransferred);
        }
        if (this.timedOut) {
            LogUtil.info("V3D-EQ-FTP-SSM", "TIMEOUT");
        } else if (this.ftpClient.isConnected()) {
            LogUtil.info("V3D-EQ-FTP-SSM", "UNKNOWN");
            this.stopped = true;
            this.terminationMessage = pDetail;
        } else {
            LogUtil.info("V3D-EQ-FTP-SSM", "SOCKET FAILURE");
            this.stopped = true;
            this.terminationMessage = pDetail;
            this.kpi.getFtpKpiPart().setExtendedCode(3);
        }
        closeConnection(this.ftpClient);
    }

    /**
     * The resolved address is discarded; the call only times resolution and turns a failure into
     * DNS_FAILED.
     */
    public void resolveDns(URL url) throws EQFtpException {
        try {
            InetAddress.getByName(url.getHost());
        } catch (IOException | SecurityException ioe) {
            throw new EQFtpException(EQFtpException.EQExtendedCode.DNS_FAILED, ioe);
        }
    }

    public void setRawDataEnabled(boolean enable) {
        this.rawDataEnabled = enable;
    }

    /**
     * Reads the received-bytes counter for INCOMING and the sent-bytes counter otherwise, both for
     * this process's UID.
     */
    public long getUidBytes() {
        if (this.config.getDirection() == EQDirection.INCOMING) {
            return EQManagerUtils.getUidRxBytes(Process.myUid());
        }
        return EQManagerUtils.getUidTxBytes(Process.myUid());
    }

    /**
     * Sends command 7; an IOException becomes RELEASE_FAILED.
     */
    public void logout(FtpClient ftpClient) throws EQFtpException {
        try {
            ftpClient.sendCommand(7);
        } catch (IOException ioe) {
            throw new EQFtpException(EQFtpException.EQExtendedCode.RELEASE_FAILED, ioe);
        }
    }

    /**
     * Blocks for the whole test: arms a timer for the KPI timeout, runs transfer(), then settles
     * the end codes once.
     */
    @Override
    public void run() {
        int timeOut = this.kpi.getFtpKpiPart().getTimeout();
        LogUtil.verbose("V3D-EQ-FTP-SSM", "Start timeout timer");
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
        }
        this.timeoutTimer = new Timer(StringBuilderUtils.build(StringBuilderUtils.newBuilder("TIMER_FtpTask_StartTimeOut_")));
        // A timeout of 60 gives a delay of 60,000 ms.
        this.timeoutTimer.schedule(new TimeoutTask(this), ((long) timeOut) * 1000);
        this.timedOut = false;
        transfer();
        LogUtil.verbose("V3D-EQ-FTP-SSM", "Stop timeout timer");
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
        }
        LogUtil.verbose("V3D-EQ-FTP-SSM", "setEnd");
        if (this.finished) {
            LogUtil.warning("V3D-EQ-FTP-SSM", "setEnd->already stop...");
            return;
        }
        this.finished = true;
        // Session time runs from the kpi session id, used here as a start time in ms.
        this.kpi.getFtpKpiPart().setSessionTime(System.currentTimeMillis() - this.kpi.getSessionId());
        // Integer division means 2,500,400 and 2,500,999 bytes both give 2500 and count as equal.
        long VolumeKB = this.kpi.getFtpKpiPart().getVolume() / 1000;
        long SizeKB = this.fileSize / 1000;
        // Codes are refined only while the end id is still 1, as left by success, an early stop or
        // a NullPointerException. A mismatch such as fileSize 2,500,000 against volume 2,400,000
        // (2500 vs 2400) gives 4 on timeout, else 3; a volume under 1000 bytes then overrides this
        // with 2.
        if (this.kpi.getFtpKpiPart().getEndId().intValue() == 1) {
            if (this.fileSize > 0 && VolumeKB != SizeKB) {
                if (this.timedOut) {
                    this.kpi.getFtpKpiPart().setEndId(4);
                    this.kpi.getFtpKpiPart().setTerminaisonCode("TimeOut");
                } else {
                    this.kpi.getFtpKpiPart().setEndId(3);
                    this.kpi.getFtpKpiPart().setTerminaisonCode("unknown");
                }
            }
            if (VolumeKB == 0) {
                this.kpi.getFtpKpiPart().setEndId(2);
                this.kpi.getFtpKpiPart().setTerminaisonCode("unknown");
            }
        }
        // stopped replaces the code chosen above with the detail given to terminate().
        if (this.stopped) {
            this.kpi.getFtpKpiPart().setTerminaisonCode(this.terminationMessage);
        }
        this.kpi.populateLatency();
        this.kpi.populateThroughput();
        LogUtil.info("V3D-EQ-FTP-SSM", "EndCode: " + this.kpi.getFtpKpiPart().getEndId());
        LogUtil.info("V3D-EQ-FTP-SSM", "EndMsg: " + this.kpi.getFtpKpiPart().getTerminaisonCode());
        LogUtil.info("V3D-EQ-FTP-SSM", "DNSResolveTime: " + this.kpi.getFtpKpiPart().getDNSResolveTime() + "ms");
        LogUtil.info("V3D-EQ-FTP-SSM", "IPSetupTime: " + this.kpi.getFtpKpiPart().getIPSetupTime() + "ms");
        LogUtil.info("V3D-EQ-FTP-SSM", "ActivityTime: " + this.kpi.getFtpKpiPart().getTransfertTime() + "ms");
        LogUtil.info("V3D-EQ-FTP-SSM", "ReleaseTime: " + this.kpi.getFtpKpiPart().getReleaseTime() + "ms");
        LogUtil.info("V3D-EQ-FTP-SSM", "SessionTime: " + this.kpi.getFtpKpiPart().getSessionTime() + "ms");
        LogUtil.info("V3D-EQ-FTP-SSM", "AbstractSize: " + this.kpi.getFtpKpiPart().getSize() + "kb");
        LogUtil.info("V3D-EQ-FTP-SSM", "Tansfered bytes: " + this.kpi.getFtpKpiPart().getVolume() + "kb");
        LogUtil.info("V3D-EQ-FTP-SSM", "ApplicationThroughput: " + this.kpi.getFtpKpiPart().getMeanThroughputA() + "kbps");
        // End id 5 is set after the log lines, so the logged EndCode shows the earlier value.
        if (this.stopped) {
            this.kpi.getFtpKpiPart().setEndId(5);
        }
        if (this.listener != null) {
            this.listener.sendEmptyMessage(401);
        } else {
            LogUtil.warning("V3D-EQ-FTP-SSM", "Ftp Handler is null");
        }
    }

    /**
     * Each phase first checks stopped, so terminate() takes effect between phases; errors are
     * caught here and turned into KPI codes, never rethrown.
     */
    public void transfer() {
        LogUtil.verbose("V3D-EQ-FTP-SSM", "start transfer");
        this.kpi.getFtpKpiPart().setEndId(1);
        // -1 marks a phase that is not running; phases still running are measured in the finally block
        long dnsTimeStart = -1;
        long ipSetupTimeStart = -1;
        long ipAccessTimeStart = -1;
        long loginTimeStart = -1;
        long transferTimeStart = -1;
        long transferTimeBStart = -1;
        try {
            if (this.stopped) {
                LogUtil.debug("V3D-EQ-FTP-SSM", "Stop Transfer.");
                return;
            }
            URL url = new URL(this.kpi.getFtpKpiPart().getServer());
            LogUtil.verbose("V3D-EQ-FTP-SSM", "URL: " + url);
            LogUtil.verbose("V3D-EQ-FTP-SSM", "Size: " + this.kpi.getFtpKpiPart().getSize());
            if (this.stopped) {
                LogUtil.debug("V3D-EQ-FTP-SSM", "Stop Transfer.");
                return;
            }
            LogUtil.debug("V3D-EQ-FTP-SSM", "DNS Resolver");
            dnsTimeStart = System.currentTimeMillis();
            resolveDns(url);
            this.kpi.getFtpKpiPart().setDNSResolveTime(System.currentTimeMillis() - dnsTimeStart);
            dnsTimeStart = -1;
            if (this.stopped) {
                LogUtil.debug("V3D-EQ-FTP-SSM", "Stop Transfert.");
                return;
            }
            LogUtil.debug("V3D-EQ-FTP-SSM", "Connect to the FTP");
            ipSetupTimeStart = System.currentTimeMillis();
            // IP setup spans connect, login and directory change; IP service access spans connect
            // and login only.
            ipAccessTimeStart = ipSetupTimeStart;
            connect(this.ftpClient, url, this.config.getTimeOut() * 1000);
            LogUtil.info("V3D-EQ-FTP-SSM", "Connected to " + url + " on " + this.ftpClient.getRemotePort());
            if (this.stopped) {
                LogUtil.debug("V3D-EQ-FTP-SSM", "Stop Transfer.");
                return;
            }
            LogUtil.debug("V3D-EQ-FTP-SSM", "Login on the FTP");
            loginTimeStart = System.currentTimeMillis();
            // Transfer time B runs from the start of login to the end of the data phase.
            transferTimeBStart = loginTimeStart;
            login(this.ftpClient, this.config.getLogin(), this.config.getPassword());
            this.kpi.getFtpKpiPart().setLoginTime(System.currentTimeMillis() - loginTimeStart);
            this.kpi.getFtpKpiPart().setIPServiceAccessA(System.currentTimeMillis() - ipAccessTimeStart);
            loginTimeStart = -1;
            ipAccessTimeStart = -1;
            if (this.stopped) {
                LogUtil.debug("V3D-EQ-FTP-SSM", "Stop Transfer.");
                return;
            }
            LogUtil.debug("V3D-EQ-FTP-SSM", "Change pwd to " + url.getPath());
            // The returned name is later passed to sendRetrieveCommand and verifyTransfer.
            String curDir = changeDirectory(this.ftpClient, url.getPath());
            this.kpi.getFtpKpiPart().setIPSetupTime(System.currentTimeMillis() - ipSetupTimeStart);
            ipSetupTimeStart = -1;
            if (this.stopped) {
                LogUtil.debug("V3D-EQ-FTP-SSM", "Stop Transfer.");
                return;
            }
            if (this.listener != null) {
                EQFtpRawData raw = new EQFtpRawData();
                raw.setTechno(this.kpi.getTechnologyStart().getTechnologyBearer().getNorm());
                this.listener.postTransferStarted(raw);
            }
            sendRetrieveCommand(this.ftpClient, curDir);
            // Sampling starts only after the retrieve command is sent.
            scheduleRawData(url);
            LogUtil.debug("V3D-EQ-FTP-SSM", "Transfer data");
            transferTimeStart = System.currentTimeMillis();
            this.transferStartTime = transferTimeStart;
            // getTransferredVolume blocks for the data phase; its nonzero result keeps terminate()
            // from overwriting the volume.
            this.kpi.getFtpKpiPart().setVolume(getTransferredVolume(this.ftpClient));
            this.kpi.getFtpKpiPart().setTransfertTime(System.currentTimeMillis() - transferTimeStart);
            this.kpi.getFtpKpiPart().setTransferTimeB(System.currentTimeMillis() - transferTimeBStart);
            transferTimeStart = -1;
            transferTimeBStart = -1;
            // Sampling stops before the server reply is read, so waiting for the reply adds no
            // samples.
            stopRawDataCollect();
            LogUtil.info("V3D-EQ-FTP-SSM", "Tranfer finished, bytes transferred: " + this.kpi.getFtpKpiPart().getVolume());
            LogUtil.debug("V3D-EQ-FTP-SSM", "Get response");
            readResponse(this.ftpClient);
            verifyTransfer(this.ftpClient, curDir);
            LogUtil.debug("V3D-EQ-FTP-SSM", "Logout from the FTP");
            // A failed logout is only logged; it does not change the end codes.
            try {
                logout(this.ftpClient);
            } catch (EQFtpException eqFtpException) {
                LogUtil.warning("V3D-EQ-FTP-SSM", "Exception throw when logout from FTP (" + eqFtpException + ")");
            }
            LogUtil.debug("V3D-EQ-FTP-SSM", "File size get by FTP command SIZE " + this.fileSize);
        } catch (MalformedURLException e) {
            LogUtil.logException("V3D-EQ-FTP-SSM", e, "");
            this.kpi.getFtpKpiPart().setEndId(2);
            this.kpi.getFtpKpiPart().setTerminaisonCode(e.getMessage());
            this.kpi.getFtpKpiPart().setExtendedCode(4);
        } catch (EQFtpException e) {
            LogUtil.logException("V3D-EQ-FTP-SSM", e, "");
            stopRawDataCollect();
            this.kpi.getFtpKpiPart().setTerminaisonCode(e.getMessage());
            // The extended code is the ordinal of the failure reason.
            this.kpi.getFtpKpiPart().setExtendedCode(e.getExtendedReason().ordinal());
            switch (e.getExtendedReason().ordinal()) {
                case 2:
                case 3:
                case 4:
                    this.kpi.getFtpKpiPart().setEndId(2);
                    break;
                default:
                    break;
            }
            // This runs after the switch, so an EQFtpException always ends with end id 4 on
            // timeout and 3 otherwise.
            if (this.timedOut) {
                this.kpi.getFtpKpiPart().setEndId(4);
                this.kpi.getFtpKpiPart().setTerminaisonCode("TimeOut");
            } else {
                this.kpi.getFtpKpiPart().setEndId(3);
            }
        } catch (NullPointerException e) {
            LogUtil.logException("V3D-EQ-FTP-SSM", e, "");
            stopRawDataCollect();
        } finally {
            // endTime is taken before disconnect, so disconnect time stays out of any interrupted
            // phase and is counted as release time instead.
            long endTime = System.currentTimeMillis();
            long closeTimeStart = System.currentTimeMillis();
            try {
                this.ftpClient.disconnect();
            } catch (IOException ioe) {
                StringBuilderUtils.logWithException("Exception throw when close the FTP connection (", ioe, ")", "V3D-EQ-FTP-SSM");
            }
            this.kpi.getFtpKpiPart().setReleaseTime(System.currentTimeMillis() - closeTimeStart);
            // A start still set means that phase was cut short by a return or an exception, so its
            // time runs to endTime; a failed login, for example, leaves login, IP setup, IP access
            // and transfer B all measured this way.
            if (dnsTimeStart != -1) {
                this.kpi.getFtpKpiPart().setDNSResolveTime(endTime - dnsTimeStart);
            }
            if (ipSetupTimeStart != -1) {
                this.kpi.getFtpKpiPart().setIPSetupTime(endTime - ipSetupTimeStart);
            }
            if (loginTimeStart != -1) {
                this.kpi.getFtpKpiPart().setLoginTime(endTime - loginTimeStart);
            }
            if (transferTimeStart != -1) {
                this.kpi.getFtpKpiPart().setTransfertTime(endTime - transferTimeStart);
            }
            if (transferTimeBStart != -1) {
                this.kpi.getFtpKpiPart().setTransferTimeB(endTime - transferTimeBStart);
            }
            if (ipAccessTimeStart != -1) {
                this.kpi.getFtpKpiPart().setIPServiceAccessA(endTime - ipAccessTimeStart);
            }
        }
        LogUtil.info("V3D-EQ-FTP-SSM", this.kpi.getFtpKpiPart().getVolume() + " kbytes in " + this.kpi.getFtpKpiPart().getTransfertTime() + " ms = " + this.kpi.getFtpKpiPart().getMeanThroughputA() + " kpbs");
    }
}
