package com.v3d.equalcore.internal.scenario.bestserver.socket;

import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.scenario.bestserver.listener.UrlSetupListener;
import com.v3d.equalcore.internal.scenario.bestserver.socket.callback.ProbeCallback;
import com.v3d.equalcore.internal.scenario.step.shooter.bestserver.sockets.exceptions.ServerSocketException;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;

/**
 *
 * This class aim to find the best server.
 * It sends an HTTP request to each target from its own thread;
 * the first target answering with code 200 is reported to the listener.
 * If all targets fail, an error is reported instead.
 *
 */
public class BestServerFinder implements ProbeCallback {


    /**
     * Same tag as HttpProbeTask so a whole search can be followed in one log filter.
     */
    private static final String TAG = "V3D-BEST-SERVER";

    /**
     * This is a constant class that implements {@link UrlSetupListener} and
     * will do nothing when receiving results. It is used to avoid verifying
     * if the listener is null each time we need to notify an error
     */
    private static final UrlSetupListener EMPTY_LISTENER =
            new UrlSetupListener() {
                @Override
                public void onSetupDone(URL pURL, long pTimestamp) {
                    // do nothing
                }

                @Override
                public void onSetupFailed(int pErrorCode, String pErrorInfo) {
                    // do nothing
                }
            };

    /**
     * The callback to be used to report the result
     */
    private UrlSetupListener listener = EMPTY_LISTENER;

    /**
     * The handler lets you send and process Message and Runnable objects associated with a thread's MessageQueue
     */
    private ResultHandler handler;

    /**
     * The list of probing tasks to execute
     */
    private ArrayList<HttpProbeTask> tasks = new ArrayList<>();

    /**
     * The number of probing tasks which have failed
     */
    private AtomicInteger failureCount = new AtomicInteger();

    /**
     * This flag says if a result has already been reported or not
     */
    private AtomicBoolean finished = new AtomicBoolean();

    /**
     * List of server socket status
     */
    private ArrayList<Integer> socketStatuses=new ArrayList<>();

    /**
     * Each pair holds the URL in a and the address to connect to in b.
     */
    private ArrayList<androidx.core.util.Pair<URL,InetAddress>> targets = new ArrayList<>(0);

    /**
     * Helper class to pack the timestamp and the URL of a successfully executed
     * probing task
     */
    static class SetupResult {
        /**
         * Holds the timestamp the probe took just before sending its request, despite the field
         * name.
         */
        final URL url;
        final long elapsed;

        SetupResult(URL pUrl, long pTimestamp) {
            this.url = pUrl;
            this.elapsed = pTimestamp;
        }
    }

    /**
     * Value equality on code and message, the pair passed to onSetupFailed.
     */
    static class ServerError {
        private final int errorCode;
        private final String message;

        ServerError(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ServerError serverError = (ServerError) o;

            if (errorCode != serverError.errorCode) return false;
            return message != null ? message.equals(serverError.message) : serverError.message == null;
        }

        @Override
        public int hashCode() {
            int result = errorCode;
            result = 31 * result + (message != null ? message.hashCode() : 0);
            return result;
        }
    }

    /**
     * Helper handler to notify the success and failure of the setup operation to the application
     * from a background thread with no risk of causing core timeouts and ANRs
     */
    static class ResultHandler extends WeakReferenceHandler<UrlSetupListener> {

        /**
         * The listener is held through WeakReferenceHandler, so one collected before the message
         * is handled may not be notified.
         */
        ResultHandler(UrlSetupListener pReference, Looper pLooper) {
            super(pReference, pLooper);
        }

        @Override
        protected void onMessage(UrlSetupListener pReference, Message pMessage) {
            switch (pMessage.what) {
                // 10 is a success message carrying a SetupResult.
                case 10:
                    final SetupResult result = (SetupResult) pMessage.obj;
                    pReference.onSetupDone(result.url, result.elapsed);
                    break;
                // 20 is a failure message carrying a ServerError.
                case 20:
                    ServerError serverError= (ServerError) pMessage.obj;
                    pReference.onSetupFailed(serverError.getErrorCode(),serverError.getMessage());
                    break;
            }
        }

    }

