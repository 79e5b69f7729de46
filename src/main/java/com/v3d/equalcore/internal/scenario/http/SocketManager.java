/*
 * Runs one HTTP transfer test over several socket tasks and turns their reports into a single KPI
 * part. Once started as a thread, run resets the counters, creates one download or upload task per
 * configured socket, arms the timeout and starts each task on its own thread. The tasks report
 * back through the static on* callbacks, which update atomic counters, release waiting tasks once
 * every socket has connected or failed, and start sampling and, if enabled, pinging at the first
 * transfer. Sampling and pings reschedule themselves about every 200 ms until stopped. stopTest
 * ends the run early, and completeTest, reached when the finished count meets the connected count
 * or all sockets fail, builds the KPI once and hands it to the listener.
 */
package com.v3d.equalcore.internal.scenario.http;

import android.net.TrafficStats;

import k.e.b.a.log.LogUtil;
import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.configuration.model.scenario.step.http.HttpStepDetailConfig;
import com.v3d.equalcore.internal.kpi.base.EQHttpKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.part.EQHttpKpiPart;
import com.v3d.equalcore.internal.kpi.rawdata.EQHttpRawData;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.step.http.socket.EQSocketHttpTask;
import com.v3d.equalcore.internal.scenario.step.http.socket.HttpDownloadTask;
import com.v3d.equalcore.internal.scenario.step.http.socket.HttpUploadTask;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SocketManager extends Thread
{
	static final String TAG = "V3D-EQ-HTTP-SSM";
	private EQHttpKpiPart kpiPart;

	/**
	 * Outcome flags that completeTest reads to choose the end id; abort, onTransferSizeReached and
	 * onTimeUp set them, and only timedOut is reset by run.
	 */
	private boolean userAborted = false;
	private boolean sizeReached = false;
	private boolean timedOut = false;

	/**
	 * Socket tasks created by run; the list object is also the lock shared by run and stopTest.
	 */
	private final ArrayList<EQSocketHttpTask> sockets = new ArrayList<EQSocketHttpTask>(1);
	/**
	 * Lifecycle counters updated from socket threads; run replaces each with a fresh instance at
	 * the start of a test.
	 */
	private AtomicInteger connectedSockets = new AtomicInteger(0);
	private AtomicInteger activeSockets = new AtomicInteger(0);
	private AtomicInteger transferredSockets = new AtomicInteger(0);
	private AtomicInteger finishedSockets = new AtomicInteger(0);
	private AtomicInteger failedSockets = new AtomicInteger(0);
	private AtomicInteger droppedSockets = new AtomicInteger(0);

	private long startTime = -1;
	/**
	 * Set when the first socket starts transferring; completeTest pairs it with lastSampleTime as
	 * the multi-socket transfer time.
	 */
	private long transferStartTime = -1;
	/**
	 * Baseline of the last accepted sample, set at the first transfer and moved by each
	 * RawDataTask until the size is reached.
	 */
	private long lastSampleTime = -1;
	private long lastByteCount = -1;
	/**
	 * Sum of all accepted sample deltas; with several sockets it is both the progress total and
	 * the reported volume.
	 */
	private long totalBytes = 0;
	/**
	 * testDone makes completeTest run its body once; testStopped makes stopTest act once and turns
	 * later socket failures into finished sockets.
	 */
	private boolean testDone = false;
	private boolean testStopped = false;
	private HttpHandler listener;
	private KpiProviderService dataProvider;

	/**
	 * Start of the connect phase; onSocketConnected measures the service access time from it.
	 */
	long connectStartTime = -1;
	/**
	 * True while the RawDataTask chain should keep sampling; cleared by stopRawDataCollect.
	 */
	private boolean rawDataRunning;
	/**
	 * Ping latencies and sampled throughputs, each guarded by its own monitor and summarised by
	 * completeTest only when it holds more than three values.
	 */
	private final ArrayList<Long> latencies = new ArrayList<Long>();
	private final ArrayList<Float> throughputs = new ArrayList<Float>();
	/**
	 * Raw data steps run on their own pool and pings on a single-thread pool; both are shut down
	 * together and schedule nothing more afterwards.
	 */
	private ScheduledExecutorService rawDataScheduler;
	private final ScheduledExecutorService pingScheduler;
	private boolean latencyEnabled = true;


	/**
	 * Measures latency once against the step URL, then reschedules itself so that ping starts are
	 * roughly 200 ms apart.
	 */
	private class PingTask implements Runnable {

		@Override
		public void run()
		{
			long start = System.currentTimeMillis();
			try
			{
				// The returned value becomes the latency posted with code 400; an IOException
				// skips posting but not the rescheduling in finally.
				long del = DateFormatter.pingSocket(new URL(config.getStepUrl()), 5);
				EQHttpRawData tmpData = new EQHttpRawData();
				tmpData.setLatency(del);
				tmpData.setRttType(1);
				listener.postResult(0, 400, tmpData);

				// Latencies are kept for the summary only until the test is done, and negative
				// values are left out of the list.
				if (!testDone) {
					synchronized(latencies) {
						Long latency = tmpData.getLatency();
						if (latency >= 0)
							latencies.add(latency);
					}
				}
			}
			catch (IOException e)
			{
				LogUtil.warning(TAG, e, "Error during the ping process (IOException)");
			}
			finally
			{
				long end = System.currentTimeMillis();
				long totalTime = (end - start);
				long pingWaitTime = 200;
				if (config.getNbSockets() <= 1)
					pingWaitTime = 200;
				// Keeps ping starts about 200 ms apart: a ping that took 80 ms is followed 120 ms
				// later, one that took 250 ms immediately.
				long delay = Math.max(pingWaitTime - totalTime, 0);
				LogUtil.info(TAG, String.format(Locale.getDefault(), "Ping started at %d and finished at %d. Time elapsed = %d and next ping is in %d ms", start, end, totalTime, delay));
				// Rescheduling happens even after an error; the chain only ends when schedulePing
				// finds the scheduler shut down.
				schedulePing(delay);
			}
		}
	} 



	/**
	 * One sampling step: measures bytes moved since the previous sample, posts progress and
	 * throughput, then schedules the next step; taskId is only used in log lines.
	 */
	protected class RawDataTask implements Runnable
	{
		private long taskId;

		RawDataTask(long taskId) {
			this.taskId = taskId;
		}

		@Override
		public void run() 
		{
			Thread.currentThread().setName("SCHEDULE_SocketManager_RawDataTask_" + System.currentTimeMillis());
			
			// Once rawDataRunning is cleared the step only logs and does not reschedule, which
			// ends the chain.
			if (rawDataRunning) 
			{			
				long sessionId = System.currentTimeMillis();
				long byteCount = currentByteCount();
				long deltaByte = (byteCount - lastByteCount);
				long deltaTime = (sessionId - lastSampleTime);

				// After the size is reached the baseline and total stay frozen, so a step still
				// reports a delta but adds nothing to totalBytes.
				if (!sizeReached) {
					lastByteCount = byteCount;
					lastSampleTime = sessionId;
					totalBytes += deltaByte;
				}
				else {
					LogUtil.info(TAG, "Size is reach, don't take care about this DataTask iteration");
				}

				long total = totalBytes;
				// Configured size is multiplied by 1000 to compare with byte counts, e.g. 500
				// gives 500000.
				long fileSize = config.getSize() * 1000L;

				// Only multi-socket tests stop on size here; this branch also skips rescheduling,
				// so no further sample follows.
				if ((config.getNbSockets() > 1) && (total > fileSize)) { 
					LogUtil.info(TAG, "[" + taskId + "] Transfer size reached (" + total + ")");
					onTransferSizeReached(SocketManager.this);
				}
				else {

					Float th = DateFormatter.calculateBitrateFloat(deltaByte, deltaTime);
					// e.g. a total of 125000 of 500000 gives 25; with several sockets it cannot
					// pass 100, because larger totals take the branch above.
					long percent = (total * 100) / fileSize;

					EQHttpRawData tmpData = new EQHttpRawData();
					tmpData.setSessionId(sessionId);
					tmpData.setActivityTime(deltaTime);
					tmpData.setBytesTransfered(deltaByte);
					tmpData.setInstantThroughput(th);
					tmpData.setActiveSockets(activeSockets.get());
					tmpData.setDropSockets(droppedSockets.get());
					tmpData.setFailSockets(failedSockets.get());

					if (config != null) {
						tmpData.setNbSockets(config.getSocket());
					}
					
					LogUtil.verbose(TAG, "[" + taskId + "] Total=" + total + " & " + deltaByte + " bytes in " + deltaTime + "ms Th=" + th+ "kbs");
					LogUtil.info(TAG, "Compute percent with transferred " +total +" bytes and size " + fileSize +" bytes -> " +(percent+"% " +(int)percent));

					listener.postResult((int)percent, 300, tmpData);

					// Percentiles and the throughput list only take samples while the test is not
					// done.
					if (!testDone) {
						// Add raw data to the Kpi model
						if (th != null) {
							kpiPart.getPercentile().addPerc(config.getDirection(), th);
							// Iterating a synchronized list requires holding its lock, since
							// callbacks add parts from other threads.
							synchronized (parts) {
								for (EQHttpKpiPart kpi : parts) {
									kpi.getPercentile().addPerc(config.getDirection(), th);
								}
							}
						}

						synchronized (throughputs) {
							Float instantThrp = tmpData.getInstantThroughput();
							if (instantThrp != null)
								throughputs.add(instantThrp);
						}
					}
					long end = System.currentTimeMillis();
					if (!rawDataScheduler.isShutdown()) {
						if (config.getNbSockets() > 1) {				
							// Next step is timed from this step's start: a step taking 30 ms
							// schedules the next in 170 ms, one over 200 ms schedules it at once.
							rawDataScheduler.schedule(new RawDataTask(end), Math.max( 200 - (end - sessionId), 0), TimeUnit.MILLISECONDS);
						}
						else
							rawDataScheduler.schedule(new RawDataTask(end), Math.max( 200 - (end - sessionId), 0), TimeUnit.MILLISECONDS);
					}else {
						LogUtil.debug(TAG, "rawDataScheduler was shutdown when trying to reschedule rawData task");
					}
				}
			}
			else {
				LogUtil.info(TAG, "[" + taskId + "] Task finished");
			}
		}
	}

	/**
	 * Static, so this lock is shared by every SocketManager instance.
	 */
	private static final Object timerLock = new Object();
	private Timer timeoutTimer;
	private HttpStepDetailConfig config;
	/**
	 * Per-socket KPI parts collected by the callbacks and merged into kpiPart by completeTest.
	 */
	private List<EQHttpKpiPart> parts;
	private EQHttpKpi kpi;

	/**
	 * Socket Manager constructor
	 * 
	 * @param l
	 *            represent a way to retrieve data from background thread
	 * @param config
	 *            http configuration
	 * @param kpi
	 *            output kpi Base
	 * @param dataProvider
	 *            provider handed to the socket tasks
	 */
	SocketManager(HttpHandler l, HttpStepDetailConfig config, EQHttpKpi kpi, KpiProviderService dataProvider) {
		this.dataProvider = dataProvider;
		// Rejected raw data steps and pings are put back on their executor's queue by these
		// handlers.
		this.rawDataScheduler = new BoundedScheduledExecutor(20, new RejectionQueueHandler());
		this.pingScheduler = new ScheduledThreadPoolExecutor(1, new PingRejectionHandler());
		this.parts = Collections.synchronizedList(new ArrayList<EQHttpKpiPart>());
		this.config = config;
		this.listener = l;
		this.kpi = kpi;
	}

	/**
	 * @param manager
	 *            the socket manager whose transfer size was reached
	 */
	static void onTransferSizeReached(SocketManager manager) {
		// Set before the tasks are stopped so a running RawDataTask stops moving its totals and
		// completeTest can pick the size-reached outcome.
		manager.sizeReached = true;
		for (EQSocketHttpTask subTask : manager.sockets) {
			subTask.stop();
		}
		// An empty code leaves any termination code already on kpiPart unchanged.
		manager.stopTest("");
	}

	/**
	 * Stop the Timer for RawData.
	 */
	private void stopRawDataCollect() {
		LogUtil.verbose(TAG, "Stop rawdata collect");
		rawDataRunning = false;
		// shutdownNow discards pending steps, and the isShutdown checks before scheduling then end
		// both chains.
		rawDataScheduler.shutdownNow();
		pingScheduler.shutdownNow();
	}

	/**
	 * Stop the Timer for Timeout.
	 */
	private void stopTimeoutTimer() {

		LogUtil.verbose(TAG, "Stop timeout timer");
		// Cancel and clear under the shared lock so start and stop never interleave on the field.
		synchronized (timerLock) {
			if (timeoutTimer != null) {
				timeoutTimer.cancel();
				timeoutTimer = null;
			}
		}
	}

	/**
	 * @param manager
	 *            the socket manager whose test timed out
	 */
	static void onTimeUp(SocketManager manager) {
		// Called from the timeout timer thread; tasks are asked to complete rather than stopped,
		// then stopTest ends sampling and kills them.
		manager.timedOut = true;

		for (EQSocketHttpTask subTask : manager.sockets) {
			subTask.complete();
		}
		manager.stopTest("");
	}

	private void schedulePing(long delayMs) {
		if (!pingScheduler.isShutdown())
			pingScheduler.schedule(new PingTask(), delayMs, TimeUnit.MILLISECONDS);
	}

	/**
	 * @param connectionIdentifier
	 *            ID of socket
	 */
	static void onSocketConnected(SocketManager manager, int connectionIdentifier) {
		LogUtil.verbose(TAG, "alertSocketConnected(" + manager.connectedSockets.get() + ")");
		int conN = manager.connectedSockets.incrementAndGet();

		// Failed sockets count toward the threshold, e.g. with 3 configured, 2 connected plus 1
		// failed releases the tasks.
		if ((conN + manager.failedSockets.get()) >= manager.config.getNbSockets()) {
			LogUtil.info(TAG, "All sockets are connected, resume test");

			// Service access time runs from connectStartTime to the moment the last socket
			// connects.
			manager.kpiPart.setIpServiceAccessA(System.currentTimeMillis() - manager.connectStartTime);
			for (EQSocketHttpTask subTask : manager.sockets) {
				subTask.resume();
				// notify must be called while holding the task's monitor; it wakes a task waiting
				// on itself.
				synchronized (subTask) {
					subTask.notify();
				}
			}
		}
	}

	/**
	 * @param connectionIdentifier
	 *            ID of socket
	 * @param info
	 *            general information about current transfer
	 */
	static void onSocketFinished(SocketManager manager, int connectionIdentifier, EQHttpKpiPart info) {
		LogUtil.verbose(TAG, "alertSocketFinished(" + connectionIdentifier + ", " + manager.finishedSockets.get() + ", " + info + ")");
		manager.parts.add(info);
		int finishedSocketsCount = manager.finishedSockets.incrementAndGet();
		// Finished sockets are compared with connected ones, not configured ones, e.g. with 3
		// connected the third finish completes the test.
		if (finishedSocketsCount >= manager.connectedSockets.get()) {
			LogUtil.info(TAG, "All socket are finished, test is finished");
			manager.completeTest();
		}
	}

	/**
	 * Handle a test is done.
	 * 
	 */
	private void completeTest() {
		LogUtil.verbose(TAG, "doneTest()");

		// Sampling stops on every call, even when the guard below skips the rest.
		stopRawDataCollect(); // Stop collect rawdata because test is done

		// test shall be done one time
		if (!testDone) {
			testDone = true;

			// With a single part only setSample is called here; with several, the volume and
			// transfer time come from the sampled totals.
			if (this.parts.size() == 1) {

				kpiPart.setSample(200);

			}
			else {
				kpiPart.setVolume(totalBytes);
				kpiPart.setSample(200);
				// Multi-part transfer time runs from the first transfer to the last accepted
				// sample.
				kpiPart.setTransferTimeB(lastSampleTime - transferStartTime);
			}

			kpiPart.setAbstractSize(config.getSize());
			kpiPart.merge(this.parts);

			// We stop the thread for time out if the test have finished
			stopTimeoutTimer();

			//Fill the kpi
			LogUtil.info(TAG, "populateFromKpiPart: " + kpiPart);
			LogUtil.info(TAG, "Socket finished: " + finishedSockets.get());
			LogUtil.info(TAG, "Socket failed: " + failedSockets.get());
			LogUtil.info(TAG, "Socket dropped: " + droppedSockets.get());
			LogUtil.info(TAG, "Socket actives: " + activeSockets.get());
			//Decide if we have success or fail

			if (this.userAborted) {
				// The first matching case wins: user abort 5, timeout with type 0 and any active
				// socket 4, size reached 1, then failure 2, all dropped 3, otherwise 1.
				kpiPart.setEndId(5);
			}
			else if (timedOut && (config.getType() == 0) && activeSockets.get() > 0) {
				kpiPart.setEndId(4);
			}
			else if (sizeReached) {
				kpiPart.setEndId(1);
			}
			//In case that all sockets has failed and not any of them has succeded
			else if ((failedSockets.get() == config.getNbSockets()) || activeSockets.get()  == 0 ||  kpiPart.getVolume() == null ||  kpiPart.getVolume() == 0){
				kpiPart.setEndId(2);
			}else if (droppedSockets.get() == config.getNbSockets()){
				kpiPart.setEndId(3);
			} else {
				kpiPart.setEndId(1);
			}


			//Fill in data
			kpiPart.setUrl(config.getUrl());
			kpiPart.setTimeout(config.getTimeOut());
			kpiPart.setDirection(config.getDirection().getDataKey());

			// Configured type 1 is reported as 2; any other type is reported as 1.
			if (config.getType() != 1) {
				kpiPart.setType(1);
			}
			else
				kpiPart.setType(2);

			kpiPart.setRttSize(null);
			kpiPart.setRttType(1);
			kpiPart.setNbSockets(config.getNbSockets());
			kpiPart.setNbActiveSockets(activeSockets.get());
			kpiPart.setNbDropSockets(droppedSockets.get());
			kpiPart.setNbFailSockets(failedSockets.get());
			// Inactive sockets are those that never started transferring, e.g. 4 configured with 3
			// active gives 1.
			kpiPart.setNbInactiveSockets(config.getNbSockets() - activeSockets.get());

			synchronized(latencies) {
				// Summary values are only set with more than three samples, so three pings leave
				// min, max and average unset.
				if (latencies.size() > 3) {
					kpiPart.setMinLatency(Collections.min(latencies));
					kpiPart.setMaxLatency(Collections.max(latencies));
					// Average over the list size, counting only values other than -1 in the sum
					long latencySum = 0;
					int validLatencies = 0;
					for (Long latency : latencies) {
						if (latency != -1) {
							validLatencies++;
							latencySum += latency;
						}
					}
					// e.g. latencies 20, 40, 30 and 50 sum to 140 and average 35; the cast to long
					// truncates any fraction.
					double avgLatency = validLatencies > 0 ? (double) latencySum / latencies.size() : -1.0;
					kpiPart.setAvgLatency((long)avgLatency);
				}
			}
			synchronized(throughputs) {
				if (throughputs.size() > 3) {
					kpiPart.setMinTh(Collections.min(throughputs));
					kpiPart.setMaxTh(Collections.max(throughputs));
				}
			}
			// Average A uses the merged transfer time for one part and the sampled time otherwise;
			// average B always uses the sampled time.
			if (this.parts.size() == 1) {
					kpiPart.setAvgThA((float)DateFormatter.calculateBitrate(kpiPart.getVolume(),kpiPart.getTransferTime()));
			} else {
					kpiPart.setAvgThA((float)DateFormatter.calculateBitrate(kpiPart.getVolume(),kpiPart.getTransferTimeB()));
			}
			kpiPart.setAvgThB((float)DateFormatter.calculateBitrate(kpiPart.getVolume(),kpiPart.getTransferTimeB()));

			kpiPart.setSessionTime(System.currentTimeMillis() - startTime);
			//Finish the kpi
			listener.finishKpi(kpiPart);
		}
		else {
			LogUtil.info(TAG, "Test is already done");
		}
	}

	/**
	 * @param connectionIdentifier
	 *            ID of socket
	 */
	static void onSocketTransferring(SocketManager manager, int connectionIdentifier) {

		// Only the first socket to start transferring, when the count reaches 1, does this setup;
		// restarting the timeout replaces the timer from run, so the limit now counts from the
		// first transfer.
		if (manager.activeSockets.incrementAndGet() == 1) {
			// First socket started transferring
			manager.startTimeoutTimer(manager.config.getTimeOut());

			manager.transferStartTime = System.currentTimeMillis();
			manager.listener.postResult(0, 200, null);

			// Starting to capture transferred byte
			LogUtil.verbose(TAG, "Start rawdata collect");
			// Baseline so that the first RawDataTask, 200 ms later, measures only bytes moved
			// since this point.
			manager.lastSampleTime = System.currentTimeMillis();
			manager.lastByteCount = manager.currentByteCount();
			// rawDataRunning keeps a second sampling chain from starting.
			if (!manager.rawDataRunning) {
				manager.rawDataRunning = true;
				if (!manager.rawDataScheduler.isShutdown()) {
					if (manager.config.getSocket() > 1) {
						manager.rawDataScheduler.schedule(manager.new RawDataTask(System.currentTimeMillis()), 200, TimeUnit.MILLISECONDS);
					}
					else {
						manager.rawDataScheduler.schedule(manager.new RawDataTask(System.currentTimeMillis()), 200, TimeUnit.MILLISECONDS);
					}
				}else {
					LogUtil.debug(TAG, "rawDataScheduler was shutedDown when trying to reschedule rawData task");
				}
			}

			// The first ping follows 200 ms after the transfer starts, and only if latency is
			// enabled.
			if (manager.latencyEnabled) {
				if (manager.config.getNbSockets() > 1) {
					manager.schedulePing(200);
				}
				else {
					manager.schedulePing(200);
				}
			}
		}

		LogUtil.verbose(TAG, "alertSocketTransfering(" + manager.activeSockets.get() + "), identifier:" + connectionIdentifier);
	}

	/**
	 * @param connectionIdentifier
	 *            ID of socket
	 * @param info
	 *            general information about current transfer
	 */
	static void onSocketFailed(SocketManager manager, int connectionIdentifier, EQHttpKpiPart info) {
		LogUtil.verbose(TAG, "alertSocketFailed(" + connectionIdentifier + ", " + manager.failedSockets.get() + ", " + info + ")");

		// Before the stop a failure counts toward the connect threshold; after it, the failure is
		// counted as a finished socket instead.
		if (!manager.testStopped) {

			manager.parts.add(info);

			// Manage the incrementation of socket failed
			int conN = manager.connectedSockets.get();
			conN += manager.failedSockets.incrementAndGet();

			if (conN >= manager.config.getNbSockets()) {
			
				LogUtil.info(TAG, "All sockets are connected, resume test");

				// If every configured socket failed, nothing is left to transfer and the test
				// completes at once; otherwise the remaining tasks are released.
				if (manager.failedSockets.get() == manager.config.getNbSockets() ) {
					manager.completeTest();
				} else {
					for (EQSocketHttpTask subTask : manager.sockets) {
						subTask.resume();
						synchronized (subTask) {
							subTask.notify();
						}
					}

				}
			}
		}
		else {

			LogUtil.debug(TAG, "Test is already done");

			manager.parts.add(info);
			int finishedSocketsCount = manager.finishedSockets.incrementAndGet();
			if (finishedSocketsCount >= manager.connectedSockets.get()) {
				LogUtil.info(TAG, "All socket are finished, test is finished");
				manager.completeTest();
			}
		}
	}

	/**
	 * 
	 * Stop the Http Stack and create the kpi.
	 */
	private void stopTest(String terminationCode) {

		// Synchronize access to the sockets list
		synchronized (sockets) {

			LogUtil.verbose(TAG, "stop(" + terminationCode + "), mTestStopped = " + testStopped);

			// Only the first call stops anything; later calls just log.
			if (!testStopped) {

				// kpiPart is only created by run, so a stop before run needs its own.
				if (kpiPart == null) {
					kpiPart = new EQHttpKpiPart();
				}

				// A null or empty code leaves the termination code unchanged; onTimeUp and
				// onTransferSizeReached pass an empty string.
				if (terminationCode != null && !terminationCode.equals("")) {
					kpiPart.setTerminaisonCode(terminationCode);
				}
				testStopped = true;

				stopRawDataCollect();
				stopTimeoutTimer();

				for (EQSocketHttpTask subTask : sockets) {
					LogUtil.verbose(TAG, "Going to kill task");
					synchronized (subTask) {
						// The task is woken in case it waits on its own monitor, then killed with
						// the same code.
						subTask.notify(); // force to exit asap
						subTask.kill(terminationCode);
					}
				}
			}
			else {
				LogUtil.info(TAG, "Test already stopping");
			}

		}
	}

	/**
	 * With several sockets it reads the device-wide received bytes for downloads, or the value
	 * EQManagerUtils gives for this process uid for uploads; otherwise it reads the first task's
	 * own count, or 0 when there is no task.
	 */
	private long currentByteCount() {

		if (config.getNbSockets() > 1) {
			if (config.getDirection() == EQDirection.INCOMING) {
				return TrafficStats.getTotalRxBytes();
			}
			else
				return EQManagerUtils.getUidTxBytes(android.os.Process.myUid());					
		}
		else {
			if (sockets.size() > 0)
				return sockets.get(0).getTransferredBytes();
		}

		return 0;
	}

	/**
	 * @param connectionIdentifier
	 *            ID of socket
	 */
	static void onSocketTransferred(SocketManager manager, int connectionIdentifier) {
		LogUtil.verbose(TAG, "alertSocketTransferred(" + manager.transferredSockets.get() + "), identifier:" + connectionIdentifier);
		
		// All sockets count as transferred once this count reaches the connected ones; this posts
		// 100 with code 350 and stops sampling and pinging, but the test completes only through
		// the finished callbacks.
		if (manager.transferredSockets.incrementAndGet() >= manager.connectedSockets.get()) {
			LogUtil.info(TAG, "All sockets are transferred, test is finished");

			manager.listener.postResult(100, 350, null);
			
			// Stop to capture transferred byte
			manager.stopRawDataCollect();
		}
	}

	static void onSocketDropped(SocketManager manager, int connectionIdentifier, EQHttpKpiPart info) {
		// A drop counts both as dropped and as finished, so it can complete the test.
		manager.droppedSockets.incrementAndGet();
		LogUtil.verbose(TAG, "alertSocketDropped(" + connectionIdentifier + ", " + manager.finishedSockets.get() + ", " + info + ")");
		manager.parts.add(info);
		int finishedSocketsCount = manager.finishedSockets.incrementAndGet();
		if (finishedSocketsCount >= manager.connectedSockets.get()) {
			LogUtil.info(TAG, "All socket are finished, test is finished");
			manager.completeTest();
		}
	}

	/**
	 * Start the Timer for Timeout.
	 */
	private void startTimeoutTimer(final int delay) {
		LogUtil.verbose(TAG, "Start timeout timer");
		synchronized (timerLock) {

			// STOP the timeoutTimer first !
			if (timeoutTimer != null) {
				// Any previous timer is cancelled first, so at most one timeout is pending.
				timeoutTimer.cancel();
				timeoutTimer = null;
			}
			timeoutTimer = new Timer("TIMER_SocketManager_StartTimeout_" + System.currentTimeMillis());
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					LogUtil.verbose(TAG, "Time's up!");
					onTimeUp(SocketManager.this);
				}
			};

			// The delay is in seconds, e.g. 30 schedules the timeout after 30000 ms.
			timeoutTimer.schedule(task, delay * 1000);
		}
	}

	/**
	 * @param connectionIdentifier
	 *            ID of socket
	 * @param info
	 *            general information about socket
	 */

	@SuppressWarnings("boxing")
	static void onSocketAborted(SocketManager manager, int connectionIdentifier, EQHttpKpiPart info) {
		LogUtil.verbose(TAG, "alertSocketAborted(" + connectionIdentifier + ", " + manager.finishedSockets.get() + ", " + info + ")");
		manager.parts.add(info);
		// Aborted sockets count as finished, like drops and normal finishes.
		int finishedSocketsCount = manager.finishedSockets.incrementAndGet();
		if (finishedSocketsCount >= manager.connectedSockets.get()) {
			LogUtil.info(TAG, "All socket are finished, test is finished");
			manager.completeTest();
		}
	}

	/**
	 * Stop the test.
	 */
	public void abort(String reason) {
		// Set before stopping so that completeTest reports end id 5 when the finished callbacks
		// reach it.
		userAborted = true;
		stopTest(reason);
	}


	/**
	 * Read when the first socket starts transferring, so it must be set before then to affect
	 * pings.
	 */
	void setLatencyEnabled(boolean enabled) {
		this.latencyEnabled = enabled;
	}

	// /////////////////////////////////////////////////////////////////////////
	// Runnable Implementation
	// /////////////////////////////////////////////////////////////////////////
	public void run()
	{
		// Thread body; counters, parts and flags are reset before the sockets are built.
		LogUtil.verbose(TAG, "run()");

		// Reset data
		totalBytes = 0;
		parts.clear();
		kpiPart = new EQHttpKpiPart();
		connectedSockets = new AtomicInteger(0);
		activeSockets = new AtomicInteger(0);
		transferredSockets = new AtomicInteger(0);
		finishedSockets = new AtomicInteger(0);
		failedSockets = new AtomicInteger(0);
		droppedSockets = new AtomicInteger(0);
		rawDataRunning = false;
		testDone = false;

		// Run the test
		synchronized (sockets) {
			// Start time for the session time, also handed to each task.
			startTime = System.currentTimeMillis();
			timedOut = false;

			LogUtil.verbose(TAG, "startTest()");

			LogUtil.info(TAG, "Latency enabled = " + latencyEnabled);

			// The number of tasks comes from getSocket, while the completion checks compare
			// against getNbSockets.
			int socketQty = this.config.getSocket();

			LogUtil.info(TAG, "Init " + socketQty + " sockets");

			this.kpiPart.setDirection(config.getDirection().getDataKey());

			SocketListener sl = new SocketListener(this);

			for (int i = 0; i < socketQty; i++) {
				EQSocketHttpTask upaTask = null;
				EQSocketHttpTask uptTask = null;

				if (this.config.getDirection() == EQDirection.INCOMING) {
					// Download tasks for INCOMING, upload tasks for any other direction; each gets
					// its loop index and reports through the shared SocketListener.
					upaTask = new HttpDownloadTask(i, this.config, false, this.config.getUrl(), sl, startTime, dataProvider);
				}
				else {
					uptTask = new HttpUploadTask(i, this.config, false, this.config.getUrl(), sl, startTime, dataProvider);
					this.sockets.add(uptTask);
				}
				if (upaTask != null) {
					this.sockets.add(upaTask);
				}
			}

			// This timeout covers the connect phase; the first transferring socket restarts it.
			startTimeoutTimer(this.config.getTimeOut());

			Thread t = null;

			LogUtil.info(TAG, "start all sockets");

			// If the test was stopped before this point, no thread starts and the current kpiPart
			// is reported directly.
			if (!testStopped) {
				for (EQSocketHttpTask subTask : this.sockets) {
					t = new Thread(subTask, "THREAD_HTTPStepExecutor_StartTask_" + System.currentTimeMillis());
					t.start();
				}
			}
			else {
				this.listener.finishKpi(this.kpiPart);
			}
		}
	}
}
