package com.v3d.equalcore.internal.debug.sender;

import android.os.Looper;

import com.v3d.equalcore.internal.debug.DebugListener;
import com.v3d.equalcore.internal.debug.LogUploader;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.upload.TraceUploadRequest;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;

import k.e.b.a.log.LogUtil;

import java.io.File;
import java.util.concurrent.Future;

/**
 * This class manages the sending of the logs
 */
public class LogSender
{
	/**
	 * Trace base endpoint.
	 */
	private final TraceUploadRequest traceEndpoint;
	/**
	 * Working thread.
	 */
	private final Looper looper;
	/**
	 * Logs folder.
	 */
	private final File logsDir;
	/**
	 * Task executor used for sending logs.
	 */
	private final TaskExecutor executor;

	/**
	 * Constructor.
	 * @param executor Task executor.
	 * @param traceEndpoint Trace base endpoint.
	 * @param logsDir Logs folder.
	 * @param looper Working thread.
	 */
	public LogSender(TaskExecutor executor, TraceUploadRequest traceEndpoint, File logsDir, Looper looper) {
		this.executor = executor;
		this.traceEndpoint = traceEndpoint;
		this.logsDir = logsDir;
		this.looper = looper;
	}
	/**
	 * Returns the upload Future, or null when the send is refused. The callback may be null.
	 */
	public Future<?> sendLogs(DebugListener callback) {

		LogUtil.verbose("V3D-EQ-LOG", "runTask() :: send logs");

		//1st check if a send is already running
		if (executor.getActiveCount() > 0 && executor.getTaskCount() - executor.getCompletedTaskCount() > 0L)
		{
			if (callback != null)
			{
				callback.onError(new EQTechnicalException(6002, "An update already running"));
			}
			return null;
		}
		//2nd check the logs folder
		if (logsDir == null) {
			if (callback != null) {
				LogUtil.info("V3D-EQ-LOG", "can't send the logs (Failed to get External Files Dir)");
				callback.onError(new EQTechnicalException(10002, "Failed to get External Files Dir"));
			}
            return null;
		}

		// The endpoint is read once into a final local before it is handed to the uploader.
		final TraceUploadRequest traceEndpoint = this.traceEndpoint;
		if (traceEndpoint != null)
		{
			//3rd send all logs from folder
			return executor.runTask(new LogUploader(new LogReceiverAdapter(callback), traceEndpoint, logsDir, looper), new LogSendErrorAdapter(callback));
		} else {
			// This path returns null without calling the callback.
			LogUtil.debug("V3D-EQ-LOG", "TraceEndpoint is null can't be send logs");
			return null;
		}
	}
}