    /**
     * Instantiates a new Socket setup step.
     */
    public BestServerFinder() {
        failureCount.set(0);
        finished.set(false);
    }

    @Override
    public void onSetupDone(URL url, long timestamp) {

        LogUtil.verbose(TAG, "onSetupDone()");

        // Only the first success, or a failure that got there first, sends a message; later
        // successes are dropped.
        if (finished.compareAndSet(false, true)) {
            // Notify the listener
            handler.sendMessage(handler.obtainMessage(10, new
                    SetupResult(url, timestamp)));
        }
    }

    /**
     * This method is called when a {@link HttpProbeTask} failed. When all tasks have failed,
     * close all resources and notify the listener.
     * The {@link #finished} compare and set ensures that calls from different
     * Threads at the same time don't execute that block twice.
     *
     * @param url The url of the  {@link HttpProbeTask} reporting the failure
     * @param pServerSocketException a connection exception
     */
    @Override
    public void onProbeError(URL url, ServerSocketException pServerSocketException) {

        //save socket status
        synchronized (socketStatuses) {
            socketStatuses.add(pServerSocketException.getSocketStatus());
        }
        // Increment the failure counter and notity the core if necessary
        int result = failureCount.incrementAndGet();
        // Called from every probe thread at once; the count is atomic, and socketStatuses is
        // guarded by its own lock.
        LogUtil.verbose(TAG, new StringBuilder().append("onError() ").append(result).append(" , for reason : ")
                .append(pServerSocketException.getMessage()).append(", with Http Code : ")
                .append(pServerSocketException.getHttpCode()).toString());

        // If all probing tasks have failed, notify the listener
        if (result >= targets.size()) {
            // Also false when a success has already been reported, so a failure never follows a
            // success.
            if (finished.compareAndSet(false, true)) {
                // Close resources now to avoid being considered as a broken server while the EQ
                // application will be notified
                for (HttpProbeTask httpProbeTask : tasks){
                    // Closes sockets of probes still running so their threads end; their later
                    // reports go to the no-op callback.
                    httpProbeTask.cancel();
                }
                ServerError serverError=null;
                // Priority: busy (2) before HTTP failure (1) before connection failure (3), so one
                // busy server decides the reported error.
                synchronized (socketStatuses) {
                    if(socketStatuses.contains(2)) {
                        serverError=new ServerError(2,"Server is busy");
                    }else if(socketStatuses.contains(1)) {
                        serverError=new ServerError(1,"Http setup failed");
                    }else{
                        serverError=new ServerError(3,"Socket connection failed");
                    }
                }
                // Notifity the listener
                handler.sendMessage(handler.obtainMessage(20, serverError));
            }
        }
    }

    /**
     * Must be called once per instance; tasks is not cleared, so a second call would also restart
     * the earlier probes. An empty target list starts nothing and never calls the listener.
     */
    public void start(ArrayList<androidx.core.util.Pair<URL,InetAddress>> pTargets, Looper pLooper, UrlSetupListener pListener) {

        this.listener = pListener;
        // Results are handed to pLooper's thread so the listener never runs on a probe thread.
        this.handler = new ResultHandler(listener, pLooper);
        this.targets = pTargets;
        //create socket task list
        for (androidx.core.util.Pair<URL,InetAddress> target:pTargets){
            //Create socket task
            HttpProbeTask httpProbeTask=new HttpProbeTask(target.second,target.first,this);
            tasks.add(httpProbeTask);
        }


        //Start all tasks now
        for (HttpProbeTask httpProbeTask : tasks){
           // One thread per target, all started before any result can arrive; each thread ends
           // when its probe returns.
           new Thread(httpProbeTask,StringBuilderUtils.finishString(
                           new StringBuilder().append("THREAD_best_mscore_server_StartTask_"))).
                    start();
        }

    }


}
