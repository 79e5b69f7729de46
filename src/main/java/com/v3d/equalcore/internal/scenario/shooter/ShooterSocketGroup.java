/*
 * ShooterSocketGroup runs a set of shooter socket tasks, each on its own thread, and tracks them
 * with two atomic counters. Tasks report back through onConnected and onFinished. Once connected
 * plus finished equals the task count, the owner is stopped and every task is resumed and
 * notified, releasing them together. When all tasks have finished, the collected results are
 * summarized and delivered to the owner. The owner is cast to ShooterTestThread, so it must be
 * one.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import android.net.TrafficStats;

import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketInformation;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketSummarizer;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketSummary;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketTask;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketTaskFactory;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShooterSocketGroup {
    /**
     * One task per requested socket; its size is the target that both counters are checked
     * against.
     */
    private final ArrayList<ShooterSocketTask> tasks;
    /**
     * Guarded by its own monitor, which also makes the counter reads in the callbacks consistent.
     */
    private final ArrayList<ShooterSocketInformation> results;
    private final UrlParamsMarker owner;
    private ShooterSocketSummarizer resultAggregator;
    private AtomicInteger connectedCount = new AtomicInteger(0);
    private AtomicInteger finishedCount = new AtomicInteger(0);

    ShooterSocketGroup(UrlParamsMarker controller, int numberOfSockets, String url, EQDirection direction, long duration) {
        owner = controller;
        tasks = new ShooterSocketTaskFactory().createSockets(numberOfSockets, direction, duration, url, this);
        results = new ArrayList<>(numberOfSockets);
        resultAggregator = new ShooterSocketSummarizer();
    }

    /**
     * A download with one socket reports that task's content length, a download with several uses
     * device-wide received bytes, and an upload uses this app's UID sent bytes.
     */
    public long getTrafficBytes(boolean isDownload) {
        if (isDownload) {
            if (tasks.size() == 1)
                return tasks.get(0).getContentLength();
            else
                return TrafficStats.getTotalRxBytes();
        } else {
            return EQManagerUtils.getUidTxBytes(android.os.Process.myUid());
        }
    }

    void startSockets() {
        synchronized (tasks) {
            LogUtil.info("", "Start " + tasks.size() + " sockets");
            for (ShooterSocketTask shooterSocket : tasks) {
                new Thread(shooterSocket, System.currentTimeMillis() + "_MSCORE_THREAD_Socket_StartTask_").start();
            }
        }
    }

    public void onConnected(int position) {
        LogUtil.info("", "onConnected(" + position + ") : connected " + connectedCount.get() + ", finished " + finishedCount.get() + " --> " + tasks.size());
        boolean reached;
        // Both counters are read under the results lock so the sum is consistent. E.g. with 4
        // tasks and 1 already finished, the third connect gives 3 + 1 = 4 and releases the tasks.
        synchronized (results) {
            int finished = finishedCount.get();
            reached = (connectedCount.incrementAndGet() + finished) == tasks.size();
        }
        if (reached) {
            ((ShooterTestThread) owner).stop();
            for (ShooterSocketTask task : tasks) {
                task.resume();
                // notify needs the task's monitor to be held, otherwise it throws
                // IllegalMonitorStateException.
                synchronized (task) {
                    task.notify();
                }
            }
        }
    }

    public void onFinished(int position, ShooterSocketInformation result) {
        LogUtil.info("", "onFinished(" + position + ") : finished " + finishedCount.get() + " --> " + tasks.size());
        // Results are added from socket threads under the list's lock; the summary is built
        // only when the finished count reaches the task count.
        boolean allFinished;
        boolean reached;
        synchronized (results) {
            results.add(result);
            // Only the call whose increment reaches the task count sees true, so the summary is
            // built once.
            allFinished = finishedCount.incrementAndGet() == tasks.size();
            int finished = finishedCount.get();
            reached = (connectedCount.get() + finished) == tasks.size();
        }
        if (allFinished) {
            // By this point every result has been added, so summarizing outside the lock reads a
            // complete list.
            ShooterSocketSummary finalResult = resultAggregator.summarize(results);
            ((ShooterTestThread) owner).deliverResult(finalResult);
        } else {
            // A finish can also complete the connected-plus-finished sum, and then the waiting
            // tasks are released as in onConnected.
            if (reached) {
                ((ShooterTestThread) owner).stop();
                for (ShooterSocketTask task : tasks) {
                    task.resume();
                    synchronized (task) {
                        task.notify();
                    }
                }
            }
        }
    }

    /**
     * Each task is notified and then killed while its monitor is held, so a waiting task is woken
     * before being killed.
     */
    public void stopAll() {
        for (ShooterSocketTask task : tasks) {
            synchronized (task) {
                LogUtil.verbose("", "Notify thread to stop");
                task.notify();
                LogUtil.verbose("", "Going to kill task");
                task.kill();
            }
        }
    }
}
